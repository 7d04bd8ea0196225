/*
 * Checks the rules the game applies to its players, against a player outside it: the join sign,
 * the refused drop, pickup, hunger, placing and breaking, and leaving the game on death and on
 * quitting. Messages are read from a player's last one or from the whole list.
 */
package me.normevio.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

/** Jobs 12 to 14: the join sign, and what the game forbids, on death and on quitting. */
class RulesTest extends PluginTest {

	/**
	 * The chat line a player gets on joining the game.
	 */
	private static final String JOINED = "§8[§6RPG§8] §7Du bist gejoint.";

	@Test
	void aJoinSignIsColouredAndJoinsAPlayerNotInTheGame() {
		// A sign reading [rpg] and JOIN is rewritten in colour, with the third line empty and
		// Rechtsklick on the fourth.
		run("join Steve", "Steve sign [rpg] JOIN");
		Sign sign = (Sign) server.getWorld("world").getBlockAt(player("Steve").getLocation()).getState();
		assertEquals("§8[§6RPG§8]|§2[§aJOIN§2]||§8Rechtsklick", sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3));
		run("Steve use");
		assertEquals(JOINED, said("Steve"));
		// Using the sign again while in the game sends no further message.
		int messages = player("Steve").getMessages().size();
		run("Steve use");
		assertEquals(messages, player("Steve").getMessages().size());
	}

	@Test
	void otherSignsStayAsWrittenAndDoNotJoin() {
		// [RPG] above leave is not a join sign: it keeps its text, and using it sends nothing.
		run("join Steve", "Steve sign [RPG] leave", "Steve use");
		Sign sign = (Sign) server.getWorld("world").getBlockAt(player("Steve").getLocation()).getState();
		assertEquals("[RPG]", sign.getLine(0));
		assertTrue(player("Steve").getMessages().isEmpty());
	}

	@Test
	void inTheGameDropPickupHungerPlaceAndBreakAreRefused() {
		play("Steve", 4);
		run("join Alex", "Alex at 5 64 5");
		player("Alex").getInventory().setItem(0, new ItemStack(Material.STICK));
		// Steve is in the game and Alex is not. Steve's drop and pickup are refused, so his axe
		// stays and only Alex's stick lies on the ground, and hunger lowers only Alex's food, from
		// 20 to 19.
		run("Steve hold 0", "Steve drop", "Alex drop", "Steve at 5 64 5", "Steve pickup", "Steve hunger", "Alex hunger");
		assertEquals("IRON_AXE x1 \"§7§lAxt\"", slot("Steve", 0));
		assertEquals(1, items());
		assertEquals(20, player("Steve").getFoodLevel());
		assertEquals(19, player("Alex").getFoodLevel());
		run("Steve place");
		assertEquals("§8[§6RPG§8] §7Ingame darfst du keine Blöcke setzen.", said("Steve"));
		run("Steve break");
		assertEquals("§8[§6RPG§8] §7Ingame darfst du keine Blöcke abbauen.", said("Steve"));
		// The refused place leaves no block where Steve stands.
		assertEquals(Material.AIR, server.getWorld("world").getBlockAt(player("Steve").getLocation()).getType());
		// Alex, outside the game, may pick up the stick that Steve could not.
		run("Alex pickup");
		assertEquals(0, items());
	}

	@Test
	void deathLeavesTheGameWithNothingDroppedAndQuittingLeavesToo() {
		run("join Steve", "Steve at 3 64 3");
		player("Steve").getInventory().setItem(0, new ItemStack(Material.STICK));
		// Steve dies in the game with a class picked: he leaves it, nothing drops, his health is
		// 20 and the stick he carried before joining is back in slot 0.
		run("Steve /rpg-join", "Steve hold 4", "Steve right", "Steve click 2", "Steve die");
		assertEquals("§8[§6RPG§8] §7Du kannst jetzet wieder joinen.", said("Steve"));
		assertTrue(player("Steve").getMessages().contains("§8[§6RPG§8] §7Steve, du bist gestorben."));
		assertEquals("STICK x1", slot("Steve", 0));
		assertEquals(20, player("Steve").getHealth());
		assertEquals(0, items());
		run("Steve /rpg-join");
		Player steve = player("Steve");
		// Quitting the server also leaves the game and moves Steve back to x 3, where he stood
		// before joining; after logging in again he can join once more.
		run("quit Steve");
		assertEquals("§8[§6RPG§8] §7Du bist geleftet.", steve.getMessages().get(steve.getMessages().size() - 1));
		assertEquals(3, steve.getLocation().getX());
		run("join Steve", "Steve /rpg-join");
		assertEquals(JOINED, said("Steve"));
	}

	/**
	 * Counts the item entities lying in the world.
	 */
	private int items() {
		int items = 0;
		for (Entity entity : server.getWorld("world").getEntities()) {
			items += entity instanceof Item ? 1 : 0;
		}
		return items;
	}
}
