/*
 * Runs the plug-in on one TestServer for the whole class and checks its commands and bandage uses
 * through console lines, the text they print and log, and the players' inventories and health.
 * start() must run before any test, since the server's plugin data and its tick counter carry over
 * from one test to the next. Each test joins players under its own names so that inventories,
 * health and pending heals from other tests do not mix in. TestServer.run gives only what the
 * given lines printed, so each assertion sees just its own lines' output.
 */
package pelsabex.bandages;

import static org.junit.jupiter.api.Assertions.*;
import static pelsabex.bandages.TestServer.player;
import static pelsabex.bandages.TestServer.stacks;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import io.github.bananapuncher714.nbteditor.NBTEditor;

/** The commands and bandage uses on the bundled config, each test with players of its own. */
class PaperHealingTest {

	/**
	 * Static, so the one folder lasts for the whole class and still holds the config that enabling
	 * wrote at start.
	 */
	@TempDir
	static File plugins;
	static TestServer server;

	@BeforeAll
	static void start() throws Exception {
		// Building the server enables the plug-in, which saves the default config and loads the
		// types; what that printed and logged is kept in started.
		server = new TestServer(plugins);
	}

	@Test
	void enablingSavesTheConfigAndLoadsTheTypes() throws Exception {
		// Compared byte for byte, so the saved file must be the bundled resource copied unchanged.
		byte[] bundled = getClass().getClassLoader().getResourceAsStream("config.yml").readAllBytes();
		assertArrayEquals(bundled, Files.readAllBytes(new File(plugins, "PaperHealing/config.yml").toPath()));
		assertTrue(server.started.contains("Loaded BandageType: Bandage"));
		assertTrue(server.started.contains("Loaded BandageType: Medkit"));
	}

	@Test
	void listGivesTheTypeNames() {
		String out = server.run("paperhealing list");
		// The test does not fix the order of the two names, so either order passes.
		assertTrue(out.equals("\u00a7r[BANDAGE, MEDKIT]\n") || out.equals("\u00a7r[MEDKIT, BANDAGE]\n"), out);
	}

	@Test
	void giveHandsOutTaggedBandages() {
		// The first give runs from the console, which holds every permission; Gil is made op first
		// because a player's permission check here is his op flag.
		server.run("join Gil", "paperhealing give bandage Gil 3", "op Gil", "as Gil paperhealing give Medkit 2");
		ItemStack[] s = stacks("Gil");
		assertEquals(2, s.length);
		// Three papers in slot 0, with the reset and colour codes in the name and the type name as
		// the bandage tag; the Medkit is not similar to them, so it lands in slot 1.
		assertEquals("PAPER 3 \u00a7r\u00a7fBandage\u00a7r Bandage", s[0].getType() + " " + s[0].getAmount() + " "
				+ s[0].getItemMeta().getDisplayName() + " " + NBTEditor.getItemTag(s[0], "bandage"));
		assertEquals(List.of("\u00a7r\u00a77Heals 4 health points."), s[0].getItemMeta().getLore());
		assertEquals("BOOK 2 Medkit", s[1].getType() + " " + s[1].getAmount() + " " + NBTEditor.getItemTag(s[1], "bandage"));
	}

	@Test
	void giveallGivesEveryOnlinePlayer() {
		server.run("join Ann", "join Ben", "paperhealing giveall Medkit 4");
		for (String name : List.of("Ann", "Ben"))
			assertEquals(4, stacks(name)[0].getAmount());
	}

	@Test
	void aClickAppliesABandage() {
		// Damage 6 leaves 14 health; the click takes one of the two bandages and cancels the
		// event.
		String out = server.run("join Uma", "paperhealing give Bandage Uma 2", "damage Uma 6", "click Uma RIGHT_CLICK_AIR");
		assertTrue(out.contains("[Uma] \u00a7r\u00a7aApplying \u00a7r\u00a7fBandage\u00a7r\u00a7a...\nclick cancelled"), out);
		assertEquals(1, stacks("Uma")[0].getAmount());
		// Nothing is healed after 19 ticks; the 20th adds the 4 health points from the lore, 14 +
		// 4 = 18, reported as 2.0 hearts.
		server.run("tick 19");
		assertEquals(14, player("Uma").getHealth());
		assertTrue(server.run("tick 1").contains("You healed 2.0 hearts."));
		assertEquals(18, player("Uma").getHealth());
	}

	@Test
	void anOldBandageIsClearedFromTheHand() {
		// The fourth argument tags plain paper with a type that the config does not name.
		String out = server.run("join Olaf", "give Olaf PAPER 1 OLD", "damage Olaf 6", "click Olaf RIGHT_CLICK_AIR");
		assertTrue(out.contains("WARNING Olaf has used an unknown BandageType: OLD"), out);
		assertTrue(out.contains("click not cancelled"), out);
		assertEquals(0, stacks("Olaf").length);
	}

	@Test
	void anOldBandageBeforeValidOnesIsPassedOver() {
		// The unknown bandage sits in slot 0 and the valid ones in slot 1, and the trailing 1
		// selects slot 1.
		String out = server.run("join Ole", "give Ole PAPER 1 OLD", "paperhealing give Bandage Ole 2", "damage Ole 6",
				"click Ole RIGHT_CLICK_AIR 1");
		assertTrue(out.contains("Applying"), out);
		ItemStack[] s = stacks("Ole");
		assertEquals("OLD", NBTEditor.getItemTag(s[0], "bandage"));
		assertEquals(1, s[0].getAmount());
		assertEquals(1, s[1].getAmount());
	}

	@Test
	void theInstantCallHealsOneTickLater() {
		server.run("join Ivy", "damage Ivy 10");
		// Passing true still leaves health at 10 until the next tick, when it reaches 16.
		BandageManager.applyEffects(player("Ivy"), BandageType.getBandageType("medkit"), true);
		assertEquals(10, player("Ivy").getHealth());
		assertTrue(server.run("tick 1").contains("[Ivy] \u00a7r\u00a7aYou got the effect of \u00a7r\u00a7cMedkit"));
		assertEquals(16, player("Ivy").getHealth());
	}

	@Test
	void theCommandRefuses() {
		server.run("join Nia");
		// Nia is not op, so her permission check fails.
		assertTrue(server.run("as Nia paperhealing list").contains("[Nia] \u00a7r\u00a7cYou do not have permission"));
		assertTrue(server.run("paperhealing give Nope Nia").contains("There is no such bandage type."));
		for (String line : List.of("paperhealing give Bandage", "paperhealing give Bandage 2", "paperhealing give"))
			assertTrue(server.run(line).contains("Use: paperhealing give <type> <player>"), line);
		assertTrue(server.run("paperhealing giveall").contains("Use: /paperhealing giveall"));
		for (String line : List.of("paperhealing give Bandage Nia x", "paperhealing giveall Bandage x",
				"paperhealing give Bandage Nobody 2"))
			assertTrue(server.run(line).contains("That player is not online, or the amount is not a number."), line);
		for (String line : List.of("paperhealing", "paperhealing heal"))
			assertTrue(server.run(line).contains("Use: /paperhealing give, giveall or list"), line);
		// None of the refused commands put anything in Nia's inventory.
		assertEquals(0, stacks("Nia").length);
	}

	@Test
	void aUseIsRefused() {
		server.run("join Ria", "paperhealing give Bandage Ria 1");
		// At 20 health the use is refused, and the click is still cancelled.
		assertTrue(server.run("click Ria RIGHT_CLICK_AIR").contains("You are already at full health.\nclick cancelled"));
		// Damage 19 leaves 1 health, and the click starts applying Ria's only bandage.
		server.run("damage Ria 19", "click Ria RIGHT_CLICK_AIR");
		assertTrue(server.run("paperhealing give Bandage Ria 1", "click Ria RIGHT_CLICK_AIR").contains("You are already applying a bandage"));
		// After the first bandage finishes, three Medkits go into slot 1 and one use of them takes
		// two.
		server.run("tick 20", "paperhealing give Medkit Ria 3", "click Ria RIGHT_CLICK_BLOCK 1", "tick 60");
		// The single Medkit left is too few for a use, but a second one passes that check and the
		// cooldown refuses instead.
		assertTrue(server.run("click Ria RIGHT_CLICK_AIR 1").contains("You do not have enough bandages."));
		assertTrue(server.run("paperhealing give Medkit Ria 1", "click Ria RIGHT_CLICK_AIR 1").contains("You can use another bandage in"));
		assertEquals("click not cancelled\n", server.run("click Ria LEFT_CLICK_AIR 0"));
		// The untagged paper goes to slot 2 because it is not similar to either tagged stack, and
		// the plug-in leaves the click alone.
		assertEquals("click not cancelled\n", server.run("give Ria PAPER 1", "click Ria RIGHT_CLICK_AIR 2"));
	}

	@Test
	void aUseTakesStacksInOrder() {
		server.run("join Sam", "damage Sam 4");
		BandageType medkit = BandageType.getBandageType("Medkit");
		Player sam = player("Sam");
		// Slots 0, 1 and 2 hold 1, 3 and 5 Medkits.
		for (int slot = 0; slot < 3; slot++)
			sam.getInventory().setItem(slot, medkit.getBandage(slot * 2 + 1));
		server.run("click Sam RIGHT_CLICK_AIR");
		// The use takes two Medkits, the whole first stack and then one from slot 1.
		assertNull(sam.getInventory().getItem(0));
		assertEquals(2, sam.getInventory().getItem(1).getAmount());
		assertEquals(5, sam.getInventory().getItem(2).getAmount());
	}

	@Test
	void healingStopsAtMaxHealthAndRegenStops() {
		server.run("join Hal", "paperhealing give Medkit Hal 2", "damage Hal 16", "click Hal RIGHT_CLICK_AIR", "tick 60");
		// 20 - 16 = 4 health, and the Medkit brings it to 10 by tick 60.
		assertEquals(10, player("Hal").getHealth());
		server.run("tick 80");
		// Four more points arrive within the next 80 ticks and none in the following 100, so the
		// regeneration has ended.
		assertEquals(14, player("Hal").getHealth());
		server.run("tick 100");
		assertEquals(14, player("Hal").getHealth());
		server.run("join Cap", "paperhealing give Bandage Cap 1", "damage Cap 2", "click Cap RIGHT_CLICK_AIR", "tick 20");
		// 18 + 4 would be 22, so the bandage heal stops at the 20 maximum.
		assertEquals(20, player("Cap").getHealth());
	}
}
