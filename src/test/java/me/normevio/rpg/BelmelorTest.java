/*
 * Casts each of the four Belmelor wands from its own hotbar slot. It checks on which tick the
 * effect reaches Alex or Steve and when the wand comes back from its cooldown.
 */
package me.normevio.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Jobs 15 to 18: the Belmelor wands, cast by Steve at Alex, who stands 3 blocks in front. */
class BelmelorTest extends PluginTest {

	@BeforeEach
	void belmelorAndAlex() {
		play("Steve", 2);
		run("join Alex", "Alex at 0.5 64 3.5");
	}

	@Test
	void zauberstrahlHurtsWhatIsNearTheProjectileAndComesBackAfterASecond() {
		// After one tick the wand is already the cooldown stick, but Alex is only hurt on the next
		// tick, by 5.
		run("Steve hold 0", "Steve right", "tick 1");
		assertEquals(20, player("Alex").getHealth());
		assertEquals("STICK x1 \"§d§lZauberstrahl\"", slot("Steve", 0));
		run("tick 1");
		assertEquals(15, player("Alex").getHealth());
		// 1 + 1 + 19 = 21 ticks passes the second timer run at tick 20, which restores the
		// one-second wand.
		run("tick 19");
		assertEquals("BLAZE_ROD x1 \"§5§lZauberstrahl\"", slot("Steve", 0));
	}

	@Test
	void explosionBlastsTheThrownItemAtTickFiveWithTheCasterShielded() {
		// Alex moves 9 blocks further away, to the point where the explosion is later printed.
		run("Alex at 0.5 64 12.5", "Steve hold 1", "Steve right", "tick 1");
		assertEquals("STICK x20 \"§d§lExplosion\"", slot("Steve", 1));
		run("tick 3");
		boolean shielded = false;
		for (PotionEffect effect : player("Steve").getActivePotionEffects()) {
			// After 4 ticks the caster must hold resistance with an amplifier of 4 or more.
			shielded |= effect.getType() == PotionEffectType.DAMAGE_RESISTANCE && effect.getAmplifier() >= 4;
		}
		assertTrue(shielded);
		run("tick 1");
		// At tick 5 the blast is at Alex's x and z, and it takes him from 20 to 14 health.
		assertTrue(printed().contains("Explosion at world 0.50 65.62 12.50 (yaw 0, pitch 0) with power 3.0"));
		assertEquals(14, player("Alex").getHealth());
		// 400 ticks in all reach the 21st run of the 20-second timer.
		run("tick 395");
		assertEquals("BLAZE_ROD x1 \"§5§lExplosion\"", slot("Steve", 1));
	}

	@Test
	void gravitationLaunchesWhatIsNearTheThrownItemAndTheCasterWithIt() {
		// Steve moves onto Alex's spot after casting, so both are near the item and both get the
		// same upward 2.5.
		run("Steve hold 2", "Steve right", "Steve at 0.5 64 3.5", "tick 2");
		assertEquals("0.00 2.50 0.00", player("Alex").getVelocity().toString());
		assertEquals("0.00 2.50 0.00", player("Steve").getVelocity().toString());
		assertEquals("STICK x40 \"§d§lGravitation\"", slot("Steve", 2));
		run("tick 800");
		assertEquals("BLAZE_ROD x1 \"§5§lGravitation\"", slot("Steve", 2));
	}

	@Test
	void druckwaelleLiftsAtTheMarkerThenPushesAway() {
		// At tick 1 only the caster gets a small lift. By tick 10 Alex is pushed 1.5 along +z and
		// 0.8 up.
		run("Steve hold 3", "Steve right", "tick 1");
		assertEquals("0.00 0.10 0.00", player("Steve").getVelocity().toString());
		assertEquals("0.00 0.00 0.00", player("Alex").getVelocity().toString());
		run("tick 9");
		assertEquals("0.00 0.80 1.50", player("Alex").getVelocity().toString());
		assertEquals("STICK x60 \"§d§lDruckwälle\"", slot("Steve", 3));
		run("tick 1200");
		assertEquals("BLAZE_ROD x1 \"§5§lDruckwälle\"", slot("Steve", 3));
	}
}
