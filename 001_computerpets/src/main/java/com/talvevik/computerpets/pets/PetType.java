package com.talvevik.computerpets.pets;

/**
 * Adding constants anywhere but the end shifts existing ordinal() values.
 */
public enum PetType {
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
	SILVERFISH
}
