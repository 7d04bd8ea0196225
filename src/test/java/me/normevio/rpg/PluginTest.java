package me.normevio.rpg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/**
 * Starts the stand-in server in a new folder with the plugin as plugins/RPG.jar, the way it loads
 * the built jar, and drives it with the console's lines. Players join at 0.5 64 0.5 facing +z.
 */
abstract class PluginTest {

	@TempDir
	Path folder;
	Server server;
	private Console console;
	private PrintStream systemOut;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

	@BeforeEach
	void start() throws IOException {
		systemOut = System.out;
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				printed.write(b);
				systemOut.write(b);
			}
		}, true, "UTF-8"));
		Path classes = Paths.get("target/classes");
		Path jar = Files.createDirectories(folder.resolve("plugins")).resolve("RPG.jar");
		try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar)); Stream<Path> files = Files.walk(classes)) {
			for (Iterator<Path> it = files.filter(Files::isRegularFile).iterator(); it.hasNext();) {
				Path file = it.next();
				out.putNextEntry(new JarEntry(classes.relativize(file).toString().replace('\\', '/')));
				Files.copy(file, out);
			}
		}
		server = new Server(folder.toFile());
		console = new Console(server);
	}

	@AfterEach
	void stop() {
		server.stop();
		System.setOut(systemOut);
	}

	void run(String... lines) {
		for (String line : lines) {
			console.handle(line);
		}
	}

	/** Joins the server and the game, and picks the class in slot 2, 4 or 6, the outfit and Mensch. */
	void play(String name, int classSlot) {
		run("join " + name, name + " /rpg-join", name + " hold 4", name + " right", name + " click " + classSlot,
				name + " right", name + " click 35", name + " right", name + " click 3");
	}

	String printed() {
		return new String(printed.toByteArray(), StandardCharsets.UTF_8);
	}

	Player player(String name) {
		return server.getPlayer(name);
	}

	String said(String name) {
		List<String> messages = player(name).getMessages();
		return messages.isEmpty() ? "" : messages.get(messages.size() - 1);
	}

	/** Material, amount and display name of a slot, as the console shows it; "" for an empty one. */
	String slot(String name, int slot) {
		ItemStack item = player(name).getInventory().getItem(slot);
		return item == null ? "" : item.toString();
	}

	static ItemStack named(Material type, String name) {
		ItemStack item = new ItemStack(type);
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return item;
	}

	FileConfiguration savedConfig() throws IOException {
		return FileConfiguration.load(folder.resolve("plugins/RPG/config.yml").toFile());
	}
}
