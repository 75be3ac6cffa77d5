/*
 * Static helpers used by the listener and commands: they hold the plugin instance, build the chat
 * prefix, and collect and count advancements. getMain returns null until Main.onEnable calls
 * setMain.
 */
package de.dordalor.togetheradvancements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.advancement.Advancement;
import org.bukkit.entity.Player;

public class Util {

    private static Main main;

    /**
     * Method - main - getter
     */
    public static Main getMain() {
        return main;
    }

    /**
     * Method - main - setter
     */
    public static void setMain(Main main) {
        Util.main = main;
    }

    /**
     * Returns the message prefix
     */
    public static String getPrefix() {
        // '&' colour codes from the config are converted, so the default "&6Advancements &8| "
        // becomes gold text followed by a dark gray bar. The config is read on every call, so a
        // reload takes effect immediately.
        return ChatColor.translateAlternateColorCodes('&', main.getConfig().getString("prefix"));
    }

    /**
     * Returns whether the advancement is a root advancement
     */
    public static boolean isRootAdvancement(Advancement advancement) {
        // Root keys look like "story/root". The whole key must be word characters, one slash, then
        // "root".
        return Pattern.matches("\\w+\\/root", advancement.getKey().getKey());
    }

    /**
     * Returns a list of all completable advancements
     */
    public static List<Advancement> getAdvancements(boolean withRoot) {
        Pattern pattern = Pattern.compile("\\w+\\/root");
        List<Advancement> advancements = new ArrayList<>();
        for (Iterator<Advancement> iterator = Bukkit.advancementIterator(); iterator.hasNext();) {
            Advancement advancement = iterator.next();
            String key = advancement.getKey().getKey();
            // Recipe unlocks are always excluded, whatever withRoot says.
            if (!key.startsWith("recipes/")) {
                if (withRoot || !pattern.matcher(key).matches())
                    advancements.add(advancement);
            }
        }
        return advancements;
    }

    /**
     * Returns the currently done advancements / possible advancements
     */
    public static int[] getDoneAdvancements() {
        int done = 0, total = 0;

        // An advancement counts as done if at least one online player has it. Example: with three
        // advancements, where A has the first and B has the first and second, the result is {2,
        // 3}. With nobody online, done is 0.
        for (Advancement advancement : Util.getAdvancements(false)) {
            total++;
            for (Player player : Bukkit.getOnlinePlayers())
                if (player.getAdvancementProgress(advancement).isDone()) {
                    done++;
                    break;
                }
        }

        return new int[] {done, total};
    }
}
