/*
 * Rereads the config file and reapplies its language, telling the sender whether the language was
 * valid. Constructing it sets itself as the executor of the given command.
 */
package de.dordalor.togetheradvancements.commands;

import de.dordalor.togetheradvancements.Lang;
import de.dordalor.togetheradvancements.Util;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;

public class ReloadCommand implements CommandExecutor {

    public ReloadCommand(PluginCommand command) {
        command.setExecutor(this);
    }

    /**
     * Reloads the config and the language
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        Util.getMain().reloadConfig();
        // An invalid code has already fallen back to English inside Lang.load. The sender then
        // gets INVALID_LANGUAGE instead of the reload confirmation.
        if (Lang.load(Util.getMain().getConfig().getString("language")))
            sender.sendMessage(Util.getPrefix() + Lang.RELOAD_CONFIG);
        else
            sender.sendMessage(Util.getPrefix() + Lang.INVALID_LANGUAGE);

        return true;
    }
}
