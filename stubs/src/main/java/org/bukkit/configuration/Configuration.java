// Stand-in for the server API.
package org.bukkit.configuration;

import java.util.Map;

public class Configuration {

    private final Map<String, Number> values;

    public Configuration(Map<String, Number> values) { this.values = values; }
    /**
     * Top-level keys only, unlike Bukkit's dotted paths.
     */
    public int getInt(String path) { return values.getOrDefault(path, 0).intValue(); }
}
