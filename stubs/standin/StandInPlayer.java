// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package standin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.scoreboard.Scoreboard;

// A player, equal to another by name as players are by their unique id on a real server.
public class StandInPlayer implements Player {

    private final String name;
    private final Set<String> permissions;
    final StandInPlayerInventory inventory = new StandInPlayerInventory();
    final StandInInventory enderChest = new StandInInventory(27, "container.enderchest");
    final Set<Player> hidden = new HashSet<>();
    Location location = new Location(0, 64, 0);
    Inventory open;
    Board board = (Board) Bukkit.getScoreboardManager().getMainScoreboard();
    double health = 20;
    int food = 20, level;

    public StandInPlayer(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public void sendMessage(String message) {
        Host.print("[" + name + "] " + message);
    }

    public boolean hasPermission(String permission) {
        return permissions.contains("*") || permissions.contains(permission);
    }

    public boolean isOnline() {
        return Bukkit.getServer().getOnlinePlayers().contains(this);
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        return true;
    }

    public boolean teleport(Entity destination) {
        // Only a player is a valid target here; any other entity gives false without moving, while
        // Bukkit teleports to any entity's location.
        return destination instanceof Player p && teleport(p.getLocation());
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        Host.print("[" + name + "] sound " + sound);
    }

    public void showPlayer(Player player) {
        hidden.remove(player);
    }

    public void hidePlayer(Player player) {
        if (!equals(player)) {
            hidden.add(player);
        }
    }

    public double getHealth() {
        return health;
    }

    public int getFoodLevel() {
        return food;
    }

    public int getExpToLevel() {
        // Bukkit 1.8 uses this formula only below level 15, switching to 37 + 5 per level above 15
        // from level 15 and 112 + 9 per level above 30 from level 30; here it holds for every
        // level.
        return 7 + 2 * level;
    }

    public GameMode getGameMode() {
        // Fixed values, so survival mode and no flight are reported whatever the plug-in sets.
        return GameMode.SURVIVAL;
    }

    public boolean getAllowFlight() {
        return false;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public InventoryView openInventory(Inventory inventory) {
        open = inventory;
        return new InventoryView() {
        };
    }

    public Scoreboard getScoreboard() {
        return board;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        board = (Board) scoreboard;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Player p && p.getName().equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
