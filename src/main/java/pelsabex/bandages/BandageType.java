/*
 * Holds each configured bandage kind plus a static registry of them. loadTypes builds one instance
 * per key under "Bandages" in the plugin config. Each instance gets a template item of the
 * configured material (paper by default) with translated name and lore and an NBT "bandage" tag
 * set to the key, and its numbers come from the same section. Names are resolved through
 * getBandageType, and isMaterial gives a quick check on an item's material before its NBT tag is
 * read.
 */
package pelsabex.bandages;

import io.github.bananapuncher714.nbteditor.NBTEditor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class BandageType {

	private String type;
	private String dname;
	/**
	 * Template item; both getBandage methods return clones, so changing a returned stack leaves
	 * the template as it is.
	 */
	private ItemStack bandage;

	/**
	 * Healing and regen are health points, and regentime, timetouse and cooldown are ticks.
	 */
	private int healing;
	private int regen;
	private long regentime;
	private int amountused;
	private long timetouse;
	private long cooldown;
	
	private void setDisplayName(String dname) {
		this.dname = dname;
	}
	
	private void setHealing(int healing) {
		this.healing = healing;
	}
	
	private void setRegen(int regen) {
		this.regen = regen;
	}
	
	private void setRegenTime(long regentime) {
		this.regentime = regentime;
	}
	
	private void setAmountUsed(int amountused) {
		this.amountused = amountused;
	}
	
	private void setTimeToUse(long timetouse) {
		this.timetouse = timetouse;
	} 
	
	private void setCooldown(long cooldown) {
		this.cooldown = cooldown;
	}
	
	private void setBandage(ItemStack bandage) {
		this.bandage = bandage;
	}
	
	public String getDisplayName() {
		return dname;
	}
	
	public int getHealing() {
		return healing;
	}
	
	public int getRegen() {
		return regen;
	}
	
	public long getRegenTime() {
		return regentime;
	}
	
	public int getAmountUsed() {
		return amountused;
	}
	
	public long getTimeToUse() {
		return timetouse;
	}
	
	public long getCooldown() {
		return cooldown;
	}
	
	public ItemStack getBandage(int amount) {
		ItemStack item = bandage.clone();
		item.setAmount(amount);
		return item;
	}
	
	public ItemStack getBandage() {
		return bandage.clone();
	}

	private void setType(String type) {
		this.type = type.toUpperCase();
	}
	
	public String getType() {
		return type;
	}

	public boolean isType(BandageType btype) {
		return isType(btype.getType());
	}
	
	/**
	 * Exact, case-sensitive match against the stored upper-case name, so callers must pass upper
	 * case, as getBandageType does.
	 */
	public boolean isType(String string) {
		return type.equals(string);
	}

	/**
	 * Case-insensitive because the argument is upper-cased; returns null when no type matches.
	 */
	public static BandageType getBandageType(String type) {
		for(BandageType t : bandageTypes) 
			if(t.isType(type.toUpperCase())) 
				return t;
		return null;
	}
	
	public static Set<BandageType> bandageTypes = new HashSet<BandageType>();
	/**
	 * Every material used by a loaded type, filled by loadTypes.
	 */
	static private Set<Material> materials = new HashSet<Material>();
	public static void loadTypes() {
		ConfigurationSection bandages = PaperHealing.getInstance().getConfig().getConfigurationSection("Bandages");
		for(String name : bandages.getKeys(false)) {
			ConfigurationSection j = bandages.getConfigurationSection(name);
			BandageType btype = new BandageType();
			Material mat = Material.PAPER;
			if(j.contains("Material")) {
				Material m = Material.matchMaterial(j.getString("Material"));
				if(m != null) mat = m;
				else PaperHealing.getLog().warning("Could not identify Material type: "+j.getString("Material"));
			}
			materials.add(mat);
			ItemStack bandage = new ItemStack(mat);
			ItemMeta meta = bandage.getItemMeta();
			// The name and each lore line start with a reset code, and & codes are translated into
			// color codes.
			meta.setDisplayName(ChatColor.RESET+ChatColor.translateAlternateColorCodes('&', j.getString("DisplayName")+ChatColor.RESET));
			List<String> lore = new ArrayList<String>();
			for(String s : j.getStringList("Lore"))
				lore.add(ChatColor.RESET+ChatColor.translateAlternateColorCodes('&', s));
			meta.setLore(lore);
			bandage.setItemMeta(meta);
			// The stack returned by setItemTag is kept because it carries the tag. The tag keeps
			// the key's original case, and lookups upper-case it.
			bandage = NBTEditor.setItemTag(bandage, name, "bandage");
			btype.setType(name.toUpperCase());
			btype.setDisplayName(meta.getDisplayName());
			// Numeric keys that are missing read as 0 from the configuration.
			btype.setHealing(j.getInt("Healing"));
			btype.setRegen(j.getInt("Regen"));
			btype.setRegenTime(j.getLong("RegenTime"));
			btype.setAmountUsed(j.getInt("AmountUsed"));
			btype.setTimeToUse(j.getLong("TimeToUse"));
			btype.setCooldown(j.getLong("Cooldown"));
			btype.setBandage(bandage);
			addBandageType(btype);
			PaperHealing.getInstance().getLogger().info("Loaded BandageType: "+name);
		}
	}

	public static void addBandageType(BandageType btype) {
		bandageTypes.add(btype);
	}
	
	public static boolean isMaterial(Material material) {
		return materials.contains(material);
	}
}
