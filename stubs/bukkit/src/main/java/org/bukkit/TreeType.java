// Stand-in for Bukkit's TreeType: the kinds of tree the plug-in asks the world to grow.
package org.bukkit;

public enum TreeType {
	TREE,
	BIG_TREE,
	REDWOOD,
	TALL_REDWOOD,
	MEGA_REDWOOD,
	BIRCH,
	TALL_BIRCH,
	SMALL_JUNGLE,
	JUNGLE,
	ACACIA,
	DARK_OAK
}
