// Stand-in for a Minecraft server running one Bukkit plugin; not a real server. It loads the plugin,
// lets players join and quit, fires their events, dispatches commands and runs tasks on its ticks.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final List<BukkitRunnable> tasks = new ArrayList<>();
    public long tick;
    private final PluginManager pluginManager = new PluginManager();
    private final List<Player> players = new ArrayList<>();
    private final CommandSender console = new CommandSender();
    private JavaPlugin plugin;

    public Server() {
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public List<Player> getOnlinePlayers() {
        return players;
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader, File plugins) throws Exception {
        Map<String, Object> yml = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) loader.loadClass((String) yml.get("main")).getConstructor().newInstance();
        plugin.server = this;
        plugin.dataFolder = new File(plugins, (String) yml.get("name"));
        ((Map<String, Map<String, String>>) yml.get("commands"))
                .forEach((name, command) -> plugin.commands.put(name, new Command(name, command.get("usage"))));
        plugin.onEnable();
        return plugin;
    }

    public void disable() {
        plugin.onDisable();
    }

    /**
     * Unlike Bukkit, joining fires no PlayerJoinEvent, and the player holds only the listed
     * permissions.
     */
    public Player join(String name, String... permissions) {
        Player player = new Player(name, permissions);
        players.add(player);
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player);
    }

    public void dispatch(CommandSender sender, String... words) {
        String label = words[0].replaceFirst("^/", "");
        Command command = plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
        } else if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage.replace("<command>", label));
        }
    }

    public void run(long ticks) {
        for (long end = tick + ticks; tick < end; ) {
            tick++;
            for (BukkitRunnable task : new ArrayList<>(tasks)) {
                if (task.nextTick == tick) {
                    task.nextTick += task.period;
                    if (task.period == 0) task.cancel();
                    task.run();
                }
            }
        }
    }

    private Player player(String name) {
        return players.stream().filter(player -> player.name.equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(name + " is not online"));
    }

    private void console(String[] words) {
        switch (words[0]) {
            case "join" -> join(words[1], Arrays.copyOfRange(words, 2, words.length));
            case "move" -> pluginManager.callEvent(new PlayerMoveEvent(player(words[1])));
            case "chat" -> pluginManager.callEvent(new AsyncPlayerChatEvent(player(words[1])));
            case "teleport" -> pluginManager.callEvent(new PlayerTeleportEvent(player(words[1])));
            case "quit" -> quit(player(words[1]));
            case "wait" -> run(20 * Long.parseLong(words[1]));
            case "as" -> dispatch(player(words[1]), Arrays.copyOfRange(words, 2, words.length));
            default -> dispatch(console, words);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        URL[] jar = {new File(args[0]).toURI().toURL()};
        server.load(new URLClassLoader(jar, Server.class.getClassLoader()), new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                server.console(line.trim().split("\\s+"));
            } catch (Exception e) {
                System.out.println("Failed: " + line + ": " + e);
            }
        }
        server.disable();
    }
}
