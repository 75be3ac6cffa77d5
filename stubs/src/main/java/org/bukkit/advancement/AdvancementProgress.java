// Stand-in for the Bukkit API.
package org.bukkit.advancement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {

    private final Advancement advancement;
    private final Runnable onDone;
    private final Set<String> awarded = new HashSet<>();

    public AdvancementProgress(Advancement advancement, Runnable onDone) {
        this.advancement = advancement;
        this.onDone = onDone;
    }

    public boolean isDone() {
        return awarded.containsAll(advancement.getCriteria());
    }

    /** A copy, so that criteria can be awarded while it is iterated. */
    public Collection<String> getRemainingCriteria() {
        List<String> remaining = new ArrayList<>(advancement.getCriteria());
        remaining.removeAll(awarded);
        return remaining;
    }

    /**
     * Returns void here; Bukkit's version returns whether the criterion was newly awarded.
     */
    public void awardCriteria(String criterion) {
        if (advancement.getCriteria().contains(criterion) && awarded.add(criterion) && isDone())
            onDone.run();
    }
}
