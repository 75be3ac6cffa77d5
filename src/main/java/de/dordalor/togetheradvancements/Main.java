/*
 * On enable, writes config defaults to disk, then loads the language and stores itself in Util. It
 * then binds both commands and registers the advancement listener. Util.setMain must run before
 * any command or event uses Util.getPrefix or Util.getMain.
 */
package de.dordalor.togetheradvancements;

import de.dordalor.togetheradvancements.commands.AdvancementsCommand;
import de.dordalor.togetheradvancements.commands.ReloadCommand;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable() {
        FileConfiguration config = getConfig();

        config.addDefault("language", "en");
        config.addDefault("prefix", "&6Advancements &8| ");

        config.options().header("Possible values for language: en, de");
        // With copyDefaults on, saveConfig writes the default language, prefix and header into the
        // file wherever keys are missing.
        config.options().copyDefaults(true);
        config.options().copyHeader(true);
        saveConfig();

        // getString falls back to the "en" default when the key is absent; an unknown code still
        // leaves English loaded.
        if (!Lang.load(config.getString("language")))
            getLogger().warning(Lang.INVALID_LANGUAGE);
        Util.setMain(this);

        new AdvancementsCommand(getCommand("advancements"));
        new ReloadCommand(getCommand("advancementsreload"));

        getServer().getPluginManager().registerEvents(new AdvancementsListener(), this);

        getLogger().info(Lang.ENABLED_PLUGIN);
    }

    @Override
    public void onDisable() {
        getLogger().info(Lang.DISABLED_PLUGIN);
    }
}
