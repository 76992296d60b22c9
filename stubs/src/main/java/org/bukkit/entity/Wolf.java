// Stand-in for the Bukkit API (Minecraft server host): a wolf, which can be tamed and owned.
package org.bukkit.entity;


public interface Wolf extends Tameable {

	void setCustomName(String name);

}
