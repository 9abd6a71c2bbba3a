// Stand-in server API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Map<Listener, JavaPlugin> listeners = new HashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.put(listener, plugin); }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (Listener listener : listeners.keySet()) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    // Handler exceptions propagate here; Bukkit logs them and carries on.
                    method.invoke(listener, event);
                }
            }
        }
    }

    public void disablePlugin(JavaPlugin plugin) {
        plugin.onDisable();
        listeners.values().removeIf(owner -> owner == plugin);
    }
}
