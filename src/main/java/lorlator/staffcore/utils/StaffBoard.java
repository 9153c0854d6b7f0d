/*
 * Rebuilds a config-driven sidebar scoreboard for each online player on a repeating sync task. It
 * shows the board only to players in StaffMode.sm and switches others back to the main scoreboard
 * while they still show it. Each run rereads the enabled flag, title and lines, and fills
 * placeholders when PlaceholderAPI is loaded.
 */
package lorlator.staffcore.utils;

import lorlator.staffcore.Main;
import lorlator.staffcore.commands.StaffMode;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

public class StaffBoard {

	private Main plugin;
	int taskID;

	public StaffBoard(Main plugin) {
		this.plugin = plugin;
	}

	@SuppressWarnings("deprecation")
	public void createScoreBoard(int ticks) {
		BukkitScheduler sh = Bukkit.getServer().getScheduler();
		// Runs on the main thread with no delay, then every ticks server ticks; the task id goes
		// into taskID.
		taskID = sh.scheduleSyncRepeatingTask(plugin, new Runnable() {
			public void run() {
				FileConfiguration c = plugin.getConfig();
				for (Player p : Bukkit.getServer().getOnlinePlayers()) {
					updateScoreBoard(p, c);
				}
			}
		}, 0L, ticks);
	}

	@SuppressWarnings("deprecation")
	private void updateScoreBoard(Player p, FileConfiguration c) {
		// The flag is read as text and must equal "true" exactly.
		if (c.getString("StaffBoard.enabled").equals("true")) {

			ScoreboardManager manager = Bukkit.getScoreboardManager();
			Scoreboard scoreboard = manager.getNewScoreboard();
			Objective objective = scoreboard.registerNewObjective("staffcore", "dummy");
			objective.setDisplaySlot(DisplaySlot.SIDEBAR);

			objective.setDisplayName(ChatColor.translateAlternateColorCodes('&', c.getString("StaffBoard.title")));

			List<String> lineas = c.getStringList("StaffBoard.lines");
			for (int i = 0; i < lineas.size(); i++) {
				if (plugin.getServer().getPluginManager().getPlugin("PlaceholderAPI") != null) {
					String line = PlaceholderAPI.setPlaceholders(p, lineas.get(i));
					@SuppressWarnings("deprecation")
					Score score = objective.getScore(ChatColor.translateAlternateColorCodes('&', line));
					// Higher scores sit higher in the sidebar, so the first configured line gets
					// the largest score: with three lines the scores are 3, 2, 1. Identical lines
					// share one entry and keep the later, lower score.
					score.setScore(lineas.size() - i);
					// The board is set or reset inside the line loop, so an empty lines list
					// leaves the player's scoreboard untouched.
					if(StaffMode.sm.contains(p)){
					p.setScoreboard(scoreboard);
					}else if (!StaffMode.sm.contains(p) && (p.getScoreboard().getObjective("staffcore") != null)) {
						p.setScoreboard(manager.getMainScoreboard());
					}
				} else if (plugin.getServer().getPluginManager().getPlugin("PlaceholderAPI") == null) {
					String line = lineas.get(i);
					@SuppressWarnings("deprecation")
					Score score = objective.getScore(ChatColor.translateAlternateColorCodes('&', line));
					score.setScore(lineas.size() - i);
						if (StaffMode.sm.contains(p)) {
							p.setScoreboard(scoreboard);
						} else if (!StaffMode.sm.contains(p) && (p.getScoreboard().getObjective("staffcore") != null)) {
							p.setScoreboard(manager.getMainScoreboard());
						}
					
				}
			}

		}

	}
}
