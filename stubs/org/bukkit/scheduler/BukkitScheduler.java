// Stand-in server API.
package org.bukkit.scheduler;

import java.util.concurrent.*;

import org.bukkit.plugin.java.JavaPlugin;

/** Runs tasks on the server's main thread, a tick being 50 ms. */
public class BukkitScheduler {

    private final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();

    public Future<?> runTaskLater(JavaPlugin plugin, Runnable task, long ticks) {
        return mainThread.schedule(task, ticks * 50, TimeUnit.MILLISECONDS);
    }
}
