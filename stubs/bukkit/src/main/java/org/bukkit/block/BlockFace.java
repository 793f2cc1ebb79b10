// Stand-in for Bukkit's BlockFace: the sideways directions the plug-in steps in (north is -z, east is +x).
package org.bukkit.block;

public enum BlockFace {
	NORTH(0, -1),
	EAST(1, 0),
	SOUTH(0, 1),
	WEST(-1, 0),
	SOUTH_EAST(1, 1);

	private final int modX;
	private final int modZ;

	BlockFace(int modX, int modZ) {
		this.modX = modX;
		this.modZ = modZ;
	}

	public int getModX() {
		return modX;
	}

	public int getModZ() {
		return modZ;
	}
}
