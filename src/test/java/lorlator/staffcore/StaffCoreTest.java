/*
 * Drives the staff plug-in end to end: each test feeds script lines such as "join Carol
 * staffcore.cmd.vanish", "Bob give 0 DIAMOND 5" or "Alice /freeze Bob" to a Host built over a
 * per-test temporary folder, then checks the text Host.run returns. Output is matched as "[Name]
 * message" lines. "(cancelled)" marks a blocked action, and lines starting with "*" come from
 * "show". The static fields Freeze.fp, Vanish.v, StaffMode.sm and StaffChat.sc are emptied before
 * each test, and then Alice, joined with "*", and Bob, joined with no permission, come online.
 */
package lorlator.staffcore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import lorlator.staffcore.commands.Freeze;
import lorlator.staffcore.commands.StaffChat;
import lorlator.staffcore.commands.StaffMode;
import lorlator.staffcore.commands.Vanish;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.Host;

// Loads the plug-in from plugin.yml through the stand-in server, as the start does, and plays actions on it.
class StaffCoreTest {

    /**
     * JUnit makes a new empty directory for each test, so config.yml and messages.yml written in
     * one test never reach another. A second startHost in the same test reuses this directory with
     * whatever files are already in it.
     */
    @TempDir
    File dir;
    /**
     * Each startHost call reassigns this field, so every later run line goes to the newest Host.
     */
    Host host;

    @BeforeEach
    void start() throws Exception {
        // These fields are static, so their contents outlive the test that filled them. Without
        // clearing, a name frozen, vanished, in staff mode or in staff chat in one test would
        // begin the next test that way.
        Freeze.fp.clear();
        Vanish.v.clear();
        StaffMode.sm.clear();
        StaffChat.sc.clear();
        startHost(false);
    }

    /**
     * The flag decides whether placeholders are resolved: with false the staff board shows
     * "%player_name%" as written, and with true it shows "Alice" (see the board test). Alice joins
     * with "*" and may run every command; Bob joins bare and gets the permission refusal.
     */
    void startHost(boolean placeholderApi) throws Exception {
        host = new Host(dir, placeholderApi);
        run("join Alice *", "join Bob");
    }

    /**
     * Runs the lines in order and joins their output with nothing between them. Lines that print
     * nothing therefore give "", which the disabled-config test compares against directly.
     */
    String run(String... lines) {
        StringBuilder out = new StringBuilder();
        for (String line : lines) {
            out.append(host.run(line));
        }
        return out.toString();
    }

    /**
     * Each expected text is a substring check. The failure message is built by a supplier, so the
     * whole output is only formatted when an assertion fails.
     */
    void assertHas(String out, String... expected) {
        for (String e : expected) {
            assertTrue(out.contains(e), () -> "expected \"" + e + "\" in:\n" + out);
        }
    }

    /**
     * Each line runs on its own and must print "(cancelled)" itself. Running them together would
     * let one cancelled action cover for another that went through.
     */
    void assertCancelled(String... lines) {
        for (String line : lines) {
            assertHas(run(line), "(cancelled)");
        }
    }

    @Test
    void enableWritesTheDataFilesAndEveryCommandAnswers() {
        assertTrue(new File(dir, "config.yml").isFile());
        assertTrue(new File(dir, "messages.yml").isFile());
        // Each of these ten commands must answer Bob with exactly the refusal line and nothing
        // else. /request is open to him and only lacks its message, and /staff must come back as
        // an unknown command.
        for (String cmd : new String[] {"clear Alice inv", "ecsee Alice", "freeze Alice", "invsee Alice", "ss Alice", "staffchat hi", "mod", "tphere Alice", "unfreeze Alice", "vanish"}) {
            assertEquals("[Bob] You don't have permission to do that.\n", run("Bob /" + cmd), cmd);
        }
        assertHas(run("Bob /request"), "[Bob] Usage: /request <message>");
        assertHas(run("Bob /staff"), "[Bob] Unknown command");
    }

    @Test
    void clearEmptiesStorageArmourOrEnderChest() {
        // Slot 0 is storage, 39 an armour slot and "e2" slot 2 of the ender chest. Each part name
        // empties only its own area, so after "inv" the helmet and the stone remain, and after
        // "armor" the stone still does.
        run("Bob give 0 DIAMOND 5", "Bob give 39 IRON_HELMET", "Bob give e2 STONE");
        assertHas(run("Alice /clear Bob inv", "Bob show"), "[Alice] You cleared the inventory of Bob.", "* items: empty", "* armour: 39=IRON_HELMET x1", "* ender chest: 2=STONE x1");
        assertHas(run("Alice /clear Bob armor", "Bob show"), "[Alice] You cleared the armor of Bob.", "* armour: empty", "* ender chest: 2=STONE x1");
        assertHas(run("Alice /clear Bob ec", "Bob show"), "[Alice] You cleared the ender chest of Bob.", "* ender chest: empty");
    }

    @Test
    void invseeOpensInspectWithItemsArmourAndStats() {
        // Bob's helmet goes in slot 39 and his boots in 36, while the expected view lists them the
        // other way round at 36 and 39. One fall and one starve bring health to 19.0 and food to
        // 19, which the stat items at 53 and 52 must show.
        run("Bob give 0 DIAMOND 3", "Bob give 39 IRON_HELMET", "Bob give 36 IRON_BOOTS", "Bob fall", "Bob starve", "join Carol staffcore.cmd.invsee");
        // Carol has no view open yet, so her click must go through; cancelling is expected only
        // once the Inspect view is open.
        assertFalse(run("Carol click").contains("(cancelled)"));
        // Alice inspecting Carol in between must leave Carol's own open view on Bob's inventory.
        assertHas(run("Carol /invsee Bob", "Alice /invsee Carol", "Carol show"), "[Carol] You are inspecting Bob.",
                "* open: Inspect: 0=DIAMOND x3, 36=IRON_HELMET x1, 39=IRON_BOOTS x1, 40=DIAMOND x3, 41=STAINED_GLASS_PANE:7 x1",
                "48=STAINED_GLASS_PANE:7 x1 \" \", 49=FEATHER x1 \"Fly: false\", 50=PAPER x1 \"GameMode: SURVIVAL\", 51=EXP_BOTTLE x1 \"Experience: 7\", 52=BREAD x1 \"Food: 19\", 53=APPLE x1 \"Health: 19.0\"");
        // A click inside the view and a click outside it must both be cancelled.
        assertCancelled("Carol click", "Carol click outside");
    }

    @Test
    void ecseeOpensTheEnderChest() {
        // "e5" puts the stack in ender chest slot 5, and the view keeps that slot number under the
        // title "EnderChest Inspect".
        run("Bob give e5 STONE 64", "join Carol staffcore.cmd.ecsee");
        assertFalse(run("Carol click").contains("(cancelled)"));
        assertHas(run("Carol /ecsee Bob", "Alice /ecsee Carol", "Carol show"), "[Carol] You are looking at the ender chest of Bob.", "* open: EnderChest Inspect: 5=STONE x64");
        assertCancelled("Carol click");
    }

    @Test
    void freezeHoldsThePlayerAndTellsStaffWhenHeQuits() {
        // This first move sets the position that the later frozen move must leave unchanged.
        assertHas(run("Bob move", "Bob show"), "* Bob at 1.0, 64.0, 0.0");
        assertHas(run("Alice /freeze Bob"), "[Alice] You froze Bob.", "[Bob] You are frozen!");
        assertHas(run("Bob move", "Bob show"), "[Bob] You are frozen!", "* Bob at 1.0, 64.0, 0.0, health 20.0, food 20");
        // Each action is tried alone, and hits are checked both ways: Bob as target and Bob as
        // attacker.
        assertCancelled("Bob break", "Bob place", "Bob pickup", "Bob drop", "Bob fall", "Bob cactus", "Bob starve", "Alice hit Bob", "Bob hit Alice");
        assertHas(run("Alice /freeze Bob"), "[Alice] Bob is already frozen.");
        // Only Carol holds the outfrozen notify permission and Dan holds none, so the quit notice
        // must reach her and not him.
        run("join Carol staffcore.notify.outfrozen", "join Dan");
        String out = run("quit Bob");
        assertHas(out, "[Carol] Bob logged out while frozen!");
        assertFalse(out.contains("[Dan] Bob logged out"));
    }

    @Test
    void unfreezeReleasesThePlayer() {
        run("Alice /freeze Bob");
        assertHas(run("Alice /unfreeze Bob"), "[Alice] You unfroze Bob.", "[Bob] You are no longer frozen.");
        assertHas(run("Bob move", "Bob show"), "* Bob at 1.0, 64.0, 0.0");
        assertFalse(run("Bob break").contains("(cancelled)"));
        // A second unfreeze reports that Bob is not frozen instead of releasing him again.
        assertHas(run("Alice /unfreeze Bob"), "[Alice] Bob is not frozen.");
    }

    @Test
    void ssTogglesFrozen() {
        // /ss covers both directions: the first call freezes, the same call again unfreezes, with
        // the same messages as /freeze and /unfreeze.
        assertHas(run("Alice /ss Bob"), "[Alice] You froze Bob.", "[Bob] You are frozen!");
        assertCancelled("Bob break");
        assertHas(run("Alice /ss Bob"), "[Alice] You unfroze Bob.", "[Bob] You are no longer frozen.");
        assertFalse(run("Bob break").contains("(cancelled)"));
    }

    @Test
    void requestNotifiesStaffWithASound() {
        run("join Carol staffcore.notify.request");
        // Carol gets the request through her notify permission and Alice through "*"; both hear
        // NOTE_PLING. Bob, the sender, gets only the confirmation and never the request line.
        String out = run("Bob /request help me");
        assertHas(out, "[Bob] Your request was sent to the staff.", "[Carol] [Request] Bob: help me", "[Carol] sound NOTE_PLING", "[Alice] sound NOTE_PLING");
        assertFalse(out.contains("[Bob] [Request]"));
    }

    @Test
    void staffChatSendsToStaffOrTogglesTheMode() {
        // With a message, /staffchat sends one line to every holder of the staff chat permission.
        // With no argument it toggles a mode in which the sender's plain chat goes there instead
        // and the public chat event is cancelled. Bob sees nothing until the mode is off, when
        // "<Carol> open" reaches him.
        run("join Carol staffcore.cmd.staffchat");
        String out = run("Alice /staffchat hello");
        assertHas(out, "[Alice] [Staff] Alice: hello", "[Carol] [Staff] Alice: hello");
        assertFalse(out.contains("[Bob]"));
        assertHas(run("Carol /staffchat"), "[Carol] Staff chat enabled.");
        out = run("Carol chat secret");
        assertHas(out, "[Alice] [Staff] Carol: secret", "(cancelled)");
        assertFalse(out.contains("[Bob]"));
        assertHas(run("Carol /staffchat"), "[Carol] Staff chat disabled.");
        assertHas(run("Carol chat open"), "[Bob] <Carol> open");
    }

    @Test
    void modSwapsInStaffItemsAndBlocksActions() {
        // Turning staff mode on replaces the hotbar with the six staff items at 0, 1, 2, 4, 6 and
        // 8, empties the armour and hides Alice from Bob. Turning it off must return the diamonds
        // at 0 and the chestplate at 38 and show her again.
        run("Alice give 0 DIAMOND 2", "Alice give 38 IRON_CHESTPLATE");
        assertHas(run("Alice /mod", "Alice show"), "[Alice] Staff mode enabled.",
                "* items: 0=COMPASS x1 \"Compass\", 1=BOOK x1 \"Inspect\", 2=WOOD_AXE x1 \"WorldEdit Axe\", 4=INK_SACK:8 x1 \"Vanish\", 6=EYE_OF_ENDER x1 \"Random TP\", 8=ICE x1 \"Freeze\"",
                "* armour: empty", "* hidden from: Bob");
        assertHas(run("Alice break"), "[Alice] You can't break blocks in staff mode.");
        assertHas(run("Alice place"), "[Alice] You can't place blocks in staff mode.");
        assertHas(run("Alice pickup"), "[Alice] You can't pick up items in staff mode.");
        assertHas(run("Alice drop"), "[Alice] You can't drop items in staff mode.");
        assertHas(run("Alice hit sheep"), "[Alice] You can't attack in staff mode.", "(cancelled)");
        assertCancelled("Alice fall", "Bob hit Alice", "Alice starve", "Alice bed", "Alice click", "Alice rightclick sheep");
        assertHas(run("Alice /mod", "Alice show"), "[Alice] Staff mode disabled.", "* items: 0=DIAMOND x2", "* armour: 38=IRON_CHESTPLATE x1", "* hidden from: nobody");
        // Quitting while in staff mode must end it: after rejoining, breaking a block goes through
        // again.
        run("Alice /mod", "quit Alice", "join Alice *");
        assertFalse(run("Alice break").contains("(cancelled)"));
    }

    @Test
    void staffItemsInspectTeleportVanishAndFreeze() {
        // "hold n" selects hotbar slot n, matching the slots in the mod test: 1 is the book, 6 the
        // eye of ender, 4 the dye and 8 the ice. Bob moves first so the teleport below has a
        // position to compare.
        run("Alice /mod", "Bob move");
        assertHas(run("Alice hold 1", "Alice rightclick Bob", "Alice show"), "* open: Inspect");
        assertCancelled("Alice click");
        // Bob is the only other player online, so the random teleport must land on him, at the 1.0
        // his move gave.
        assertHas(run("Alice hold 6", "Alice rightclick", "Alice show"), "[Alice] You were teleported to Bob.", "* Alice at 1.0, 64.0, 0.0");
        // Staff mode starts vanished, so the first use of the dye makes Alice visible. The second
        // use vanishes her again and turns the item to INK_SACK:10 "Vanished".
        assertHas(run("Alice hold 4", "Alice rightclick", "Alice show"), "[Alice] You are no longer vanished.", "* hidden from: nobody");
        assertHas(run("Alice rightclick", "Alice show"), "[Alice] You are now vanished.", "4=INK_SACK:10 x1 \"Vanished\"", "* hidden from: Bob");
        assertHas(run("Alice hold 8", "Alice rightclick Bob"), "[Alice] You froze Bob.", "[Bob] You are frozen!");
        assertHas(run("Alice rightclick Bob"), "[Alice] You unfroze Bob.", "[Bob] You are no longer frozen.");
        // With Bob gone only Alice is online, which is too few for the random teleport.
        assertHas(run("quit Bob", "Alice hold 6", "Alice rightclick"), "[Alice] There are not enough players online.");
    }

    @Test
    void vanishHidesFromPlayersWithoutThePermission() {
        run("join Carol staffcore.cmd.vanish");
        // The trailing "\n" proves the list ends at Bob: Carol holds the vanish permission and
        // must still see Alice.
        assertHas(run("Alice /vanish", "Alice show"), "[Alice] You are now vanished.", "* hidden from: Bob\n");
        assertCancelled("Alice break", "Alice place", "Alice pickup", "Alice drop", "Alice hit Bob", "Bob hit Alice", "Alice cactus");
        assertHas(run("Alice /vanish", "Alice show"), "[Alice] You are no longer vanished.", "* hidden from: nobody");
        // Carol vanishes Bob. Alice with "*" and Carol with the permission still see him, so only
        // Dan is listed.
        assertHas(run("join Dan", "Carol /vanish Bob", "Bob show"), "[Carol] Bob is now vanished.", "* hidden from: Dan\n");
        // Rejoining ends vanish, and the next line checks that Bob can break blocks again.
        assertHas(run("quit Bob", "join Bob", "Bob show"), "* hidden from: nobody");
        assertFalse(run("Bob break").contains("(cancelled)"));
    }

    @Test
    void tphereBringsOneOrAll() {
        // Alice never moves, so she stays at 0.0 and every player teleported to her must end
        // there.
        run("Bob move", "join Carol", "Carol move");
        assertHas(run("Alice /tphere Bob", "Bob show"), "[Alice] You teleported Bob to you.", "* Bob at 0.0, 64.0, 0.0");
        run("Bob move");
        String out = run("Alice /tphere all");
        // This uses assertEquals rather than a substring check, because "all" must give Alice one
        // summary line and no separate line per player.
        assertEquals("[Alice] You teleported everyone to you.\n", out);
        assertHas(run("Bob show", "Carol show"), "* Bob at 0.0, 64.0, 0.0", "* Carol at 0.0, 64.0, 0.0");
    }

    @Test
    void staffJoinAndQuitNotifyStaffInsteadOfEveryone() {
        // Carol holds staffcore.notify.jq, so her join appears as a staff line for her and Alice
        // only, and Bob gets no join line. Her quit likewise replaces the normal "left the game"
        // line.
        String out = run("join Carol staffcore.notify.jq");
        assertHas(out, "[Alice] [Staff] Carol joined the server.", "[Carol] [Staff] Carol joined the server.");
        assertFalse(out.contains("[Bob]"));
        out = run("quit Carol");
        assertHas(out, "[Alice] [Staff] Carol left the server.");
        assertFalse(out.contains("left the game") || out.contains("[Bob]"));
    }

    @Test
    void staffBoardShowsInStaffModeWithPlaceholders() throws Exception {
        // A "Lobby" sidebar on the main scoreboard is what players see outside staff mode. Bob
        // must keep it, while Alice, after /mod and a "tick", gets the staff board with
        // %player_name% left as written.
        Objective lobby = Bukkit.getScoreboardManager().getMainScoreboard().registerNewObjective("lobby", "dummy");
        lobby.setDisplaySlot(DisplaySlot.SIDEBAR);
        lobby.setDisplayName("Lobby");
        assertHas(run("Alice /mod", "tick", "Alice show", "Bob show"), "* sidebar: Staff Mode | Staff: %player_name% | Use your staff items", "* sidebar: Lobby");
        // Leaving staff mode, again followed by a tick, must put Alice back on the Lobby sidebar.
        assertHas(run("Alice /mod", "tick", "Alice show"), "* sidebar: Lobby");
        // Only StaffMode.sm is emptied before the restart; the new Host then resolves
        // %player_name% to Alice's name.
        StaffMode.sm.clear();
        startHost(true);
        assertHas(run("Alice /mod", "tick", "Alice show"), "* sidebar: Staff Mode | Staff: Alice | Use your staff items");
    }

    @Test
    void offlineTargetsAreNamed() {
        // Zed never joins, so every targeted command, vanish included, must answer with exactly
        // the one "not online" line.
        for (String cmd : new String[] {"clear Zed inv", "ecsee Zed", "freeze Zed", "invsee Zed", "ss Zed", "tphere Zed", "unfreeze Zed", "vanish Zed"}) {
            assertEquals("[Alice] Zed is not online.\n", run("Alice /" + cmd), cmd);
        }
    }

    @Test
    void wrongUsageGetsTheUsageLine() {
        // Each pair holds the command as typed and the name its usage line must start with. The
        // cases cover too few arguments, too many, and an unknown part such as "hat" for /clear.
        String[][] cases = {{"clear Bob", "clear"}, {"clear Bob inv x", "clear"}, {"clear Bob hat", "clear"}, {"ecsee", "ecsee"}, {"ecsee Bob x", "ecsee"},
            {"freeze", "freeze"}, {"freeze Bob x", "freeze"}, {"invsee", "invsee"}, {"ss", "ss"}, {"unfreeze", "unfreeze"}, {"tphere", "tphere"}, {"tphere Bob x", "tphere"},
            {"vanish Bob x", "vanish"}, {"mod x", "mod"}};
        for (String[] c : cases) {
            assertHas(run("Alice /" + c[0]), "[Alice] Usage: /" + c[1]);
        }
        assertFalse(run("Bob show").contains("(cancelled)"));
    }

    @Test
    void theConsoleIsTurnedAway() {
        // /request is on this list although players without permission may use it: the console is
        // refused by every command with the same single line.
        for (String cmd : new String[] {"clear Bob inv", "ecsee Bob", "freeze Bob", "invsee Bob", "request hi", "ss Bob", "staffchat hi", "mod", "tphere Bob", "unfreeze Bob", "vanish"}) {
            assertEquals("[console] [StaffCore] This command can only be executed by one player!\n", run("console /" + cmd), cmd);
        }
    }

    @Test
    void enabledFalseInTheDataFolderSwitchesOff() throws Exception {
        // Reads the bundled copies of both files from the test classpath, turns every "enabled:
        // true" into "enabled: false" and writes them into the data folder before the second Host
        // starts on it. A missing resource would leave in null and fail at readAllBytes.
        for (String name : new String[] {"messages.yml", "config.yml"}) {
            try (InputStream in = getClass().getResourceAsStream("/" + name)) {
                Files.writeString(new File(dir, name).toPath(), new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("enabled: true", "enabled: false"));
            }
        }
        startHost(false);
        run("Bob give 0 DIAMOND", "Bob move");
        for (String cmd : new String[] {"clear Bob inv", "request hi", "staffchat hi", "tphere Bob"}) {
            // Each disabled command must print nothing at all, not even a refusal.
            assertEquals("", run("Alice /" + cmd), cmd);
        }
        // After /mod and a tick no sidebar is shown, and Bob's move and diamond from the line
        // above still stand.
        assertHas(run("Alice /mod", "tick", "Alice show", "Bob show"), "* sidebar: none", "* Bob at 1.0, 64.0, 0.0", "* items: 0=DIAMOND x1");
    }
}
