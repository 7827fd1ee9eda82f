// Stand-in for the Minecraft server's console: loads the plug-in as a server does, then turns typed lines into
// console commands, players' actions and ticks passing.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import io.github.bananapuncher714.nbteditor.NBTEditor;

public class ServerConsole implements CommandSender {

	private final JavaPlugin plugin;

	/** Loads and enables the plug-in, its data folder in pluginsFolder. */
	public ServerConsole(File pluginsFolder) throws ReflectiveOperationException {
		plugin = JavaPlugin.load(pluginsFolder);
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
		ServerConsole console = new ServerConsole(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
			try {
				if (!line.isBlank())
					console.run(line.trim());
			} catch (RuntimeException e) {
				System.out.println("Could not run '" + line.trim() + "': " + e);
			}
		}
		console.plugin.onDisable();
	}

	/** Carries out one console line. */
	public void run(String line) {
		String[] w = line.split(" +");
		switch (w[0]) {
		case "join" -> Bukkit.players.put(w[1].toLowerCase(), new Player(w[1]));
		case "op" -> player(w[1]).setOp(true);
		case "as" -> command(player(w[1]), line.split(" +", 3)[2]);
		case "damage" -> player(w[1]).setHealth(player(w[1]).getHealth() - Double.parseDouble(w[2]));
		case "give" -> {
			ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()), w.length > 3 ? Integer.parseInt(w[3]) : 1);
			player(w[1]).getInventory().addItem(w.length > 4 ? NBTEditor.setItemTag(item, w[4], "bandage") : item);
		}
		case "click" -> {
			Player p = player(w[1]);
			if (w.length > 3)
				p.setHeldItemSlot(Integer.parseInt(w[3]));
			PlayerInteractEvent event = new PlayerInteractEvent(p, Action.valueOf(w[2].toUpperCase()), p.getItemInHand());
			Bukkit.getPluginManager().callEvent(event);
			System.out.println("click " + (event.isCancelled() ? "cancelled" : "not cancelled"));
		}
		case "tick" -> BukkitRunnable.tick(Integer.parseInt(w[1]));
		case "look" -> look(player(w[1]));
		default -> command(this, line);
		}
	}

	private static Player player(String name) {
		Player p = Bukkit.getPlayer(name);
		if (p == null)
			throw new IllegalArgumentException(name + " is not online");
		return p;
	}

	private void command(CommandSender sender, String line) {
		String[] w = line.split(" +");
		PluginCommand command = plugin.getCommand(w[0]);
		// A server answers an unknown command with a message, while here it throws.
		if (command == null)
			throw new IllegalArgumentException("unknown command " + w[0]);
		command.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
	}

	private static void look(Player p) {
		System.out.println(p.getName() + ": health " + p.getHealth() + " of " + p.getMaxHealth());
		ItemStack[] contents = p.getInventory().getContents();
		for (int i = 0; i < contents.length; i++)
			if (contents[i] != null)
				System.out.println("  slot " + i + ": " + contents[i].getType() + " x" + contents[i].getAmount() + " '"
						+ contents[i].getItemMeta().getDisplayName() + "' tag " + NBTEditor.getItemTag(contents[i], "bandage"));
	}

	public void sendMessage(String message) {
		System.out.println(message);
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
