// Stand-in for the Bukkit API (Minecraft server host): marker for classes holding event handlers.
package org.bukkit.event;

public interface Listener {
}
