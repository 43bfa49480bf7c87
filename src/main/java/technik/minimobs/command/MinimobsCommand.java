/*
 * Handles the plugin's command from the words Bukkit passes after the label. Only a single reload
 * argument, in any case, reloads the config and sends a coloured reply; anything else gets the red
 * usage line.
 */
package technik.minimobs.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import technik.minimobs.MiniMobs;
import technik.minimobs.util.ColorUtil;

/**
 * /minimobs reload reads config.yml again; any other use gets the usage line.
 */
public class MinimobsCommand implements CommandExecutor {
    private final MiniMobs plugin;

    public MinimobsCommand(MiniMobs plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
            plugin.reloadConfig();
            sender.sendMessage(ColorUtil.hexColor("&#6877feMiniMobs &7config reloaded!"));
        } else
            sender.sendMessage(ColorUtil.hexColor("&cUsage: /minimobs reload"));
        // Returning true in both branches keeps Bukkit from also sending plugin.yml's usage text.
        return true;
    }
}
