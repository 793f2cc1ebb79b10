// Stand-in for Bukkit's Block: a type and a data value at one spot of the world; a chest keeps its state.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x;
	private final int y;
	private final int z;
	private Material type = Material.AIR;
	private byte data;
	private Chest chest;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public byte getData() {
		return data;
	}

	public void setData(byte data) {
		this.data = data;
	}

	public void setType(Material type) {
		if (type != this.type) {
			chest = null;
		}
		this.type = type;
		data = 0;
	}

	public boolean setTypeIdAndData(int id, byte data, boolean applyPhysics) {
		setType(Material.getMaterial(id));
		this.data = data;
		return true;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x + face.getModX(), y, z + face.getModZ());
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	/** A chest's state is live: its name and slots are the block's own. */
	public BlockState getState() {
		if (type != Material.CHEST) {
			return new BlockState();
		}
		if (chest == null) {
			chest = new Chest();
		}
		return chest;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z + ": " + type + " data " + data;
	}
}
