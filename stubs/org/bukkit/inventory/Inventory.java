// Stand-in for the Bukkit server API, which no registry here serves: a player's inventory of stacks up to 64.
package org.bukkit.inventory;

public class Inventory {

	private final ItemStack[] contents;

	public Inventory(int size) {
		contents = new ItemStack[size];
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item;
	}

	/** The live stacks: changing one changes the inventory. */
	public ItemStack[] getContents() {
		return contents.clone();
	}

	/** Tops up similar stacks, then fills empty slots; what does not fit is dropped. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < contents.length && left > 0; i++) {
				ItemStack s = contents[i];
				// Every material stacks to 64 here, while Bukkit uses each material's own maximum.
				if (s != null && s.isSimilar(item) && s.getAmount() < 64) {
					int n = Math.min(left, 64 - s.getAmount());
					s.setAmount(s.getAmount() + n);
					left -= n;
				}
			}
			for (int i = 0; i < contents.length && left > 0; i++) {
				if (contents[i] == null) {
					contents[i] = item.clone();
					contents[i].setAmount(Math.min(left, 64));
					left -= contents[i].getAmount();
				}
			}
		}
	}

	/** Takes each item's amount from the similar stacks, first slot first. */
	public void removeItem(ItemStack... items) {
		for (ItemStack item : items) {
			int left = item.getAmount();
			for (int i = 0; i < contents.length && left > 0; i++) {
				ItemStack s = contents[i];
				if (s == null || !s.isSimilar(item))
					continue;
				int n = Math.min(left, s.getAmount());
				s.setAmount(s.getAmount() - n);
				left -= n;
				if (s.getAmount() == 0)
					contents[i] = null;
			}
		}
	}
}
