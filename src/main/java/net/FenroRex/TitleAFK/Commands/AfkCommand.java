/*
 * Handles /afk in two ways. A player with titleafk.afk whose countdown has already reached zero
 * gets a random title stored in AfkTimer.playerTitles, and a PlayerAfkEvent is fired, which
 * TitleActivate turns into the shown title. A player or the console with titleafk.admin can run
 * "/afk reload", which reloads and then saves config.yml and titles.yml through FileManager.
 */
package net.FenroRex.TitleAFK.Commands;

import java.util.HashMap;

import net.FenroRex.TitleAFK.Events.PlayerAfkEvent;
import net.FenroRex.TitleAFK.Main;
import net.FenroRex.TitleAFK.Timers.AfkTimer;
import net.FenroRex.TitleAFK.Util.AfkUtil;
import net.FenroRex.TitleAFK.Util.FileManager;
import net.FenroRex.TitleAFK.Util.Util;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AfkCommand implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(command.getName().equalsIgnoreCase("afk")) {
            if(sender instanceof Player) {
                Player player = (Player) sender;
                if(args.length == 0) {
                    if(sender.hasPermission("titleafk.afk")) {
                        // The command only marks a player who is already counted down to zero.
                        // Otherwise it does nothing, yet still returns true.
                        if(AfkUtil.isPlayerAfk(player)) {
                            HashMap<String, String> random = AfkUtil.getRandomTitle();
                            //If player not already has an ongoing title, it activates it
                            if(!AfkTimer.playerTitles.containsKey(player)) {
                                // The title must be stored before the event fires, because
                                // TitleActivate reads it back from playerTitles.
                                AfkTimer.playerTitles.put(player, random);
                                PlayerAfkEvent playerAfkEvent = new PlayerAfkEvent(player);
                                Bukkit.getServer().getPluginManager().callEvent(playerAfkEvent);
                            }
                        }
                        return true;
                    }
                }
                if(args.length == 1) {
                    if(player.hasPermission("titleafk.admin")) {
                        if(args[0].equalsIgnoreCase("reload")) {
                            FileManager fm = new FileManager(Main.plugin);
                            // The same reload-then-save sequence for both files is repeated in the
                            // console branch below, without the chat message.
                            fm.getConfig("config.yml").reload();
                            fm.getConfig("titles.yml").reload();
                            fm.getConfig("config.yml").save();
                            fm.getConfig("titles.yml").save();
                            player.sendMessage(Util.color("&eSuccesfully reloaded configfiles"));
                            return true;
                        }
                    }
                }
            } else {
                // Unlike the player branch, the console branch checks permission before the
                // argument count.
                if(sender.hasPermission("titleafk.admin")) {
                    if(args.length == 1) {
                        if (args[0].equalsIgnoreCase("reload")) {
                            FileManager fm = new FileManager(Main.plugin);
                            fm.getConfig("config.yml").reload();
                            fm.getConfig("titles.yml").reload();
                            fm.getConfig("config.yml").save();
                            fm.getConfig("titles.yml").save();
                            return true;
                        }
                    }
                }
            }
        }
        // Reached for any other argument, or when the sender lacks the needed permission.
        return false;
    }
}
