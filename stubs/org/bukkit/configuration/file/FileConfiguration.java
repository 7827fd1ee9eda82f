// Stand-in for the Bukkit server API, which no registry here serves: a plug-in's config file with the bundled defaults behind it.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public class FileConfiguration extends ConfigurationSection {

	private final Map<String, Object> defaults;

	public FileConfiguration(Map<String, Object> map, Map<String, Object> defaults) {
		super(map);
		this.defaults = defaults;
	}

	/** The stand-in keeps its options on the config itself. */
	public FileConfiguration options() {
		return this;
	}

	/** With copy set, keys missing from the file are filled from the defaults. */
	public FileConfiguration copyDefaults(boolean copy) {
		if (copy)
			fill(map, defaults);
		return this;
	}

	@SuppressWarnings("unchecked")
	private static void fill(Map<String, Object> into, Map<String, Object> from) {
		for (Map.Entry<String, Object> e : from.entrySet()) {
			Object have = into.putIfAbsent(e.getKey(), e.getValue());
			if (have instanceof Map && e.getValue() instanceof Map)
				fill((Map<String, Object>) have, (Map<String, Object>) e.getValue());
		}
	}
}
