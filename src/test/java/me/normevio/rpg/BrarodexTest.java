/*
 * Shoots each of the four Brarodex bows from its own hotbar slot. It counts the arrows and reads
 * their velocities, checks the explosion arrow's blast and level countdown, and checks when each
 * bow comes back.
 */
package me.normevio.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 24 to 27: the Brarodex bows, shot by Steve, facing +z. */
class BrarodexTest extends PluginTest {

	@BeforeEach
	void bogenschuetze() {
		play("Steve", 6);
	}

	@Test
	void bogenShootsOneFastArrow() {
		run("Steve hold 0", "Steve right", "tick 1");
		// One arrow flies straight along +z at speed 3.
		assertEquals("[0.00 0.00 3.00]", arrows().toString());
		assertEquals("BOW x1 \"§e§lBogen\"", slot("Steve", 0));
		// 21 ticks pass the restoring run at tick 20 of the one-second cooldown.
		run("tick 20");
		assertEquals("BOW x1 \"§6§lBogen\"", slot("Steve", 0));
	}

	@Test
	void explosionArrowExplodesWhereItHitsWhileTheLevelCountsDown() {
		run("join Alex", "Alex at 0.5 64 5.5", "Steve hold 1", "Steve right", "tick 1");
		// The level counts down apart from the stack: 3 at tick 1, 2 at tick 21 and 0 at tick 61,
		// while the stack still shows 20.
		assertEquals(3, player("Steve").getLevel());
		assertEquals("BOW x20 \"§e§lExplosion\"", slot("Steve", 1));
		run("tick 1");
		// The arrow explodes with power 2 at Alex's z and takes him from 20 to 16 health.
		assertTrue(printed().contains("Explosion at world 0.50 65.62 5.00 (yaw 0, pitch 0) with power 2.0"));
		assertEquals(16, player("Alex").getHealth());
		run("tick 20");
		assertEquals(2, player("Steve").getLevel());
		run("tick 40");
		assertEquals(0, player("Steve").getLevel());
		// 1 + 1 + 20 + 40 + 340 = 402 ticks passes the 20-second cooldown's end at tick 400.
		run("tick 340");
		assertEquals("BOW x1 \"§6§lExplosion\"", slot("Steve", 1));
	}

	@Test
	void explosionLevelsOfTwoPlayersCountApart() {
		play("Alex", 6);
		// Steve's shot is 62 ticks old and Alex's is 42, so by the timing above Steve is at level
		// 0 and Alex is still at 1.
		run("Alex at 20.5 64 0.5", "Steve hold 1", "Alex hold 1", "Steve right", "tick 20", "Alex right", "tick 42");
		assertEquals(0, player("Steve").getLevel());
		assertEquals(1, player("Alex").getLevel());
	}

	@Test
	void explosionArrowDoesNotExplodeWhenTheBowIsNoLongerInHand() {
		// Switching to slot 0 before the arrow lands makes it a plain hit, so nothing explodes and
		// Alex keeps 20 health.
		run("join Alex", "Alex at 0.5 64 5.5", "Steve hold 1", "Steve right", "Steve hold 0", "tick 2");
		assertTrue(printed().contains("An arrow of Steve hits Alex"));
		assertFalse(printed().contains("Explosion at"));
		assertEquals(20, player("Alex").getHealth());
	}

	@Test
	void schnellfeuerShootsElevenArrowsThreeTicksApart() {
		run("Steve hold 2", "Steve right", "tick 1");
		assertEquals(1, arrows().size());
		run("tick 2");
		assertEquals(2, arrows().size());
		// Arrows come every 3 ticks from tick 0, so ticks 0, 3, ..., 30 give 11. By then the
		// second timer run has set the 40-second stack to 39.
		run("tick 27");
		assertEquals(11, arrows().size());
		assertEquals("BOW x39 \"§e§lSchnellfeuer\"", slot("Steve", 2));
	}

	@Test
	void rundumschussShootsFourHundredArrowsAllAround() {
		run("Steve hold 3", "Steve right", "tick 1");
		// All 400 arrows exist after a single tick.
		assertEquals(400, arrows().size());
		assertEquals("BOW x60 \"§e§lRundumschuss\"", slot("Steve", 3));
		run("tick 1200");
		assertEquals("BOW x1 \"§6§lRundumschuss\"", slot("Steve", 3));
	}

	/** The velocities of the arrows in the world. */
	private List<String> arrows() {
		// Collects the velocities as strings in the world's entity order, so the single-arrow
		// check can compare text.
		List<String> arrows = new ArrayList<>();
		for (Entity entity : server.getWorld("world").getEntities()) {
			if (entity instanceof Arrow) {
				arrows.add(entity.getVelocity().toString());
			}
		}
		return arrows;
	}
}
