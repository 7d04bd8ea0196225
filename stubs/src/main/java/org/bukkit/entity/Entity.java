// Stand-in for the Bukkit API of a Minecraft server, not the real one: something in the world,
// with its place (its feet), its height and its velocity.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {

	private Location location;
	private Vector velocity = new Vector(0, 0, 0);
	private final double height;
	private boolean removed;

	protected Entity(Location location, double height) {
		this.location = location.clone();
		this.height = height;
		location.getWorld().addEntity(this);
	}

	public Location getLocation() {
		return location.clone();
	}

	public double getHeight() {
		return height;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public void teleport(Location to) {
		location = to.clone();
	}

	public Vector getVelocity() {
		return velocity.clone();
	}

	/** Kept as given, as a 1.8 server keeps it, also where a part is not a finite number. */
	public void setVelocity(Vector to) {
		velocity = to.clone();
	}

	/**
	 * The other entities within x and z of this one's place whose span from feet to top meets this
	 * one's span grown by y up and down.
	 */
	public List<Entity> getNearbyEntities(double x, double y, double z) {
		List<Entity> nearby = new ArrayList<>();
		for (Entity other : getWorld().getEntities()) {
			if (other != this && Math.abs(other.location.getX() - location.getX()) <= x
					&& Math.abs(other.location.getZ() - location.getZ()) <= z
					&& other.location.getY() <= location.getY() + height + y
					&& other.location.getY() + other.height >= location.getY() - y) {
				nearby.add(other);
			}
		}
		return nearby;
	}

	public void remove() {
		removed = true;
		getWorld().removeEntity(this);
	}

	public boolean isValid() {
		return !removed;
	}

	/** One tick of the world: the entity moves by its velocity. */
	public void tick() {
		location.add(velocity);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
