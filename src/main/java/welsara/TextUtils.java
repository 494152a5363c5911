package welsara;

import org.jetbrains.annotations.NotNull;

public final class TextUtils implements CharSequence {
   @NotNull
   private final String value;
   @NotNull
   private static String[] table;

   public int valueLength() {
      return lengthOf(this.value);
   }

   public final int length() {
      return this.valueLength();
   }

   public char charAtIndex(int index) {
      return charOf(this.value, index);
   }

   public final char charAt(int index) {
      return this.charAtIndex(index);
   }

   @NotNull
   public CharSequence subSequence(int startIndex, int endIndex) {
      return subSequenceOf(this.value, startIndex, endIndex);
   }

   @NotNull
   public String toString() {
      return applyPlaceholders(this.value);
   }

   private TextUtils(@NotNull String value) {
      this.value = value;
   }

   public static int lengthOf(@NotNull String value) {
      return value.length();
   }

   public static char charOf(@NotNull String value, int index) {
      return value.charAt(index);
   }

   @NotNull
   public static CharSequence subSequenceOf(@NotNull String value, int startIndex, int endIndex) {
      return value.subSequence(startIndex, endIndex);
   }

   // Fills in the placeholders of the text, but only when it contains a '{'.
   @NotNull
   public static String applyPlaceholders(@NotNull String text) {
      String result = text;
      if (StringTrimmer.contains(result, '{', false, 2, null)) {
         ErrorLogger errorLogger = (ErrorLogger)GlobalState.instance.getServices().get(ErrorLogger.class);
         MessageSender messageSender = (MessageSender)GlobalState.instance.getServices().get(MessageSender.class);
         String serverName = errorLogger.getSettings().getServerName();
         String firstValue = table[0];
         String secondValue = table[1];
         if (ObjectUtils.areEqual(serverName, table[2])) {
            firstValue = table[3];
            secondValue = table[4];
         }

         String firstReplaced = CachedModule.helper.format(result, table[5], firstValue);
         String secondReplaced = CachedModule.helper.format(firstReplaced, table[6], secondValue);
         String thirdValue;
         if (!ObjectUtils.areEqual(serverName, table[8])) {
            thirdValue = table[9];
         } else {
            thirdValue = table[10];
         }

         String thirdReplaced = CachedModule.helper.format(secondReplaced, table[7], thirdValue);
         String footer = new StringBuilder().append(messageSender.footerText).append('?').append(messageSender.altFooterText).toString();
         result = CachedModule.helper.format(thirdReplaced, table[11], footer);
      }

      return result;
   }

   @NotNull
   public static final String appendSegment(@NotNull String sql, @NotNull CharSequence other) {
      CharSequence[] parts = new CharSequence[]{sql, other};
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         CharSequence element = parts[index];
         boolean empty = !(element.length() > 0);
         if (empty) {
            String message = table[20];
            throw new IllegalArgumentException(message.toString());
         }
      }

      return asText(applyPlaceholders(sql) + table[21] + other);
   }

   @NotNull
   public static final String appendPair(@NotNull String sql, @NotNull CharSequence other) {
      CharSequence[] parts = new CharSequence[]{sql, other};
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         CharSequence element = parts[index];
         boolean empty = !(element.length() > 0);
         if (empty) {
            String message = table[22];
            throw new IllegalArgumentException(message.toString());
         }
      }

      return asText(applyPlaceholders(sql) + table[23] + other);
   }

   @NotNull
   public static final String appendCondition(@NotNull String sql, @NotNull CharSequence other) {
      CharSequence[] parts = new CharSequence[]{sql, other};
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         CharSequence element = parts[index];
         boolean empty = !(element.length() > 0);
         if (empty) {
            String message = table[24];
            throw new IllegalArgumentException(message.toString());
         }
      }

      checkSafeToken(sql, other);
      return asText(applyPlaceholders(sql) + table[25] + other + table[26]);
   }

   @NotNull
   public static final String appendOperand(@NotNull String sql, @NotNull CharSequence other) {
      CharSequence[] parts = new CharSequence[]{sql, other};
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         CharSequence element = parts[index];
         boolean empty = !(element.length() > 0);
         if (empty) {
            String message = table[30];
            throw new IllegalArgumentException(message.toString());
         }
      }

      requireEquals(sql, other);
      return asText(applyPlaceholders(sql) + table[31] + other);
   }

   @NotNull
   public static final String appendClause(@NotNull String sql, @NotNull CharSequence other) {
      CharSequence[] parts = new CharSequence[]{sql, other};
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         CharSequence element = parts[index];
         boolean empty = !(element.length() > 0);
         if (empty) {
            String message = table[32];
            throw new IllegalArgumentException(message.toString());
         }
      }

      return asText(applyPlaceholders(sql) + table[33] + other);
   }

   @NotNull
   public static final String appendSort(@NotNull String sql, @NotNull CharSequence other) {
      CharSequence[] parts = new CharSequence[]{sql, other};
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         CharSequence element = parts[index];
         boolean empty = !(element.length() > 0);
         if (empty) {
            String message = table[34];
            throw new IllegalArgumentException(message.toString());
         }
      }

      requireSpace(sql, other);
      return asText(applyPlaceholders(sql) + table[35] + other);
   }

   @NotNull
   public static final String appendLimit(@NotNull String sql, @NotNull CharSequence other) {
      CharSequence[] parts = new CharSequence[]{sql, other};
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         CharSequence element = parts[index];
         boolean empty = !(element.length() > 0);
         if (empty) {
            String message = table[36];
            throw new IllegalArgumentException(message.toString());
         }
      }

      checkSafeToken(sql, other);
      return asText(applyPlaceholders(sql) + table[37] + other);
   }

   @NotNull
   public static final String appendGroup(@NotNull String sql, @NotNull CharSequence other) {
      CharSequence[] parts = new CharSequence[]{sql, other};
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         CharSequence element = parts[index];
         boolean empty = !(element.length() > 0);
         if (empty) {
            String message = table[38];
            throw new IllegalArgumentException(message.toString());
         }
      }

      checkSafeToken(sql, other);
      return asText(applyPlaceholders(sql) + table[39] + other + table[40]);
   }

   @NotNull
   public static final String appendNumber(@NotNull String sql, @NotNull Number other) {
      CharSequence[] parts = new CharSequence[]{sql};
      int count = parts.length;

      for(int index = 0; index < count; ++index) {
         CharSequence element = parts[index];
         boolean empty = !(element.length() > 0);
         if (empty) {
            String message = table[44];
            throw new IllegalArgumentException(message.toString());
         }
      }

      return asText(applyPlaceholders(sql) + table[45] + other);
   }

   // Rejects values containing a space, '=', '>', '<' or ','.
   public static final void checkSafeToken(String sql, @NotNull CharSequence other) {
      boolean safe = !StringTrimmer.contains(other, ' ', false, 2, null) && !StringTrimmer.contains(other, '=', false, 2, null) && !StringTrimmer.contains(other, '>', false, 2, null) && !StringTrimmer.contains(other, '<', false, 2, null) && !StringTrimmer.contains(other, ',', false, 2, null);
      if (!safe) {
         String message = table[47];
         throw new IllegalArgumentException(message.toString());
      }
   }

   public static final void requireSpace(String sql, @NotNull CharSequence other) {
      boolean hasSpace = StringTrimmer.contains(other, ' ', false, 2, null);
      if (!hasSpace) {
         String message = table[49];
         throw new IllegalArgumentException(message.toString());
      }
   }

   public static final void requireEquals(String sql, @NotNull CharSequence other) {
      boolean hasEquals = StringTrimmer.contains(other, '=', false, 2, null);
      if (!hasEquals) {
         String message = table[50];
         throw new IllegalArgumentException(message.toString());
      }
   }

   @NotNull
   public static String asText(@NotNull String value) {
      return value;
   }

   @NotNull
   public static final TextUtils of(String value) {
      return new TextUtils(value);
   }

   public static int hashOf(String value) {
      return value != null ? value.hashCode() : 0;
   }

   public static boolean equalsValue(String value, Object other) {
      return other instanceof TextUtils && ObjectUtils.areEqual(value, ((TextUtils)other).getValue());
   }

   public static String format(String value) {
      return asText(value);
   }

   /** Whether the text has a uuid's form: 32 or 36 letters, digits and dashes (NameUtils.isUuid reads it the same). */
   public static boolean isUuid(String value) {
      return value != null && (value.length() == 32 || value.length() == 36) && value.matches("[\\p{Alnum}-]*");
   }

   /** A uuid in the form with dashes, lower case; other text as it is. */
   public static String normalizeUuid(String value) {
      String uuid = value.length() == 32 && isUuid(value) ? value.replaceFirst("(.{8})(.{4})(.{4})(.{4})(.{12})", "$1-$2-$3-$4-$5") : value;
      return isUuid(uuid) ? uuid.toLowerCase(java.util.Locale.ENGLISH) : uuid;
   }

   public static TextUtils compact(String value) {
      return of(value);
   }

   public static String trimEnd(String value) {
      return applyPlaceholders(value);
   }

   /** The text in the given colour. */
   public static String colored(ChatStyle color, String text) {
      return color + text;
   }

   public static String removeSuffix(Object value, CharSequence other) {
      return appendSegment(String.valueOf(value), other);
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }

   public int hashCode() {
      return hashOf(this.value);
   }

   public boolean equals(Object other) {
      return equalsValue(this.value, other);
   }

   private static final void initTable() {
      table = new String[]{StringDecoder.decode("", -1056455912), StringDecoder.decode("", 635357919), StringDecoder.decode("", -301873630), StringDecoder.decode("", -233808982), StringDecoder.decode("", -926398004), StringDecoder.decode("", 881321729), StringDecoder.decode("", 1571928542), StringDecoder.decode("", -1846024180), StringDecoder.decode("", -541459103), StringDecoder.decode("", -2067571174), StringDecoder.decode("", 590523457), StringDecoder.decode("", -497210110), StringDecoder.decode("", -1484278771), StringDecoder.decode("", 478754929), StringDecoder.decode("", -1797489965), StringDecoder.decode("", -1044453685), StringDecoder.decode("", 1777040915), StringDecoder.decode("", -789401081), StringDecoder.decode("", -39029046), StringDecoder.decode("", -1239181671), StringDecoder.decode("", -426422099), StringDecoder.decode("", -1057438867), StringDecoder.decode("", 1402663703), StringDecoder.decode("", -799918448), StringDecoder.decode("", -485983723), StringDecoder.decode("", 339510895), StringDecoder.decode("", -239233369), StringDecoder.decode("", -589651260), StringDecoder.decode("", -1145676697), StringDecoder.decode("", 1347630616), StringDecoder.decode("", -1539405600), StringDecoder.decode("", -650267813), StringDecoder.decode("", 849401886), StringDecoder.decode("", -1796112995), StringDecoder.decode("", -494853225), StringDecoder.decode("", 1682817171), StringDecoder.decode("", 1266912498), StringDecoder.decode("", 242262239), StringDecoder.decode("", 888060522), StringDecoder.decode("", -450636841), StringDecoder.decode("", 505546462), StringDecoder.decode("", -79233985), StringDecoder.decode("", 2062607599), StringDecoder.decode("", 1311194742), StringDecoder.decode("", -254531071), StringDecoder.decode("", -707865644), StringDecoder.decode("", 1368553482), StringDecoder.decode("", 442451985), StringDecoder.decode("", -613982244), StringDecoder.decode("", 1380553538), StringDecoder.decode("", -1618411208)};
   }

   static {
      initTable();
   }
}
