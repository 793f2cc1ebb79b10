/*
 * Drives the cpets and givepet commands through console lines and checks the printed text,
 * inventory slots and tab completions. Each test gets a fresh server and data folder from
 * ServerTest. Flags changed with plugin.getConfig().set are only in memory, yet the plugin already
 * acts on them within the same test.
 */
package com.talvevik.computerpets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

import com.talvevik.computerpets.pets.Pets.CompuPets;

public class CommandsTest extends ServerTest {
	@Test
	public void startWritesTheDefaultConfig() throws Exception {
		String config = new String(Files.readAllBytes(new File(plugin.getDataFolder(), "config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(config.contains("enable-companion: true"));
	}

	@Test
	public void cpetsShowsTheVersionToTheConsoleAndToPermittedPlayers() {
		assertTrue(run("cpets").contains("Server running ComputerPets v1.0"));
		// Steve lacks cpets.info at this point, so he gets the refusal in red (§c).
		assertTrue(run("join Steve", "as Steve cpets").contains("[Steve] \u00a7cNo Permission."));
		// After the permission, the cp label reaches the same command and answers in yellow (§e).
		assertTrue(run("perm Steve cpets.info", "as Steve cp").contains("[Steve] \u00a7eServer running ComputerPets v1.0"));
	}

	@Test
	public void givepetGivesThePetToThePlayer() {
		run("join Steve", "op Steve", "as Steve givepet house");
		assertEquals(CompuPets.HOUSE.getName(), name(player("Steve").getInventory().getItem(0)));
		assertEquals(CompuPets.HOUSE.getLore(), player("Steve").getInventory().getItem(0).getItemMeta().getLore());
		// Data value 3 makes the skull item a player head.
		assertEquals(3, player("Steve").getInventory().getItem(0).getData().getData());
	}

	@Test
	public void givepetListsOnlyEnabledPetsForAnUnknownName() {
		// Only this flag is off, so the list printed below must leave Cake out while House and
		// Random stay.
		plugin.getConfig().set("enable-cake", false);
		String out = run("join Steve", "op Steve", "as Steve givepet nosuchpet");
		assertTrue(out.contains("Invalid Pet Name!") && out.contains("[Steve] \u00a7eHouse") && out.contains("[Steve] \u00a7eRandom"));
		assertFalse(out.contains("Cake"));
		// An unknown name gives nothing, so slot 0 stays empty.
		assertNull(player("Steve").getInventory().getItem(0));
	}

	@Test
	public void givepetRulesOnArgumentsAndPermission() {
		run("join Steve", "join Alex");
		// Without cpets.give the command prints nothing at all, not even a refusal.
		assertEquals("", run("as Steve givepet house"));
		assertNull(player("Steve").getInventory().getItem(0));
		run("perm Steve cpets.give");
		assertTrue(run("as Steve givepet").contains("Incorrect Usage"));
		// Only one argument (the pet) or two (pet and player) are accepted, so three fail like
		// none.
		assertTrue(run("as Steve givepet house Alex extra").contains("Incorrect Usage"));
		assertTrue(run("as Steve givepet house Nobody").contains("Invalid Player!"));
		run("as Steve givepet grave Alex");
		assertEquals(CompuPets.GRAVE.getName(), name(player("Alex").getInventory().getItem(0)));
	}

	@Test
	public void givepetFromTheConsoleNeedsAPlayer() {
		run("join Steve");
		// From the console the player argument is required, because the sender has no inventory to
		// receive the pet.
		assertTrue(run("givepet house").contains("Incorrect Usage"));
		assertTrue(run("givepet house Nobody").contains("Invalid Player!"));
		run("givepet nature Steve");
		assertEquals(CompuPets.NATURE.getName(), name(player("Steve").getInventory().getItem(0)));
	}

	@Test
	public void givepetDropsThePetAtTheFeetOfAPlayerWithAFullInventory() {
		run("join Steve", "op Steve");
		// 36 full stacks fill every main-inventory slot, so the pet cannot fit.
		for (int i = 0; i < 36; i++) {
			run("item Steve DIRT 64");
		}
		// The test world prints a dropped item instead of spawning it, so the drop is checked by
		// its description.
		assertTrue(run("as Steve givepet workbench").contains("dropped SKULL_ITEM x1 data 3 name \"" + CompuPets.WORKBENCH.getName() + "\""));
	}

	@Test
	public void tabCompletesEnabledPetsForGivepetAndPlayersElsewhere() {
		plugin.getConfig().set("enable-house", false);
		run("join Steve");
		// House is missing because its flag is off; random comes last.
		assertEquals("enderchest, experience, trashcan, cake, grave, nature, workbench, companion, random\n", run("tab Steve givepet "));
		// Other commands fall back to the server's default: online player names.
		assertEquals("Steve\n", run("tab Steve cpets "));
	}
}
