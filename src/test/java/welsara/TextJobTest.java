/*
 * Checks how MessageSender and MessageBuilder fill texts from a permission plug-in and from stored
 * punishments, on Velocity and Bukkit test hosts. The LuckPerms API is served by nested dynamic
 * proxies that registerPermissionPlugin puts in through the provider's own register method, found
 * by reflection; restore unregisters it after each test. Tests also write into MessageSender's
 * static text array and MessageBuilder's static placeholder fields, and restore resets both to
 * empty strings, so a test must record the array in keys before changing it.
 */
package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiFunction;

import com.velocitypowered.api.plugin.meta.PluginDependency;
import host.BukkitHost;
import host.VelocityHost;
import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedDataManager;
import net.luckperms.api.cacheddata.CachedMetaData;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.util.Tristate;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextJobTest {
   /**
    * A fixed id no test player gets: the player whose user holds nothing in the proxy test, and
    * the target of the bans in the database test.
    */
   private static final String OTHER = "7e6d5c4b-3a29-4180-b7f6-e5d4c3b2a190";

   @TempDir
   Path folder;

   private String[] keys;

   @AfterEach
   void restore() throws Exception {
      // The array is MessageSender's own static one, so blanking it here is what later tests see.
      if (this.keys != null) {
         Arrays.fill(this.keys, "");
      }
      invoke("unregister");
      MessageBuilder.activeBans = MessageBuilder.allBans = MessageBuilder.latestReason = MessageBuilder.activeReason = MessageBuilder.ownMutes = "";
      MessageBuilder.line = MessageBuilder.lineType = MessageBuilder.lineEntry = "";
   }

   private static void invoke(String name, Object... args) throws Exception {
      // One LuckPerms parameter per argument: invoke("unregister") finds the no-argument method,
      // invoke("register", api) the one taking a LuckPerms.
      Method method = LuckPermsProvider.class.getDeclaredMethod(name, Arrays.stream(args).map(a -> LuckPerms.class).toArray(Class[]::new));
      method.setAccessible(true);
      method.invoke(null, args);
   }

   private static <T> T impl(Class<T> type, BiFunction<String, Object[], Object> answers) {
      // Every call on the proxy, Object methods such as toString included, is answered by the
      // function from the method's name and arguments alone.
      return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, method, args) -> answers.apply(method.getName(), args)));
   }

   // The permission plug-in as its API shows it, registered the way the plug-in registers itself: its one user of
   // this id holds these permissions and name texts, any other player it loads holds nothing.
   private static void registerPermissionPlugin(String uuid, Set<String> permissions, String prefix, String suffix) throws Exception {
      // loadUser completes at once: a matching id string gets the given user, any other a user
      // with no permissions and null name texts; other UserManager methods return null.
      UserManager users = impl(UserManager.class, (method, args) -> method.equals("loadUser") ? CompletableFuture.completedFuture(
            args[0].toString().equals(uuid) ? user(permissions, prefix, suffix) : user(Collections.emptySet(), null, null)) : null);
      invoke("register", impl(LuckPerms.class, (method, args) -> users));
   }

   private static User user(Set<String> permissions, String prefix, String suffix) {
      // Every permission query is answered true exactly when its first argument is among the given
      // permissions.
      CachedPermissionData allowed = impl(CachedPermissionData.class, (method, args) -> Tristate.of(permissions.contains((String) args[0])));
      // getPrefix gives the prefix and any other meta call the suffix, so a null suffix comes back
      // for suffix lookups.
      CachedMetaData meta = impl(CachedMetaData.class, (method, args) -> method.equals("getPrefix") ? prefix : suffix);
      // getMetaData gives the meta data and any other call the permission data; the User proxy
      // answers every call with this manager.
      CachedDataManager data = impl(CachedDataManager.class, (method, args) -> method.equals("getMetaData") ? meta : allowed);
      return impl(User.class, (method, args) -> data);
   }

   private static String[] messageKeys() throws Exception {
      Field field = MessageSender.class.getDeclaredField("strings");
      field.setAccessible(true);
      return (String[]) field.get(null);
   }

   @Test
   void onAProxyThePermissionPluginTellsWhoIsExemptAndGivesTheNameTexts() throws Exception {
      VelocityHost host = new VelocityHost(this.folder.toFile(), Arrays.asList("lobby"));
      try {
         MessageSender messages = (MessageSender) ((VelocityPlugin) host.getPlugin()).getPluginByClass(MessageSender.class);
         String[] keys = messageKeys();
         String staff = UUID.nameUUIDFromBytes("carol".getBytes()).toString();
         registerPermissionPlugin(staff, Set.of(keys[65] + "ban"), "&c[Mod] ", null);
         // Before any proxy plug-in under that id is listed, carol is not exempt even though her
         // user holds the permission.
         assertFalse(messages.isExempt("carol", staff, PunishmentKind.BAN));

         // the plug-in's id is a hidden string: the test's proxy loads it under what that string holds
         host.getProxy().addPlugin(() -> new com.velocitypowered.api.plugin.PluginDescription() {
            @Override
            public String getId() {
               // Read from the shared array when the proxy asks, so the id matches what the
               // plug-in looks up.
               return keys[63];
            }

            @Override
            public java.util.Collection<PluginDependency> getDependencies() {
               return Collections.emptyList();
            }
         });
         // carol holds only the ban permission: exempt from a ban, not from a mute, and the player
         // with id OTHER, holding nothing, is exempt from neither.
         assertTrue(messages.isExempt("carol", staff, PunishmentKind.BAN));
         assertFalse(messages.isExempt("carol", staff, PunishmentKind.MUTE));
         assertFalse(messages.isExempt("dave", OTHER, PunishmentKind.BAN));

         // Recorded before the writes below, so restore blanks the array even if an assertion
         // fails.
         this.keys = keys;
         keys[77] = keys[83] = "{prefix}";
         keys[78] = keys[84] = "{suffix}";
         // The &c code becomes a section-sign colour code and the null suffix adds nothing:
         // {prefix}carol{suffix} gives §c[Mod] carol.
         assertEquals("\u00a7c[Mod] carol", messages.applyPlaceholders("{prefix}carol{suffix}", "carol", staff));
      } finally {
         host.stop();
      }
   }

   @Test
   void onBukkitAPlayersNameTextsComeFromThePermissionPlugin() throws Exception {
      BukkitHost host = new BukkitHost(this.folder.toFile());
      try {
         host.handle("join alice");
         BukkitPlugin plugin = (BukkitPlugin) host.getPlugin();
         MessageSender messages = (MessageSender) plugin.getPluginByClass(MessageSender.class);
         TemplateArgs alice = plugin.getWorldByName("alice");
         registerPermissionPlugin(alice.getUuid(), Set.of(), "&a[VIP] ", " &7*");
         this.keys = messageKeys();
         this.keys[77] = this.keys[83] = "{prefix}";
         this.keys[78] = this.keys[84] = "{suffix}";
         // Prefix &a[VIP] , the name and suffix  &7* give §a[VIP] alice §7*, each & code turned
         // into a section-sign code.
         assertEquals("\u00a7a[VIP] alice \u00a77*", messages.formatMessage("{prefix}alice{suffix}", alice));
      } finally {
         host.stop();
      }
   }

   @Test
   void aPunishmentTakesItsTemplatesTextAtItsLevelWithTheDatabaseAndTheViewersPlaceholdersFilled() throws Exception {
      BukkitHost host = new BukkitHost(this.folder.toFile());
      try {
         host.handle("join alice 10.0.0.5");
         BukkitPlugin plugin = (BukkitPlugin) host.getPlugin();
         MessageSender messages = (MessageSender) plugin.getPluginByClass(MessageSender.class);
         DatabaseSession session = (DatabaseSession) plugin.getPluginByClass(DatabaseSession.class);
         // Without this connection the sessions opened below would not reach the H2 tables the
         // inserts fill.
         session.connect(new DriverInfo("h2", "org.h2.Driver", null, "h2", null), System.nanoTime());
         TemplateArgs alice = plugin.getWorldByName("alice");
         ConfigStore store = (ConfigStore) plugin.getPluginByClass(ConfigStore.class);
         ((ErrorLogger) plugin.getPluginByClass(ErrorLogger.class)).profiles().getEntries().add(new ProfileInfo(PunishmentKind.BAN, "grief", (byte) 3, "",
               List.of(new Profile("first {bans}/{all}", List.of()), new Profile("again {bans}/{all}, last: {latest}, now: {active}, mutes {mutes}", List.of())),
               new Profile(null, List.of())));
         // the placeholders' keys and the history line are hidden strings: the test names its own
         MessageBuilder.activeBans = "{bans}";
         MessageBuilder.allBans = "{all}";
         MessageBuilder.latestReason = "{latest}";
         MessageBuilder.activeReason = "{active}";
         MessageBuilder.ownMutes = "{mutes}";
         MessageBuilder.line = "[{type}] {entry}";
         MessageBuilder.lineType = "{type}";
         MessageBuilder.lineEntry = "{entry}";
         long now = System.currentTimeMillis();
         try (Database2 db = session.createSession(true)) {
            db.insertPunishment(new Punishment(PunishmentKind.BAN, OTHER, null, "old", null, "admin", null, null, now - 5000L, now - 1000L, (byte) 3, false, false, false, -1L, 0, null));
            db.insertPunishment(new Punishment(PunishmentKind.MUTE, alice.getUuid(), "10.0.0.5", "spam", null, "admin", null, null, now - 3000L, 0L, (byte) -1, false, false, true, -1L, 0, null));
            db.insertPunishment(new Punishment(PunishmentKind.WARNING, alice.getUuid(), "10.0.0.5", "caps", null, "admin", null, null, now - 2000L, now - 1000L, (byte) -1, false, false, false, -1L, 0, null));
            // Its level byte 3 matches the grief template's, and its reason grief names that
            // template.
            Punishment ban = new Punishment(PunishmentKind.BAN, OTHER, null, "grief", null, "admin", null, null, now, 0L, (byte) 3, false, false, true, -1L, 0, null);
            db.insertPunishment(ban);

            // The line template wraps the first level's text with type ban; of OTHER's two bans
            // only the new one counts as active, so {bans} is 1 and {all} is 2.
            assertEquals("[ban] first 1/2", messages.createEntryMessage(ban, "ban", null, null, null, 0, db).toString());
            // format with 1 picks the second level's text; the rest come from the viewer alice:
            // her newest reason caps (started at now − 2000 against now − 3000), her mute's reason
            // spam as the active one, and her one mute.
            assertEquals("again 1/2, last: caps, now: spam, mutes 1", messages.buildMessage(ban, alice, store.format(ban, db, 1, -1), now, db));
            // no template text at the default level: the caller takes its default
            assertNull(store.format(ban, db, -1, -1));
         }
      } finally {
         host.stop();
      }
   }
}
