package welsara;

/** The kind of the record PunishCommand makes (a kick: its target must be online and it ends at once). */
final class Scope {
   static final PunishmentKind PUNISH = PunishmentKind.KICK;

   private Scope() {
   }
}
