// Stand-in for the Bukkit API (Minecraft server host): tasks by tick; they run only as the stand-in's ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private static final class Task {
		final int id;
		final Plugin plugin;
		final Runnable runnable;
		long due;
		final long period;

		Task(int id, Plugin plugin, Runnable runnable, long due, long period) {
			this.id = id;
			this.plugin = plugin;
			this.runnable = runnable;
			this.due = due;
			this.period = period;
		}
	}

	private final Server server;
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int nextId = 1;
	private long currentTick = 0;

	public BukkitScheduler(Server server) {
		this.server = server;
	}

	private int add(Plugin plugin, Runnable task, long delay, long period) {
		int id = nextId++;
		tasks.put(id, new Task(id, plugin, task, currentTick + Math.max(1, delay), period));
		return id;
	}

	/** Runs the task once, delay ticks from now (at least the next tick). Returns its id (ids start at 1). */
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return add(plugin, task, delay, -1);
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task) {
		return add(plugin, task, 0, -1);
	}

	/** Runs the task delay ticks from now, then every period ticks until cancelled. */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		return add(plugin, task, delay, Math.max(1, period));
	}

	/** Whether the task is still waiting to run. */
	public boolean isQueued(int taskId) {
		return tasks.containsKey(taskId);
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void cancelTasks(Plugin plugin) {
		tasks.values().removeIf(t -> t.plugin == plugin);
	}

	public void cancelAllTasks() {
		tasks.clear();
	}

	/**
	 * One tick: the tasks due now run by due tick then id; a task that throws is reported and the
	 * others go on. Tasks scheduled while ticking run on later ticks.
	 */
	public void tick() {
		currentTick++;
		List<Task> due = new ArrayList<>();
		for (Task t : tasks.values()) {
			if (t.due <= currentTick) {
				due.add(t);
			}
		}
		due.sort(Comparator.comparingLong((Task t) -> t.due).thenComparingInt(t -> t.id));
		for (Task t : due) {
			if (tasks.get(t.id) != t) {
				continue;
			}
			if (t.period < 0) {
				tasks.remove(t.id);
			} else {
				t.due = currentTick + t.period;
			}
			try {
				t.runnable.run();
			} catch (Throwable e) {
				server.report("in task " + t.id + " of " + t.plugin.getName(), e);
			}
		}
	}
}
