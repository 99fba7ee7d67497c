// Stand-in for the server API.
package org.bukkit;

import java.util.*;

import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

    public static PluginManager pluginManager;
    public static BukkitScheduler scheduler;
    public static Thread mainThread;
    public static final List<String> commands = new ArrayList<>();

    public static PluginManager getPluginManager() { return pluginManager; }
    public static BukkitScheduler getScheduler() { return scheduler; }
    public static Object getConsoleSender() { return "CONSOLE"; }

    public static boolean dispatchCommand(Object sender, String commandLine) {
        if (Thread.currentThread() != mainThread) {
            throw new IllegalStateException("Commands run on the main thread only");
        }
        System.out.println(sender + ": " + commandLine);
        // Records instead of running; always true, where Bukkit gives false for an unknown
        // command.
        return commands.add(commandLine);
    }
}
