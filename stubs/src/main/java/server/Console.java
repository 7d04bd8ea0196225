// Stand-in for a Minecraft server's console and its players' clients, not the real ones: starts
// the stand-in server in the current folder, whose plugins/ holds the plugin jars, then reads one
// action a line and prints what the server and the plugins answer.
package server;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Team;

public class Console {

	private static final String[] ARMOUR = { "boots", "leggings", "chestplate", "helmet" };

	private final Server server;
	private final World world;

	public Console(Server server) {
		this.server = server;
		this.world = server.getWorld("world");
	}

	public static void main(String[] args) throws IOException {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		System.setErr(new PrintStream(new FileOutputStream(FileDescriptor.err), true, "UTF-8"));
		Server server = new Server(new File("."));
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null && console.handle(line)) {
			// one action a line
		}
		server.stop();
	}

	/** Carries out one line; false once it is stop. */
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].equals("stop")) {
				return false;
			} else if (words[0].equals("tick")) {
				server.tick(Integer.parseInt(words[1]));
			} else if (words[0].equals("entities")) {
				for (Entity entity : world.getEntities()) {
					System.out.println(entity + " at " + entity.getLocation() + ", velocity " + entity.getVelocity());
				}
			} else if (words[0].equals("join")) {
				if (server.getPlayer(words[1]) == null) {
					server.join(words[1], words.length > 2 && words[2].equals("op"));
				}
			} else if (words[0].equals("quit")) {
				server.quit(player(words[1]));
			} else if (words[0].startsWith("/")) {
				server.dispatchCommand(message -> System.out.println("[Console] " + message), line.trim().substring(1));
			} else if (words.length > 1 && words[1].startsWith("/")) {
				player(words[0]).performCommand(line.substring(line.indexOf('/') + 1));
			} else if (words.length > 1) {
				act(player(words[0]), words);
			} else if (!words[0].isEmpty()) {
				System.out.println("Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			System.out.println("Cannot do '" + line + "': " + e);
		}
		String effects = world.takeEffects();
		if (!effects.isEmpty()) {
			System.out.println("Effects played: " + effects);
		}
		return true;
	}

	private Player player(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return player;
	}

	private void act(Player player, String[] words) {
		String action = words[1];
		if (action.equals("hold")) {
			player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
		} else if (action.equals("move")) {
			ItemStack moved = player.getInventory().getItem(Integer.parseInt(words[2]));
			player.getInventory().setItem(Integer.parseInt(words[2]), player.getInventory().getItem(Integer.parseInt(words[3])));
			player.getInventory().setItem(Integer.parseInt(words[3]), moved);
		} else if (action.equals("right")) {
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, player.getItemInHand(), null));
		} else if (action.equals("left")) {
			call(new PlayerInteractEvent(player, Action.LEFT_CLICK_AIR, player.getItemInHand(), null));
		} else if (action.equals("use")) {
			// Unlike the game, where a right-click on a block targets the block under the
			// crosshair, this stub uses the block at the player's own location and ignores where
			// the player looks.
			Block block = world.getBlockAt(player.getLocation());
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, player.getItemInHand(), block));
		} else if (action.equals("click")) {
			click(player, Integer.parseInt(words[2]));
		} else if (action.equals("sign")) {
			sign(player, Arrays.copyOfRange(words, 2, 6));
		} else if (action.equals("drop")) {
			drop(player);
		} else if (action.equals("pickup")) {
			pickup(player);
		} else if (action.equals("place")) {
			// In the game a placed block goes against the face of the clicked block; this stub
			// puts it at the player's own location, and the event is built from the player alone.
			if (call(new BlockPlaceEvent(player))) {
				world.setBlock(player.getLocation(), player.getItemInHand().getType());
				System.out.println(player + " places " + player.getItemInHand().getType());
			}
		} else if (action.equals("break")) {
			if (call(new BlockBreakEvent(player))) {
				world.setBlock(player.getLocation(), Material.AIR);
				System.out.println(player + " breaks the block at " + player.getLocation());
			}
		} else if (action.equals("hunger")) {
			if (call(new FoodLevelChangeEvent(player))) {
				// In Bukkit the server applies the new level carried by the event. Here, once the
				// event is not cancelled, the food level always falls by exactly one.
				player.setFoodLevel(player.getFoodLevel() - 1);
			}
		} else if (action.equals("level")) {
			player.setLevel(Integer.parseInt(words[2]));
		} else if (action.equals("hurt")) {
			player.damage(Double.parseDouble(words[2]));
		} else if (action.equals("die")) {
			player.die();
		} else if (action.equals("at")) {
			float yaw = words.length > 5 ? Float.parseFloat(words[5]) : 0;
			float pitch = words.length > 6 ? Float.parseFloat(words[6]) : 0;
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), yaw, pitch));
		} else if (action.equals("show")) {
			show(player);
		} else {
			System.out.println("Unknown action: " + action);
		}
	}

	/** Hands the event to the plugins; true where none cancelled it. */
	private static boolean call(Event event) {
		Bukkit.getServer().getPluginManager().callEvent(event);
		if (event.isCancelled()) {
			System.out.println(event.getClass().getSimpleName() + " cancelled");
		}
		return !event.isCancelled();
	}

	private static void click(Player player, int slot) {
		Inventory menu = player.getOpenInventory();
		if (menu == null) {
			System.out.println(player + " has no menu open");
		} else if (call(new InventoryClickEvent(player, menu, slot)) && slot >= 0 && slot < menu.getSize() && menu.getItem(slot) != null) {
			System.out.println(player + " takes " + menu.getItem(slot) + " out of " + menu.getName());
			menu.setItem(slot, null);
		}
	}

	private void sign(Player player, String[] typed) {
		String[] lines = new String[4];
		for (int i = 0; i < 4; i++) {
			lines[i] = typed[i] == null ? "" : typed[i];
		}
		if (call(new SignChangeEvent(lines))) {
			Sign sign = (Sign) world.setBlock(player.getLocation(), Material.SIGN_POST).getState();
			for (int i = 0; i < 4; i++) {
				sign.setLine(i, lines[i]);
			}
			System.out.println(player + " places a sign: " + String.join(" | ", lines));
		}
	}

	private void drop(Player player) {
		ItemStack held = player.getItemInHand();
		// The Q key in the game drops one item from the held stack. This stub empties the whole
		// held slot and drops the entire stack at eye height.
		if (held.getType() != Material.AIR && call(new PlayerDropItemEvent(player))) {
			player.getInventory().setItem(player.getInventory().getHeldItemSlot(), null);
			world.dropItem(player.getEyeLocation(), held);
			System.out.println(player + " drops " + held);
		}
	}

	private void pickup(Player player) {
		Item nearest = null;
		double distance = Double.MAX_VALUE;
		for (Entity entity : player.getNearbyEntities(1, 1, 1)) {
			double away = entity.getLocation().toVector().distance(player.getLocation().toVector());
			if (entity instanceof Item && away < distance) {
				nearest = (Item) entity;
				distance = away;
			}
		}
		if (nearest != null && call(new PlayerPickupItemEvent(player)) && player.getInventory().addItem(nearest.getItemStack())) {
			nearest.remove();
			System.out.println(player + " picks up " + nearest.getItemStack());
		}
	}

	private static void show(Player player) {
		System.out.println(player + ": health " + player.getHealth() + "/" + player.getMaxHealth() + ", food " + player.getFoodLevel()
				+ ", level " + player.getLevel() + ", " + player.getGameMode() + ", holding slot " + player.getInventory().getHeldItemSlot());
		System.out.println("  at " + player.getLocation() + ", velocity " + player.getVelocity());
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
			if (player.getInventory().getItem(slot) != null) {
				System.out.println("  slot " + slot + ": " + player.getInventory().getItem(slot));
			}
		}
		ItemStack[] armour = player.getInventory().getArmorContents();
		for (int i = armour.length - 1; i >= 0; i--) {
			if (armour[i] != null) {
				System.out.println("  " + ARMOUR[i] + ": " + armour[i]);
			}
		}
		for (PotionEffect effect : player.getActivePotionEffects()) {
			System.out.println("  effect " + effect);
		}
		Team team = Bukkit.getScoreboardManager().getMainScoreboard().getPlayerTeam(player);
		if (team != null) {
			System.out.println("  team " + team.getName() + (team.canSeeFriendlyInvisibles() ? ", sees invisible friends" : ""));
		}
		Inventory menu = player.getOpenInventory();
		if (menu != null) {
			System.out.println("  menu " + menu.getName() + " (" + menu.getSize() + " slots)");
			for (int slot = 0; slot < menu.getSize(); slot++) {
				if (menu.getItem(slot) != null) {
					System.out.println("    slot " + slot + ": " + menu.getItem(slot));
				}
			}
		}
	}
}
