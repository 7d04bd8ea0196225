// Stand-in for the Bukkit API of a Minecraft server, not the real one: a connected player. What
// the server sends the player's client (messages, sounds, menus) is printed as it comes.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends Damageable implements CommandSender {

	private final String name;
	private final boolean op;
	private final boolean playedBefore;
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
	private final List<String> messages = new ArrayList<>();
	private double health = 20;
	private double maxHealth = 20;
	private int foodLevel = 20;
	private int level;
	private GameMode gameMode = GameMode.SURVIVAL;
	private Inventory openInventory;

	public Player(String name, boolean op, boolean playedBefore, Location location) {
		super(location, 1.8);
		this.name = name;
		this.op = op;
		this.playedBefore = playedBefore;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Player getPlayer() {
		return this;
	}

	/** Operators hold every permission, and nobody else any. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println("[" + name + "] " + message);
	}

	/** Every message this player has been sent, oldest first. */
	public List<String> getMessages() {
		return messages;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + "] sound " + sound + " " + volume + " " + pitch);
	}

	public void performCommand(String command) {
		getServer().dispatchCommand(this, command);
	}

	public Location getEyeLocation() {
		return getLocation().add(new Vector(0, 1.62, 0));
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	/** Sends the client its inventory again; the stand-in has no client to send it to. */
	public void updateInventory() {
	}

	public void openInventory(Inventory menu) {
		openInventory = menu;
		System.out.println("[" + name + "] menu " + menu.getName() + " opens");
	}

	public void closeInventory() {
		openInventory = null;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + health);
		}
		this.health = health;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	/** As a 1.8 server: an effect of a type the player already has is not taken. */
	public boolean addPotionEffect(PotionEffect effect) {
		if (effects.containsKey(effect.getType())) {
			return false;
		}
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<>(effects.values());
	}

	/** An arrow at the eye, flying where the player looks. */
	public Arrow shootArrow() {
		Arrow arrow = new Arrow(getEyeLocation(), this);
		arrow.setVelocity(getLocation().getDirection());
		return arrow;
	}

	/** The plugins hear of it first; resistance of amplifier 4 or more takes all of it. */
	@Override
	public void damage(double amount) {
		getServer().getPluginManager().callEvent(new EntityDamageEvent(this));
		PotionEffect resistance = effects.get(PotionEffectType.DAMAGE_RESISTANCE);
		if (resistance != null && resistance.getAmplifier() >= 4) {
			System.out.println(name + " resists " + amount + " damage");
			return;
		}
		health = Math.max(0, health - amount);
		System.out.println(name + " takes " + amount + " damage: " + health + "/" + maxHealth);
		if (health == 0) {
			die();
		}
	}

	/**
	 * The inventory is emptied into the drops, the plugins hear of the death, what is still in the
	 * drops falls into the world, and the player respawns with full health.
	 */
	public void die() {
		List<ItemStack> drops = new ArrayList<>();
		for (ItemStack item : inventory.getContents()) {
			if (item != null) {
				drops.add(item);
			}
		}
		for (ItemStack item : inventory.getArmorContents()) {
			if (item != null) {
				drops.add(item);
			}
		}
		inventory.clear();
		System.out.println(name + " died");
		PlayerDeathEvent death = new PlayerDeathEvent(this, drops);
		getServer().getPluginManager().callEvent(death);
		for (ItemStack item : death.getDrops()) {
			getWorld().dropItem(getLocation(), item);
		}
		health = maxHealth;
		System.out.println(name + " respawns at " + getLocation());
	}

	/** One tick: players are not moved by their velocity, and each effect runs out in time. */
	@Override
	public void tick() {
		for (Iterator<Map.Entry<PotionEffectType, PotionEffect>> it = effects.entrySet().iterator(); it.hasNext();) {
			Map.Entry<PotionEffectType, PotionEffect> entry = it.next();
			PotionEffect effect = entry.getValue();
			if (effect.getDuration() <= 1) {
				it.remove();
			} else {
				entry.setValue(new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
			}
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
