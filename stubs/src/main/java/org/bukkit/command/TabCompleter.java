// Stand-in for the Bukkit API (Minecraft server host): what completes a command's arguments.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter {
	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
