// Stand-in for Bukkit's InventoryClickEvent: a click on a stack while an inventory is open.
package org.bukkit.event.inventory;

import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {
	private final Inventory inventory;
	private final ItemStack currentItem;

	/** The inventory is the open one; the item is the stack clicked on, or null. */
	public InventoryClickEvent(Inventory inventory, ItemStack currentItem) {
		this.inventory = inventory;
		this.currentItem = currentItem;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}
}
