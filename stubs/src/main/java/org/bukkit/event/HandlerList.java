// Stand-in for the Bukkit API (Minecraft server host): unregistering a listener's handlers.
package org.bukkit.event;

import org.bukkit.Bukkit;

public final class HandlerList {
	private HandlerList() {
	}

	public static void unregisterAll(Listener listener) {
		Bukkit.getServer().getPluginManager().unregisterAll(listener);
	}
}
