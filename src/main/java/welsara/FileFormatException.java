/*
 * A checked IOException subtype that carries a message and no cause.
 */
package welsara;

import java.io.IOException;

class FileFormatException extends IOException {
   FileFormatException(String message) {
      super(message);
   }
}
