/*
 * Checks a player against stored bans and applies one if found. It first searches for an active
 * BAN by uuid and ip; if one exists, the message sender may take it over as pending, and otherwise
 * LoginHandler applies it and marks the shared flag. If the flag is still unset, a second lookup
 * by name, uuid and the session's description may find a related ban, which is applied the same
 * way.
 */
package welsara;

import java.sql.SQLException;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PlayerBanTask extends LambdaBase implements ValueWriter {
   protected final @NotNull LoginHandler handler;
   protected final @NotNull Player player;
   protected final @NotNull String uuid;
   protected final @Nullable String ip;
   protected final @NotNull ErrorLogger logger;
   protected final @NotNull MessageSender messages;
   protected final @Nullable String name;
   /**
    * Shared by reference with the caller, so the caller can read afterwards whether a ban was
    * applied; once true it also blocks the second lookup.
    */
   protected final @NotNull BooleanFlag flag;
   protected final @NotNull DatabaseSession session;
   private static String[] strings;

   @Override
   public Object writeValue(Object value) throws SQLException {
      this.execute((Database2)value);
      return UnitValue.INSTANCE;
   }

   public final void execute(@NotNull Database2 db) throws SQLException {
      // The target is resolved once before the lookups so whichever apply call runs uses the same
      // TemplateArgs.
      TemplateArgs target = db.getRegistry().getPlayer(this.player);
      Punishment active = Database2.findPunishment(db, this.uuid, this.ip, PunishmentKind.BAN, null, false, false, 56, null);
      // The debug text is concatenated only when isLoggable accepts level 4, so the string is
      // never built otherwise.
      if (this.logger.isLoggable((byte)4)) {
         this.logger.debug(PlayerBanTask.strings[0] + active + PlayerBanTask.strings[1] + (active != null) + ')');
      }

      if (active != null) {
         // When handlePending returns true the method returns at once, skipping both the apply
         // step and the related-ban lookup, and the flag keeps its previous value.
         if (this.messages.handlePending(db, active, this.name)) {
            return;
         }

         LoginHandler.applyPunishment(this.handler, target, this.uuid, this.name, this.ip, active, this.messages, this.logger, db);
         this.flag.value = true;
      }

      // Skipped when an active ban was applied above or when the flag was already true as the task
      // began.
      if (!this.flag.value) {
         Punishment related = this.messages.findPunishment(db, this.name, this.uuid, this.session.describe(), PunishmentKind.BAN);
         if (related != null) {
            LoginHandler.applyPunishment(this.handler, target, this.uuid, this.name, this.ip, related, this.messages, this.logger, db);
            this.flag.value = true;
         }
      }

   }

   PlayerBanTask(@NotNull LoginHandler handler, @NotNull Player player, @NotNull String uuid, @Nullable String ip, @NotNull ErrorLogger logger, @NotNull MessageSender messages, @Nullable String name, @NotNull BooleanFlag flag, @NotNull DatabaseSession session) {
      super(1);
      this.handler = handler;
      this.player = player;
      this.uuid = uuid;
      this.ip = ip;
      this.logger = logger;
      this.messages = messages;
      this.name = name;
      this.flag = flag;
      this.session = session;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -1491791130), StringDecoder.decode("", -967040597), StringDecoder.decode("", 429844807), StringDecoder.decode("", -1655873043)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
