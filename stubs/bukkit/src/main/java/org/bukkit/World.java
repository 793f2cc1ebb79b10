// Stand-in for Bukkit's World: blocks that are AIR until set, a plain tree generator and dropped items.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<>();

	World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
	}

	public Block getBlockAt(Location l) {
		return getBlockAt(l.getBlockX(), l.getBlockY(), l.getBlockZ());
	}

	/**
	 * Grows a trunk of LOG five high, 2x2 to the east and south for the big kinds, where every block
	 * of it is AIR. Otherwise nothing changes and the answer is false. A tree needs a kind, as on the
	 * real server.
	 */
	public boolean generateTree(Location l, TreeType type) {
		Objects.requireNonNull(type, "tree type");
		int width = type == TreeType.MEGA_REDWOOD || type == TreeType.JUNGLE || type == TreeType.DARK_OAK ? 2 : 1;
		List<Block> trunk = new ArrayList<>();
		for (int dx = 0; dx < width; dx++) {
			for (int dz = 0; dz < width; dz++) {
				for (int dy = 0; dy < 5; dy++) {
					trunk.add(getBlockAt(l.getBlockX() + dx, l.getBlockY() + dy, l.getBlockZ() + dz));
				}
			}
		}
		for (Block b : trunk) {
			if (b.getType() != Material.AIR) {
				return false;
			}
		}
		for (Block b : trunk) {
			b.setType(Material.LOG);
		}
		return true;
	}

	public void dropItemNaturally(Location l, ItemStack item) {
		Bukkit.getServer().out.println("dropped " + item + " at " + l);
	}
}
