// Stand-in for Bukkit's Inventory: numbered slots under a title. A slot with AIR or no items is empty.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class Inventory {
	private final String name;
	protected final ItemStack[] items;

	public Inventory(int size, String name) {
		this.items = new ItemStack[size];
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return items.length;
	}

	/** The live stack in that slot, or null when it is empty. */
	public ItemStack getItem(int slot) {
		return isEmpty(items[slot]) ? null : items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public int firstEmpty() {
		for (int i = 0; i < items.length; i++) {
			if (getItem(i) == null) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Tops up similar stacks first, then fills the first empty slots with copies. Returns what did
	 * not fit, by the index of the stack it came from.
	 */
	public HashMap<Integer, ItemStack> addItem(ItemStack... stacks) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < stacks.length; n++) {
			ItemStack stack = stacks[n];
			if (isEmpty(stack)) {
				continue;
			}
			int max = stack.getType().getMaxStackSize();
			int amount = stack.getAmount();
			for (int i = 0; i < items.length && amount > 0; i++) {
				ItemStack here = getItem(i);
				if (here != null && here.isSimilar(stack) && here.getAmount() < max) {
					int moved = Math.min(amount, max - here.getAmount());
					here.setAmount(here.getAmount() + moved);
					amount -= moved;
				}
			}
			for (int i = firstEmpty(); amount > 0 && i != -1; i = firstEmpty()) {
				items[i] = stack.clone();
				items[i].setAmount(Math.min(amount, max));
				amount -= items[i].getAmount();
			}
			if (amount > 0) {
				ItemStack rest = stack.clone();
				rest.setAmount(amount);
				left.put(n, rest);
			}
		}
		return left;
	}

	/** Takes as many items as each stack holds out of the similar stacks here, as far as there are any. */
	public void removeItem(ItemStack... stacks) {
		for (ItemStack stack : stacks) {
			int amount = stack.getAmount();
			for (int i = 0; i < items.length && amount > 0; i++) {
				ItemStack here = getItem(i);
				if (here != null && here.isSimilar(stack)) {
					int taken = Math.min(amount, here.getAmount());
					here.setAmount(here.getAmount() - taken);
					amount -= taken;
				}
			}
		}
	}

	public static boolean isEmpty(ItemStack item) {
		return item == null || item.getType() == Material.AIR || item.getAmount() <= 0;
	}
}
