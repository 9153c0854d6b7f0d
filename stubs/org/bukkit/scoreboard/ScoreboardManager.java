// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.scoreboard;

public interface ScoreboardManager {

    Scoreboard getNewScoreboard();

    Scoreboard getMainScoreboard();
}
