package it.mri.pvpgames.commands.completions;

import it.mri.pvpgames.main.Main;
import it.mri.pvpgames.utilities.Kit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

/**
 * Tab completion of /kit and /autokit: the first argument from the loaded kit names (Kit.Kits,
 * read at each call since /admin reloadkit refills it), plus "remove" for /autokit.
 */
public class cmdkitcompletions implements TabCompleter {

	Main plugin;

	public cmdkitcompletions(Main plugin) {
		this.plugin = plugin;
	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
		List<String> completions = new ArrayList<String>();
		// Later arguments get no proposals.
		if (args.length == 1) {
			String typed = args[0].toLowerCase();
			for (String kit : Kit.Kits) {
				if (kit.startsWith(typed)) {
					completions.add(kit);
				}
			}
			if (command.getName().equalsIgnoreCase("autokit") && "remove".startsWith(typed)) {
				completions.add("remove");
			}
		}
		return completions;
	}
}
