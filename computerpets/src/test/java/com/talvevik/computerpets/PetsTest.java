/*
 * Exercises each pet's click effect through console click lines: ender chest, house home point,
 * trash can, random roll, nature growth, workbench, off-hand use and disabled flags. Most tests
 * start with holding, which makes Steve join with the pet as his first item. Blocks and
 * inventories are then read straight from the server to check the effect.
 */
package com.talvevik.computerpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

import com.talvevik.computerpets.listeners.PlayerInteractListener;
import com.talvevik.computerpets.pets.Pets.CompuPets;

public class PetsTest extends ServerTest {
	/** Steve joins holding that pet in his main hand. */
	private Player holding(String pet) {
		run("join Steve", "givepet " + pet + " Steve");
		return player("Steve");
	}

	@Test
	public void enderchestPetOpensTheEnderChest() {
		Player steve = holding("enderchest");
		// The interact event is cancelled and the player's own ender chest becomes the open
		// inventory.
		assertTrue(run("click Steve RIGHT_CLICK_AIR").contains("PlayerInteractEvent cancelled"));
		assertSame(steve.getEnderChest(), steve.getOpenInventory());
	}

	@Test
	public void housePetSetsHomeWhenSneakingAndTeleportsThere() {
		Player steve = holding("house");
		// Before any sneak-click there is no home to go to.
		assertTrue(run("click Steve RIGHT_CLICK_AIR").contains("Home is not set!"));
		// A sneaking click stores the current spot; Steve is then moved away so the later teleport
		// shows.
		run("tp Steve 10.5 70 11.5", "sneak Steve on", "click Steve RIGHT_CLICK_AIR", "sneak Steve off", "tp Steve 0 64 0");
		assertEquals("\u00a7eHome: 10, 70, 12, world", steve.getInventory().getItemInMainHand().getItemMeta().getLore().get(1));
		// Reloading from disk proves the home was saved to config.yml under the player's UUID.
		plugin.reloadConfig();
		assertTrue(plugin.getConfig().getBoolean("playerdata." + steve.getUniqueId() + ".house-pet-location.set"));
		assertTrue(run("click Steve RIGHT_CLICK_AIR").contains("Teleported Home!"));
		// The teleport lands on the exact stored z of 11.5.
		assertEquals(11.5, steve.getLocation().getZ(), 0);
	}

	@Test
	public void trashCanPetOpensATrashCanThatKeepsSkulls() {
		Player steve = holding("trashcan");
		// A wither skull (data 1) and dirt fill slots 1 and 2; a left click opens this pet.
		run("item Steve SKULL_ITEM 1 1", "item Steve DIRT", "click Steve LEFT_CLICK_AIR");
		assertEquals("\u00a72Trash Can", steve.getOpenInventory().getName());
		assertEquals(54, steve.getOpenInventory().getSize());
		// A click on the skull is cancelled and one on the dirt is not, so only the dirt reaches
		// the trash can's first slot.
		assertTrue(run("invclick Steve 1").contains("InventoryClickEvent cancelled"));
		assertTrue(run("invclick Steve 2").contains("InventoryClickEvent not cancelled"));
		assertEquals(Material.DIRT, steve.getOpenInventory().getItem(0).getType());
	}

	@Test
	public void randomPetIsUsedUpForAnotherPet() {
		Player steve = holding("random");
		run("givepet random Steve", "click Steve RIGHT_CLICK_AIR");
		// The two stacked random pets drop to one, and the rolled pet goes to the next free slot
		// since slot 0 is still taken.
		assertEquals(1, steve.getInventory().getItem(0).getAmount());
		assertTrue(name(steve.getInventory().getItem(1)).endsWith("Pet"));
		// With one left, the roll replaces the random pet in the hand itself.
		run("click Steve RIGHT_CLICK_AIR");
		assertTrue(name(steve.getInventory().getItemInMainHand()).endsWith("Pet"));
		assertFalse(name(steve.getInventory().getItemInMainHand()).contains("Random"));
	}

	@Test
	public void randomPetRollsOnlyEnabledPets() {
		// Leaves only enderchest, grave, house and random enabled.
		for (String flag : new String[] { "workbench", "trashcan", "nature", "companion", "cake", "experience" }) {
			plugin.getConfig().set("enable-" + flag, false);
		}
		Player steve = holding("random");
		for (int i = 0; i < 30; i++) {
			run("givepet random Steve");
		}
		for (int i = 0; i < 30; i++) {
			run("click Steve RIGHT_CLICK_AIR");
		}
		// Random must be allowed: 31 random pets minus 30 clicks leaves one.
		List<String> allowed = Arrays.asList(CompuPets.ENDERCHEST.getName(), CompuPets.GRAVE.getName(), CompuPets.HOUSE.getName(), CompuPets.RANDOM.getName());
		for (int i = 0; i < 36; i++) {
			ItemStack item = steve.getInventory().getItem(i);
			assertTrue(item == null || allowed.contains(name(item)));
		}
	}

	@Test
	public void randomPetWithNoPetEnabledGivesARandomPetBack() {
		// Every pet except random is turned off.
		for (String flag : new String[] { "enderchest", "workbench", "trashcan", "grave", "nature", "companion", "cake", "house", "experience" }) {
			plugin.getConfig().set("enable-" + flag, false);
		}
		Player steve = holding("random");
		// Enough clicks to roll each tier.
		for (int i = 0; i < 200; i++) {
			run("click Steve RIGHT_CLICK_AIR");
		}
		// Each roll can only hand a random pet back, so the hand still holds one.
		assertEquals(CompuPets.RANDOM.getName(), name(steve.getInventory().getItemInMainHand()));
	}

	@Test
	public void naturePetGrowsCrops() {
		holding("nature");
		// Wheat and beetroot both start at age 0.
		run("setblock 1 64 1 CROPS 0", "setblock 2 64 1 BEETROOT_BLOCK 0");
		run("click Steve RIGHT_CLICK_BLOCK 1 64 1", "click Steve RIGHT_CLICK_BLOCK 2 64 1");
		// One click takes wheat to its full age 7 and beetroot to its full age 3.
		assertEquals(7, block(1, 64, 1).getData());
		assertEquals(3, block(2, 64, 1).getData());
	}

	@Test
	public void naturePetGrowsABigTreeFromAnyCornerOfItsSquare() {
		holding("nature");
		// Four dark oak saplings (data 5) in a 2x2 square.
		run("setblock 0 64 0 SAPLING 5", "setblock 1 64 0 SAPLING 5", "setblock 0 64 1 SAPLING 5", "setblock 1 64 1 SAPLING 5");
		// The click is on the south-east corner, yet the trunk grows from the north-west one at
		// 0,64,0.
		run("click Steve RIGHT_CLICK_BLOCK 1 64 1");
		// The trunk fills x 0 to 1, z 0 to 1 and y 64 to 68, so these four blocks span it.
		for (Block b : Arrays.asList(block(0, 64, 0), block(1, 64, 0), block(0, 68, 1), block(1, 68, 1))) {
			assertEquals(Material.LOG, b.getType());
		}
		// Data 8 and up marks a sapling's growth stage; 13 is still a dark oak.
		run("setblock 10 64 0 SAPLING 13", "setblock 11 64 0 SAPLING 5", "setblock 10 64 1 SAPLING 5", "setblock 11 64 1 SAPLING 13");
		// 13 is 5 plus the growth bit 8, so the mixed square still counts as four dark oaks.
		run("click Steve RIGHT_CLICK_BLOCK 11 64 1");
		assertEquals(Material.LOG, block(10, 64, 0).getType());
	}

	@Test
	public void naturePetLeavesALoneDarkOakAndPutsBackSaplingsOfATreeThatCannotGrow() {
		holding("nature");
		// A single dark oak sapling cannot form a 2x2, so it stays a sapling.
		run("setblock 5 64 5 SAPLING 5", "click Steve RIGHT_CLICK_BLOCK 5 64 5");
		assertEquals(Material.SAPLING, block(5, 64, 5).getType());
		// Four jungle saplings (data 3) with stone at 1,66,1 inside the space of the big trunk.
		run("setblock 0 64 0 SAPLING 3", "setblock 1 64 0 SAPLING 3", "setblock 0 64 1 SAPLING 3", "setblock 1 64 1 SAPLING 3", "setblock 1 66 1 STONE");
		run("click Steve RIGHT_CLICK_BLOCK 0 64 1");
		// The tree cannot grow, so all four spots end up as jungle saplings again.
		for (Block b : Arrays.asList(block(0, 64, 0), block(1, 64, 0), block(0, 64, 1), block(1, 64, 1))) {
			assertEquals(Material.SAPLING, b.getType());
			assertEquals(3, b.getData());
		}
	}

	@Test
	public void workbenchPetOpensACraftingGrid() {
		Player steve = holding("workbench");
		run("click Steve RIGHT_CLICK_AIR");
		// The open inventory must be a crafting grid.
		assertEquals("Crafting", steve.getOpenInventory().getName());
	}

	@Test
	public void witherSkullOnAnEnchantingTableBecomesARandomPet() {
		// No pet here: the plain wither skull in the hand is what gets converted.
		run("join Steve", "item Steve SKULL_ITEM 1 1", "setblock 0 63 0 ENCHANTMENT_TABLE", "click Steve RIGHT_CLICK_BLOCK 0 63 0");
		assertEquals(CompuPets.RANDOM.getName(), name(player("Steve").getInventory().getItemInMainHand()));
	}

	@Test
	public void offHandPetsWork() {
		Player steve = holding("house");
		// swap moves the pet to the off hand, leaving the main hand empty.
		run("swap Steve", "sneak Steve on", "click Steve RIGHT_CLICK_AIR");
		// The home lore is written onto the off-hand item.
		assertEquals("\u00a7eHome: 0, 64, 0, world", steve.getInventory().getItemInOffHand().getItemMeta().getLore().get(1));
		run("join Alex", "givepet random Alex", "swap Alex", "click Alex RIGHT_CLICK_AIR");
		// A random pet in the off hand is rolled into another pet there.
		assertFalse(name(player("Alex").getInventory().getItemInOffHand()).contains("Random"));
		run("join Bob", "givepet enderchest Bob", "swap Bob", "click Bob RIGHT_CLICK_AIR");
		assertSame(player("Bob").getEnderChest(), player("Bob").getOpenInventory());
	}

	@Test
	public void aPetWhoseFlagIsOffDoesNothing() {
		plugin.getConfig().set("enable-workbench", false);
		Player steve = holding("workbench");
		run("click Steve RIGHT_CLICK_AIR");
		// With its flag off the pet opens nothing.
		assertNull(steve.getOpenInventory());
	}

	@Test
	public void getRandomItemDrawsFromEveryMaterial() {
		// Nothing in the plug-in calls getRandomItem, so it is called on a listener of its own.
		PlayerInteractListener listener = new PlayerInteractListener(plugin);
		Set<String> drawn = new HashSet<>();
		for (int i = 0; i < 50; i++) {
			drawn.add(listener.getRandomItem().toString());
		}
		// More than one distinct item in fifty draws shows the draw is not fixed.
		assertTrue(drawn.size() > 1);
	}
}
