// Stand-in for Bukkit's BlockState: what a block holds beyond its type; only a chest holds anything here.
package org.bukkit.block;

public class BlockState {
	/** Here the state is the block's own, so there is nothing to write back. */
	public boolean update() {
		return true;
	}
}
