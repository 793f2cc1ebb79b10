/*
 * Suggests pet keys while typing the givepet command, listing only pets whose enable flag is true
 * in the plugin config, with "random" always added. Any other command or argument position returns
 * null, which leaves Bukkit to its default completion.
 */
package com.talvevik.computerpets.util;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.plugin.java.JavaPlugin;

public class TabCompleteUtil implements TabCompleter {
	public JavaPlugin pl;
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String alias, String[] args) {
		// The two halves differ only in argument count, so this covers the first and second
		// arguments; the suggestions are not filtered by what has already been typed.
		if((cmd.getName().equalsIgnoreCase("givepet") && args.length == 1) || (cmd.getName().equalsIgnoreCase("givepet") && args.length == 2)) {
			List<String> givePetTab = new ArrayList<String>();
			if(pl.getConfig().getBoolean("enable-enderchest")) {
				givePetTab.add("enderchest");
			}
			if(pl.getConfig().getBoolean("enable-experience")) {
				givePetTab.add("experience");
			}
			if(pl.getConfig().getBoolean("enable-house")) {
				givePetTab.add("house");
			}
			if(pl.getConfig().getBoolean("enable-trashcan")) {
				givePetTab.add("trashcan");
			}
			if(pl.getConfig().getBoolean("enable-cake")) {
				givePetTab.add("cake");
			}
			if(pl.getConfig().getBoolean("enable-grave")) {
				givePetTab.add("grave");
			}
			if(pl.getConfig().getBoolean("enable-nature")) {
				givePetTab.add("nature");
			}
			if(pl.getConfig().getBoolean("enable-workbench")) {
				givePetTab.add("workbench");
			}
			if(pl.getConfig().getBoolean("enable-companion")) {
				givePetTab.add("companion");
			}
			// Offered whatever the config says, since random has no enable flag here.
			givePetTab.add("random");
			return givePetTab;
		}
		return null;
	}
	public TabCompleteUtil(JavaPlugin p) {
		pl = p;
	}
}
