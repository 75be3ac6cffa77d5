/*
 * Keeps advancements shared across all online players. When a player truly completes one, every
 * other online player is granted it. A joining player both passes on what they have and receives
 * what any online player has. Grants go through award, which records each pending grant in
 * upcoming. This lets onAdvancement recognise the completion event the grant causes and skip the
 * count message and further granting for it.
 */
package de.dordalor.togetheradvancements;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.GameRule;
import org.bukkit.World;
import org.bukkit.advancement.Advancement;
import org.bukkit.advancement.AdvancementProgress;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerAdvancementDoneEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class AdvancementsListener implements Listener {

    /**
     * Grants made by award that await their completion event; onAdvancement removes the entry
     * matching the event's player and advancement.
     */
    private List<PlayerEntry> upcoming = new ArrayList<>();

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        // Root advancements are included. If the joiner has one, it goes to every online player
        // lacking it; otherwise the joiner gets it once any online player has it.
        for (Advancement advancement : Util.getAdvancements(true)) {
            if (player.getAdvancementProgress(advancement).isDone()) {
                // The joiner is among the online players but is filtered out, since they already
                // have this advancement.
                Bukkit.getOnlinePlayers().stream().filter(onlinePlayer -> !onlinePlayer.getAdvancementProgress(advancement).isDone())
                        .forEach(onlinePlayer -> award(onlinePlayer, advancement));
            } else {
                for (Player online : Bukkit.getOnlinePlayers())
                    if (online.getAdvancementProgress(advancement).isDone()) {
                        award(player, advancement);
                        // One holder is enough; breaking avoids awarding the joiner again.
                        break;
                    }
            }
        }
    }

    @EventHandler
    public void onAdvancement(PlayerAdvancementDoneEvent event) {
        Advancement advancement = event.getAdvancement();
        if (Util.getAdvancements(true).contains(advancement)) {
            Player player = event.getPlayer();
            // A completion matching a pending grant is plugin-caused. Its entry is consumed and
            // the method returns, so it neither broadcasts nor triggers more grants.
            for (Iterator<PlayerEntry> iterator = upcoming.iterator(); iterator.hasNext();) {
                PlayerEntry entry = iterator.next();
                if (player.equals(entry.player) && advancement.equals(entry.advancement)) {
                    iterator.remove();

                    // temporarily disable the advancement announcements if it was done because of this plugin
                    World world = event.getPlayer().getWorld();
                    // Announcements go off now and are restored by a task on the next tick, hiding
                    // the granted advancement's announcement. This only happens when the rule was
                    // on, so a world with it off stays off.
                    if (world.getGameRuleValue(GameRule.ANNOUNCE_ADVANCEMENTS)) {
                        world.setGameRule(GameRule.ANNOUNCE_ADVANCEMENTS, false);
                        Bukkit.getScheduler().runTask(Util.getMain(),
                                () -> world.setGameRule(GameRule.ANNOUNCE_ADVANCEMENTS, true));
                    }
                    return;
                }
            }

            // Root advancements are still shared but print no count, matching getDoneAdvancements,
            // which leaves roots out.
            boolean showMessage = !Util.isRootAdvancement(advancement);
            int[] advancements = Util.getDoneAdvancements();
            String message = Util.getPrefix() + String.format(Lang.ADVANCEMENT_COUNT, advancements[0], advancements[1]);
            Bukkit.getOnlinePlayers().forEach(online -> {
                if (showMessage)
                    Bukkit.getScheduler().runTask(Util.getMain(), () -> online.sendMessage(message));

                if (!online.getAdvancementProgress(advancement).isDone())
                    Bukkit.getScheduler().runTask(Util.getMain(), () -> award(online, advancement));
            });
        }
    }

    /**
     * The entry is added before the criteria are awarded, so it is already in upcoming when the
     * resulting completion reaches onAdvancement. It is skipped when already done, because no
     * event will come then.
     */
    private void award(Player player, Advancement advancement) {
        AdvancementProgress progress = player.getAdvancementProgress(advancement);
        if (!progress.isDone())
            upcoming.add(new PlayerEntry(player, advancement));
        progress.getRemainingCriteria().forEach(progress::awardCriteria);
    }

    private class PlayerEntry {

        private Player player;
        private Advancement advancement;

        private PlayerEntry(Player player, Advancement advancement) {
            this.player = player;
            this.advancement = advancement;
        }
    }
}
