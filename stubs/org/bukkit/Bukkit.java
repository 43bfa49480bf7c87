// Server stand-in.
package org.bukkit;

import java.util.*;
import org.bukkit.command.*;
import org.bukkit.plugin.*;
import org.bukkit.scheduler.*;

public final class Bukkit {
    public static final Map<String, PluginCommand> COMMANDS = new HashMap<>();

    // Prints to the current System.out, without colour codes.
    public static ConsoleCommandSender getConsoleSender() {
        return message -> System.out.println(message.replaceAll("(?i)§[0-9a-fk-orx]", ""));
    }

    public static PluginManager getPluginManager() { return new PluginManager() {}; }

    // Nothing here schedules tasks.
    public static BukkitScheduler getScheduler() { return plugin -> {}; }

    /**
     * Unknown commands return false silently; Bukkit also messages the sender.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = COMMANDS.get(words[0]);
        return command != null && command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }
}
