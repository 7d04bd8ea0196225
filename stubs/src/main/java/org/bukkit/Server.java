// Stand-in for the Bukkit API of a Minecraft server, not the real one: the server itself. It starts
// in a folder, loads each jar in plugins/ by its plugin.yml, hands typed commands to the plugin that
// declares them and lets ticks pass only when asked.
package org.bukkit;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarFile;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final World world = new World("world");
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final List<JavaPlugin> plugins = new ArrayList<>();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> playedBefore = new HashSet<>();

	public Server(File folder) {
		Bukkit.setServer(this);
		File[] jars = new File(folder, "plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars) {
				try {
					load(jar);
				} catch (Exception e) {
					System.out.println("Could not load " + jar + ":");
					e.printStackTrace();
				}
			}
		}
		for (JavaPlugin plugin : plugins) {
			pluginManager.enablePlugin(plugin);
		}
	}

	@SuppressWarnings("unchecked")
	private void load(File jar) throws Exception {
		Map<String, Object> description;
		try (JarFile file = new JarFile(jar); InputStream in = file.getInputStream(file.getEntry("plugin.yml"))) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		ClassLoader loader = new URLClassLoader(new URL[] { jar.toURI().toURL() }, getClass().getClassLoader());
		JavaPlugin plugin = Class.forName((String) description.get("main"), true, loader)
				.asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
		plugin.init(this, name, new File(jar.getParentFile(), name));
		Map<String, Object> declared = (Map<String, Object>) description.get("commands");
		if (declared != null) {
			for (String command : declared.keySet()) {
				commands.put(command.toLowerCase(), new Command(command, plugin));
			}
		}
		plugins.add(plugin);
		System.out.println("Loaded " + name + " " + description.get("version") + " from " + jar.getName());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public World getWorld(String name) {
		return world.getName().equals(name) ? world : null;
	}

	public Command getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Inventory createInventory(Object owner, int size, String title) {
		return new Inventory(size, title);
	}

	public Player getPlayer(String name) {
		return players.get(name);
	}

	/** A client connects: the player appears at the world's spawn. */
	public Player join(String name, boolean op) {
		Player player = new Player(name, op, playedBefore.contains(name), world.getSpawnLocation());
		players.put(name, player);
		System.out.println(name + " joined the game");
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** A client disconnects; from now on the server has seen this player before. */
	public void quit(Player player) {
		pluginManager.callEvent(new PlayerQuitEvent(player));
		player.remove();
		players.remove(player.getName());
		playedBefore.add(player.getName());
		System.out.println(player.getName() + " left the game");
	}

	/** A command line as a player or the console types it, without the slash. */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split("\\s+");
		Command command = getCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return;
		}
		try {
			command.getPlugin().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (Throwable e) {
			System.out.println("Could not run /" + line + (sender instanceof Player ? " for " + sender : "") + ":");
			e.printStackTrace();
		}
	}

	/** Lets that many ticks pass, 20 to a second: first the due tasks, then the world. */
	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			scheduler.tick();
			world.tick();
		}
	}

	public void stop() {
		for (JavaPlugin plugin : plugins) {
			pluginManager.disablePlugin(plugin);
		}
	}
}
