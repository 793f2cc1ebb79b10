// Stand-in for Bukkit's static entry point: hands each call on to the one running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	private static Server server;

	private Bukkit() {
	}

	static void setServer(Server s) {
		server = s;
	}

	public static Server getServer() {
		return server;
	}

	public static Collection<Player> getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static World getWorld(String name) {
		return server.getWorld(name);
	}

	/** The holder is not kept: the stand-in's inventories have none. */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(size, title);
	}
}
