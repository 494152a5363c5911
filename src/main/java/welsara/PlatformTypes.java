package welsara;

/** The platform of the running plug-in. */
final class PlatformTypes {
   static final PlatformType active = PlatformType.values()[GlobalState.getHandler().getStatus()];
}
