// Stand-in for the Bukkit API of a Minecraft server, not the real one: an arrow. Where its path in
// a tick enters the body of a living entity other than its shooter, it stops there, the hit is
// reported to the plugins and the arrow is gone.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.util.Vector;

public class Arrow extends Projectile {

	public Arrow(Location location, Entity shooter) {
		super(location, 0.5, shooter);
	}

	@Override
	public void tick() {
		Location from = getLocation();
		Vector path = getVelocity();
		Entity hit = null;
		double first = 1;
		for (Entity entity : getWorld().getEntities()) {
			double entry = entity instanceof Damageable && entity != getShooter() ? entry(from, path, entity) : -1;
			if (entry >= 0 && (hit == null || entry < first)) {
				hit = entity;
				first = entry;
			}
		}
		if (hit == null) {
			super.tick();
			return;
		}
		teleport(from.add(path.multiply(first)));
		setVelocity(new Vector(0, 0, 0));
		System.out.println("An arrow of " + getShooter() + " hits " + hit + " at " + getLocation());
		getServer().getPluginManager().callEvent(new ProjectileHitEvent(this));
		remove();
	}

	/**
	 * The share of this tick's path after which it enters the body (0.5 either side of the feet's
	 * x and z, from the feet up to the height), or -1 where it does not.
	 */
	private static double entry(Location from, Vector path, Entity body) {
		Location feet = body.getLocation();
		double[] start = { from.getX(), from.getY(), from.getZ() };
		double[] step = { path.getX(), path.getY(), path.getZ() };
		double[] low = { feet.getX() - 0.5, feet.getY(), feet.getZ() - 0.5 };
		double[] high = { feet.getX() + 0.5, feet.getY() + body.getHeight(), feet.getZ() + 0.5 };
		double enter = 0;
		double leave = 1;
		for (int axis = 0; axis < 3; axis++) {
			if (step[axis] == 0) {
				if (start[axis] < low[axis] || start[axis] > high[axis]) {
					return -1;
				}
			} else {
				double a = (low[axis] - start[axis]) / step[axis];
				double b = (high[axis] - start[axis]) / step[axis];
				enter = Math.max(enter, Math.min(a, b));
				leave = Math.min(leave, Math.max(a, b));
			}
		}
		return enter <= leave ? enter : -1;
	}
}
