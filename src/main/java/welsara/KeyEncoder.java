package welsara;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/** The configured key as a key of the configured size, in Base64. */
final class KeyEncoder {
   static String encode(String key, int size) {
      return Base64.getEncoder().encodeToString(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), size));
   }
}
