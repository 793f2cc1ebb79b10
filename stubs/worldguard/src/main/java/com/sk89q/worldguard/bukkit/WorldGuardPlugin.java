// Stand-in for WorldGuard's plug-in: regions come from the list "regions" in its config.yml, each
// "<world> <x1> <y1> <z1> <x2> <y2> <z2> [member ...]", corners included. No file, no regions.
package com.sk89q.worldguard.bukkit;

import java.util.Arrays;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	/** False inside a region of which the player is no member, true elsewhere. */
	public boolean canBuild(Player player, Location l) {
		for (String region : getConfig().getStringList("regions")) {
			String[] r = region.trim().split("\\s+");
			boolean inside = r[0].equals(l.getWorld().getName())
					&& within(l.getBlockX(), r[1], r[4]) && within(l.getBlockY(), r[2], r[5]) && within(l.getBlockZ(), r[3], r[6]);
			if (inside && !Arrays.asList(r).subList(7, r.length).contains(player.getName())) {
				return false;
			}
		}
		return true;
	}

	private static boolean within(int value, String corner1, String corner2) {
		int a = Integer.parseInt(corner1);
		int b = Integer.parseInt(corner2);
		return Math.min(a, b) <= value && value <= Math.max(a, b);
	}
}
