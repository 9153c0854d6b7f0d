/*
 * Starts the plug-in. It makes sure config.yml and messages.yml exist in the data folder, loads
 * the messages and keeps their prefix in name, binds one executor per command, registers the event
 * listeners, and starts the staff scoreboard with a refresh interval from config. Every command
 * executor, and every listener except VanishEvents, receives this plug-in, through which it can
 * reach getMessages and name. One StaffChat object is both the staffchat executor and a listener,
 * so the two roles share its state.
 */
package lorlator.staffcore;

import lorlator.staffcore.commands.Clear;
import lorlator.staffcore.commands.ECSee;
import lorlator.staffcore.commands.Freeze;
import lorlator.staffcore.commands.Invsee;
import lorlator.staffcore.commands.Request;
import lorlator.staffcore.commands.SS;
import lorlator.staffcore.commands.StaffChat;
import lorlator.staffcore.commands.StaffMode;
import lorlator.staffcore.commands.TPHere;
import lorlator.staffcore.commands.Unfreeze;
import lorlator.staffcore.commands.Vanish;
import lorlator.staffcore.events.FreezeEvents;
import lorlator.staffcore.events.ModEvents;
import lorlator.staffcore.events.StaffJoin;
import lorlator.staffcore.events.VanishEvents;
import lorlator.staffcore.utils.StaffBoard;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public String name;
    private FileConfiguration messages;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        File file = new File(getDataFolder(), "messages.yml");
        if (!file.exists()) {
            // The file is copied from the jar only when it is missing, so an edited messages.yml
            // on disk is kept.
            saveResource("messages.yml", false);
        }
        messages = YamlConfiguration.loadConfiguration(file);
        // This is null if messages.yml has no Messages.prefix key.
        name = messages.getString("Messages.prefix");

        // The instance is kept in a variable because the same object is also registered as a
        // listener below.
        StaffChat staffChat = new StaffChat(this);
        // getCommand returns null for a command that plugin.yml does not declare, so each of these
        // lines would then throw a NullPointerException during enable.
        getCommand("clear").setExecutor(new Clear(this));
        getCommand("ecsee").setExecutor(new ECSee(this));
        getCommand("freeze").setExecutor(new Freeze(this));
        getCommand("invsee").setExecutor(new Invsee(this));
        getCommand("request").setExecutor(new Request(this));
        getCommand("ss").setExecutor(new SS(this));
        getCommand("staffchat").setExecutor(staffChat);
        getCommand("mod").setExecutor(new StaffMode(this));
        getCommand("tphere").setExecutor(new TPHere(this));
        getCommand("unfreeze").setExecutor(new Unfreeze(this));
        getCommand("vanish").setExecutor(new Vanish(this));

        PluginManager pm = getServer().getPluginManager();
        pm.registerEvents(new FreezeEvents(this), this);
        pm.registerEvents(new ModEvents(this), this);
        pm.registerEvents(new StaffJoin(this), this);
        pm.registerEvents(new VanishEvents(), this);
        pm.registerEvents(staffChat, this);

        // getInt gives 0 if StaffBoard.refresh_ticks is missing from config.yml.
        new StaffBoard(this).createScoreBoard(getConfig().getInt("StaffBoard.refresh_ticks"));
    }

    public FileConfiguration getMessages() {
        return messages;
    }
}
