/*
 * Runs the plugin on the stub Server and checks its AFK behaviour through ticks, events and
 * commands. Each test builds a fresh Server with Steve online, then loads the main class named in
 * plugin.yml on the test classpath, with its data folder under a temporary folder. Time moves only
 * through seconds, where one second is twenty ticks. Results are read from the players' titles and
 * messages, the console's messages, the files in the data folder and the static AfkUtil.afkplayers
 * map.
 */
package net.FenroRex.TitleAFK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import net.FenroRex.TitleAFK.Events.PlayerAfkEvent;
import net.FenroRex.TitleAFK.Util.AfkUtil;
import net.FenroRex.TitleAFK.Util.FileManager;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TitleAFKTest {
    /**
     * Either title may be chosen, so tests check membership in this list rather than one exact
     * value.
     */
    private static final List<String> TITLES = Arrays.asList("\u00a79Zzz...", "\u00a7eAway");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Server server = new Server();
    /**
     * Steve holds both permissions, and each Alex below is made with fewer to test refusals;
     * joining before load means he is already online when the plugin enables.
     */
    private Player steve = server.join("Steve", "titleafk.afk", "titleafk.admin");
    private File data;

    private void load() throws Exception {
        data = server.load(getClass().getClassLoader(), folder.getRoot()).getDataFolder();
    }

    private void seconds(int seconds) {
        // Twenty ticks make a second, so seconds(300) runs 6000 ticks.
        server.run(20L * seconds);
    }

    private void move(Player player) {
        server.getPluginManager().callEvent(new PlayerMoveEvent(player));
    }

    private void editConfig(String yaml) throws Exception {
        Files.writeString(new File(data, "config.yml").toPath(), yaml);
    }

    private int afkTime() {
        // A new FileManager reads the shared loaded copy, so this shows what the plugin last
        // reloaded, not what the file on disk now says.
        return new FileManager(Main.plugin).getConfig("config.yml").get().getInt("afk-time");
    }

    private boolean filesExist() {
        return new File(data, "config.yml").exists() && new File(data, "titles.yml").exists();
    }

    @Test
    public void enableSavesDefaultFilesAndReportsThem() throws Exception {
        load();
        assertTrue(filesExist());
        assertEquals(Arrays.asList("Loaded 2 titles", "Current AFK-time: 300"), server.getConsoleSender().messages);
    }

    @Test
    public void countdownShowsRandomTitleAtAfkTime() throws Exception {
        load();
        seconds(299);
        assertNull(steve.title);
        // One more second reaches the default afk-time of 300 that the enable message reports.
        seconds(1);
        assertTrue(TITLES.contains(steve.title));
    }

    @Test
    public void comingBackShowsWelcomeBackAndRestartsCount() throws Exception {
        load();
        for (Runnable back : Arrays.<Runnable>asList(() -> move(steve),
                () -> server.getPluginManager().callEvent(new AsyncPlayerChatEvent(steve)),
                () -> server.getPluginManager().callEvent(new PlayerTeleportEvent(steve)),
                () -> server.quit(steve))) {
            seconds(300);
            assertTrue(TITLES.contains(steve.title));
            back.run();
            // One tick is run before the title is read.
            server.run(1);
            assertEquals("\u00a7aWelcome back!", steve.title);
        }
        assertFalse(AfkUtil.afkplayers.containsKey(steve));
        Player alex = server.join("Alex");
        seconds(299);
        move(alex);
        seconds(299);
        // The move at 299 seconds restarts Alex's count, so 299 more seconds leave the value at 1.
        assertEquals(1, (int) AfkUtil.afkplayers.get(alex));
    }

    @Test
    public void cancelledAfkEventShowsNoTitle() throws Exception {
        server.getPluginManager().registerEvents(new Listener() {
            @EventHandler
            public void onAfk(PlayerAfkEvent event) {
                event.setCancelled(true);
            }
        }, null);
        load();
        seconds(300);
        assertTrue(AfkUtil.isPlayerAfk(steve));
        assertNull(steve.title);
    }

    @Test
    public void reloadReadsEditedConfigForAdminsAndConsole() throws Exception {
        load();
        Player alex = server.join("Alex", "titleafk.afk");
        editConfig("afk-time: 5\n");
        // Alex lacks titleafk.admin, so the edited file is not reloaded and the value stays 300.
        server.dispatch(alex, "afk", "reload");
        assertEquals(300, afkTime());
        // dispatch strips the leading slash, so /afk reaches the same command.
        server.dispatch(steve, "/afk", "reload");
        assertEquals(5, afkTime());
        assertEquals("\u00a7eSuccesfully reloaded configfiles", steve.messages.get(steve.messages.size() - 1));
        editConfig("afk-time: 7\n");
        // The stub console holds every permission.
        server.dispatch(server.getConsoleSender(), "afk", "reload");
        assertEquals(7, afkTime());
    }

    @Test
    public void afkCommandAtZeroShowsTitleOnlyWithPermission() throws Exception {
        load();
        Player alex = server.join("Alex");
        editConfig("afk-time: 0\n");
        server.dispatch(steve, "afk", "reload");
        for (Player player : Arrays.asList(steve, alex)) {
            move(player);
            server.dispatch(player, "afk");
        }
        assertTrue(TITLES.contains(steve.title));
        // Alex lacks titleafk.afk, so the command at afk-time 0 gives him no title.
        assertNull(alex.title);
    }

    @Test
    public void disableStopsTimerAndSavesFiles() throws Exception {
        load();
        seconds(1);
        new File(data, "config.yml").delete();
        new File(data, "titles.yml").delete();
        server.disable();
        seconds(300);
        // After one second the value is 299, and it stays there through 300 more seconds, so
        // disable stopped the timer.
        assertEquals(299, (int) AfkUtil.afkplayers.get(steve));
        // Both files were deleted above, so finding them shows disable wrote them again.
        assertTrue(filesExist());
    }
}
