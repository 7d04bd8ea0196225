// Stand-in for the Bukkit API of a Minecraft server, not the real one: the base of a plugin's
// main class, with its data folder and its config.yml there.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {

	private Server server;
	private String name;
	private File dataFolder;
	private FileConfiguration config;
	private boolean enabled;

	/** Called by the server that loaded the plugin, before it is enabled. */
	public final void init(Server server, String name, File dataFolder) {
		this.server = server;
		this.name = name;
		this.dataFolder = dataFolder;
	}

	public Server getServer() {
		return server;
	}

	/** Runs onEnable or onDisable where the state changes; what they throw is reported. */
	public final void setEnabled(boolean enabled) {
		if (this.enabled == enabled) {
			return;
		}
		this.enabled = enabled;
		try {
			if (enabled) {
				onEnable();
			} else {
				onDisable();
			}
		} catch (Throwable e) {
			System.out.println("Error while " + (enabled ? "enabling " : "disabling ") + name + ":");
			e.printStackTrace();
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/** A command of this plugin's plugin.yml, or null. */
	public Command getCommand(String name) {
		Command command = server.getCommand(name);
		return command != null && command.getPlugin() == this ? command : null;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void reloadConfig() {
		try {
			config = FileConfiguration.load(configFile());
		} catch (IOException e) {
			System.out.println("Cannot load " + configFile() + ": " + e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile());
		} catch (IOException e) {
			System.out.println("Could not save config to " + configFile() + ": " + e);
		}
	}

	/** Writes the config.yml of the plugin's jar into the data folder, where there is none yet. */
	public void saveDefaultConfig() {
		if (configFile().exists()) {
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, configFile().toPath());
		} catch (IOException e) {
			System.out.println("Could not save config.yml to " + configFile() + ": " + e);
		}
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}
}
