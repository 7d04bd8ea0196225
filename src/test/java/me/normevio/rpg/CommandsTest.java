/*
 * Starts and stops the plugin and runs each rpg command as an operator, a plain player or the
 * console. It checks config.yml, player state and the messages sent back. The game join must put a
 * player at the spawn in adventure mode with 2 health and the chooser. Leaving, or a server stop,
 * must give back the inventory, place, level, health and effects. A stored class, kit and race
 * must come back after a quit and rejoin.
 */
package me.normevio.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** Jobs 1 to 8: the server's start and stop, and the typed commands. */
class CommandsTest extends PluginTest {

	/**
	 * Slot text of the class chooser that is given to a player without a class.
	 */
	private static final String CHOOSER = "WOOD_SWORD x1 \"§7§lWähle deine Klasse §6§l[Rechtsklick]\"";

	@Test
	void enableWritesTheConfigAndRegistersEveryListenerOnce() {
		assertTrue(printed().contains("!Aktiviert!"));
		assertTrue(Files.exists(folder.resolve("plugins/RPG/config.yml")));
		List<Listener> listeners = server.getPluginManager().getListeners();
		assertEquals(15, listeners.size());
		// 15 listeners from 15 distinct classes means each listener class is registered exactly
		// once.
		assertEquals(15, listeners.stream().map(Object::getClass).distinct().count());
		server.stop();
		assertTrue(printed().contains("!Deaktiviert!"));
	}

	@Test
	void helpListsOwnerAndPlayerCommands() {
		run("join Steve", "Steve /rpg-help");
		List<String> messages = player("Steve").getMessages();
		// The §4 lines list the owner commands and the §a lines list the player commands.
		assertTrue(messages.contains("§4      - rpg-setspawn"));
		assertTrue(messages.contains("§a      - rpg-leave"));
	}

	@Test
	void checkSetspawnAndReloadAreForOperatorsOnly() throws IOException {
		run("join Steve op", "join Alex", "Steve /rpg-check");
		assertEquals("§8[§6RPG§8] §7Das Plugin “RPG“ ist aktiv.", said("Steve"));
		for (String command : new String[] { "rpg-check", "rpg-setspawn", "rpg-reload" }) {
			// Alex moves to x 9 before each try, so an accepted setspawn would change PosX. It
			// stays 0.5.
			run("Alex at 9 70 9", "Alex /" + command);
			assertEquals("§8[§6RPG§8]§7 Diesen befehl kann nur der Server Owner.", said("Alex"));
		}
		assertEquals(0.5, savedConfig().getDouble("Spawn.PosX"));
	}

	@Test
	void setspawnStoresPlaceAndFacing() throws IOException {
		// The trailing 90 and 10 are yaw and pitch, as the saved values show.
		run("join Steve op", "Steve at 10 70 -5 90 10", "Steve /rpg-setspawn");
		assertEquals("world", savedConfig().getString("Spawn.World"));
		assertEquals(-5, savedConfig().getDouble("Spawn.PosZ"));
		assertEquals(90, savedConfig().getDouble("Spawn.PosYaw"));
		assertEquals(10, savedConfig().getDouble("Spawn.PosPitch"));
		run("join Alex", "Alex /rpg-join");
		// Alex's game join puts him at the stored spot with the stored facing.
		assertEquals("world 10.00 70.00 -5.00 (yaw 90, pitch 10)", player("Alex").getLocation().toString());
	}

	@Test
	void reloadRereadsTheFileAndOwnerNamesTheServerOwner() throws IOException {
		run("join Steve op", "Steve /rpg-join", "Steve /rpg-leave");
		Path file = folder.resolve("plugins/RPG/config.yml");
		String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
		// Changes PosX and the owner in the file with no reload, and /rpg-owner already reports
		// Anna.
		Files.write(file, text.replace("PosX: 0.5", "PosX: 7.5").replace("ServerOwner: Owner", "ServerOwner: Anna").getBytes(StandardCharsets.UTF_8));
		run("Steve /rpg-owner");
		assertEquals("§8[§6RPG§8] §7Der config.yml festgelegte owner ist §8Anna", said("Steve"));
		// This rewrite keeps the original owner and sets PosX to 3.5. After /rpg-reload the join
		// uses 3.5, so 7.5 never takes effect.
		Files.write(file, text.replace("PosX: 0.5", "PosX: 3.5").getBytes(StandardCharsets.UTF_8));
		run("Steve /rpg-reload", "Steve /rpg-join");
		assertEquals(3.5, player("Steve").getLocation().getX());
	}

	@Test
	void joinGivesAFirstTimePlayerTheChooserOnceAndLeaveGivesAllBack() {
		run("join Steve", "Steve at 3 64 3");
		Player steve = player("Steve");
		steve.getInventory().setItem(0, new ItemStack(Material.STICK));
		// The game join clears Steve's own stack and sets his max health to 2. It moves him to the
		// spawn at x 0.5 in adventure mode, with the chooser in slot 4 and 5 effects.
		run("Steve /rpg-join");
		assertEquals(2, steve.getMaxHealth());
		assertEquals(2, steve.getHealth());
		assertEquals(GameMode.ADVENTURE, steve.getGameMode());
		assertEquals(0.5, steve.getLocation().getX());
		assertEquals("", slot("Steve", 0));
		assertEquals(CHOOSER, slot("Steve", 4));
		assertEquals(5, steve.getActivePotionEffects().size());
		// A second join is refused and does not add a second chooser.
		run("Steve /rpg-join");
		assertEquals("§8[§6RPG§8] §7Du bist bereits ingame.", said("Steve"));
		assertEquals(CHOOSER, slot("Steve", 4));

		// Leaving restores the stick, the place at x 3 and full 20 health, and removes the game's
		// effects.
		run("Steve /rpg-leave");
		assertEquals("STICK x1", slot("Steve", 0));
		assertEquals("", slot("Steve", 4));
		assertEquals(3, steve.getLocation().getX());
		assertEquals(20, steve.getHealth());
		assertTrue(steve.getActivePotionEffects().isEmpty());
		run("Steve /rpg-leave");
		assertEquals("§8[§6RPG§8] §7Du bist nicht ingame.", said("Steve"));
	}

	@Test
	void theConsoleIsAnsweredAndAStopGivesPlayersInTheGameAllBack() {
		// The console's /rpg-check is refused as coming from a non-player. Steve quits and rejoins
		// the server before his level is set to 7.
		run("/rpg-check", "join Steve", "quit Steve", "join Steve", "Steve level 7", "Steve at 3 64 3");
		assertTrue(printed().contains("[Console] §8[§6RPG§8] §7Diesen befehl kann nur ein Spieler."));
		player("Steve").getInventory().setItem(0, new ItemStack(Material.STICK));
		run("Steve /rpg-join");
		// The join sets the level to 0, and leaving brings 7 back.
		assertEquals(0, player("Steve").getLevel());
		run("Steve /rpg-leave");
		assertEquals(7, player("Steve").getLevel());
		run("Steve /rpg-join");
		// A server stop with Steve still in the game restores his stick, place and level as
		// leaving does.
		server.stop();
		assertEquals("STICK x1", slot("Steve", 0));
		assertEquals(3, player("Steve").getLocation().getX());
		assertEquals(7, player("Steve").getLevel());
	}

	@Test
	void aReturningPlayerGetsTheStoredClassKitRaceOrChooser() throws IOException {
		// Belmelor works through the chooser with three right-clicks, each followed by an
		// inventory click. The race saved afterwards is Geist.
		run("join Belmelor", "Belmelor /rpg-join", "Belmelor hold 4", "Belmelor right", "Belmelor click 2",
				"Belmelor right", "Belmelor click 35", "Belmelor right", "Belmelor click 5");
		play("Cyvavik", 4);
		play("Bogen", 6);
		run("join Nobody", "Nobody /rpg-join");
		List<String> kits = new ArrayList<>();
		for (String name : new String[] { "Belmelor", "Cyvavik", "Bogen", "Nobody" }) {
			// Slots 0 to 3 and 8, joined into one string, form the kit. It must match again after
			// leave, quit, server join and game join.
			kits.add(slot(name, 0) + slot(name, 1) + slot(name, 2) + slot(name, 3) + slot(name, 8));
			run(name + " /rpg-leave", "quit " + name, "join " + name, name + " /rpg-join");
			assertEquals(kits.get(kits.size() - 1), slot(name, 0) + slot(name, 1) + slot(name, 2) + slot(name, 3) + slot(name, 8));
		}
		// kits.get(1) is Cyvavik's kit: the four named axes, with Heilung in slot 8.
		assertEquals("IRON_AXE x1 \"§7§lAxt\"IRON_AXE x1 \"§7§lExplosion\"IRON_AXE x1 \"§7§lWerfen\""
				+ "IRON_AXE x1 \"§7§lStampfen\"REDSTONE x1 \"§4§lHeilung\"", kits.get(1));
		assertEquals(40, player("Bogen").getHealth());
		// Nobody never chose a class, so he gets the chooser and 2 max health again.
		assertEquals(CHOOSER, slot("Nobody", 4));
		assertEquals(2, player("Nobody").getMaxHealth());
		assertEquals("Geist", savedConfig().getString("Spieler.Belmelor.Rasse"));
		List<PotionEffectType> effects = new ArrayList<>();
		for (PotionEffect effect : player("Belmelor").getActivePotionEffects()) {
			effects.add(effect.getType());
		}
		// After rejoining, invisibility is Belmelor's only effect, while Cyvavik has none.
		assertEquals(1, effects.size());
		assertTrue(effects.contains(PotionEffectType.INVISIBILITY));
		assertTrue(player("Cyvavik").getActivePotionEffects().isEmpty());
	}
}
