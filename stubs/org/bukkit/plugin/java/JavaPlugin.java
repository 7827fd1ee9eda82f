// Stand-in for the Bukkit server API, which no registry here serves: a plug-in as the server loads it from its plugin.yml.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	private final Map<String, PluginCommand> commands = new HashMap<>();
	private String name;
	private File dataFolder;
	private FileConfiguration config;

	/** Reads plugin.yml from the classpath and creates its main class, with its data folder in pluginsFolder. */
	public static JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(JavaPlugin.class.getClassLoader().getResourceAsStream("plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.name = (String) description.get("name");
		plugin.dataFolder = new File(pluginsFolder, plugin.name);
		if (description.get("commands") instanceof Map<?, ?> declared)
			for (Object command : declared.keySet())
				plugin.commands.put(command.toString().toLowerCase(), new PluginCommand());
		return plugin;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Logger getLogger() {
		// This is a plain logger here, while Bukkit's plug-in logger prefixes each message with
		// the plug-in's name.
		return Logger.getLogger(name);
	}

	/** Null for a command that plugin.yml does not declare. */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/** Copies the bundled config.yml into the data folder when it is not there. */
	public void saveDefaultConfig() {
		File file = new File(dataFolder, "config.yml");
		if (file.exists())
			return;
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, file.toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The data folder's config.yml, read once, with the bundled one as its defaults. */
	public FileConfiguration getConfig() {
		if (config != null)
			return config;
		// A missing file throws here, while Bukkit gives an empty config over the defaults.
		try (Reader file = Files.newBufferedReader(new File(dataFolder, "config.yml").toPath());
				InputStream defaults = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Map<String, Object> map = new Yaml().load(file);
			config = new FileConfiguration(map == null ? new HashMap<>() : map, new Yaml().load(defaults));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		return config;
	}
}
