// Stand-in for the Bukkit API (Minecraft server host): a plug-in's command with its executor and tab completer.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
	private final Plugin owner;
	private CommandExecutor executor;
	private TabCompleter completer;

	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owner = owner;
		this.executor = (CommandExecutor) owner;
	}

	public Plugin getPlugin() {
		return owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor == null ? (CommandExecutor) owner : executor;
	}

	public void setTabCompleter(TabCompleter completer) {
		this.completer = completer;
	}

	/**
	 * Checks the permission, runs the executor (an exception is reported and the server goes on)
	 * and, when it returns false, sends the usage with <command> replaced.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		if (getPermission() != null && !sender.hasPermission(getPermission())) {
			String msg = getPermissionMessage() != null ? getPermissionMessage()
					: "\u00a7cI'm sorry, but you do not have permission to perform this command.";
			send(sender, msg.replace("<permission>", getPermission()));
			return true;
		}
		boolean ok;
		try {
			ok = executor.onCommand(sender, this, label, args);
		} catch (Throwable e) {
			owner.getServer().report("executing command '" + label + "' in plugin " + owner.getName(), e);
			return false;
		}
		if (!ok) {
			send(sender, getUsage().replace("<command>", label));
		}
		return ok;
	}

	/** Sends each line of the text; an empty text sends nothing. */
	private static void send(CommandSender sender, String text) {
		if (!text.isEmpty()) {
			for (String line : text.split("\n")) {
				sender.sendMessage(line);
			}
		}
	}

	/** The completer's list; with no completer (or a null list) the names of online players matching the last word. */
	public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
		List<String> completions = null;
		if (completer != null) {
			try {
				completions = completer.onTabComplete(sender, this, alias, args);
			} catch (Throwable e) {
				owner.getServer().report("tab-completing command '" + alias + "' in plugin " + owner.getName(), e);
				return new ArrayList<>();
			}
		}
		if (completions == null) {
			completions = new ArrayList<>();
			String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
			for (Player p : owner.getServer().getOnlinePlayers()) {
				if (p.getName().toLowerCase().startsWith(last)) {
					completions.add(p.getName());
				}
			}
		}
		return completions;
	}
}
