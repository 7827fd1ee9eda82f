// Stand-in for the Bukkit server API, which no registry here serves: the materials that the config and the console name.
package org.bukkit;

public enum Material {
	/**
	 * Only four materials are here, unlike Bukkit's full list.
	 */
	AIR, PAPER, BOOK, STONE;

	/** Null for an unknown name. */
	public static Material matchMaterial(String name) {
		try {
			return valueOf(name.toUpperCase());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
