/*
 * Plugin entry point: on enable it stores the singleton, makes sure the config file exists, loads
 * bandage types, and registers the listener and the command executor. The static helpers read
 * settings from the live config.
 */
package pelsabex.bandages;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import pelsabex.bandages.listeners.UsageListener;

public class PaperHealing extends JavaPlugin {

	private static PaperHealing instance;
	
	public static PaperHealing getInstance() {
		return instance;
	}
	
	public void onEnable() {
		// Set first because loadTypes and every static helper reach the plugin through
		// getInstance.
		instance = this;
		this.saveDefaultConfig();
		this.getConfig().options().copyDefaults(true);
		BandageType.loadTypes();
		Bukkit.getPluginManager().registerEvents(new UsageListener(), this);
		// The command must be declared in the plugin description, because getCommand returns null
		// otherwise.
		this.getCommand("paperhealing").setExecutor(new Commands());
	}

	public void onDisable() {
		
	}
	
	public static Logger getLog() {
		return getInstance().getLogger();
	}
	
	public static FileConfiguration getCfg() {
		return getInstance().getConfig();
	}
	
	public static String getCfgString(Setting setting) {
		return getCfg().getString(setting.getKey());
	}
	
	public static boolean getCfgBoolean(Setting setting) {
		return getCfg().getBoolean(setting.getKey());
	}
}
