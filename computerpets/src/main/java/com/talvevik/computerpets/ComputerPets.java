/*
 * Enable-time wiring: the one plugin instance, which carries the chat prefix and the Pets
 * registry, is handed to both command executors, to the givepet tab completer and to three of the
 * four listeners, while the inventory-click listener gets nothing. Pets is constructed only after
 * the default config exists in the data folder.
 */
package com.talvevik.computerpets;

import com.talvevik.computerpets.commands.CmdCPets;
import com.talvevik.computerpets.commands.CmdGivePet;
import com.talvevik.computerpets.listeners.InventoryClickListener;
import com.talvevik.computerpets.listeners.PlayerDamageListener;
import com.talvevik.computerpets.listeners.PlayerDeathListener;
import com.talvevik.computerpets.listeners.PlayerInteractListener;
import com.talvevik.computerpets.pets.Pets;
import com.talvevik.computerpets.util.ColorUtil;
import com.talvevik.computerpets.util.TabCompleteUtil;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plugin's main class: writes the default config, then hooks up the commands, the givepet tab
 * completer and the listeners.
 */
public class ComputerPets extends JavaPlugin {
	/**
	 * Built when the plugin object is constructed, before onEnable runs.
	 */
	public String prefix = ColorUtil.color("&8[&bComputerPets&8] ");
	/**
	 * Null until onEnable sets it, so anything reading it earlier sees null.
	 */
	public Pets pets;
	
	@Override
	public void onEnable() {
		// Writes config.yml only if it is not there yet, so edits on disk survive restarts.
		saveDefaultConfig();
		pets = new Pets(this);
		// getCommand gives null for a command not declared in plugin.yml, and these calls would
		// then throw.
		getCommand("cpets").setExecutor(new CmdCPets(this));
		getCommand("givepet").setExecutor(new CmdGivePet(this));
		getCommand("givepet").setTabCompleter(new TabCompleteUtil(this));
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new PlayerInteractListener(this), this);
		pm.registerEvents(new InventoryClickListener(), this);
		pm.registerEvents(new PlayerDeathListener(this), this);
		pm.registerEvents(new PlayerDamageListener(this), this);
	}
}
