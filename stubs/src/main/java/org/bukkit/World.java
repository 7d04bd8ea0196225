// Stand-in for the Bukkit API of a Minecraft server, not the real one: the one world, with its
// entities, the blocks set in it and a count of the effects played.
package org.bukkit;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {

	private final String name;
	private final List<Entity> entities = new ArrayList<>();
	private final Map<String, Block> blocks = new HashMap<>();
	private final Map<Effect, Integer> effects = new EnumMap<>(Effect.class);

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	/** A copy, so that entities may come and go while a caller walks it. */
	public List<Entity> getEntities() {
		return new ArrayList<>(entities);
	}

	public void addEntity(Entity entity) {
		entities.add(entity);
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}

	public Item dropItem(Location location, ItemStack item) {
		return new Item(location, item);
	}

	public void playEffect(Location location, Effect effect, int data) {
		Integer played = effects.get(effect);
		effects.put(effect, played == null ? 1 : played + 1);
	}

	/** The effects played since the last call, counted by kind. */
	public String takeEffects() {
		String played = effects.isEmpty() ? "" : effects.toString();
		effects.clear();
		return played;
	}

	/** Every living entity within twice the power takes twice the power in damage. */
	public boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks) {
		Location centre = new Location(this, x, y, z);
		System.out.println("Explosion at " + centre + " with power " + power);
		for (Entity entity : getEntities()) {
			if (entity instanceof Damageable && entity.getLocation().toVector().distance(centre.toVector()) <= 2 * power) {
				((Damageable) entity).damage(2 * power);
			}
		}
		return true;
	}

	public Block getBlockAt(Location location) {
		Block block = blocks.get(key(location));
		return block != null ? block : new Block(Material.AIR);
	}

	public Block setBlock(Location location, Material type) {
		Block block = new Block(type);
		if (type == Material.AIR) {
			blocks.remove(key(location));
		} else {
			blocks.put(key(location), block);
		}
		return block;
	}

	private static String key(Location location) {
		return (int) Math.floor(location.getX()) + "," + (int) Math.floor(location.getY()) + "," + (int) Math.floor(location.getZ());
	}

	void tick() {
		for (Entity entity : getEntities()) {
			if (entity.isValid()) {
				entity.tick();
			}
		}
	}
}
