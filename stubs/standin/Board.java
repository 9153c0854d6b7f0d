// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

// A scoreboard with its one objective.
public class Board implements Scoreboard, Objective {

    private String objective, title;
    private DisplaySlot slot;
    private final Map<String, Integer> scores = new LinkedHashMap<>();

    public Objective registerNewObjective(String name, String criteria) {
        // Only one objective fits: a second throws whatever its name, while Bukkit allows many
        // with distinct names.
        if (objective != null) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        objective = name;
        title = name;
        return this;
    }

    public Objective getObjective(String name) {
        return name.equals(objective) ? this : null;
    }

    public void setDisplayName(String displayName) {
        title = displayName;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        this.slot = slot;
    }

    public Score getScore(String entry) {
        return score -> scores.put(entry, score);
    }

    // The sidebar as a player sees it: the title, then the lines from the highest score down.
    public String sidebar() {
        if (slot != DisplaySlot.SIDEBAR) {
            return "none";
        }
        StringBuilder b = new StringBuilder(title);
        scores.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .forEach(e -> b.append(" | ").append(e.getKey()));
        return b.toString();
    }
}
