// Stand-in for the Bukkit server API, which no registry here serves: chat colour codes.
package org.bukkit;

public enum ChatColor {
	/**
	 * Only RESET is here, unlike Bukkit's full set of codes.
	 */
	RESET;

	@Override
	public String toString() {
		return "\u00a7r";
	}

	/** Turns altColorChar before a colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		return text.replaceAll(java.util.regex.Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-FK-ORa-fk-or])", "\u00a7");
	}
}
