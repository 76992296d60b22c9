// Stand-in for the Bukkit API (Minecraft server host): player game modes.
package org.bukkit;

public enum GameMode {
	SURVIVAL,
	CREATIVE,
	ADVENTURE,
	SPECTATOR
}
