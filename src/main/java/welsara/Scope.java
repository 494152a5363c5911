package welsara;

/**
 * The kind of the record PunishCommand makes (a kick: its target must be online and it ends at once). The
 * store's kinds (PunishmentKind, one table each) do not hold it, so it has none here.
 */
final class Scope {
   static final PunishmentKind PUNISH = null;

   private Scope() {
   }
}
