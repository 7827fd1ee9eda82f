// Stand-in for the Bukkit server API, which no registry here serves: hands events to the registered listeners.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods())
			if (m.isAnnotationPresent(EventHandler.class))
				handlers.put(m, listener);
	}

	/** Calls each handler whose parameter takes this event; what a handler throws is thrown on. */
	public void callEvent(Object event) {
		handlers.forEach((m, listener) -> {
			if (!m.getParameterTypes()[0].isInstance(event))
				return;
			try {
				m.invoke(listener, event);
			} catch (InvocationTargetException e) {
				// Bukkit logs a handler's exception and goes on to the next handler.
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
