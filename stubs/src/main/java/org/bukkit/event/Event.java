// Stand-in for the Bukkit API of a Minecraft server, not the real one: something that happens and
// that the plugins hear of. Where a listener cancels it, it does not take effect.
package org.bukkit.event;

public abstract class Event {

	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
