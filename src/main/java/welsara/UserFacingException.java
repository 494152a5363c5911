package welsara;

/** An error whose message is all the user needs: logged without its trace. */
class UserFacingException extends RuntimeException {
   UserFacingException(String message) {
      super(message);
   }
}
