// Stand-in for the server API: tasks wait for the server's main thread.
package org.bukkit.scheduler;

import java.util.*;

public class BukkitScheduler {

    public final List<Runnable> tasks = new ArrayList<>();

    public void runTask(Object plugin, Runnable task) { tasks.add(task); }
}
