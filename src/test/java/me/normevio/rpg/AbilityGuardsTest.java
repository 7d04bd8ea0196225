/*
 * Checks the thirteen ability items in ABILITIES against guards in the listeners. They must do
 * nothing for a player who never joined the game, and nothing for unnamed items. A cooldown must
 * be written only to the slot the item was used from, and each player's countdown must run on its
 * own. Each test loops over the table, so the first failing row stops the test.
 */
package me.normevio.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;

/**
 * The abilities: they act only for players in the game and only for their named items, count down
 * in the slot they are used from, and count down each use apart.
 */
class AbilityGuardsTest extends PluginTest {

	/** Each ability's item, name and cooldown in seconds. */
	private static final Object[][] ABILITIES = { { Material.BLAZE_ROD, "§5§lZauberstrahl", 1 }, { Material.BLAZE_ROD, "§5§lExplosion", 20 },
			{ Material.BLAZE_ROD, "§5§lGravitation", 40 }, { Material.BLAZE_ROD, "§5§lDruckwälle", 60 }, { Material.IRON_AXE, "§7§lAxt", 0 },
			{ Material.IRON_AXE, "§7§lExplosion", 20 }, { Material.IRON_AXE, "§7§lWerfen", 40 }, { Material.IRON_AXE, "§7§lStampfen", 60 },
			{ Material.BOW, "§6§lBogen", 1 }, { Material.BOW, "§6§lExplosion", 20 }, { Material.BOW, "§6§lSchnellfeuer", 40 },
			{ Material.BOW, "§6§lRundumschuss", 60 }, { Material.REDSTONE, "§4§lHeilung", 60 } };

	@Test
	void noAbilityActsForAPlayerOutOfTheGame() {
		// Steve joins the server but never runs the game join. He is hurt to 10 so that a heal
		// would show in the final health check.
		run("join Steve", "join Alex", "Alex at 0.5 64 3.5", "Steve hurt 10", "Steve hold 0");
		for (Object[] ability : ABILITIES) {
			player("Steve").getInventory().setItem(0, named((Material) ability[0], (String) ability[1]));
			run("Steve right", "Steve left", "tick 1");
			// Two entities are just the two players, so the click spawned no projectile, arrow or
			// thrown item.
			assertEquals(2, server.getWorld("world").getEntities().size());
			run("tick 39");
			// After 40 ticks, any cooldown of 20 seconds or more would still show a changed stack,
			// so an unchanged slot means no cooldown began.
			assertEquals(ready(ability), slot("Steve", 0));
		}
		assertEquals(10, player("Steve").getHealth());
		// The two velocity strings are joined with no space, so "0.00 0.00 0.00" twice gives this
		// text and proves neither player was pushed.
		assertEquals("0.00 0.00 0.000.00 0.00 0.00", player("Steve").getVelocity() + "" + player("Alex").getVelocity());
		assertFalse(printed().contains("Explosion at") || printed().contains("Alex takes"));
	}

	@Test
	void itemsWithoutANameDoNothing() {
		play("Steve", 2);
		for (Material type : new Material[] { Material.BLAZE_ROD, Material.IRON_AXE, Material.BOW, Material.REDSTONE }) {
			// A plain stack has no display name. The listeners put the literal first in equals, so
			// a null name gives false instead of an exception.
			player("Steve").getInventory().setItem(5, new ItemStack(type));
			run("Steve hold 5", "Steve right", "Steve left", "tick 1");
		}
		// Bukkit logs "Could not pass" when a handler throws, so its absence shows that no handler
		// threw.
		assertFalse(printed().contains("Could not pass"));
		assertEquals(1, server.getWorld("world").getEntities().size());
	}

	@Test
	void anAbilityUsedFromAnotherSlotCountsDownThereAndLeavesTheOthers() {
		play("Steve", 2);
		PlayerInventory inventory = player("Steve").getInventory();
		for (Object[] ability : ABILITIES) {
			inventory.clear();
			// Sticks fill every slot but the held slot 5, so a write to any other slot would
			// replace one of them.
			for (int slot : new int[] { 0, 1, 2, 3, 4, 8 }) {
				inventory.setItem(slot, named(Material.STICK, "kept"));
			}
			inventory.setItem(5, named((Material) ability[0], (String) ability[1]));
			run("Steve hold 5", "Steve right", "Steve left", "tick 1");
			// The Axt row has no cooldown, so only rows with seconds above zero must look
			// different after one tick.
			if ((int) ability[2] > 0) {
				assertNotEquals(ready(ability), slot("Steve", 5));
			}
			// Timers run at once and then every 20 ticks, so n seconds end on the run at n*20. For
			// Heilung, 1 + 1200 = 1201 ticks passes the restoring run at tick 1200.
			run("tick " + (int) ability[2] * 20);
			assertEquals(ready(ability), slot("Steve", 5));
			for (int slot : new int[] { 0, 1, 2, 3, 4, 8 }) {
				assertEquals("STICK x1 \"kept\"", slot("Steve", slot));
			}
		}
	}

	@Test
	void usesOfTwoPlayersCountDownApart() {
		play("Steve", 2);
		play("Alex", 2);
		// Alex stands 100 blocks away, so one player's blasts and pushes do not reach the other.
		run("Alex at 100.5 64 0.5", "Steve hold 0", "Alex hold 0");
		for (Object[] ability : ABILITIES) {
			int seconds = (int) ability[2];
			if (seconds == 0) {
				continue;
			}
			player("Steve").getInventory().setItem(0, named((Material) ability[0], (String) ability[1]));
			player("Alex").getInventory().setItem(0, named((Material) ability[0], (String) ability[1]));
			run("Steve right", "tick 10", "Alex right", "tick 1");
			// The first timer run is immediate, so one tick after Alex's use his stack holds the
			// full seconds.
			assertEquals(seconds, player("Alex").getInventory().getItem(0).getAmount());
			// For a 20-second row, Steve has 10 + 1 + 390 = 401 ticks and is ready, while Alex has
			// 391 and is not. The next 10 ticks bring Alex to 401.
			run("tick " + (seconds * 20 - 10));
			assertEquals(ready(ability), slot("Steve", 0));
			assertNotEquals(ready(ability), slot("Alex", 0));
			run("tick 10");
			assertEquals(ready(ability), slot("Alex", 0));
		}
	}

	private static String ready(Object[] ability) {
		// Builds a ready item's slot text, such as IRON_AXE x1 with its quoted name, in the form
		// the other assertions use.
		return ability[0] + " x1 \"" + ability[1] + "\"";
	}
}
