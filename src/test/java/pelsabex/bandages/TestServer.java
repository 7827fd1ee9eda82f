package pelsabex.bandages;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ServerConsole;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Starts the plug-in on the stand-in console, with its data folder in the given folder, and runs
 * console lines, catching what they print and log.
 */
class TestServer {

	private static final Logger log = Logger.getLogger("PaperHealing");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private final PrintStream print = new PrintStream(out, true, StandardCharsets.UTF_8);
	private final ServerConsole console;
	final String started;

	TestServer(File plugins) throws ReflectiveOperationException {
		// This is set before the console starts, so what enabling prints lands in started.
		System.setOut(print);
		// Log records share the buffer with printed lines, as level then message, e.g. "WARNING
		// Could not identify ...".
		log.addHandler(new Handler() {
			public void publish(LogRecord r) {
				print.println(r.getLevel() + " " + r.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		});
		console = new ServerConsole(plugins);
		started = take();
	}

	/** Runs the lines and gives what they printed and logged. */
	String run(String... lines) {
		for (String line : lines)
			console.run(line);
		return take();
	}

	private String take() {
		// The buffer is emptied after each read, so a run gives only its own lines.
		String s = out.toString(StandardCharsets.UTF_8);
		out.reset();
		return s;
	}

	static Player player(String name) {
		return Bukkit.getPlayer(name);
	}

	/** The player's non-empty slots. */
	static ItemStack[] stacks(String name) {
		// Empty slots are dropped, so an index here is not a slot number.
		return Arrays.stream(player(name).getInventory().getContents()).filter(Objects::nonNull).toArray(ItemStack[]::new);
	}
}
