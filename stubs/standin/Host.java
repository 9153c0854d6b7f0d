// Stand-in for the Minecraft server's Bukkit API (1.8.8), not part of the plug-in.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Sheep;
import org.bukkit.event.Event;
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
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerBedEnterEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginCommand;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.yaml.snakeyaml.Yaml;

// The server: it loads the plug-in that plugin.yml names, then plays one action a line and prints what players see.
public class Host implements Server, PluginManager, BukkitScheduler, ScoreboardManager {

    private static final StringBuilder out = new StringBuilder();
    private static final Sheep SHEEP = new Sheep() {
        public String getName() {
            return "Sheep";
        }

        public void sendMessage(String message) {
        }

        public boolean hasPermission(String permission) {
            return false;
        }
    };

    private record Handler(Class<?> type, Method method, Listener listener) {
    }

    private final List<StandInPlayer> online = new ArrayList<>();
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final List<Handler> handlers = new ArrayList<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Board main = new Board();
    private final JavaPlugin plugin;
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        public void sendMessage(String message) {
            print("[console] " + message);
        }

        public boolean hasPermission(String permission) {
            return true;
        }
    };

    @SuppressWarnings("unchecked")
    public Host(File dataFolder, boolean placeholderApi) throws Exception {
        Bukkit.setServer(this);
        if (placeholderApi) {
            plugins.put("PlaceholderAPI", new Plugin() {
            });
        }
        Map<String, Object> description;
        try (InputStream in = Host.class.getResourceAsStream("/plugin.yml")) {
            description = new Yaml().load(in);
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(dataFolder, ((Map<String, Object>) description.get("commands")).keySet());
        plugins.put((String) description.get("name"), plugin);
        plugin.onEnable();
        print("[console] Enabled " + description.get("name") + " v" + description.get("version"));
    }

    public static void main(String[] args) throws Exception {
        Host host = new Host(new File("target/plugins/StaffCore"), Arrays.asList(args).contains("PlaceholderAPI"));
        System.out.print(out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.print("> " + line + "\n" + host.run(line));
        }
    }

    static void print(String text) {
        out.append(text.replaceAll("\u00A7.", "")).append('\n');
    }

    // Plays one action and returns what it printed.
    public String run(String line) {
        out.setLength(0);
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "" -> {
                }
                case "tick" -> new ArrayList<>(tasks).forEach(Runnable::run);
                case "join" -> join(w[1], Arrays.copyOfRange(w, 2, w.length));
                case "quit" -> quit(player(w[1]));
                case "console" -> dispatch(console, line.trim().substring(7).trim());
                default -> act(player(w[0]), w, line.trim().substring(w[0].length()).trim());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            print("missing or wrong argument: " + line);
        } catch (IllegalArgumentException e) {
            print(e.getMessage());
        }
        return out.toString();
    }

    private void act(StandInPlayer p, String[] w, String rest) {
        switch (w[1].startsWith("/") ? "/" : w[1]) {
            case "/" -> dispatch(p, rest);
            case "chat" -> chat(p, rest.substring(4).trim());
            case "move" -> {
                PlayerMoveEvent e = call(new PlayerMoveEvent(p, p.location, p.location.add(1, 0, 0)));
                p.location = e.isCancelled() ? e.getFrom() : e.getTo();
            }
            case "break" -> call(new BlockBreakEvent(p));
            case "place" -> call(new BlockPlaceEvent(p));
            case "pickup" -> call(new PlayerPickupItemEvent(p));
            case "drop" -> call(new PlayerDropItemEvent(p));
            case "bed" -> call(new PlayerBedEnterEvent(p));
            case "starve" -> {
                if (!call(new FoodLevelChangeEvent(p)).isCancelled()) {
                    p.food--;
                }
            }
            case "fall" -> damage(p, new EntityDamageEvent(p));
            case "cactus" -> damage(p, new EntityDamageByBlockEvent(p));
            case "hit" -> {
                Entity target = entity(w[2]);
                damage(target, new EntityDamageByEntityEvent(p, target));
            }
            case "rightclick" -> call(w.length > 2 ? new PlayerInteractEntityEvent(p, entity(w[2])) : new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR));
            case "click" -> {
                Inventory open = p.open != null ? p.open : p.inventory;
                call(new InventoryClickEvent(p, open, w.length > 2 && w[2].equals("outside") ? null : open));
            }
            case "give" -> {
                ItemStack item = new ItemStack(Material.valueOf(w[3].toUpperCase()), w.length > 4 ? Integer.parseInt(w[4]) : 1);
                if (w[2].startsWith("e")) {
                    p.enderChest.setItem(Integer.parseInt(w[2].substring(1)), item);
                } else {
                    p.inventory.setItem(Integer.parseInt(w[2]), item);
                }
            }
            case "hold" -> p.inventory.setHeldItemSlot(Integer.parseInt(w[2]));
            case "show" -> show(p);
            default -> print("unknown action: " + w[1]);
        }
    }

    private StandInPlayer player(String name) {
        Player p = Bukkit.getPlayer(name);
        if (p == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return (StandInPlayer) p;
    }

    private Entity entity(String name) {
        return name.equalsIgnoreCase("sheep") ? SHEEP : player(name);
    }

    private void join(String name, String[] permissions) {
        if (Bukkit.getPlayer(name) != null) {
            throw new IllegalArgumentException(name + " is already online");
        }
        StandInPlayer p = new StandInPlayer(name, new HashSet<>(Arrays.asList(permissions)));
        online.add(p);
        broadcast(call(new PlayerJoinEvent(p, "\u00A7e" + name + " joined the game")).getJoinMessage());
    }

    private void quit(StandInPlayer p) {
        PlayerQuitEvent e = call(new PlayerQuitEvent(p, "\u00A7e" + p.getName() + " left the game"));
        online.remove(p);
        for (StandInPlayer o : online) {
            o.hidden.remove(p);
        }
        broadcast(e.getQuitMessage());
    }

    private void broadcast(String message) {
        if (message != null) {
            online.forEach(o -> o.sendMessage(message));
        }
    }

    private void chat(StandInPlayer p, String message) {
        if (!call(new AsyncPlayerChatEvent(p, message)).isCancelled()) {
            // The line is built from the original message in a fixed format and sent to every
            // online player, so a handler that changes the event's message, format or recipients
            // has no effect here, unlike on the server, which uses them.
            broadcast("<" + p.getDisplayName() + "> " + message);
        }
    }

    private void damage(Entity target, EntityDamageEvent e) {
        if (!call(e).isCancelled() && target instanceof StandInPlayer p) {
            // A damage event that is not cancelled always takes exactly one health point, whatever
            // damage it carries, while the server subtracts the event's damage.
            p.health--;
        }
    }

    private void dispatch(CommandSender sender, String command) {
        String[] w = command.replaceFirst("^/", "").split("\\s+");
        PluginCommand c = plugin.getCommand(w[0]);
        if (c == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return;
        }
        try {
            c.execute(sender, w[0], Arrays.copyOfRange(w, 1, w.length));
        } catch (RuntimeException e) {
            sender.sendMessage("\u00A7cAn internal error occurred while attempting to perform this command");
            print("[console] " + e);
        }
    }

    // Hands the event to every handler of its class or of a superclass, as the server does.
    private <E extends Event> E call(E e) {
        for (Handler h : handlers) {
            if (h.type().isInstance(e)) {
                try {
                    h.method().invoke(h.listener(), e);
                } catch (InvocationTargetException x) {
                    print("[console] Could not pass event " + e.getClass().getSimpleName() + ": " + x.getCause());
                } catch (ReflectiveOperationException x) {
                    throw new IllegalStateException(x);
                }
            }
        }
        if (e.isCancelled()) {
            print("(cancelled)");
        }
        return e;
    }

    private void show(StandInPlayer p) {
        List<String> hiddenFrom = online.stream().filter(o -> o.hidden.contains(p)).map(StandInPlayer::getName).toList();
        print("* " + p.getName() + " at " + p.location + ", health " + p.health + ", food " + p.food);
        print("* items: " + StandInInventory.describe(p.inventory.getContents(), 0));
        print("* armour: " + StandInInventory.describe(p.inventory.items, 36));
        print("* ender chest: " + StandInInventory.describe(p.enderChest.getContents(), 0));
        print("* open: " + (p.open == null ? "nothing" : p.open.getName() + ": " + StandInInventory.describe(p.open.getContents(), 0)));
        print("* sidebar: " + p.board.sidebar());
        print("* hidden from: " + (hiddenFrom.isEmpty() ? "nobody" : String.join(", ", hiddenFrom)));
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(online);
    }

    public BukkitScheduler getScheduler() {
        return this;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public ScoreboardManager getScoreboardManager() {
        return this;
    }

    public Scoreboard getNewScoreboard() {
        return new Board();
    }

    public Scoreboard getMainScoreboard() {
        return main;
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin owner) {
        // Only public methods from getMethods are registered, and EventPriority and
        // ignoreCancelled are not read, so handlers run in registration order and still see
        // cancelled events. Bukkit also takes declared private handler methods, orders handlers by
        // priority and skips ignoreCancelled handlers once an event is cancelled.
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class) && m.getParameterCount() == 1 && Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                handlers.add(new Handler(m.getParameterTypes()[0], m, listener));
            }
        }
    }

    /**
     * The owner, delay and period are ignored: each task runs once per tick line, whereas Bukkit
     * first waits delay ticks and then repeats every period ticks. The returned number is the
     * count of tasks so far, not a server task id.
     */
    public int scheduleSyncRepeatingTask(Plugin owner, Runnable task, long delay, long period) {
        tasks.add(task);
        return tasks.size();
    }
}
