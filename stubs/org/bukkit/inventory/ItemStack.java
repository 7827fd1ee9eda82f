// Stand-in for the Bukkit server API, which no registry here serves: a stack of items with its meta and tags.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();
	private Map<List<Object>, Object> tags = new HashMap<>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** A copy: changes count only once set back. */
	public ItemMeta getItemMeta() {
		// The meta is never null here, while Bukkit gives null meta for AIR.
		return meta.clone();
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
	}

	/** The item's tags by their key path, kept here for the NBTEditor stand-in. */
	public Map<List<Object>, Object> getTags() {
		return tags;
	}

	/** The same material, display name, lore and tags; the amount may differ. */
	public boolean isSimilar(ItemStack o) {
		return type == o.type && Objects.equals(meta.getDisplayName(), o.meta.getDisplayName())
				&& Objects.equals(meta.getLore(), o.meta.getLore()) && tags.equals(o.tags);
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type, amount);
		copy.meta = meta.clone();
		copy.tags = new HashMap<>(tags);
		return copy;
	}
}
