/*
 * Handles the paperhealing command, which lets staff give bandages of a named type to one player
 * or to all online players. Each branch either sends a configured message and returns false, or
 * passes the item to BandageManager.giveBandage and returns true.
 */
package pelsabex.bandages;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
		// Console senders skip the permission check.
		if(sender instanceof Player && !sender.hasPermission("paperhealing.staff")) {
			Messages.permissionMessage(sender);
			return false;
		}
		if(args.length == 0) {
			Messages.subcmdMessage(sender);
			return false;
		}
		if(args.length == 1) {
			switch(args[0].toUpperCase()) {
			case "GIVE":
				Messages.usageMessage(sender);
				return false;
			case "GIVEALL":
				Messages.giveallMessage(sender);
				return false;
			case "LIST":
				Messages.listAll(sender);
				return false;
			default:
				Messages.subcmdMessage(sender);
				return false;
			}
		}
		// From here on there are at least two arguments, and the type name is matched
		// case-insensitively.
		BandageType type = BandageType.getBandageType(args[1]);
		if(type == null) {
			Messages.bdgtypeMessage(sender);
			return false;
		}
		if(args[0].equalsIgnoreCase("give")) {
			Player target = null; int amount = 0;
			if(args.length == 2) {
				if(!(sender instanceof Player)) {
					Messages.usageMessage(sender);
					return false;
				}
				target = (Player) sender;
				amount = 1;
			} else if(args.length == 3) {
				target = Bukkit.getPlayer(args[2]);
				if(target != null)
					amount = 1;
				else {
					if(!(sender instanceof Player)) {
						Messages.usageMessage(sender);
						return false;
					}
					try {
						amount = Integer.parseInt(args[2]);
						target = (Player) sender;
					} catch (Exception e) {
						Messages.offlineMessage(sender);
						return false;
					}
				}
			} else if(args.length == 4) {
				target = Bukkit.getPlayer(args[2]);
				if(target == null) {
					Messages.offlineMessage(sender);
					return false;
				}
				try {
					amount = Integer.parseInt(args[3]);
				} catch (Exception e) {
					Messages.amountMessage(sender);
					return false;
				}
			} else {
				Messages.usageMessage(sender);
				return false;
			}
			BandageManager.giveBandage(target, type, amount);
			return true;
		} else if(args[0].equalsIgnoreCase("giveall")) {
			int amount = 0;
			try {
				// The amount defaults to 1 when omitted, and arguments after the third are
				// ignored.
				amount = args.length == 2 ? 1 : Integer.parseInt(args[2]); 
			} catch (Exception e) {
				Messages.amountMessage(sender);
				return false;
			}
			for(Player p : Bukkit.getOnlinePlayers())
				BandageManager.giveBandage(p, type, amount);
			return true;
		}
		return false;
	}
	
}
