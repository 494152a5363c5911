package welsara;

import java.sql.SQLException;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PlayerBanTask extends LambdaBase implements ValueWriter {
   protected final @NotNull LoginHandler handler;
   protected final @NotNull Player player;
   protected final @NotNull String name;
   protected final @Nullable String uuid;
   protected final @NotNull ErrorLogger logger;
   protected final @NotNull MessageSender checker;
   protected final @Nullable String ipAddress;
   protected final @NotNull BooleanFlag flag;
   protected final @NotNull DatabaseSession config;
   private static String[] strings;

   @Override
   public Object writeValue(Object value) throws SQLException {
      this.execute((Database2)value);
      return UnitValue.INSTANCE;
   }

   public final void execute(@NotNull Database2 db) throws SQLException {
      TemplateArgs command = db.getRegistry().getPlayer(this.player);
      Punishment active = Database2.findPunishment(db, this.name, this.uuid, PunishmentKind.BAN, null, false, false, 56, null);
      if (this.logger.isLoggable((byte)4)) {
         this.logger.debug(PlayerBanTask.strings[0] + active + PlayerBanTask.strings[1] + (active != null) + ')');
      }

      if (active != null) {
         if (this.checker.handlePending(db, active, this.ipAddress)) {
            return;
         }

         LoginHandler.applyPunishment(this.handler, command, this.name, this.ipAddress, this.uuid, active, this.checker, this.logger, db);
         this.flag.value = true;
      }

      if (!this.flag.value) {
         Punishment related = this.checker.findPunishment(db, this.ipAddress, this.name, this.config.describe(), PunishmentKind.BAN);
         if (related != null) {
            LoginHandler.applyPunishment(this.handler, command, this.name, this.ipAddress, this.uuid, related, this.checker, this.logger, db);
            this.flag.value = true;
         }
      }

   }

   PlayerBanTask(@NotNull LoginHandler handler, @NotNull Player player, @NotNull String name, @Nullable String uuid, @NotNull ErrorLogger logger, @NotNull MessageSender checker, @Nullable String ipAddress, @NotNull BooleanFlag flag, @NotNull DatabaseSession config) {
      super(1);
      this.handler = handler;
      this.player = player;
      this.name = name;
      this.uuid = uuid;
      this.logger = logger;
      this.checker = checker;
      this.ipAddress = ipAddress;
      this.flag = flag;
      this.config = config;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -1491791130), StringDecoder.decode("", -967040597), StringDecoder.decode("", 429844807), StringDecoder.decode("", -1655873043)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
