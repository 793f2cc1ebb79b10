// Stand-in for the Minecraft server: one world, the online players, the plug-ins and their commands.
package org.bukkit;

import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
	/** Where the server prints what it says: messages, events, drops. */
	public final PrintStream out;
	private final World world = new World("world");
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager(this);
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server(PrintStream out) {
		this.out = out;
		Bukkit.setServer(this);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Collection<Player> getOnlinePlayers() {
		return Collections.unmodifiableCollection(players.values());
	}

	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Player join(String name) {
		Player p = new Player(name, new Location(world, 0.5, 64, 0.5));
		players.put(name.toLowerCase(), p);
		out.println(name + " joined the game");
		return p;
	}

	public void registerCommand(Command c) {
		commands.put(c.getName(), c);
		for (String alias : c.getAliases()) {
			commands.put(alias, c);
		}
	}

	public Command getCommand(String name) {
		return commands.get(name);
	}

	/** Runs a command line, without its slash, by the command's name or alias. */
	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] parts = line.split(" ");
		Command c = commands.get(parts[0].toLowerCase());
		if (c == null) {
			sender.sendMessage("Unknown command.");
			return false;
		}
		return c.execute(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}

	/** The completions of a command line's last argument; a trailing space is an empty last argument. */
	public List<String> tabComplete(CommandSender sender, String line) {
		String[] parts = line.split(" ", -1);
		Command c = commands.get(parts[0].toLowerCase());
		if (c == null || parts.length < 2) {
			return Collections.emptyList();
		}
		return c.tabComplete(sender, parts[0], Arrays.copyOfRange(parts, 1, parts.length));
	}
}
