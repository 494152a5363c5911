package welsara;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

/**
 * Formats a history entry's date through the ListCommand's message sender, resolving both the
 * sender and the date when invoked rather than at construction.
 */
final class FormattedDateProvider extends LambdaBase implements NullaryProvider {
   protected final @NotNull HistoryEntry entry;
   protected final @NotNull ListCommand settings;
   protected final @NotNull String label;
   protected final @NotNull IntRef formatter;

   FormattedDateProvider(@NotNull HistoryEntry entry, @NotNull ListCommand settings, @NotNull String label, @NotNull IntRef formatter) {
      super(0);
      this.entry = entry;
      this.settings = settings;
      this.label = label;
      this.formatter = formatter;
   }

   @Override
   public final Object invoke() {
      MessageSender sender = this.settings.getMessageSender();
      Date date = this.entry.getDate();
      // A missing date falls back to millisecond 0 instead of failing; the true flag is passed
      // through to formatTime unchanged.
      return sender.formatTime(date != null ? date.getTime() : 0L, true);
   }
}
