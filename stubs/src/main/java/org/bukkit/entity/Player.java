// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.command.CommandSender;

/**
 * An interface in Bukkit; here a class that keeps per-advancement progress itself.
 */
public class Player implements CommandSender {

    private final String name;
    private final Server server;
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public Player(String name, Server server) {
        this.name = name;
        this.server = server;
    }

    public String getName() {
        return name;
    }

    public World getWorld() {
        return server.getWorld();
    }

    public AdvancementProgress getAdvancementProgress(Advancement advancement) {
        return progress.computeIfAbsent(advancement, key -> new AdvancementProgress(key, () -> server.advancementDone(this, key)));
    }

    @Override
    public void sendMessage(String message) {
        server.send(name, message);
    }
}
