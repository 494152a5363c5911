/*
 * Saves a punishment record through Database2.savePunishment, choosing its first three values from
 * the target's state. Silent mode uses the given name, reason and the target's address; a
 * forwarded target uses its forwarded name and uuid with its address; the remaining cases use
 * fixed strings for the third value or, for a virtual target with one particular name, for all
 * three.
 */
package welsara;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PunishmentBroadcaster extends LambdaBase implements ValueWriter {
   protected final boolean silent;
   protected final @NotNull String name;
   protected final @Nullable String reason;
   protected final @NotNull TemplateArgs target;
   private static String[] strings;

   @Override
   public Object writeValue(Object value) {
      this.execute((Database2)value);
      return UnitValue.INSTANCE;
   }

   public final void execute(@NotNull Database2 db) {
      // Silent is tested first, so a silent call ignores forwarding and virtual status entirely.
      if (this.silent) {
         Database2.savePunishment(db, this.name, this.reason, this.target.getAddress(), false, false, 16, null);
      } else if (this.target.isForwarded()) {
         // The forwarded name and uuid replace the given name and reason here.
         Database2.savePunishment(db, this.target.getForwardedName(), this.target.getForwardedUuid(), this.target.getAddress(), false, false, 16, null);
      } else if ((this.target.isVirtual() && !StringUtils.equals(this.name, PunishmentBroadcaster.strings[0], true)) || !this.target.isVirtual()) {
         // Reached when the target is not virtual, or is virtual with a name that
         // StringUtils.equals does not match to strings[0]; the given name and reason are kept,
         // with strings[1] as the third value.
         Database2.savePunishment(db, this.name, this.reason, PunishmentBroadcaster.strings[1], false, false, 16, null);
      } else if (this.target.isVirtual()) {
         // Reached for a virtual target whose name matches strings[0], which then saves only fixed
         // strings.
         Database2.savePunishment(db, PunishmentBroadcaster.strings[2], PunishmentBroadcaster.strings[3], PunishmentBroadcaster.strings[4], false, false, 16, null);
      }

   }

   public PunishmentBroadcaster(boolean silent, @NotNull String name, @Nullable String reason, @NotNull TemplateArgs target) {
      super(1);
      this.silent = silent;
      this.name = name;
      this.reason = reason;
      this.target = target;
   }

   private static final void initStrings() {
      String[] decoded = new String[]{StringDecoder.decode("", -309300871), StringDecoder.decode("", -1141205684), StringDecoder.decode("", 1639150996), StringDecoder.decode("", 599579623), StringDecoder.decode("", -1138898422)};
      strings = decoded;
   }

   static {
      initStrings();
   }
}
