// Replacement for NBTEditor, which no registry here serves: an item's tags, kept on the stand-in's ItemStack.
package io.github.bananapuncher714.nbteditor;

import java.util.Arrays;

import org.bukkit.inventory.ItemStack;

public final class NBTEditor {

	/** The tag at the key path, or null. */
	public static Object getItemTag(ItemStack item, Object... keys) {
		return item.getTags().get(Arrays.asList(keys));
	}

	/** A copy of the item carrying the tag. */
	public static ItemStack setItemTag(ItemStack item, Object value, Object... keys) {
		ItemStack copy = item.clone();
		copy.getTags().put(Arrays.asList(keys), value);
		return copy;
	}
}
