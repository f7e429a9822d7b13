// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

// Une tâche que le serveur lance à chaque période, tick après tick, jusqu'à cancel()
public abstract class BukkitRunnable implements Runnable {
	private boolean cancelled;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		plugin.getServer().schedule(plugin, this, delay, period);
	}

	public void cancel() {
		// Only sets a flag; Bukkit throws if never scheduled.
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
