// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

    private List<Runnable> queue = new ArrayList<>();

    /**
     * Returns no BukkitTask, unlike Bukkit.
     */
    public void runTask(Plugin plugin, Runnable task) {
        queue.add(task);
    }

    public boolean tick() {
        List<Runnable> tasks = queue;
        queue = new ArrayList<>();
        tasks.forEach(Runnable::run);
        return !tasks.isEmpty();
    }
}
