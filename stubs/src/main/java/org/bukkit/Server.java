// Stand-in for a Minecraft server: it loads the plug-in and runs it from console lines.
package org.bukkit;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Bukkit declares Server as an interface that the server software implements; this class instead
 * loads the plug-in named by plugin.yml, reads advancements from advancements.txt and turns
 * console lines into joins, quits, grants and commands.
 */
public class Server {

    final List<Advancement> advancements = new ArrayList<>();
    final List<Player> online = new ArrayList<>();
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final World world = new World();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = message -> send("console", message);
    private final PrintStream out;
    private final JavaPlugin plugin;

    /** Loads and enables the plug-in of the plugin.yml on the class path. */
    @SuppressWarnings("unchecked")
    public Server(File directory, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.server = this;
        world.setGameRule(GameRule.ANNOUNCE_ADVANCEMENTS, true);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        new String(loader.getResourceAsStream("advancements.txt").readAllBytes(), UTF_8).lines().forEach(line -> {
            List<String> words = List.of(line.split(" "));
            advancements.add(new Advancement(new NamespacedKey(words.get(0)), words.subList(1, words.size())));
        });
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, String>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new PluginCommand(command.get("usage"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(directory, "plugins/" + description.get("name")), commands);
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, UTF_8));
        Scanner in = new Scanner(System.in, UTF_8);
        while (server.run(in.hasNextLine() ? in.nextLine() : "stop"));
    }

    /** Runs one console line, then ticks until no task is left; false after stop. */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        int at = words[0].startsWith("/") ? 0 : 1;
        if (words[0].equals("stop")) {
            plugin.onDisable();
            return false;
        } else if (words.length > at && words[at].startsWith("/")) {
            CommandSender sender = at == 0 ? console : online(words[0]);
            PluginCommand command = commands.get(words[at].substring(1));
            if (command == null)
                send("console", "Unknown command: " + words[at]);
            else if (sender != null)
                command.execute(sender, words[at].substring(1), Arrays.copyOfRange(words, at + 1, words.length));
        } else if (words[0].equals("join") && words.length == 2) {
            Player player = players.computeIfAbsent(words[1], name -> new Player(name, this));
            online.remove(player);
            online.add(player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("quit") && words.length == 2) {
            online.remove(online(words[1]));
        } else if (words[0].equals("grant") && words.length == 3) {
            Player player = online(words[1]);
            Advancement advancement = advancements.stream().filter(a -> a.getKey().getKey().equals(words[2])).findAny().orElse(null);
            if (advancement == null) {
                send("console", "Unknown advancement: " + words[2]);
            } else if (player != null) {
                AdvancementProgress progress = player.getAdvancementProgress(advancement);
                progress.getRemainingCriteria().forEach(progress::awardCriteria);
            }
        } else if (!line.isBlank()) {
            send("console", "Unknown line: " + line);
        }
        while (scheduler.tick());
        return true;
    }

    private Player online(String name) {
        for (Player player : online)
            if (player.getName().equals(name))
                return player;
        send("console", "Unknown player: " + name);
        return null;
    }

    public void advancementDone(Player player, Advancement advancement) {
        pluginManager.callEvent(new PlayerAdvancementDoneEvent(player, advancement));
        if (world.getGameRuleValue(GameRule.ANNOUNCE_ADVANCEMENTS))
            online.forEach(p -> p.sendMessage(player.getName() + " has made the advancement [" + advancement.getKey().getKey() + "]"));
    }

    public void send(String to, String message) {
        out.println("[" + to + "] " + message);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit's Server has no argument-free getWorld; this stub keeps one world for all players.
     */
    public World getWorld() {
        return world;
    }
}
