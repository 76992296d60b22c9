// Stand-in for the Bukkit API (Minecraft server host): a loaded plug-in.
package org.bukkit.plugin;


import org.bukkit.Server;

public interface Plugin {
	String getName();

	Server getServer();

	PluginDescriptionFile getDescription();

}
