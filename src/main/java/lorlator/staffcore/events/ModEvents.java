/*
 * Implements staff mode, keyed on membership in the shared StaffMode.sm collection: while a player
 * is in it, handlers cancel world interaction (blocks, items, combat, damage, hunger, beds,
 * inventory clicks, right-clicks on sheep) and send the matching StaffMode message where one
 * exists. Right-clicks with staff items, whose materials come from the StaffItems section of the
 * config, drive four tools: inspecting a clicked player, teleporting to a random other player,
 * toggling vanish through Vanish.v and player visibility, and toggling freeze through Freeze.fp.
 * Quitting clears staff state and inventory, and two click handlers lock the Inspect and
 * EnderChest Inspect views.
 */
package lorlator.staffcore.events;

import lorlator.staffcore.Main;
import lorlator.staffcore.commands.Freeze;
import lorlator.staffcore.commands.StaffMode;
import lorlator.staffcore.commands.Vanish;
import lorlator.staffcore.utils.Inspect;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByBlockEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ModEvents implements Listener {

    /**
     * Static and overwritten by every constructor call; all handlers read config and messages
     * through it, so an instance must be constructed before events arrive, and a later
     * construction changes the value seen by every instance.
     */
    private static Main plugin;

    public ModEvents(Main plugin) {
        ModEvents.plugin = plugin;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Only staff-mode players are touched: they leave both StaffMode.sm and Vanish.v, and
        // their inventory, which holds the staff items, is emptied.
        if (StaffMode.sm.contains(e.getPlayer())) {
            StaffMode.sm.remove(e.getPlayer());
            Vanish.v.remove(e.getPlayer());
            e.getPlayer().getInventory().clear();
        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent e) {
        if (StaffMode.sm.contains(e.getPlayer())) {
            // Each cancellation in staff mode is paired with a message from the messages file; the
            // action is blocked first, then the player is told why.
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("StaffMode.destroy_block")));
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent e) {
        if (StaffMode.sm.contains(e.getPlayer())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("StaffMode.place_block")));
        }
    }

    @EventHandler
    public void onPickUp(PlayerPickupItemEvent e) {
        if (StaffMode.sm.contains(e.getPlayer())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("StaffMode.pickup_item")));
        }
    }

    @EventHandler
    public void onDrop(PlayerDropItemEvent e) {
        if (StaffMode.sm.contains(e.getPlayer())) {
            e.setCancelled(true);
            e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("StaffMode.drop_item")));
        }
    }

    @EventHandler
    public void onAttack(EntityDamageByEntityEvent e) {
        // Only the attacking side gets the StaffMode.attack message; for example a staff player
        // hitting a mob is told, while a mob hitting a staff player is just cancelled silently.
        if (e.getDamager() instanceof Player) {
            if (StaffMode.sm.contains(e.getDamager())) {
                e.setCancelled(true);
                e.getDamager().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("StaffMode.attack")));

            }
        }

        if (e.getEntity() instanceof Player) {
            if (StaffMode.sm.contains(e.getEntity())) {
                e.setCancelled(true);

            }
        }
    }

    @EventHandler
    public void onDamageByBlock(EntityDamageByBlockEvent e) {
        if (e.getEntity() instanceof Player) {
            if (StaffMode.sm.contains(e.getEntity())) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            if (StaffMode.sm.contains(e.getEntity())) {
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onChangeFoodLevel(FoodLevelChangeEvent e) {
        // No Player check is needed here because contains only matches entities already in
        // StaffMode.sm.
        if (StaffMode.sm.contains(e.getEntity())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onBedEnter(PlayerBedEnterEvent e) {
        if (StaffMode.sm.contains(e.getPlayer())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onMoveInventoryItems(InventoryClickEvent e) {
        // Cancels every click by a staff-mode player, including clicks in their own inventory,
        // which keeps the staff items in their slots.
        if (StaffMode.sm.contains(e.getWhoClicked())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onChangeSheepColor(PlayerInteractEntityEvent e) {
        if (StaffMode.sm.contains(e.getPlayer())) {
            // Any right-click on a sheep is cancelled, whatever item the staff player holds.
            if (e.getRightClicked() instanceof Sheep) {
                e.setCancelled(true);
            }
        }
    }


    /*      INSPECT PLAYER      */
    @EventHandler
    public void onPlayerInteract(PlayerInteractEntityEvent e) {
        if (e.getRightClicked() instanceof Player) {
            if (StaffMode.sm.contains(e.getPlayer())) {
                // Material.getMaterial returns null for an unknown name, so a misconfigured
                // inspect material never matches and the inspect view is never opened; the other
                // tools use Material.valueOf, which throws instead.
                if (e.getPlayer().getItemInHand().getType() == Material.getMaterial(plugin.getConfig().getString("StaffItems.Inspect.material"))) {
                    Inspect.InspectPlayer(e.getPlayer(), e.getRightClicked());
                }
            }
        }
    }

    /*      RANDOM TELEPORT    */
    @EventHandler
    public void onRandomTeleport(PlayerInteractEvent e) {
        // A fresh Random and candidate list are built on every interaction, before any of the
        // checks below.
        Random r = new Random();
        ArrayList<Player> players = new ArrayList<>();
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // This lookup runs for every right-click by any player, since it comes before the
            // staff-mode check; Material.valueOf throws IllegalArgumentException when the
            // configured name is not a Material constant.
            if (e.getPlayer().getItemInHand().getType() == Material.valueOf(plugin.getConfig().getString("StaffItems.RandomTP.material"))) {
                if (StaffMode.sm.contains(e.getPlayer())) {
                    // The clicking player is removed right after being added, so the list ends up
                    // holding every online player except the clicker; for example the clicker plus
                    // two others gives size 2, and nextInt(2) picks index 0 or 1.
                    for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                        players.add(all);
                        if (players.contains(e.getPlayer())) {
                            players.remove(e.getPlayer());
                        }
                    }

                    // Being the only player online leaves no candidate, so the not_enough_players
                    // message is sent instead of a teleport.
                    if (players.size() == 0) {
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Messages.not_enough_players")));

                    } else {
                        Player target = players.get(r.nextInt(players.size()));
                        e.getPlayer().teleport(target);
                        // %player% is filled with the target's plain name, not its display name.
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("StaffMode.randomtp").replaceAll("%player%", target.getName())));
                    }
                }
            }
        }
    }

    /*      TOGGLED VANISH      */
    @SuppressWarnings("deprecation")
    @EventHandler
    public void onToggledVanish(PlayerInteractEvent e) {
        if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            if (e.getPlayer().getItemInHand().getType() == Material.valueOf(plugin.getConfig().getString("StaffItems.Vanish.material"))) {
                if (StaffMode.sm.contains(e.getPlayer())) {
                    // The current vanish state is read from Vanish.v membership; the two branches
                    // swap the item in the configured slot, flip membership and update visibility.
                    if (Vanish.v.contains(e.getPlayer())) {
                        // Turning vanish off: every stack of the toggled material is removed and
                        // the regular vanish item is rebuilt with the configured name and data
                        // value in the configured slot.
                        e.getPlayer().getInventory().remove(Material.valueOf(plugin.getConfig().getString("StaffItems.Vanish.toggled.material")));
                        @SuppressWarnings("deprecation")
                        ItemStack vanish =  new ItemStack(Material.valueOf(plugin.getConfig().getString("StaffItems.Vanish.material")), 1, (short) plugin.getConfig().getInt("StaffItems.Vanish.value"));
                        ItemMeta vMeta = vanish.getItemMeta();
                        vMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StaffItems.Vanish.name")));
                        vanish.setItemMeta(vMeta);
                        e.getPlayer().getInventory().setItem(plugin.getConfig().getInt("StaffItems.Vanish.slot"), vanish);
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Vanish.desactivated")));
                        // Once out of Vanish.v the player is shown to every online player, with no
                        // permission check.
                        Vanish.v.remove(e.getPlayer());

                        for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                            all.showPlayer(e.getPlayer());
                        }
                    } else if (!Vanish.v.contains(e.getPlayer())) {
                        // Turning vanish on: the regular item is swapped for the toggled item,
                        // built the same way from the toggled config keys.
                        e.getPlayer().getInventory().remove(Material.valueOf(plugin.getConfig().getString("StaffItems.Vanish.material")));
                        ItemStack toggled = new ItemStack(Material.getMaterial(plugin.getConfig().getString("StaffItems.Vanish.toggled.material")), 1, (short) plugin.getConfig().getInt("StaffItems.Vanish.toggled.value"));
                        ItemMeta tMeta = toggled.getItemMeta();
                        tMeta.setDisplayName(ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString("StaffItems.Vanish.toggled.name")));
                        toggled.setItemMeta(tMeta);
                        e.getPlayer().getInventory().setItem(plugin.getConfig().getInt("StaffItems.Vanish.slot"), toggled);
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Vanish.activated")));
                        Vanish.v.add(e.getPlayer());

                        for (Player all : Bukkit.getServer().getOnlinePlayers()) {
                            // Holders of staffcore.cmd.vanish keep seeing the vanished player and
                            // everyone else has them hidden; for example, with one staff member
                            // and three regular players online, only the three lose sight of them.
                            if (all.hasPermission("staffcore.cmd.vanish")) {
                                all.showPlayer(e.getPlayer());
                            } else {
                                all.hidePlayer(e.getPlayer());
                            }
                        }
                    }
                }
            }
        }
    }

    /*      FREEZE PLAYER       */
    @EventHandler
    public void onFreeze(PlayerInteractEntityEvent e) {
        if (e.getRightClicked() instanceof Player) {
            if (StaffMode.sm.contains(e.getPlayer())) {
                if (e.getPlayer().getItemInHand().getType() == Material.valueOf(plugin.getConfig().getString("StaffItems.Freeze.material"))) {
                    // Toggles the clicked player's freeze state; once added to Freeze.fp, the
                    // handlers in FreezeEvents start blocking them, and they get each line of
                    // Freeze.frozen_alert, the same lines FreezeEvents resends when they try to
                    // move.
                    if (!Freeze.fp.contains(e.getRightClicked())) {
                        Freeze.fp.add((Player) e.getRightClicked());
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("Freeze.frozen_player").replaceAll("%player%", e.getRightClicked().getName())));
                        List<String> texto = plugin.getMessages().getStringList("Freeze.frozen_alert");
                        for (int i = 0; i < texto.size(); i++) {
                            e.getRightClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', texto.get(i)));
                        }
                    } else if (Freeze.fp.contains(e.getRightClicked())) {
                        // Unfreezing sends the UnFreeze confirmation to the staff player and the
                        // unfrozen_alert to the target.
                        Freeze.fp.remove(e.getRightClicked());
                        e.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("UnFreeze.unfrozen_player").replaceAll("%player%", e.getRightClicked().getName())));
                        e.getRightClicked().sendMessage(ChatColor.translateAlternateColorCodes('&', plugin.getMessages().getString("UnFreeze.unfrozen_alert")));
                    }
                }
            }
        }
    }

    @EventHandler
    public void onInspect(InventoryClickEvent e) {
        // Applies to staff-mode players and holders of staffcore.cmd.invsee; clicks are cancelled
        // while the open inventory is titled exactly "Inspect", and clicks with no clicked
        // inventory, such as outside the window, are cancelled even when no inspect view is open.
        if ((StaffMode.sm.contains(e.getWhoClicked())) || (e.getWhoClicked().hasPermission("staffcore.cmd.invsee"))) {
            if (e.getInventory().getName().equals("Inspect")) {
                e.setCancelled(true);
            }
            else if (e.getClickedInventory() == null){
                e.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onInspectEC(InventoryClickEvent e) {
        // Same rule for views titled "EnderChest Inspect" and the staffcore.cmd.ecsee permission;
        // both handlers run on the same click, each with its own checks.
        if ((StaffMode.sm.contains(e.getWhoClicked())) || (e.getWhoClicked().hasPermission("staffcore.cmd.ecsee"))) {
            if (e.getInventory().getName().equals("EnderChest Inspect")) {
                e.setCancelled(true);
            }
            else if (e.getClickedInventory() == null){
                e.setCancelled(true);
            }
        }
    }
}
