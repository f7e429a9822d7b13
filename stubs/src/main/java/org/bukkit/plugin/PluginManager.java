// Stand-in for the Bukkit 1.8.8 API (stubs/): only what the plug-in and the stand-in server call.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// Remet chaque événement aux méthodes @EventHandler des listeners enregistrés qui le prennent
public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<Object[]>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getDeclaredMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				method.setAccessible(true);
				handlers.add(new Object[] { plugin, listener, method });
			}
		}
	}

	public void unregisterAll(JavaPlugin plugin) {
		handlers.removeIf(handler -> handler[0] == plugin);
	}

	public void callEvent(Event event) {
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[2];
			// Handlers run in registration order, with no priority or ignoreCancelled handling.
			if (!method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				method.invoke(handler[1], event);
			} catch (InvocationTargetException e) {
				// Bukkit logs a failing handler and goes on to the next one, but this stub throws.
				throw new RuntimeException("Could not pass " + event.getClass().getSimpleName() + " to " + method, e.getCause());
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
