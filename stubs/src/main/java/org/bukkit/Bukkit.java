// Stand-in for Bukkit's static access to the one running server; not the real API.
package org.bukkit;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    public static List<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static CommandSender getConsoleSender() {
        return server.getConsoleSender();
    }
}
