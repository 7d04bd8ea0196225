/*
 * Drives the Cyvavik class, picked from class slot 4, through its hotbar skills with console lines
 * and ticks: Heilung in slot 8 and the axes Axt, Explosion, Werfen and Stampfen in slots 0 to 3.
 * Each cooldown is read from the slot's item, whose amount counts the seconds left.
 */
package me.normevio.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 19 to 23: Heilung and the Cyvavik axes, used by Steve with Alex 3 blocks in front. */
class CyvavikTest extends PluginTest {

	@BeforeEach
	void cyvavikAndAlex() {
		// Slot 4 of the class menu is Cyvavik; Alex takes slot 6 and is the other player the
		// skills can hit.
		play("Steve", 4);
		play("Alex", 6);
		// Players join at 0.5 64 0.5 facing +z, so this puts Alex 3 blocks straight ahead.
		run("Alex at 0.5 64 3.5");
	}

	@Test
	void heilungHealsToFullAndCountsDownSixtySeconds() {
		run("Steve hurt 30", "Steve hold 8", "Steve right");
		assertEquals(40, player("Steve").getHealth());
		// One tick later Heilung is cooling: the second use heals nothing, so 40 - 30 leaves 10,
		// and the stack amount shows 60 seconds.
		run("tick 1", "Steve hurt 30", "Steve right");
		assertEquals("REDSTONE x60 \"§c§lHeilung\"", slot("Steve", 8));
		assertEquals(10, player("Steve").getHealth());
		// After 1 + 1199 = 1200 ticks the count is down to 1; only the next tick gives the item
		// back its ready name.
		run("tick 1199");
		assertEquals("REDSTONE x1 \"§c§lHeilung\"", slot("Steve", 8));
		run("tick 1");
		assertEquals("REDSTONE x1 \"§4§lHeilung\"", slot("Steve", 8));
	}

	@Test
	void aCooldownPausesWhileThePlayerIsOutOfTheGame() {
		run("Steve hold 8", "Steve right", "tick 21");
		assertEquals("REDSTONE x59 \"§c§lHeilung\"", slot("Steve", 8));
		// The 200 ticks spent out of the game do not count: 20 ticks after rejoining the count
		// goes from 59 to 58, not to 48.
		run("Steve /rpg-leave", "tick 200", "Steve /rpg-join");
		assertEquals("", slot("Steve", 8));
		run("tick 20");
		assertEquals("REDSTONE x58 \"§c§lHeilung\"", slot("Steve", 8));
	}

	@Test
	void axtComesBackIntoItsOwnSlot() {
		// A tick after a left click the Axt is back in slot 0, and the Explosion axe stays in slot
		// 1.
		run("Steve hold 0", "Steve left", "tick 1");
		assertEquals("IRON_AXE x1 \"§7§lAxt\"", slot("Steve", 0));
		assertEquals("IRON_AXE x1 \"§7§lExplosion\"", slot("Steve", 1));
	}

	@Test
	void explosionHurtsOthersAroundTheShieldedCasterThenCountsDownTwentySeconds() {
		run("Steve hold 1", "Steve right");
		// World.createExplosion hits every Damageable within 2 × 3 = 6 blocks for 6, so Alex, 3
		// blocks away, drops from 40 to 34 while Steve at the centre keeps 40.
		assertTrue(printed().contains("Explosion at world 0.50 64.00 0.50 (yaw 0, pitch 0) with power 3.0"));
		assertEquals(34, player("Alex").getHealth());
		assertEquals(40, player("Steve").getHealth());
		run("tick 1", "Steve right");
		assertEquals("STONE_AXE x20 \"§8§lExplosion\"", slot("Steve", 1));
		assertEquals(34, player("Alex").getHealth());
		run("tick 400");
		assertEquals("IRON_AXE x1 \"§7§lExplosion\"", slot("Steve", 1));
	}

	@Test
	void werfenHurtsWhatTheThrownAxePasses() {
		run("Steve hold 2", "Steve right", "tick 2");
		assertEquals(40, player("Alex").getHealth());
		// The thrown axe reaches Alex on the third tick, not the second, and deals 20; the
		// 40-second cooldown ends after 800 ticks.
		run("tick 1");
		assertEquals(20, player("Alex").getHealth());
		assertEquals("STONE_AXE x40 \"§8§lWerfen\"", slot("Steve", 2));
		run("tick 800");
		assertEquals("IRON_AXE x1 \"§7§lWerfen\"", slot("Steve", 2));
	}

	@Test
	void stampfenLaunchesTheCasterAndDamageInTheNextTwoSecondsThrowsOthersUp() {
		run("Steve hold 3", "Steve right");
		assertEquals("0.00 1.00 0.00", player("Steve").getVelocity().toString());
		run("tick 1", "Steve hurt 1");
		assertEquals("0.00 1.50 0.00", player("Alex").getVelocity().toString());
		assertEquals("STONE_AXE x60 \"§8§lStampfen\"", slot("Steve", 3));
		player("Alex").setVelocity(new Vector(0, 0, 0));
		// 41 ticks after the use the two-second window has closed, so damage to Steve no longer
		// throws Alex up.
		run("tick 40", "Steve hurt 1");
		assertFalse(player("Alex").getVelocity().getY() > 0);
	}
}
