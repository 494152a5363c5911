package welsara;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;

/**
 * Keeps a server's session row in the SERVERS table in step with the configured session token and
 * key, then starts a sync either at once or after a delay.
 */
final class DatabaseSession extends BaseMessenger {
   private DatabaseHandle dataSource;
   private final AtomicBoolean running;
   private boolean readOnly;
   private int batchSize;
   protected static final int BATCH_SIZE;
   protected static final Logger LOG;
   private static String[] strings;

   // Fills in the defaults for every parameter whose bit is set in flags
   public static void writeAll(DatabaseSession session, long time, boolean z, boolean z1, boolean z2, int flags, Object o) throws IOException, SQLException {
      if ((flags & 1) != 0) {
         time = System.nanoTime();
      }
      if ((flags & 2) != 0) {
         z = true;
      }
      if ((flags & 4) != 0) {
         z1 = true;
      }
      if ((flags & 8) != 0) {
         z2 = true;
      }
      session.writeAll(time, z, z1, z2);
   }

   public final DataKey getKey() {
        Config config = getSqlContext().getSettings();

        int unusedA = 0;
        int unusedB = 0;
        int unusedC = 0;
        // The key depends only on the configured server name and database type, so two configs
        // that share both get the same key.
        return new DataKey(HashProvider.DEFAULT.hash(config.getServerName(), config.getDatabaseType()));
    }

   /**
    * A delay of 0 or less runs the sync inside this call; a positive delay hands it to the
    * scheduler. SQLExceptions thrown after the lookup query are logged and swallowed, and so are
    * other exceptions from that point. Anything thrown earlier leaves through rethrow$.
    */
   public final void syncRecord(@NotNull ServerInfo server, long delay, boolean z) {
      try {
        String sessionToken;
        String sessionKey;
        Config config;

        config = getSqlContext().getSettings();

        sessionToken = config.getSessionToken();
        sessionKey = config.getSessionKey();

        // Look up the stored row
        TableType tableType = TableType.SERVERS;
        int unusedA = 0;
        // The stored row is looked up by the session key alone, which is bound below.
        String prefix = TextUtils.format(DatabaseSession.strings[456] + tableType);
        CharSequence suffix = (CharSequence) DatabaseSession.strings[457];

        // Both parts must be non-empty
        ServerInfo serverInfo = server;
        int unusedB = 0;
        String prefixCopy = prefix;
        CharSequence[] parts = new CharSequence[] { (CharSequence) prefix, (CharSequence) suffix };
        int unusedC = 0;
        CharSequence[] partsCopy = parts;
        int unusedD = 0;
        // An empty part throws here, before the inner try, so this error goes to rethrow$ and is
        // not logged.
        for (CharSequence part : partsCopy) {
            int unusedE = 0;
            CharSequence partCopy = part;
            int unusedF = 0;
            int partLength = partCopy.length() > 0 ? 1 : 0;
            int unusedG = 0;
            int unusedH = 0;
            int unusedI = 0;
            int unusedJ = 0;
            if (partLength == 0) {
                int unusedK = 0;
                String message = DatabaseSession.strings[458];
                throw (Throwable) new IllegalArgumentException(message.toString());
            }
        }

        // Prepare a statement, bind the placeholder, and execute (expect a ResultSet)
        SqlStatement statement = serverInfo.prepare(TextUtils.compact(TextUtils.format(
                new StringBuilder().append(TextUtils.trimEnd(prefix)).append(DatabaseSession.strings[459]).append(suffix).toString()
        )));

        int unusedL = 0;
        SqlStatement statementCopy = statement;
        int unusedM = 0;
        int unusedN = 0;
        SqlStatement statementCopy2 = statementCopy;
        int unusedO = 0;
        // There is a single bind, for the one placeholder in the lookup statement.
        statement.bind(sessionKey);

        ResultSet set = QueryRunner.execute(statementCopy);
        try {
            if (!set.next()) {
                // No row yet: insert one, with a placeholder per column
                TableType tableType2 = TableType.SERVERS;
                CharSequence suffix2 = (CharSequence) DatabaseSession.strings[460];
                ServerInfo serverInfo2 = server;
                int unusedP = 0;
                CharSequence suffixCopy = suffix2;
                // 0x2C is the character being counted, not a column count.
                int columnCount = 0x2C; // comma char code
                int unusedQ = 0;

                CharSequence suffixCopy2 = suffixCopy;
                int commas = 0;
                int unusedR = 0;
                CharSequence suffixCopy3 = suffixCopy2;
                for (int i = 0; i < suffixCopy3.length(); i++) {
                    char charAt = suffixCopy3.charAt(i);
                    int unusedS = 0;
                    if ((charAt == columnCount ? 1 : 0) != 0) {
                        commas++;
                    }
                }

                // The placeholder count equals the number of commas in the column list. A list
                // with two commas gives placeholders = 2, and the builder is sized at 4
                // characters. With no comma, the default text from strings[461] is kept.
                int placeholders = commas;

                String placeholderText = DatabaseSession.strings[461];
                if (placeholders > 0) {
                    StringBuilder builder = new StringBuilder(placeholders * 2);
                    Iterable iterable = (Iterable) new IntRange(0, placeholders);

                    int unusedT = 0;
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        ((RangeIterator) iterator).nextInt();
                        int unusedU = 0;
                        builder.append(DatabaseSession.strings[462]);
                    }

                    // Drops the trailing character left by the last appended piece.
                    placeholderText = StringTrimmer.dropLast(builder.toString(), 1);
                }

                TableType tableType3 = tableType2;
                int unusedV = 0;
                SqlStatement createStatement = serverInfo2.prepare(TextUtils.compact(TextUtils.format(
                        new StringBuilder().append(DatabaseSession.strings[463]).append(tableType3)
                                .append('(').append(suffix2).append(DatabaseSession.strings[464])
                                .append((CharSequence) placeholderText).append(')').toString()
                        )));

                // Bind order must match the column order in the insert text: token first, then
                // key.
                String[] keys = new String[] { sessionToken, sessionKey };

                int unusedW = 0;
                SqlStatement createCopy = createStatement;
                int unusedX = 0;
                int unusedY = 0;
                SqlStatement createCopy2 = createCopy;
                int unusedZ = 0;
                String[] keysCopy = keys;
                SqlStatement createCopy3 = createStatement;
                int unusedAa = 0;
                for (String key : keysCopy) {
                    int unusedAb = 0;
                    createCopy3.bind(key);
                }

                QueryRunner.execute(createCopy);
            } else {
                // A differing stored token is the only path that rewrites rows. An equal token
                // goes straight to the sync.
                String stored = set.getString(DatabaseSession.strings[465]);

                if (!Checks.areEqual((Object) sessionToken, (Object) stored)) {
                    getSqlContext().log((Object) (DatabaseSession.strings[466]
                            + stored + DatabaseSession.strings[467] + sessionToken + '"'));

                    // Stored value differs: update the row
                    TableType tableType2 = TableType.SERVERS;
                    int unusedAc = 0;
                    // Empty update text throws inside the inner try. The catch below logs it, and
                    // the sync is skipped.
                    String updatePrefix = TextUtils.removeSuffix(
                            TextUtils.format(DatabaseSession.strings[468] + tableType2),
                            (CharSequence)DatabaseSession.strings[469]);
                    CharSequence updateSuffix = (CharSequence) DatabaseSession.strings[470];
                    ServerInfo serverInfo3 = server;

                    int unusedAd = 0;
                    String updatePrefixCopy = updatePrefix;
                    CharSequence[] updateParts = new CharSequence[] { (CharSequence)updatePrefix, (CharSequence)updateSuffix };
                    int unusedAe = 0;
                    CharSequence[] updatePartsCopy = updateParts;
                    int unusedAf = 0;
                    for (CharSequence updatePart : updatePartsCopy) {
                        int unusedAg = 0;
                        CharSequence updatePartCopy = updatePart;
                        int unusedAh = 0;
                        int updateLength = updatePartCopy.length() > 0 ? 1 : 0;
                        int unusedAi = 0;
                        int unusedAj = 0;
                        int unusedAk = 0;
                        int unusedAl = 0;
                        if (updateLength == 0) {
                            int unusedAm = 0;
                            String updateMessage = DatabaseSession.strings[471];
                            throw (Throwable) new IllegalArgumentException(updateMessage.toString());
                        }
                    }

                    SqlStatement updateStatement = serverInfo3.prepare(TextUtils.compact(TextUtils.format(
                            new StringBuilder().append(TextUtils.trimEnd(updatePrefix))
                                    .append(DatabaseSession.strings[472]).append(updateSuffix).toString()
                            )));

                    // Values bind in the same order as the placeholders in the update text: new
                    // token, then key.
                    String[] updateKeys = new String[] { sessionToken, sessionKey };
                    int unusedAn = 0;
                    SqlStatement updateCopy = updateStatement;
                    int unusedAo = 0;
                    int unusedAp = 0;
                    SqlStatement updateCopy2 = updateCopy;
                    int unusedAq = 0;
                    String[] updateKeysCopy = updateKeys;
                    SqlStatement updateCopy3 = updateStatement;
                    int unusedAr = 0;
                    for (String updateKey : updateKeysCopy) {
                        int unusedAs = 0;
                        updateCopy3.bind(updateKey);
                    }
                    QueryRunner.execute(updateCopy);

                    // Update other tables' rows
                    for (TableType type : TableType.all()) {
                        if (type.isEnabled()) {
                            TableType type1 = type;
                            int unusedAt = 0;

                            // First table of this type
                            String typePrefix = TextUtils.removeSuffix(
                                    TextUtils.format(DatabaseSession.strings[473] + type1),
                                    (CharSequence)DatabaseSession.strings[474]);
                            CharSequence typeSuffix = (CharSequence) DatabaseSession.strings[475];
                            ServerInfo serverInfo4 = server;
                            int unusedAu = 0;
                            String typePrefixCopy = typePrefix;
                            CharSequence[] typeParts = new CharSequence[] { (CharSequence)typePrefix, (CharSequence)typeSuffix };
                            int unusedAv = 0;
                            CharSequence[] typePartsCopy = typeParts;
                            int unusedAw = 0;
                            for (CharSequence typePart : typePartsCopy) {
                                int unusedAx = 0;
                                CharSequence typePartCopy = typePart;
                                int unusedAy = 0;
                                int typeLength = typePartCopy.length() > 0 ? 1 : 0;
                                int unusedAz = 0;
                                int unusedBa = 0;
                                int unusedBb = 0;
                                int unusedBc = 0;
                                if (typeLength == 0) {
                                    int unusedBd = 0;
                                    String typeMessage = DatabaseSession.strings[476];
                                    throw (Throwable) new IllegalArgumentException(typeMessage.toString());
                                }
                            }

                            SqlStatement typeStatement = serverInfo4.prepare(TextUtils.compact(TextUtils.format(
                                    new StringBuilder().append(TextUtils.trimEnd(typePrefix)).
                                            append(DatabaseSession.strings[477]).append(typeSuffix).toString())));

                            // Binds the new token and then the old stored value, so rows still
                            // carrying the old value move to the new one.
                            String[] typeKeys = new String[] { sessionToken, stored };
                            int unusedBe = 0;
                            SqlStatement typeCopy = typeStatement;
                            int unusedBf = 0;
                            int unusedBg = 0;
                            SqlStatement typeCopy2 = typeCopy;
                            int unusedBh = 0;
                            String[] typeKeysCopy = typeKeys;
                            SqlStatement typeCopy3 = typeStatement;
                            int unusedBi = 0;
                            for (String typeKey : typeKeysCopy) {
                                int unusedBj = 0;
                                typeCopy3.bind(typeKey);
                            }
                            QueryRunner.execute(typeCopy);

                            // Second table of this type
                            TableType type2 = type;
                            int unusedBk = 0;
                            String historyPrefix = TextUtils.removeSuffix(
                                    TextUtils.format(DatabaseSession.strings[478] + type2),
                                    (CharSequence)DatabaseSession.strings[479]);
                            CharSequence historySuffix = (CharSequence) DatabaseSession.strings[480];
                            ServerInfo serverInfo5 = server;
                            int unusedBl = 0;
                            String historyPrefixCopy = historyPrefix;
                            CharSequence[] historyParts = new CharSequence[] { (CharSequence)historyPrefix, (CharSequence)historySuffix };
                            int unusedBm = 0;
                            CharSequence[] historyPartsCopy = historyParts;
                            int unusedBn = 0;
                            for (CharSequence historyPart : historyPartsCopy) {
                                int unusedBo = 0;
                                CharSequence historyPartCopy = historyPart;
                                int unusedBp = 0;
                                int historyLength = historyPartCopy.length() > 0 ? 1 : 0;
                                int unusedBq = 0;
                                int unusedBr = 0;
                                int unusedBs = 0;
                                int unusedBt = 0;
                                if (historyLength == 0) {
                                    int unusedBu = 0;
                                    String historyMessage = DatabaseSession.strings[481];
                                    throw (Throwable) new IllegalArgumentException(historyMessage.toString());
                                }
                            }

                            SqlStatement historyStatement = serverInfo5.prepare(TextUtils.compact(TextUtils.format(
                                    new StringBuilder().append(TextUtils.trimEnd(historyPrefix)).
                                            append(DatabaseSession.strings[482]).append(historySuffix).toString())));
                            // Same binding as the first table: new token, then old stored value.
                            String[] historyKeys = new String[] { sessionToken, stored };
                            int unusedBv = 0;
                            SqlStatement historyCopy = historyStatement;
                            int unusedBw = 0;
                            int unusedBx = 0;
                            SqlStatement historyCopy2 = historyCopy;
                            int unusedBy = 0;
                            String[] historyKeysCopy = historyKeys;
                            SqlStatement historyCopy3 = historyStatement;
                            int unusedBz = 0;
                            for (String historyKey : historyKeysCopy) {
                                int unusedCa = 0;
                                historyCopy3.bind(historyKey);
                            }
                            QueryRunner.execute(historyCopy);
                        }
                    }
                }
            }

            // Run now, or schedule after the delay
            if (delay <= 0L) {
                runSync(server, true, z);
            } else {
                this.scheduler.runLater((Runnable) new SyncTaskRunnable(this, server, z), delay);
            }

        } catch (Exception e) {
            // SQLExceptions go to logError. Every other exception is passed to
            // PluginMain.logException with this session's context.
            if (e instanceof SQLException) {
                logError((Throwable) e);
            } else {
                PluginMain.logException(getSqlContext(), e, 0, 2, null);
            }
        }
      } catch (Throwable undeclared$) {
         // Throwables that are not Exceptions, plus anything thrown before the inner try, leave
         // through here.
         throw rethrow$(undeclared$);
      }
    }

   // Fills in the defaults for every parameter whose bit is set in flags
   public static void syncRecord(DatabaseSession session, ServerInfo server, long delay, boolean z, int flags, Object o) {
      if((flags & 1) != 0) {
         server = session.getCurrentHandle();
      }

      if((flags & 2) != 0) {
         delay = 0L;
      }

      if((flags & 4) != 0) {
         z = false;
      }

      session.syncRecord(server, delay, z);
   }

   private final void syncIfChanged(String sessionKey, long delay) throws IOException, SQLException {
      Config config = this.getSqlContext().getSettings();

      // When the stored session still matches, nothing is reset or written.
      if(!SessionCheck.INSTANCE.matches(this, sessionKey, (Config)config)) {
         this.reset(this.getSqlContext());
         // Flags 14 = 2 | 4 | 8, so the three false arguments are overridden to true. The delay is
         // passed through as the time argument.
         writeAll(this, delay, false, false, false, 14, (Object)null);
      }

   }

   // Fills in the default delay when its bit is set in flags
   static void syncIfChanged(DatabaseSession session, String sessionKey, long delay, int flags, Object o) throws IOException, SQLException {
      if ((flags & 2) != 0) {
         delay = System.nanoTime();
      }
      session.syncIfChanged(sessionKey, delay);
   }
}
