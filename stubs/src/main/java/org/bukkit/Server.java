// Stand-in for a Minecraft server running one Bukkit plugin; not a real server. It loads the plugin,
// lets players join and quit, dispatches commands and runs tasks on its ticks.
package org.bukkit;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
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
                    task.run();
                }
            }
        }
    }
}
