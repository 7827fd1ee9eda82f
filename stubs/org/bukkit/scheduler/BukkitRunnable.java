// Stand-in for the Bukkit server API, which no registry here serves: tasks run by a tick counter that the console advances.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {

	private static final List<BukkitRunnable> tasks = new ArrayList<>();
	private static long now;

	private long due;
	private long period;

	/** A delay below 1 runs on the next tick. */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		schedule(delay, 0);
	}

	/** A period below 1 runs every tick. */
	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		schedule(delay, Math.max(period, 1));
	}

	private void schedule(long delay, long period) {
		this.due = now + Math.max(delay, 1);
		this.period = period;
		tasks.add(this);
	}

	public void cancel() {
		// Cancelling a task that was never scheduled does nothing here, unlike Bukkit, which
		// throws.
		tasks.remove(this);
	}

	/** Lets ticks pass, 20 a second, running the tasks that fall due. */
	public static void tick(int ticks) {
		for (int t = 0; t < ticks; t++) {
			now++;
			for (BukkitRunnable task : new ArrayList<>(tasks)) {
				if (task.due > now || !tasks.contains(task))
					continue;
				task.run();
				if (task.period > 0)
					task.due += task.period;
				else
					tasks.remove(task);
			}
		}
	}
}
