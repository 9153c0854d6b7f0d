// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
}
