// Stand-in for the Bukkit API (Minecraft server host): where a scoreboard objective is shown.
package org.bukkit.scoreboard;

public enum DisplaySlot {
	BELOW_NAME,
	PLAYER_LIST,
	SIDEBAR
}
