// Stand-in for Bukkit's BukkitRunnable: a task that the stand-in Server runs on its ticks.
package org.bukkit.scheduler;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable, BukkitTask {
    private Server server;
    public long nextTick, period;

    public BukkitTask runTaskTimer(JavaPlugin plugin, long delay, long period) {
        server = plugin.getServer();
        this.period = period;
        nextTick = server.tick + Math.max(delay, 1);
        server.tasks.add(this);
        return this;
    }

    public BukkitTask runTask(JavaPlugin plugin) {
        return runTaskTimer(plugin, 1, 0);
    }

    @Override
    public void cancel() {
        server.tasks.remove(this);
    }
}
