// Stand-in for the Bukkit API (not served by any registry), written for this project from its callers: only the members this plug-in and its host need.
package org.bukkit.scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.bukkit.plugin.Plugin;

/**
 * One "primary" thread runs synchronous tasks in order; a pool runs asynchronous ones.
 * Delays and periods are in ticks of 50 ms. shutdown() stops both.
 */
public class BukkitScheduler {
   private static final long MILLIS_PER_TICK = 50L;
   private volatile Thread primaryThread;
   private final ScheduledExecutorService primary = Executors.newSingleThreadScheduledExecutor(r -> {
      Thread thread = new Thread(r, "Server thread");
      thread.setDaemon(true);
      this.primaryThread = thread;
      return thread;
   });
   private final ExecutorService async = Executors.newCachedThreadPool(r -> {
      Thread thread = new Thread(r, "Scheduler async");
      thread.setDaemon(true);
      return thread;
   });

   /** True when called on the thread that runs synchronous tasks. */
   public boolean isPrimaryThread() {
      return Thread.currentThread() == this.primaryThread;
   }

   public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
      return this.primary.submit(task);
   }

   public BukkitTask runTask(Plugin plugin, Runnable task) {
      return this.runTaskLater(plugin, task, 0L);
   }

   public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
      return wrap(this.primary.schedule(guard(plugin, task), delay * MILLIS_PER_TICK, TimeUnit.MILLISECONDS));
   }

   public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
      return wrap(this.primary.scheduleAtFixedRate(guard(plugin, task), delay * MILLIS_PER_TICK, period * MILLIS_PER_TICK, TimeUnit.MILLISECONDS));
   }

   public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
      return wrap(this.async.submit(guard(plugin, task)));
   }

   public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
      Runnable guarded = guard(plugin, task);
      return wrap(this.primary.schedule(() -> this.async.execute(guarded), delay * MILLIS_PER_TICK, TimeUnit.MILLISECONDS));
   }

   public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
      Runnable guarded = guard(plugin, task);
      return wrap(this.primary.scheduleAtFixedRate(() -> this.async.execute(guarded), delay * MILLIS_PER_TICK, period * MILLIS_PER_TICK, TimeUnit.MILLISECONDS));
   }

   /** Stops taking tasks and waits up to a second for running ones. */
   public void shutdown() throws InterruptedException {
      this.primary.shutdownNow();
      this.async.shutdown();
      this.primary.awaitTermination(1L, TimeUnit.SECONDS);
      this.async.awaitTermination(1L, TimeUnit.SECONDS);
   }

   // A failing task is logged to its plugin and, when repeating, keeps its schedule
   private static Runnable guard(Plugin plugin, Runnable task) {
      return () -> {
         try {
            task.run();
         } catch (Throwable thrown) {
            plugin.getLogger().log(Level.SEVERE, "Task of " + plugin.getDescription().getName() + " failed", thrown);
         }
      };
   }

   private static BukkitTask wrap(Future<?> future) {
      return new BukkitTask() {
         @Override
         public void cancel() {
            future.cancel(false);
         }

         @Override
         public boolean isCancelled() {
            return future.isCancelled();
         }
      };
   }
}
