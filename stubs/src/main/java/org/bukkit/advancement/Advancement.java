// Stand-in for the Bukkit API.
package org.bukkit.advancement;

import java.util.List;

import org.bukkit.NamespacedKey;

/**
 * An interface in Bukkit, a plain class here.
 */
public class Advancement {

    private final NamespacedKey key;
    private final List<String> criteria;

    public Advancement(NamespacedKey key, List<String> criteria) {
        this.key = key;
        this.criteria = criteria;
    }

    public NamespacedKey getKey() {
        return key;
    }

    public List<String> getCriteria() {
        return criteria;
    }
}
