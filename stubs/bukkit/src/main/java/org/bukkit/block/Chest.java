// Stand-in for Bukkit's Chest: a chest block's name and its 27 slots.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public class Chest extends BlockState {
	private final Inventory inventory = new Inventory(27, "Chest");
	private String customName;

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public Inventory getBlockInventory() {
		return inventory;
	}
}
