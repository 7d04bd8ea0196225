package me.normevio.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

/** The abilities act only for players in the game. */
class AbilityGuardsTest extends PluginTest {

	@Test
	void noAbilityActsForAPlayerOutOfTheGame() {
		run("join Steve", "join Alex", "Alex at 0.5 64 3.5", "Steve hurt 10", "Steve hold 0");
		Object[] ready = { Material.BLAZE_ROD, "§5§lZauberstrahl", "§5§lExplosion", "§5§lGravitation", "§5§lDruckwälle",
				Material.IRON_AXE, "§7§lAxt", "§7§lExplosion", "§7§lWerfen", "§7§lStampfen",
				Material.BOW, "§6§lBogen", "§6§lExplosion", "§6§lSchnellfeuer", "§6§lRundumschuss",
				Material.REDSTONE, "§4§lHeilung" };
		Material type = null;
		for (Object item : ready) {
			if (item instanceof Material) {
				type = (Material) item;
				continue;
			}
			player("Steve").getInventory().setItem(0, named(type, (String) item));
			run("Steve right", "Steve left", "tick 1");
			assertEquals(2, server.getWorld("world").getEntities().size());
			run("tick 39");
			assertEquals(type + " x1 \"" + item + "\"", slot("Steve", 0));
		}
		assertEquals(10, player("Steve").getHealth());
		assertEquals("0.00 0.00 0.000.00 0.00 0.00", player("Steve").getVelocity() + "" + player("Alex").getVelocity());
		assertFalse(printed().contains("Explosion at") || printed().contains("Alex takes"));
	}
}
