// Stand-in for the Bukkit API (Minecraft server host): entity effects the plug-in plays.
package org.bukkit;

public enum EntityEffect {
	WOLF_SMOKE
}
