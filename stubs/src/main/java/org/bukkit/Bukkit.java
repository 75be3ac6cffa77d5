// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    static Server server;

    /**
     * A snapshot, unlike Bukkit's live view.
     */
    public static Collection<? extends Player> getOnlinePlayers() {
        return List.copyOf(server.online);
    }

    public static Iterator<Advancement> advancementIterator() {
        return server.advancements.iterator();
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }
}
