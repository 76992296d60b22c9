// Stand-in for the Bukkit API (Minecraft server host): world effects the plug-in plays.
package org.bukkit;

public enum Effect {
	MOBSPAWNER_FLAMES,
	STEP_SOUND
}
