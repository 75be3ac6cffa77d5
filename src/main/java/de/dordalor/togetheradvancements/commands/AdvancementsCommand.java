/*
 * Answers the advancements command with the prefixed shared done/total count. Constructing it sets
 * itself as the executor of the given command.
 */
package de.dordalor.togetheradvancements.commands;

import de.dordalor.togetheradvancements.Lang;
import de.dordalor.togetheradvancements.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

public class AdvancementsCommand implements CommandExecutor {

    public AdvancementsCommand(PluginCommand command) {
        command.setExecutor(this);
    }

    /**
     * Shows small infos
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        int[] advancements = Util.getDoneAdvancements();
        sender.sendMessage(Util.getPrefix() + String.format(Lang.ADVANCEMENT_COUNT, advancements[0], advancements[1]));
        // Returning true means the command's usage text is never shown, whatever the arguments.
        return true;
    }
}
