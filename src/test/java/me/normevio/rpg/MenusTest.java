/*
 * Walks players through the three menus that the slot-4 item opens in turn. The class menu hands
 * out the kit and writes the class to config.yml. The outfit menu puts leather armour on and takes
 * it off. The race menu writes the race, sets potion effects and adds the player to the scoreboard
 * team. Clicks on empty or out-of-range slots, and clicks in an inventory with another title, are
 * checked to leave the class unpicked.
 */
package me.normevio.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;

/** Jobs 9 to 11: the class, outfit and race menus, each opened by the item in slot 4. */
class MenusTest extends PluginTest {

	@Test
	void theClassMenuHandsOutTheKitAndSavesTheClass() throws IOException {
		// Before a class is picked, right-clicking the slot-4 item opens the class menu.
		run("join Steve", "Steve /rpg-join", "Steve hold 4", "Steve right");
		assertEquals("§0Wähle deine Klasse", player("Steve").getOpenInventory().getName());
		// Slot 4 is Cyvavik: the menu closes, health goes to 40, the axes and Heilung fill the
		// hotbar and slot 4 now holds the outfit item.
		run("Steve click 4");
		Player steve = player("Steve");
		assertNull(steve.getOpenInventory());
		assertEquals(40, steve.getHealth());
		assertEquals("IRON_AXE x1 \"§7§lAxt\"", slot("Steve", 0));
		assertEquals("IRON_AXE x1 \"§7§lStampfen\"", slot("Steve", 3));
		assertEquals("LEATHER x1 \"§7§lWähle dein Outfit §6§l[Rechtsklick]\"", slot("Steve", 4));
		assertEquals("REDSTONE x1 \"§4§lHeilung\"", slot("Steve", 8));
		assertEquals("Cyvavik", savedConfig().getString("Spieler.Steve.Klasse"));
	}

	@Test
	void menusIgnoreAndCancelClicksOnEmptySlotsAndInOtherMenus() {
		// Neither the empty slots 0 and 3 nor -999, outside the menu, picks a class: health stays
		// at 2 and the menu keeps its 3 items.
		run("join Steve", "Steve /rpg-join", "Steve hold 4", "Steve right", "Steve click 0", "Steve click 3", "Steve click -999");
		assertFalse(printed().contains("Could not pass"));
		assertEquals(2, player("Steve").getHealth());
		assertEquals(3, countItems(player("Steve").getOpenInventory()));
		// A chest with another title is not handled as the class menu, even with an item in slot
		// 2. After the click the item has left the chest, health is still 2 and slot 4 still holds
		// the wooden sword.
		Inventory chest = server.createInventory(null, 9, "Kiste");
		chest.setItem(2, named(Material.POTION, "§5§lBelmelor"));
		player("Steve").openInventory(chest);
		run("Steve click 2");
		assertEquals(0, countItems(chest));
		assertEquals(2, player("Steve").getHealth());
		assertTrue(slot("Steve", 4).startsWith("WOOD_SWORD"));
	}

	@Test
	void theOutfitMenuDressesUndressesAndFinishes() {
		// This is a second round after a full first one: leaving and joining again starts over at
		// the class menu, and the right click after class slot 2 opens the 36-slot outfit menu.
		play("Steve", 2);
		run("Steve /rpg-leave", "Steve /rpg-join", "Steve hold 4", "Steve right", "Steve click 2", "Steve right");
		assertEquals(36, player("Steve").getOpenInventory().getSize());
		// Four clicks put on four pieces; getArmorContents lists them boots first and helmet last.
		run("Steve click 0", "Steve click 11", "Steve click 22", "Steve click 27");
		assertEquals("[LEATHER_BOOTS x1 (BLACK), LEATHER_LEGGINGS x1 (plain), LEATHER_CHESTPLATE x1 (GREEN), LEATHER_HELMET x1 (BLACK)]",
				Arrays.toString(player("Steve").getInventory().getArmorContents()));
		// 71 lies beyond the 36 slots, so the helmet stays on.
		run("Steve click 71");
		assertEquals("LEATHER_HELMET x1 (BLACK)", player("Steve").getInventory().getArmorContents()[3].toString());
		// Slot 8 takes all four pieces off.
		run("Steve click 8");
		assertEquals("[null, null, null, null]", Arrays.toString(player("Steve").getInventory().getArmorContents()));
		// Slot 35 finishes: plain boots go on, the menu closes and slot 4 turns into the race
		// item.
		run("Steve click 35");
		assertEquals("LEATHER_BOOTS x1 (plain)", player("Steve").getInventory().getArmorContents()[0].toString());
		assertNull(player("Steve").getOpenInventory());
		assertEquals("MONSTER_EGG x1 \"§7§lWähle deine Rasse §6§l[Rechtsklick]\"", slot("Steve", 4));
	}

	@Test
	void theRaceMenuSavesMenschOrGeistEndsTheEffectsAndJoinsTheTeam() throws IOException {
		// Race slots 3 and 5 are each tried with a fresh player; clicks 39 and 41 come first and
		// leave the race menu open.
		for (String race : new String[] { "3", "5" }) {
			String name = "Race" + race;
			run("join " + name, name + " /rpg-join", name + " hold 4", name + " right", name + " click 6",
					name + " right", name + " click 35", name + " right", name + " click 39", name + " click 41");
			assertEquals("§0Wähle deine Rasse", player(name).getOpenInventory().getName());
			// Picking a race empties slot 4 and puts the player in the main scoreboard's team
			// named "team", which can see invisible teammates.
			run(name + " click " + race);
			assertEquals("", slot(name, 4));
			Team team = Bukkit.getScoreboardManager().getMainScoreboard().getTeam("team");
			assertTrue(team.hasPlayer(player(name)));
			assertTrue(team.canSeeFriendlyInvisibles());
		}
		// Slot 3 saves Mensch and leaves no potion effects; slot 5 saves Geist with invisibility
		// as its only effect.
		assertEquals("Mensch", savedConfig().getString("Spieler.Race3.Rasse"));
		assertEquals("Geist", savedConfig().getString("Spieler.Race5.Rasse"));
		assertTrue(player("Race3").getActivePotionEffects().isEmpty());
		for (PotionEffect effect : player("Race5").getActivePotionEffects()) {
			assertEquals(PotionEffectType.INVISIBILITY, effect.getType());
		}
		assertFalse(player("Race5").getActivePotionEffects().isEmpty());
	}

	/**
	 * Counts the slots of an inventory that hold an item.
	 */
	private static int countItems(Inventory menu) {
		int count = 0;
		for (int slot = 0; slot < menu.getSize(); slot++) {
			count += menu.getItem(slot) == null ? 0 : 1;
		}
		return count;
	}
}
