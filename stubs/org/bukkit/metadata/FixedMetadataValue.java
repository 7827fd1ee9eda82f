// Stand-in for the Bukkit server API, which no registry here serves: a value that a plug-in sets on a player.
package org.bukkit.metadata;

import org.bukkit.plugin.java.JavaPlugin;

public class FixedMetadataValue {

	private final Object value;

	/**
	 * The owning plug-in is dropped here, while Bukkit keeps it.
	 */
	public FixedMetadataValue(JavaPlugin owningPlugin, Object value) {
		this.value = value;
	}

	public long asLong() {
		return ((Number) value).longValue();
	}
}
