/*
 * Holds the plugin's user-facing strings as static fields filled by load from a language code.
 * Until load runs, the non-final fields are null.
 */
package de.dordalor.togetheradvancements;

public class Lang {

    public static final String
            INVALID_LANGUAGE = "§cInvalid language specified. Using English for now.";

    public static String
            ENABLED_PLUGIN,
            DISABLED_PLUGIN,
            RELOAD_CONFIG,
            ADVANCEMENT_COUNT;

    /**
     * The code is matched case-insensitively against "en" and "de". Any other code fills the
     * English strings and returns false, so callers can report the invalid language.
     */
    public static boolean load(String language) {
        switch (language.toLowerCase()) {
            case "en":
                ENABLED_PLUGIN = "Plugin was enabled successfully.";
                DISABLED_PLUGIN = "Plugin is now disabled.";
                RELOAD_CONFIG = "§7Config was reloaded.";
                // Takes two values, done then total, e.g. 12 and 90 gives "12 out of 90".
                ADVANCEMENT_COUNT = "§6%s §7out of §6%s §7advancements are completed!";
                return true;

            case "de":
                ENABLED_PLUGIN = "Plugin wurde erfolgreich geladen.";
                DISABLED_PLUGIN = "Plugin ist jetzt disabled.";
                RELOAD_CONFIG = "§7Config wurde neugeladen.";
                ADVANCEMENT_COUNT = "§6%s §7von §6%s §7Advancements sind abgeschlossen!";
                return true;

            default:
                load("en");
                return false;
        }
    }
}
