// Server stand-in: runs MiniMobs on console lines.
package stub;

import java.util.*;
import net.kyori.adventure.text.*;
import net.kyori.adventure.text.minimessage.*;
import org.bukkit.*;
import org.bukkit.attribute.*;
import org.bukkit.entity.*;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.*;
import technik.minimobs.*;

public class ExampleServer {
    public static void main(String[] args) throws Exception {
        MiniMobs plugin = new MiniMobs();
        plugin.setEnabled(true);
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine())
            run(console.nextLine());
        plugin.setEnabled(false);
    }

    public static void run(String line) throws ReflectiveOperationException {
        String[] words = line.split(" ");
        if (words[0].equals("spawn")) {
            double[] scale = {1};
            EntityType type = EntityType.valueOf(words[1]);
            Bukkit.getPluginManager().callEvent(new EntitySpawnEvent(new LivingEntity() {
                public EntityType getType() { return type; }
                // Every attribute asked for returns a setter of the printed scale, while a server
                // returns null for attributes an entity lacks.
                public AttributeInstance getAttribute(Attribute attribute) { return value -> scale[0] = value; }
            }));
            System.out.println(type + " " + scale[0]);
        } else if (words[0].equals("join"))
            Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(new Player() {
                public boolean isOp() { return line.endsWith(" op"); }
                public void sendMessage(Component message) { System.out.println(words[1] + " < " + MiniMessage.miniMessage().serialize(message)); }
            }));
        else
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
    }
}
