// Stand-in for the Bukkit API of a Minecraft server, not the real one: hands each event to every
// registered handler whose parameter type it is, and enables and disables plugins.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<>();
	private final List<Handler> handlers = new ArrayList<>();

	private static final class Handler {

		private final Listener listener;
		private final Method method;

		private Handler(Listener listener, Method method) {
			this.listener = listener;
			this.method = method;
		}
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				method.setAccessible(true);
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/** Every listener registered so far, once for each registration. */
	public List<Listener> getListeners() {
		return new ArrayList<>(listeners);
	}

	/** A handler that throws is reported, and the others still hear of the event. */
	public void callEvent(Event event) {
		for (Handler handler : new ArrayList<>(handlers)) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method.invoke(handler.listener, event);
				} catch (InvocationTargetException e) {
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener.getClass().getName() + ":");
					e.getCause().printStackTrace();
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(true);
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.setEnabled(false);
	}
}
