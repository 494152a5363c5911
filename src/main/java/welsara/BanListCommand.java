/*
 * Prints one page of the ban list. It counts ban rows, derives a page count and clamps the
 * requested page, then sends a header with the shown page and total. After that it sends one line
 * per ban, optionally followed by an extra-info line. Entries with no target UUID or no stored
 * history are skipped, logged one by one and counted, and the counts are reported as plugin-log
 * warnings at the end. The session is opened, published in the thread-local, closed and cleared in
 * the same way as the other lookup commands.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;

public final class BanListCommand extends BaseCommand {
   private static String[] strings;

   static {
      initStrings();
   }

   @Override
   public boolean isArgumentsRequired() {
      return false;
   }

   @Override
   public void execute(@NotNull TemplateArgs sender, @NotNull String[] args) {
      try {
         DatabaseSession database = this.getDatabase();

         try {
            if (false) {
               throw (SQLException)null;
            }
            Database2 session = database.createSession(false);
            database.getConnectionThreadLocal().set(session);
            Closeable closeable = (Closeable)session;
            Throwable failure = null;

            try {
               // Counts ban rows, passing the max-history setting to the count.
               double total = (double)Database2.countBy$default(session, TableType.BANS, null, this.getCore().getSettings().getMaxHistory(), 2, null);
               double pageSize = (double)this.getCore().getSettings().getMinReasonLength();
               // Example: 25 bans with a page size of 10 give pages = floor(2.5) = 2.0; a
               // requested page of 5 is then clamped to 2 on the next lines.
               double pages = Math.floor(total / pageSize);
               double requested = (double)ArgParser.parsePage(args, 0, pages);
               double page = Math.min(pages, requested);
               // The numbers shown in the header never drop below 1, so an empty table still reads
               // as page 1 of 1.
               double shownPage = Math.max(1.0D, page);
               double shownPages = Math.max(1.0D, pages);
               int missingUuid = 0;
               int missingHistory = 0;
               // when the total is an exact multiple of the page size, the last page would be empty
               if (page > 0.0D && shownPage == shownPages && (int)total % (int)pageSize == 0) {
                  page += -1.0D;
                  shownPage += -1.0D;
                  shownPages += -1.0D;
               }

               CommandUtils.reply(this, TextReplacer.replace(TextReplacer.replace(TextReplacer.asText(Message.BANLIST_HEADER), strings[0], Integer.valueOf((int)shownPage)), strings[1], Integer.valueOf((int)shownPages)));

               // The page index and size go to the query as Double, exactly as computed above.
               for (Punishment entry : (Collection<Punishment>)session.getPage(PunishmentKind.BAN, Double.valueOf(page), Double.valueOf(pageSize))) {
                  if (entry.getTargetUuid() == null) {
                     ++missingUuid;
                     this.logSkipped(entry, strings[2]);
                     continue;
                  }

                  HistoryEntry history = session.getHistory(entry.getTargetUuid());
                  if (history == null) {
                     ++missingHistory;
                     this.logSkipped(entry, strings[3]);
                     continue;
                  }

                  CharSequence line = Message.fromKey(entry.getKey());
                  // Only active bans get the permanent or temporary suffix; inactive ones keep the
                  // bare line.
                  if (entry.isActive()) {
                     line = line.toString() + String.valueOf(entry.isPermanent() ? Message.BANLIST_PERMANENT : Message.BANLIST_TEMPORARY);
                  }

                  String operator = entry.getOperator();
                  // areEqual tolerates a null operator, so a ban with no operator simply gets no
                  // tag.
                  if (ObjectUtils.areEqual(strings[4], operator)) {
                     line = line.toString() + String.valueOf(Message.BANLIST_OPERATOR_TAG);
                  }

                  CharSequence extra = null;
                  // Extra info is looked up only when there is an operator that does not start
                  // with '#'; when found, it also replaces the placeholder in strings[5].
                  if (operator != null && !StringTrimmer.startsWith(operator, '#', false, 2, null)) {
                     String info = this.getMessenger().findExtraInfo(session, entry);
                     if (info != null) {
                        CharSequence text = TextUtils2.replacePairs(this.getMessenger().formatExtraInfo(Message.BANLIST_EXTRA.toString(), info, entry.getWorld()), new CharSequence[]{strings[5], info});
                        extra = TextReplacer.applyHistory(TextReplacer.applyPunishment(text, entry), history);
                     }
                  }

                  // The ban's own line is always sent before its optional extra line.
                  CommandUtils.reply(this, TextReplacer.applyHistory(TextReplacer.applyPunishment(line, entry), history));
                  if (extra != null) {
                     CommandUtils.reply(this, extra);
                  }
               }

               // The summary warnings appear only when at least one entry of that kind was
               // skipped.
               if (missingUuid > 0) {
                  this.getPlugin().getLogger().warning(missingUuid + strings[6]);
               }

               if (missingHistory > 0) {
                  this.getPlugin().getLogger().warning(missingHistory + strings[7]);
               }

            } catch (Throwable e) {
               failure = e;
               throw e;
            } finally {
               ResourceCloser.closeSuppressed(closeable, failure);
            }
         } catch (SQLException e) {
            if (!database.isRecoverableError(e)) {
               throw e;
            }
            return;
         } finally {
            database.getConnectionThreadLocal().remove();
         }
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }

   }

   /**
    * Logs at level 1 with the entry's last-updated value and the given reason, so each skipped row
    * can be told apart.
    */
   private final void logSkipped(Punishment entry, String reason) {
      this.getCore().log((byte)1, strings[8] + entry.getLastUpdated() + strings[9] + reason);
   }

   public BanListCommand(@NotNull ServiceContainer container) {
      super(strings[10], container);
   }

   private static final void initStrings() {
      strings = new String[]{ConfigFile.decode("", 1239324479), ConfigFile.decode("", -2072278954), ConfigFile.decode("", -1078206929), ConfigFile.decode("", 569316167), ConfigFile.decode("", -1314817690), ConfigFile.decode("", -655378620), ConfigFile.decode("", 861337381), ConfigFile.decode("", 170449175), ConfigFile.decode("", 386362990), ConfigFile.decode("", 596204526), ConfigFile.decode("", 2130719749)};
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
