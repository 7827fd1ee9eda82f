/*
 * Sends the plugin's player and console messages. Each method reads its text from the config
 * through a Setting key, fills in its placeholders and passes the text to sendMessage. sendMessage
 * prefixes a reset code and translates & color codes before sending.
 */
package pelsabex.bandages;

import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Messages {

	public static void permissionMessage(CommandSender sender) {
		String string = PaperHealing.getCfgString(Setting.PERMISSION);
		sendMessage(sender, string);
	}
	
	public static void subcmdMessage(CommandSender sender) {
		String string = PaperHealing.getCfgString(Setting.SUBCOMMANDS);
		sendMessage(sender, string);
	}
	
	public static void usageMessage(CommandSender sender) {
		// Console senders get the consoleUsage text instead of playerUsage.
		String string = sender instanceof Player ? PaperHealing.getCfgString(Setting.USAGE) : PaperHealing.getCfgString(Setting.CONSOLEUSG);
		sendMessage(sender, string);
	}
	
	public static void giveallMessage(CommandSender sender) {
		String string = PaperHealing.getCfgString(Setting.GIVEALLUSG);
		sendMessage(sender, string);
	}
	
	public static void bdgtypeMessage(CommandSender sender) {
		String string = PaperHealing.getCfgString(Setting.BDGTYPE);
		sendMessage(sender, string);
	}
	
	public static void offlineMessage(CommandSender sender) {
		String string = PaperHealing.getCfgString(Setting.OFFLINE);
		sendMessage(sender, string);
	}
	
	public static void amountMessage(CommandSender sender) {
		String string = PaperHealing.getCfgString(Setting.AMOUNT);
		sendMessage(sender, string);
	}
	
	public static void nospaceMessage(Player player) {
		String string = PaperHealing.getCfgString(Setting.NOSPACE);
		sendMessage(player, string);
	}
	
	public static void nospacegiveMessage(Player player, Player target, int amount, BandageType btype) {
		String string = PaperHealing.getCfgString(Setting.NOSPACEGIVE);
		// replaceAll treats %player% and %amount% as regex patterns, while the bandage name is put
		// in with a literal replace.
		string = string.replaceAll("%player%", target.getName());
		string = string.replaceAll("%amount%", Integer.toString(amount));
		string = string.replace("%bandage%", btype.getDisplayName());
		sendMessage(player, string);
	}
	
	public static void fullhealthMessage(Player player) {
		String string = PaperHealing.getCfgString(Setting.FULLHEALTH);
		sendMessage(player, string);
	}
	
	public static void cooldownMessage(Player player, long t) {
		String string = PaperHealing.getCfgString(Setting.COOLDOWN);
		// Remaining seconds come from the stored end time in ms with the fraction truncated, so
		// 2500 ms left shows as 2.
		string = string.replaceAll("%cooldown%", String.valueOf((t-System.currentTimeMillis())/1000L));
		sendMessage(player, string);
	}
	
	public static void notenoughMessage(Player player) {
		String string = PaperHealing.getCfgString(Setting.NOT_ENOUGH);
		sendMessage(player, string);
	}
	
	public static void startusingMessage(Player player, BandageType btype) {
		String string = PaperHealing.getCfgString(Setting.START_USING);
		string = string.replace("%bandagename%", btype.getDisplayName());
		sendMessage(player, string);
	}
	
	public static void alreadyusingMessage(Player player, long t) {
		String string = PaperHealing.getCfgString(Setting.ALREADY_USING);
		// Uses the same truncated-seconds arithmetic as the cooldown message, based on the "using"
		// end time.
		string = string.replaceAll("%time%", String.valueOf((t-System.currentTimeMillis())/1000L));
		sendMessage(player, string);
	}
	
	public static void finishedusingMessage(Player player, int hearts) {
		String string = PaperHealing.getCfgString(Setting.FINISH_USING);
		// With fullHearts on, health points are halved for display, so 5 shows as 2.5; otherwise
		// the raw 5 is shown.
		string = string.replaceAll("%hearts%", PaperHealing.getCfgBoolean(Setting.FULLHEARTS) ? String.valueOf(hearts/2d) : String.valueOf(hearts));
		sendMessage(player, string);
	}
	
	public static void effectgivenMessage(Player player, BandageType btype) {
		String string = PaperHealing.getCfgString(Setting.EFFECT_GIVEN);
		string = string.replace("%bandagename%", btype.getDisplayName());
		sendMessage(player, string);
	}
	
	public static void listAll(CommandSender sender) {
		// Prints the upper-case type names in the List's bracketed form, such as [SMALL, LARGE],
		// in the HashSet's iteration order, which is unspecified.
		sendMessage(sender, BandageType.bandageTypes.stream().map(BandageType::getType).collect(Collectors.toList()).toString());
	}
	
	private static void sendMessage(CommandSender player, String string) {
		// The reset is added before translation, so an & code at the start of the configured text
		// still takes effect after it.
		player.sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.RESET+string));
	}
	
}
