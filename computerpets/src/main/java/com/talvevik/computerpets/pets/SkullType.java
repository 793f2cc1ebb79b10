package com.talvevik.computerpets.pets;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Adding constants anywhere but the end shifts existing ordinal() values.
 */
public enum SkullType {
	BLAZE,
	CAVE_SPIDER,
	CHICKEN,
	COW,
	CREEPER,
	ENDERMAN,
	GHAST,
	IRON_GOLEM,
	MAGMA_CUBE,
	MUSHROOM_COW,
	OCELOT,
	PIG,
	PIG_ZOMBIE,
	SHEEP,
	SKELETON,
	SLIME,
	SPIDER,
	SQUID,
	VILLAGER,
	ZOMBIE,
	ENDERCHEST,
	EXP_ORB,
	HOUSE,
	TRASH_CAN,
	CAKE,
	SKULL,
	MYSTERY,
	NATURE,
	WORKBENCH,
	COMPANION,
	SILVERFISH;

	/**
	 * A player head (skull data 3). The heads' art is missing, so a plain head is its blank
	 * placeholder.
	 */
	public ItemStack getItemStack() {
		return new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
	}
}
