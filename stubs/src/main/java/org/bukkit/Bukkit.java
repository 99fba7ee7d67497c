// Stand-in for the server API.
package org.bukkit;

import java.util.*;

import org.bukkit.plugin.PluginManager;

public class Bukkit {

    public static PluginManager pluginManager;
    public static final List<String> commands = new ArrayList<>();

    public static PluginManager getPluginManager() { return pluginManager; }
    public static Object getConsoleSender() { return "CONSOLE"; }

    public static boolean dispatchCommand(Object sender, String commandLine) {
        System.out.println(sender + ": " + commandLine);
        return commands.add(commandLine);
    }
}
