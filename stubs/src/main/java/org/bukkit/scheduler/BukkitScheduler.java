// Stand-in for the Bukkit API of a Minecraft server, not the real one: runs the plugins' tasks on
// the ticks they are due, as ticks are let pass. A delay of 0 runs on the next tick.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final List<Task> tasks = new ArrayList<>();
	private long currentTick;
	private int lastId;

	static final class Task {

		private final int id;
		private final Runnable runnable;
		private final long period;
		private long next;
		boolean cancelled;

		private Task(int id, Runnable runnable, long next, long period) {
			this.id = id;
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		return schedule(task, delay, 0).id;
	}

	Task schedule(Runnable runnable, long delay, long period) {
		Task task = new Task(++lastId, runnable, currentTick + Math.max(1, delay), period);
		tasks.add(task);
		return task;
	}

	/** One tick: the due tasks run in the order they were scheduled; what one throws is reported. */
	public void tick() {
		currentTick++;
		for (Task task : new ArrayList<>(tasks)) {
			if (task.cancelled || task.next > currentTick) {
				continue;
			}
			try {
				task.runnable.run();
			} catch (Throwable e) {
				System.out.println("Task #" + task.id + " threw:");
				e.printStackTrace();
			}
			if (task.period > 0) {
				task.next += task.period;
			} else {
				task.cancelled = true;
			}
		}
		for (Iterator<Task> it = tasks.iterator(); it.hasNext();) {
			if (it.next().cancelled) {
				it.remove();
			}
		}
	}
}
