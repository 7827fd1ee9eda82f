// Stand-in for the Bukkit server API, which no registry here serves: an online player.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;

public class Player implements CommandSender {

	private final String name;
	private final Inventory inventory = new Inventory(36);
	private final Map<String, FixedMetadataValue> metadata = new HashMap<>();
	private double health = 20;
	private int heldSlot;
	private boolean op;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public double getHealth() {
		return health;
	}

	/**
	 * No range check here, unlike Bukkit, which throws for health below zero or above the maximum.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public double getMaxHealth() {
		return 20;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(heldSlot);
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItem(heldSlot, item);
	}

	/** There is no client to resend the inventory to. */
	public void updateInventory() {
	}

	public void setMetadata(String key, FixedMetadataValue value) {
		metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public List<FixedMetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? List.of(metadata.get(key)) : List.of();
	}

	/**
	 * The plugin argument is ignored, unlike Bukkit, which removes only that plugin's value.
	 */
	public void removeMetadata(String key, JavaPlugin plugin) {
		metadata.remove(key);
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/** Operators hold the permissions that default to op, as plugin.yml's do. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
