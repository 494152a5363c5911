package welsara;

/** The console's reload of the network's servers: the database module forgets the servers it read and reads them again now. */
final class ActionType implements ValueWriter {
   static final ActionType INSTANCE = new ActionType();

   @Override
   public Object writeValue(Object value) {
      Database2 db = (Database2) value;
      DatabaseSession session = (DatabaseSession) db.getRegistry().getModule(DatabaseSession.class);
      session.reset(db.getLogger());
      session.startSync(db, 0L, true);
      return UnitValue.INSTANCE;
   }
}
