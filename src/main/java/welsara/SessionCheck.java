package welsara;

/** Whether the session the database module registered still is the configured one. */
final class SessionCheck {
   static final SessionCheck INSTANCE = new SessionCheck();

   public boolean matches(DatabaseSession session, String sessionKey, Config config) {
      ServerEntry current = session.getCurrentResult();
      return current != null && ObjectUtils.areEqual(current.getIdentifier(), config.getSessionToken()) && ObjectUtils.areEqual(sessionKey, config.getSessionKey());
   }
}
