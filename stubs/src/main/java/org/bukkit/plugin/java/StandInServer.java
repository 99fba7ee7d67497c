// Stand-in for the game server: it loads the plug-in jar, then a player says each typed line in chat.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.*;
import java.util.*;
import java.util.concurrent.FutureTask;

import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    // Starts afresh with the plug-in in a jar or classes folder, its data folder beside it
    public static void start(File jar) throws Exception {
        Bukkit.pluginManager = new PluginManager();
        Bukkit.scheduler = new BukkitScheduler();
        Bukkit.mainThread = Thread.currentThread();
        Bukkit.commands.clear();
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader());
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(jar.getAbsoluteFile().getParentFile(), description.get("name"));
        plugin.onEnable();
    }

    // The player chats on a thread of its own, then the main thread runs the tasks left for it
    public static AsyncPlayerChatEvent chat(Player player, String message) throws Exception {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        FutureTask<?> chat = new FutureTask<>(() -> {
            Bukkit.getPluginManager().callEvent(event);
            return event;
        });
        new Thread(chat).start();
        chat.get();
        Bukkit.getScheduler().tasks.forEach(Runnable::run);
        Bukkit.getScheduler().tasks.clear();
        return event;
    }

    public static void main(String[] args) throws Exception {
        start(new File(args[0]));
        ItemStack sword = new ItemStack(Material.DIAMOND_SWORD);
        sword.getItemMeta().setDisplayName("Dawn Blade");
        Player player = new Player("Steve", sword);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine();
            if (!chat(player, line).isCancelled()) {
                System.out.println("<" + player.getDisplayName() + "> " + line);
            }
        }
    }
}
