package me.dib.itemshowcase;

import org.bukkit.Bukkit;
import org.bukkit.configuration.Configuration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    @Override
    public void onEnable(){
        //Create config and get config instance
        saveDefaultConfig();
        // saveDefaultConfig runs first, so cooldownTime comes from an existing
        // file.
        Configuration config = getConfig();

        getLogger().info("[ItemShowcase] Enabled...");
        Bukkit.getPluginManager().registerEvents(new ChatEvent(config, this), this);
    }
}
