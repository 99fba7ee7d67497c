// Stand-in for the game server: it loads the plug-in jar, then a player says each typed line in chat.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.*;
import java.util.*;

import org.bukkit.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    // Starts afresh with the plug-in in a jar or classes folder, its data folder beside it
    public static void start(File jar) throws Exception {
        Bukkit.pluginManager = new PluginManager();
        Bukkit.commands.clear();
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(jar.getAbsoluteFile().getParentFile(), description.get("name"));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        start(new File(args[0]));
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.getItemMeta().setDisplayName("Dawn Blade");
        sword.getItemMeta().setLore(Arrays.asList("Forged at sunrise"));
        sword.getItemMeta().addEnchant(Enchantment.DAMAGE_ALL, 5);
        Player player = new Player("Steve", sword);
        long start = System.currentTimeMillis();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            player.getWorld().setFullTime((System.currentTimeMillis() - start) / 50);
            AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, line);
            Bukkit.getPluginManager().callEvent(chat);
            if (!chat.isCancelled()) {
                System.out.println("<" + player.getDisplayName() + "> " + line);
            }
        }
    }
}
