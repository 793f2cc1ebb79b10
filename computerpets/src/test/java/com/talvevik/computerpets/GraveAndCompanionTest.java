/*
 * Checks the grave pet, which puts a dying player's drops into a chest named after them at the
 * spot of death, including what happens when the chest is too small and when WorldGuard forbids
 * building there. Also checks that the companion pet cancels fall damage only while it sits in the
 * hotbar.
 */
package com.talvevik.computerpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.junit.Test;

public class GraveAndCompanionTest extends ServerTest {
	@Test
	public void gravePetPutsTheDropsInAChest() {
		String out = run("join Steve", "givepet grave Steve", "item Steve DIAMOND 3", "tp Steve 5 64 5", "die Steve");
		assertFalse(out.contains("dropped"));
		Chest chest = (Chest) block(5, 64, 5).getState();
		assertEquals("Steve's Death Loot", chest.getCustomName());
		// Drops keep their slots: the grave pet was in slot 0 and the diamonds in slot 1.
		assertEquals(Material.DIAMOND, chest.getBlockInventory().getItem(1).getType());
		run("join Alex", "givepet grave Alex", "tp Alex 7 64 7");
		for (int i = 0; i < 30; i++) {
			run("item Alex DIRT 64");
		}
		// The pet plus 30 dirt stacks makes 31 items; the 27-slot chest keeps 27, so 4 dirt stacks
		// fall.
		assertEquals(4, run("die Alex").split("dropped DIRT x64").length - 1);
	}

	@Test
	public void withoutAGravePetTheDropsFall() {
		assertTrue(run("join Steve", "item Steve DIAMOND 3", "die Steve").contains("dropped DIAMOND x3"));
		assertEquals(Material.AIR, block(0, 64, 0).getType());
	}

	@Test
	public void withWorldGuardTheChestStandsOnlyWhereThePlayerMayBuild() throws Exception {
		// One region from 100,0,100 to 110,255,110 in which only Alex may build.
		startWorldGuard("world 100 0 100 110 255 110 Alex");
		run("join Steve", "join Alex", "givepet grave Steve", "givepet grave Alex", "tp Steve 105 64 105", "tp Alex 105 64 106");
		// Steve may not build here, so no chest is placed and even the grave pet falls.
		assertTrue(run("die Steve").contains("dropped SKULL_ITEM"));
		assertEquals(Material.AIR, block(105, 64, 105).getType());
		run("die Alex");
		assertEquals(Material.CHEST, block(105, 64, 106).getType());
	}

	@Test
	public void companionPetInTheHotbarCancelsFallDamage() {
		run("join Steve", "givepet companion Steve");
		assertTrue(run("fall Steve 4").contains("EntityDamageEvent cancelled"));
		run("join Alex");
		// Nine full stacks fill the hotbar, so the companion pet lands outside it and no longer
		// protects.
		for (int i = 0; i < 9; i++) {
			run("item Alex DIRT 64");
		}
		run("givepet companion Alex");
		assertTrue(run("fall Alex 4").contains("Alex takes 4.0 fall damage"));
	}
}
