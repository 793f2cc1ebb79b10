// Stand-in for Bukkit's Material: the 1.12 materials that the plug-in and the console use, with their ids.
package org.bukkit;

public enum Material {
	AIR(0),
	STONE(1),
	DIRT(3),
	SAPLING(6),
	LOG(17),
	CHEST(54),
	CROPS(59),
	PUMPKIN_STEM(104),
	MELON_STEM(105),
	ENCHANTMENT_TABLE(116),
	CARROT(141),
	POTATO(142),
	BEETROOT_BLOCK(207),
	DIAMOND(264),
	DIAMOND_SWORD(276, 1561),
	SKULL_ITEM(397);

	private final int id;
	private final short maxDurability;

	Material(int id) {
		this(id, 0);
	}

	Material(int id, int maxDurability) {
		this.id = id;
		this.maxDurability = (short) maxDurability;
	}

	public int getId() {
		return id;
	}

	public short getMaxDurability() {
		return maxDurability;
	}

	/** Tools do not stack; everything else here stacks to 64. */
	public int getMaxStackSize() {
		return maxDurability > 0 ? 1 : 64;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}
