// The stand-in server's console: loads the plug-in jars named on the command line, then takes one
// line of standard input at a time. Its own lines play a player's part; any other line is a command
// typed at the console.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Console {
	private final Server server;
	private final World world;

	public Console(Server server) {
		this.server = server;
		this.world = server.getWorld("world");
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		List<File> jars = new ArrayList<>();
		for (String a : args) {
			jars.add(new File(a));
		}
		server.getPluginManager().loadPlugins(jars);
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			console.run(line);
		}
	}

	/** Runs one console line; a line that cannot be carried out says why. */
	public void run(String line) {
		try {
			execute(line);
		} catch (RuntimeException e) {
			server.out.println("error: " + e);
		}
	}

	private void execute(String line) {
		String[] a = line.trim().split("\\s+");
		switch (a[0]) {
		case "":
			return;
		case "join":
			server.join(a[1]);
			return;
		case "op":
			player(a[1]).setOp(true);
			return;
		case "perm":
			player(a[1]).addPermission(a[2]);
			return;
		case "as":
			server.dispatchCommand(player(a[1]), rest(line).replaceFirst("^/", ""));
			return;
		case "tab":
			server.out.println(String.join(", ", server.tabComplete(player(a[1]), rest(line).replaceFirst("^/", ""))));
			return;
		case "item":
			player(a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2].toUpperCase()), a.length > 3 ? Integer.parseInt(a[3]) : 1, a.length > 4 ? Short.parseShort(a[4]) : 0));
			return;
		case "hold":
			player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
			return;
		case "swap": {
			PlayerInventory inv = player(a[1]).getInventory();
			ItemStack main = inv.getItemInMainHand();
			inv.setItemInMainHand(inv.getItemInOffHand());
			inv.setItemInOffHand(main);
			return;
		}
		case "sneak":
			player(a[1]).setSneaking(a[2].equals("on"));
			return;
		case "tp":
			player(a[1]).teleport(new Location(world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
			return;
		case "setblock": {
			Block b = block(a, 1);
			b.setType(Material.valueOf(a[4].toUpperCase()));
			b.setData(a.length > 5 ? Byte.parseByte(a[5]) : 0);
			return;
		}
		case "block":
			printBlock(block(a, 1));
			return;
		case "click":
			fire(new PlayerInteractEvent(player(a[1]), Action.valueOf(a[2].toUpperCase()), a.length > 5 ? block(a, 3) : null));
			return;
		case "invclick":
			inventoryClick(player(a[1]), Integer.parseInt(a[2]));
			return;
		case "fall": {
			Player p = player(a[1]);
			EntityDamageEvent e = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, Double.parseDouble(a[2]));
			fire(e);
			if (!e.isCancelled()) {
				// No health is taken from the player, because this Player has none, unlike
				// Bukkit's, which has getHealth.
				server.out.println(p.getName() + " takes " + e.getDamage() + " fall damage");
			}
			return;
		}
		case "die":
			die(player(a[1]));
			return;
		case "inv":
			printInventory(player(a[1]));
			return;
		default:
			server.dispatchCommand(server.getConsoleSender(), line.trim().replaceFirst("^/", ""));
		}
	}

	private Player player(String name) {
		Player p = server.getPlayer(name);
		if (p == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return p;
	}

	private Block block(String[] a, int from) {
		return world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	/** The line less its first two words, its trailing space kept. */
	private static String rest(String line) {
		return line.replaceFirst("^\\s*\\S+\\s+\\S+\\s+", "");
	}

	private void fire(Event e) {
		server.getPluginManager().callEvent(e);
	}

	/** Not cancelled, the clicked stack moves into the open inventory, as far as it fits. */
	private void inventoryClick(Player p, int slot) {
		Inventory open = p.getOpenInventory();
		if (open == null) {
			throw new IllegalStateException(p.getName() + " has no inventory open");
		}
		ItemStack item = p.getInventory().getItem(slot);
		InventoryClickEvent e = new InventoryClickEvent(open, item);
		fire(e);
		if (!e.isCancelled() && item != null) {
			// Each click moves the whole clicked stack into the open inventory as far as it fits,
			// much like a shift-click, while Bukkit's event also tells which kind of click it was.
			Map<Integer, ItemStack> left = open.addItem(item);
			p.getInventory().setItem(slot, left.get(0));
		}
	}

	/** The whole inventory drops; what is not AIR after the event falls where the player died. */
	private void die(Player p) {
		PlayerInventory inv = p.getInventory();
		List<ItemStack> drops = new ArrayList<>();
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null) {
				drops.add(inv.getItem(i));
			}
			// The inventory is already empty when the death event fires, while CraftBukkit clears
			// it only after the event, and not at all when keepInventory is set.
			inv.setItem(i, null);
		}
		if (inv.getItemInOffHand().getType() != Material.AIR) {
			drops.add(inv.getItemInOffHand());
		}
		inv.setItemInOffHand(null);
		fire(new PlayerDeathEvent(p, drops));
		for (ItemStack drop : drops) {
			if (drop.getType() != Material.AIR) {
				world.dropItemNaturally(p.getLocation(), drop);
			}
		}
	}

	private void printBlock(Block b) {
		server.out.println(b);
		if (b.getType() == Material.CHEST) {
			Chest chest = (Chest) b.getState();
			server.out.println("chest \"" + chest.getCustomName() + "\"");
			printContents(chest.getBlockInventory());
		}
	}

	private void printInventory(Player p) {
		PlayerInventory inv = p.getInventory();
		server.out.println(p.getName() + " at " + p.getLocation() + ", sneaking " + p.isSneaking() + ", holding slot " + inv.getHeldItemSlot());
		server.out.println("main hand: " + inv.getItemInMainHand());
		server.out.println("off hand: " + inv.getItemInOffHand());
		printContents(inv);
		Inventory open = p.getOpenInventory();
		if (open != null) {
			server.out.println("open: \"" + open.getName() + "\", " + open.getSize() + " slots");
			printContents(open);
		}
	}

	private void printContents(Inventory inv) {
		for (int i = 0; i < inv.getSize(); i++) {
			if (inv.getItem(i) != null) {
				server.out.println("  slot " + i + ": " + inv.getItem(i));
			}
		}
	}
}
