// Stand-in for Bukkit's PlayerInventory: 36 slots (0-8 the hotbar, the held one the main hand) and an
// off hand. A hand's stack is the live one; an empty hand is an AIR stack, never null.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	private int heldSlot;
	private ItemStack offHand;

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public int getHeldItemSlot() {
		return heldSlot;
	}

	public void setHeldItemSlot(int slot) {
		heldSlot = slot;
	}

	public ItemStack getItemInMainHand() {
		return hand(items[heldSlot]);
	}

	public void setItemInMainHand(ItemStack item) {
		items[heldSlot] = item;
	}

	public ItemStack getItemInOffHand() {
		return hand(offHand);
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = item;
	}

	private static ItemStack hand(ItemStack item) {
		return isEmpty(item) ? new ItemStack(Material.AIR, 0) : item;
	}
}
