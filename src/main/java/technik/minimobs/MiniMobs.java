/*
 * Plugin entry point. On enable it prints a banner, asks the Modrinth API once for the project's
 * newest version and stores it, starts bStats metrics, writes the default config, then registers
 * the spawn and join listeners and the minimobs command. The stored latestVersion stays null when
 * the lookup fails or finds nothing. PlayerJoinListener reads it through getLatestVersion and
 * compares it with getCurrentVersion. On disable the plugin cancels its tasks and unregisters its
 * listeners.
 */
package technik.minimobs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import org.bstats.bukkit.Metrics;

import technik.minimobs.command.MinimobsCommand;
import technik.minimobs.listener.EntitySpawnListener;
import technik.minimobs.listener.PlayerJoinListener;
import technik.minimobs.util.ColorUtil;

public final class MiniMobs extends JavaPlugin {
    private static final ConsoleCommandSender CONSOLE_COMMAND_SENDER = Bukkit.getConsoleSender();
    final PluginDescriptionFile description;
    final String modrinthProjectID;
    final String currentVersion;
    /**
     * Set only in onEnable after a successful lookup; it stays null otherwise.
     */
    String latestVersion;

    public MiniMobs() {
        description = getDescription();
        modrinthProjectID = "NenVpi0C";
        currentVersion = description.getVersion();
    }

    @Override
    public void onEnable() {
        CONSOLE_COMMAND_SENDER.sendMessage("");
        printASCII();
        CONSOLE_COMMAND_SENDER.sendMessage("");
        CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&8   Created by: &7" + description.getAuthors()));
        CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&8   Version: &7" + description.getVersion()));
        CONSOLE_COMMAND_SENDER.sendMessage("");
        // The lookup runs synchronously during enable, so a slow endpoint can delay startup until
        // the timeouts set in getObjects expire.
        try {
            String fetchedVersion = fetchLatestVersion(this.modrinthProjectID);
            // fetchLatestVersion returns null both for an empty version list and for any exception
            // it catches itself, so each of those cases reaches the else branch.
            if (fetchedVersion != null)
                this.latestVersion = fetchedVersion;
            else
                CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&cInvalid project ID. Please contact the plugin Developer!"));
        } catch (Exception exception) {
            // Leaving latestVersion null here makes PlayerJoinListener skip its update notice.
            CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&cError fetching version! Update check is disabled."));
        }
        // bStats
        int pluginId = 25366;
        new Metrics(this, pluginId);
        // Config
        saveDefaultConfig();
        // Registering listeners
        List.of(
                        new EntitySpawnListener(this),
                        new PlayerJoinListener(this)
                )
                .forEach(listener -> Bukkit.getPluginManager().registerEvents(listener, this));
        // Registering command
        Objects.requireNonNull(this.getCommand("minimobs")).setExecutor(new MinimobsCommand(this));
    }

    @Override
    public void onDisable() {
        // Cancels every scheduler task owned by this plugin and removes all its listeners, so no
        // spawn or join handler runs after disable.
        Bukkit.getScheduler().cancelTasks(this);
        HandlerList.unregisterAll(this);
        CONSOLE_COMMAND_SENDER.sendMessage("");
        printASCII();
        CONSOLE_COMMAND_SENDER.sendMessage("");
        CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&8   Version: &7" + description.getVersion()));
        CONSOLE_COMMAND_SENDER.sendMessage("");
    }

    /**
     * Prints the five-line banner shown at both enable and disable, passing each line through
     * ColorUtil.hexColor for its colour prefix.
     */
    private void printASCII() {
        CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&9  __  __ _       _ __  __       _         "));
        CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&9 |  \\/  (_)_ __ (_)  \\/  | ___ | |__  ___ "));
        CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&9 | |\\/| | | '_ \\| | |\\/| |/ _ \\| '_ \\/ __|"));
        CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&9 | |  | | | | | | | |  | | (_) | |_) \\__ \\"));
        CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&9 |_|  |_|_|_| |_|_|_|  |_|\\___/|_.__/|___/"));
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    /**
     * Builds the versions endpoint from the modrinth.api system property, falling back to the
     * public Modrinth API host. It takes the first array element's version_number as the latest.
     * An empty array prints an error and any exception prints a stack trace, and both cases return
     * null.
     */
    private String fetchLatestVersion(String modrinthProjectID) {
        try {
            String url = System.getProperty("modrinth.api", "https://api.modrinth.com") + "/v2/project/" + modrinthProjectID + "/version";
            JSONArray versionsArray = getObjects(url);

            if (!versionsArray.isEmpty()) {
                // Relies on the API listing the newest version first, because no sorting happens
                // here.
                JSONObject latestVersion = versionsArray.getJSONObject(0);
                return latestVersion.getString("version_number");
            } else {
                CONSOLE_COMMAND_SENDER.sendMessage(ColorUtil.hexColor("&cAn error occurred while fetching latest version! Please try again later!"));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * Sends a plain GET with 5000 ms connect and read timeouts and parses the whole body as a JSON
     * array. An error status makes getInputStream throw an IOException, and a body that is not an
     * array throws from the JSONArray constructor.
     */
    @NotNull
    private static JSONArray getObjects(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setRequestProperty("User-Agent", "Java-Modrinth-Client");
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);

        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        StringBuilder response = new StringBuilder();
        String line;

        // The try-with-resources block on the existing reader closes the stream even if readLine
        // throws.
        try (reader) {
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators, which the JSON parser tolerates because
                // newlines are only whitespace between tokens.
                response.append(line);
            }
        }

        return new JSONArray(response.toString());
    }
}
