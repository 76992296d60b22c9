// Stand-in for the Bukkit API (Minecraft server host): handler priorities, in the order they run.
package org.bukkit.event;

public enum EventPriority {
	LOWEST,
	LOW,
	NORMAL,
	HIGH,
	HIGHEST,
	MONITOR
}
