/*
 * Builds and delivers punishment-related messages: it fills text templates from Punishment
 * entries, picks which online players, the console and relays receive text, and answers permission
 * and exemption questions. initialize must run before the other methods, because it fetches the
 * logger, the database session and the template texts they read, and loads the service handles
 * that the platform-0 exemption check needs. Message text comes from ConfigStore.format or a
 * StringDecoder fallback, passes through formatEntryFull for entry fields and times, then through
 * MessageBuilder.personalize, and leaves via RuntimeInfo.send or sendLine. Shared state is the
 * throttle key set, the pending-name set, the one broadcast task held in a field, and the
 * date-format pair cached by the logger.
 */
package welsara;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import lombok.NonNull;

import net.kyori.adventure.text.Component;

import org.jetbrains.annotations.Nullable;

/**
 * The host field used throughout is not declared here, so it comes from BaseMessenger; initialize
 * and reset override that base type's lifecycle hooks.
 */
class MessageSender extends BaseMessenger {
   /**
    * Caps how many warning entries the delayed task in notifyPunishment asks listFor to return for
    * one player.
    */
   protected static final int limit = 512;
   /**
    * Set by initialize; used for the sync-result placeholder, for opening a database in the
    * delayed notify task, and for error handling.
    */
   protected DatabaseSession core;
   /**
    * Set first in initialize; config, debugging, storage state and date formats are all read
    * through it, so calls made before initialize fail.
    */
   protected ErrorLogger logger;
   @Nullable
   protected Object sourceKey;
   @Nullable
   protected Object sourceAlt;
   protected CharSequence headerText;
   protected CharSequence bodyText;
   protected CharSequence footerText;
   protected CharSequence altHeaderText;
   protected CharSequence altFooterText;
   @Nullable
   protected BroadcastTask broadcastTask;
   protected int mode;
   protected Set exemptNames = Collections.emptySet();
   /**
    * Backed by a ConcurrentHashMap, so add and remove are atomic across threads; isThrottled
    * relies on add returning false for a key already present.
    */
   protected final Set sentKeys = Collections.newSetFromMap(new ConcurrentHashMap());
   /**
    * Holds lower-cased names; handlePending removes a name when it applies it, so each entry is
    * applied at most once.
    */
   protected final Set pendingNames = Collections.newSetFromMap(new ConcurrentHashMap());
   protected @NonNull Refresher templateStore;
   /**
    * Filled once by the static initializer at class load, before any method runs; every message
    * and permission string is read from it by index.
    */
   private static String[] strings;

   public MessageSender(ServiceContainer pluginHost) {
      super(pluginHost);
   }

   public void sendToRecipients(@Nullable TemplateArgs templateArgs, @NonNull CharSequence message, @Nullable String permission, boolean logToConsole) {
      // Each public entry point checks its non-null parameters itself and throws
      // NullPointerException with a fixed text before doing any work.
      if(message == null) {
         throw new NullPointerException(strings["".length()]);
      } else {
         Config config = this.logger.config();
         // With notifications off and the flag set, the message goes only to the debug log;
         // sendMessage always passes true, so its messages stop here in that case.
         if(!config.notificationsEnabled() && logToConsole) {
            if(this.logger.isDebugging(LogLevel.VERBOSE)) {
               this.logger.debug(strings[1] + message + strings[2]);
            }

         } else {
            String messageStr = message.toString();
            // The sync result is fetched only when the text holds its placeholder, so most
            // messages skip that lookup.
            if(messageStr.contains(strings[3])) {
               SyncResult placeholderValue = this.core.getSyncResult();
               messageStr = StringUtils.replace(messageStr, strings[4], StringDecoder.colorize(String.valueOf(placeholderValue)));
            }

            if(config.logToConsole()) {
               RuntimeInfo.send(this.host.getConsole(), messageStr);
            }

            // The relay runs before the permission test below, so other servers receive the text
            // even when no local player does.
            Broadcasts.instance.relay(this.host, messageStr, permission);
            // One permission value means relay-only: after the console and the relay, no online
            // player is messaged. The comparison is made on the constant, so a null permission
            // passes here.
            if(strings[5].equals(permission)) {
               return;
            }

            boolean sendToSender = templateArgs != null;
            TemplateArgs[] recipients = this.host.getOnlinePlayers();
            // No permission means every online player. With one, a player needs
            // hasSpecificPermission, except that the templateArgs player, when given, also
            // receives it.
            if(permission == null) {
               TemplateArgs[] all = recipients;
               int count = recipients.length;

               // The loop starts at index 0, since "".length() is 0.
               for(int index = "".length(); index < count; ++index) {
                  TemplateArgs p = all[index];
                  RuntimeInfo.send(p, messageStr);
               }
            } else {
               TemplateArgs[] all = recipients;
               int count = recipients.length;

               for(int index = "".length(); index < count; ++index) {
                  TemplateArgs p = all[index];
                  if(this.hasSpecificPermission(p, permission) || sendToSender && p == templateArgs) {
                     RuntimeInfo.send(p, messageStr);
                  }
               }
            }

         }
      }
   }

   public void sendMessageTo(@NonNull CharSequence message, @NonNull Target target) {
      if(message == null) {
         throw new NullPointerException(strings[6]);
      } else if(target == null) {
         throw new NullPointerException(strings[7]);
      } else {
         // The target only supplies its permission; routing then follows sendMessage and
         // sendToRecipients.
         this.sendMessage(message, target.getPermission());
      }
   }

   public void sendMessage(@NonNull CharSequence message, @Nullable String permission) {
      if(message == null) {
         throw new NullPointerException(strings[8]);
      } else {
         this.sendToRecipients(null, message, permission, true);
      }
   }

   /**
    * A player with all permissions passes before storage is checked. Otherwise a disconnected
    * storage refuses everyone, and a connected one needs the general permission or the one ending
    * in the kind's lower-cased enum name, for example "warning" for PunishmentKind.WARNING.
    */
   public boolean canUsePunishment(TemplateArgs recipient, PunishmentKind existingType) {
      if(recipient.hasAllPermissions()) {
         return true;
      } else if(!this.logger.storage.isConnected()) {
         this.logger.log((byte)1, strings[9]);
         return false;
      } else {
         boolean isSpecificPerm = recipient.hasPermission(strings[10]) || recipient.hasPermission(strings[11] + existingType.name().toLowerCase(Locale.ENGLISH));
         if(isSpecificPerm && this.logger.isDebugging((byte)1)) {
            this.logger.debug(recipient.getName() + strings[12]);
         }

         return isSpecificPerm;
      }
   }

   /**
    * Grants on the general permission or the prefix plus the type. For two particular type values,
    * one further permission is also accepted when neither of the first two is held.
    */
   public boolean hasSpecificPermission(TemplateArgs recipient, String permissionType) {
      boolean hasNotify = recipient.hasPermission(strings[13]) || recipient.hasPermission(strings[14] + permissionType);
      if(!hasNotify && permissionType.equals(strings[15])) {
         hasNotify = recipient.hasPermission(strings[16]);
      } else if(!hasNotify && permissionType.equals(strings[17])) {
         hasNotify = recipient.hasPermission(strings[18]);
      }

      return hasNotify;
   }

   /**
    * A name is handled only if it was waiting in pendingNames, compared in lower case with English
    * rules. Removing it before applying means a second call for the same name returns false, and
    * the entry is applied under the console's uuid and name.
    */
   public boolean handlePending(Database2 db, Punishment punishment, String punishedPlayer) {
      if(!this.pendingNames.isEmpty()) {
         if(!this.pendingNames.remove(punishedPlayer.toLowerCase(Locale.ENGLISH))) {
            return false;
         } else {
            TemplateArgs recipient = this.host.getConsole();
            db.applyPending(recipient.getUuid(), recipient.getName(), strings[19], punishment, true);
            this.host.getLogger().info(strings[20] + punishedPlayer + strings[21]);
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Picks the header, body and footer texts by whether the storage type matches the primary
    * dialect, then the alternate header and footer texts by an exact type name, by epoch-second
    * storage, or by the default. initialize calls it with the storage's type.
    */
   public void applyTemplates(String dbType) {
      if(DatabaseSession.LOG.matchesPrimaryDialect(dbType)) {
         this.headerText = strings[22];
         this.bodyText = strings[23];
         this.footerText = strings[24];
      } else {
         this.headerText = strings[25];
         this.bodyText = strings[26];
         this.footerText = strings[27];
      }

      if(dbType.equals(strings[28])) {
         this.altHeaderText = strings[29];
         this.altFooterText = strings[30];
      } else if(DatabaseSession.LOG.storesEpochSeconds(dbType)) {
         this.altHeaderText = strings[31];
         this.altFooterText = strings[32];
      } else {
         this.altHeaderText = strings[33];
         this.altFooterText = strings[34];
      }

   }

   @Override
   public void reset() {
      // Dropping the source handle turns off the platform-0 permission lookup in isExempt until
      // loadKeys runs again.
      this.sourceKey = null;
      if(this.broadcastTask != null) {
         this.broadcastTask.cancel();
      }

   }

   /**
    * The argument is compared, exactly, to each online player's getUuid() string, so callers pass
    * an id string; the first match is returned, and null when no one online matches.
    */
   public @Nullable TemplateArgs findPlayer(@NonNull String name) {
      if(name == null) {
         throw new NullPointerException(strings[35]);
      } else {
         TemplateArgs[] players;
         int count = (players = this.host.getOnlinePlayers()).length;

         for(int index = "".length(); index < count; ++index) {
            TemplateArgs player = players[index];
            if(player.getUuid().equals(name)) {
               return player;
            }
         }

         return null;
      }
   }

   public CharSequence formatTime(long millis, boolean prependMinus) {
      Pair formatPair = this.getDateFormat();
      // The -1 check comes before any offset is added, so such entries show the permanent text
      // rather than a shifted date.
      if(millis == -1L) {
         return StringDecoder.permanent;
      } else {
         // The flag goes to getTimeOffset as its isExport argument, so it decides whether the
         // local zone offset is added; formatEntryFull passes true only for the removal time.
         long offset = this.getTimeOffset(prependMinus);
         SimpleDateFormat sdf = (SimpleDateFormat)formatPair.getSecond();
         return sdf.format(new Date(millis + offset));
      }
   }

   /**
    * The cached pair holds the pattern it was built from and its formatter. If the pattern no
    * longer equals StringDecoder.dateFormat, the cached pair is removed and fetched again, so a
    * changed date setting reaches this thread on its next call.
    */
   private final Pair getDateFormat() {
      Pair formatPair = (Pair)this.logger.dateFormats().get();
      if(!((String)formatPair.getFirst()).equals(StringDecoder.dateFormat.toString())) {
         this.logger.dateFormats().remove();
         formatPair = (Pair)this.logger.dateFormats().get();
      }

      return formatPair;
   }

   public @NonNull CharSequence buildMessage(@NonNull Punishment punishment, TemplateArgs forPlayer, Database2 db) {
      if(punishment == null) {
         throw new NullPointerException(strings[36]);
      } else {
         // Both -1 arguments ask ConfigStore for its default layout; a null result falls back to
         // the permanent or temporary template by the entry's kind.
         CharSequence dataArgs = ((ConfigStore)this.host.getModule(ConfigStore.class)).format(punishment, db, -1, -1);
         if(dataArgs == null) {
            dataArgs = punishment.isPermanent()?StringDecoder.permanentTemplate:StringDecoder.temporaryTemplate;
         }

         return this.buildMessage(punishment, forPlayer, dataArgs, db.now(), db);
      }
   }

   public @NonNull CharSequence createEntryMessage(@NonNull Punishment punishment, @Nullable String type, @Nullable String context, @Nullable String meta, @Nullable String rangeType, int rangeValue, Database2 db) {
      if(punishment == null) {
         throw new NullPointerException(strings[37]);
      } else {
         // Same lookup as buildMessage, but the caller's rangeValue selects the layout; the
         // finished entry text is then wrapped by MessageBuilder.compose with the current time.
         CharSequence template = ((ConfigStore)this.host.getModule(ConfigStore.class)).format(punishment, db, rangeValue, -1);
         if(template == null) {
            template = punishment.isPermanent()?StringDecoder.permanentTemplate:StringDecoder.temporaryTemplate;
         }

         String nameTemplate = this.formatEntryFull(punishment, template, db.now(), db);
         return MessageBuilder.compose(type, type, context, meta, rangeType, new Date(System.currentTimeMillis()), nameTemplate, db);
      }
   }

   /**
    * Returns the column's time as a Date. When the storage keeps epoch seconds and the caller says
    * so, the value is scaled to milliseconds, for example 1500 seconds becomes 1,500,000 ms.
    */
   public java.util.@NonNull Date getDate(@NonNull ResultSet rs, @NonNull String column, boolean isUnixTimestamp, String dbType) throws SQLException {
      if(rs == null) {
         throw new NullPointerException(strings[38]);
      } else if(column == null) {
         throw new NullPointerException(strings[39]);
      } else if(!this.isConsole(rs)) {
         if(DatabaseSession.LOG.storesEpochSeconds(dbType) && isUnixTimestamp) {
            return new Date(rs.getLong(column) * 1000L);
         } else {
            Calendar cal = Calendar.getInstance();
            // Reading through a calendar with a fixed zone makes the driver read the stored value
            // as wall time in that zone, not in the JVM default zone.
            cal.setTimeZone(TimeZone.getTimeZone(strings[40]));
            Timestamp ts = rs.getTimestamp(column, cal);
            // A null timestamp falls back to the current time, so callers never get null from this
            // branch.
            if(ts == null) {
               return new java.util.Date();
            }

            cal.setTime(ts);
            return cal.getTime();
         }
      } else {
         java.util.Date dateObj;
         try {
            String dateStr = rs.getString(column);
            if(dateStr != null && !dateStr.isEmpty()) {
               SimpleDateFormat parser = (SimpleDateFormat)SyncChecker.instance.dateParsers().get();
               dateObj = parser.parse(dateStr);
            } else {
               dateObj = new java.util.Date();
            }
         } catch (Exception e) {
            this.logger.error(e, 0);
            dateObj = new java.util.Date();
         }

         return dateObj == null?new java.util.Date():dateObj;
      }
   }

   public String buildPunishmentMessage(Punishment punishment, TemplateArgs forPlayer, Database2 db) {
      // The reason or no-reason template is chosen by whether the reason text is empty, and the
      // reason goes in before the general placeholders are filled.
      String reason = punishment.getReason().toString();
      return this.buildMessage(punishment, forPlayer, StringUtils.replace((reason.isEmpty()?StringDecoder.noReasonTemplate:StringDecoder.reasonTemplate).toString(), strings[41], reason), db.now(), db);
   }

   /**
    * Works only with linked lookups enabled. It takes the record found for playerName and returns
    * that record's active punishment of the given kind, also matched on ipValue. A record whose
    * uuid equals uuidValue returns null, since that is the same account. Any exception goes to
    * core.handleError and gives null.
    */
   public @Nullable Punishment findPunishment(Database2 db, String playerName, @Nullable String uuidValue, @Nullable String ipValue, PunishmentKind punishmentType) {
      if(!this.logger.config().linkedLookupEnabled()) {
         return null;
      } else {
         try {
            HistoryEntry punishedBy = db.findRecord(playerName);
            if(punishedBy == null) {
               return null;
            } else {
               String adminUuid = punishedBy.getUuid();
               this.logger.log(LogLevel.VERBOSE, strings[42] + adminUuid);
               if(adminUuid != null && adminUuid.equals(uuidValue)) {
                  return null;
               } else {
                  Punishment activePunishment = db.findActive(adminUuid, null, punishmentType, ipValue, false);
                  this.logger.log(LogLevel.VERBOSE, punishmentType.getDisplayName() + strings[43] + activePunishment);
                  if(activePunishment == null) {
                     return null;
                  } else {
                     this.host.getLogger().info(strings[44] + playerName + strings[45] + punishmentType.getName() + strings[46]);
                     return activePunishment;
                  }
               }
            }
         } catch (Exception e) {
            this.core.handleError(e);
            return null;
         }
      }
   }

   public @Nullable String getPunisherName(@NonNull Database2 db, @NonNull Punishment punishment) throws SQLException {
      if(db == null) {
         throw new NullPointerException(strings[47]);
      } else if(punishment == null) {
         throw new NullPointerException(strings[48]);
      } else {
         // The executor id has three cases: none gives null, one fixed value gives the configured
         // console name, and any other value is resolved to a name.
         String uuidValue = punishment.getExecutorUuid();
         if(uuidValue == null) {
            return null;
         } else if(uuidValue.equals(strings[49])) {
            return this.logger.config().getConsoleName();
         } else {
            String alternateName = punishment.getExecutorName();
            // The name stored on the entry is used only when current names are enabled; otherwise
            // the database record for the id supplies the name, or null if there is none.
            if(this.logger.config().useCurrentNames() && alternateName != null) {
               return alternateName;
            } else {
               HistoryEntry punishedBy = db.findRecord(uuidValue);
               return punishedBy == null?null:punishedBy.getName();
            }
         }
      }
   }

   /**
    * Adds the JVM default zone's standard and daylight offsets in milliseconds, for example
    * 3,600,000 plus 3,600,000 gives 7,200,000. It returns 0 when the logger is unset or offsets
    * are off, and also when offsets are limited to exports and isExport is false.
    */
   public long getTimeOffset(boolean isExport) {
      if(this.logger != null && (isExport || !this.logger.config().offsetExportOnly()) && this.logger.config().useTimeZoneOffset()) {
         Calendar cal = Calendar.getInstance();
         return cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
      } else {
         return 0L;
      }
   }

   public void notifyPunishment(String notificationText, @Nullable String playerName, String message, @Nullable String punishmentType, boolean reason) {
      // The message argument is normalized as a uuid and later used to find the online player, to
      // forward the notice and to mark warnings seen.
      final String formattedName = TextUtils.normalizeUuid(message);
      final Config config = this.logger.config();
      final ConfigStore formatter = (ConfigStore)this.host.getModule(ConfigStore.class);
      // The Notifier runs on platform 0 unless local notices are skipped or the notifier is
      // disabled. With the reason flag set it also runs on platform 1 when Permissions is
      // available and on platform 2 when ProxyHooks is available.
      if(!this.logger.skipLocalNotify() && this.host.getPlatform() == 0 && !config.disableNotifier() || reason && this.host.getPlatform() == 1 && Permissions.instance.isAvailable() || reason && this.host.getPlatform() == 2 && ProxyHooks.instance.isAvailable()) {
         (new Notifier(this.host, notificationText, formattedName, playerName)).run();
      }

      // Forwarding and the delayed per-player work happen only when the flag is false.
      if(!reason) {
         formatter.forward(notificationText, formattedName, playerName, punishmentType);
         // The task runs after a delay of 64, so the player may be found online when it runs; if
         // the player is not online by then, the task does nothing.
         this.host.runLater(new Runnable() {
            public void run() {
               try {
                  TemplateArgs args = MessageSender.this.findPlayer(formattedName);
                  if(args == null) {
                     return;
                  }

                  // On platform 0 the player's address is recorded unless either of two
                  // permissions is held, and only when an address is known.
                  if(MessageSender.this.host.getPlatform() == 0 && !args.hasPermission(strings[132]) && !args.hasPermission(strings[133])) {
                     HistoryWriter interHistory = (HistoryWriter)MessageSender.this.host.getModule(HistoryWriter.class);
                     String addr = args.getAddress();
                     if(addr != null) {
                        interHistory.record(notificationText, args.getUuid(), addr);
                     }
                  }

                  if(args.hasPermission(strings[134])) {
                     ServerLink serverLink = MessageSender.this.host.getServerLink();
                     ServerLink proxyLink = MessageSender.this.logger.links().getProxyLink();
                     if(serverLink.getUpdate() != null) {
                        RuntimeInfo.send(args, StringDecoder.updateAvailable);
                     }

                     if(proxyLink != null && proxyLink.getUpdate() != null) {
                        RuntimeInfo.send(args, StringDecoder.proxyUpdateAvailable);
                     }
                  }

                  if(args.hasPermission(strings[135])) {
                     Database2 dbset = MessageSender.this.core.openDatabase();

                     try {
                        // Hidden entries are removed after the fetch, and the empty check is made
                        // again, so a list of hidden entries only sends no header.
                        List warnings = dbset.listFor(args, PunishmentKind.WARNING, true, limit);
                        if(warnings.isEmpty()) {
                           return;
                        }

                        warnings.removeIf((Predicate<Punishment>)Punishment::isHidden);
                        if(warnings.isEmpty()) {
                           return;
                        }

                        // Entries are marked seen before they are sent; if sending fails
                        // afterwards they still count as seen.
                        dbset.markSeen(formattedName);
                        RuntimeInfo.send(args, MessageBuilder.personalize(args, StringDecoder.pendingHeader, dbset));
                        // One now value is read for the whole list, so every entry's remaining
                        // time is measured from the same moment.
                        long now = dbset.now();
                        Iterator iterator = warnings.iterator();

                        while(iterator.hasNext()) {
                           Punishment p = (Punishment)iterator.next();
                           CharSequence sb = formatter.format(p, dbset, -1, -1);
                           if(sb == null) {
                              sb = StringDecoder.pendingEntry;
                           }

                           RuntimeInfo.send(args, MessageSender.this.buildMessage(p, args, sb, now, dbset));
                        }

                        int size = warnings.size();
                        // The log line picks one of two words by whether exactly one warning was
                        // shown.
                        MessageSender.this.host.getLogger().info(String.format(strings[136], new Object[]{args.getName(), Integer.valueOf(size), size == 1?strings[137]:strings[138]}));
                     } finally {
                        // The finally block closes the database on every exit, including the early
                        // returns for empty lists above.
                        if(dbset != null) {
                           dbset.close();
                        }

                     }
                  }
               } catch (Exception e) {
                  MessageSender.this.core.handleError(e);
               }

            }
         }, 64L);
      }

   }

   @Override
   public void initialize() {
      // The order matters: the logger must exist before applyTemplates reads the storage type, and
      // core must be set before later calls use it. loadKeys runs last and fills the handles
      // isExempt needs on platform 0.
      this.logger = (ErrorLogger)this.host.getModule(ErrorLogger.class);
      this.logger.initialize();
      this.templateStore = new Refresher(this.host);
      this.applyTemplates(this.logger.storage.getType());
      this.core = (DatabaseSession)this.host.getModule(DatabaseSession.class);
      // A broadcast task is started only when none is held yet.
      if(this.broadcastTask == null) {
         this.showBroadcast(strings[50], null, false);
      }

      (new Updater(this.host)).run();
      this.loadKeys();
   }

   public boolean hasExemption(@NonNull TemplateArgs recipient, @NonNull PunishmentKind actionMode) {
      if(recipient == null) {
         throw new NullPointerException(strings[51]);
      } else if(actionMode == null) {
         throw new NullPointerException(strings[52]);
      } else {
         return this.isExempt(recipient.getName(), recipient.getUuid(), actionMode);
      }
   }

   /**
    * Rules are checked in order: exemptions must be enabled and the server not stopping, then the
    * configured entries in matchesIgnore, then platform permission checks. The uuid is normalized
    * first, so every comparison below sees the same form.
    */
   public boolean isExempt(@NonNull String name, @NonNull String uuid, @NonNull PunishmentKind context) {
      if(name == null) {
         throw new NullPointerException(strings[53]);
      } else if(uuid == null) {
         throw new NullPointerException(strings[54]);
      } else if(context == null) {
         throw new NullPointerException(strings[55]);
      } else {
         String punishmentTypeStr = context.getName();
         uuid = TextUtils.normalizeUuid(uuid);
         if(!this.logger.lifecycle().isStopping() && this.logger.config().exemptionsEnabled()) {
            if(this.matchesIgnore(name, uuid, context)) {
               return true;
            } else {
               if(this.logger.isDebugging((byte)1)) {
                  this.logger.debug(name + strings[57]);
               }

               boolean foundPermission = false;
               Object LPrepo = null;
               switch(this.host.getPlatform()) {
               case 0:
                  UUID uuidObj;
                  try {
                     // A uuid that cannot be parsed is logged and counts as not exempt, rather
                     // than failing the caller.
                     uuidObj = UUID.fromString(uuid);
                  } catch (IllegalArgumentException e) {
                     this.logger.error(e, 0);
                     return false;
                  }

                  // This lookup runs only when loadKeys found the source handle.
                  foundPermission = this.sourceKey != null && UuidLookup.instance.hasPermission(this.host, uuid, uuidObj, punishmentTypeStr, this.sourceKey, this.logger);
                  break;
               case 1:
               case 2:
                  // An online player is checked directly; for an offline one, platform 1 asks the
                  // configured groups and Permissions, and both platforms may take LPrepo from
                  // PermissionBridge when the named plugin is present.
                  TemplateArgs p = this.findPlayer(uuid);
                  if(p != null) {
                     foundPermission = p.hasPermission(strings[58]) || p.hasPermission(strings[59] + punishmentTypeStr);
                  } else if(this.host.getPlatform() == 1) {
                     String[] groups;
                     int count = (groups = this.logger.config().getExemptGroups()).length;

                     // The loop does not stop at the first group that matches; it only sets the
                     // flag, so the result is the same.
                     for(int index = "".length(); index < count; ++index) {
                        String s = groups[index];
                        if(Permissions.instance.inGroup(name, uuid, s)) {
                           foundPermission = true;
                        }
                     }

                     foundPermission = foundPermission || Permissions.instance.hasPermission(name, uuid, strings[60]) || Permissions.instance.hasPermission(name, uuid, strings[61] + punishmentTypeStr);
                     if(Permissions.instance.getPlugin(strings[62]) != null) {
                        LPrepo = PermissionBridge.instance.getUserManager();
                     }
                  } else if(this.host.getPlatform() == 2 && ProxyHooks.instance.getPlugin(strings[63]) != null) {
                     LPrepo = PermissionBridge.instance.getUserManager();
                  }
                  break;
               default:
                  // An unknown platform value is flagged and the check continues with no
                  // permission found.
                  this.logger.flag((byte)2, true);
               }

               // LPrepo is asked only when nothing above granted the exemption. When it knows the
               // user, its answer is returned directly, and the debug line below is skipped.
               if(!foundPermission && LPrepo != null) {
                  Object lpuser = PermissionBridge.instance.getUser(LPrepo, uuid);
                  if(lpuser != null) {
                     return PermissionBridge.instance.hasPermission(lpuser, strings[64]) || PermissionBridge.instance.hasPermission(lpuser, strings[65] + punishmentTypeStr);
                  }
               }

               if(this.logger.isDebugging((byte)1)) {
                  this.logger.debug(name + strings[66] + foundPermission);
               }

               return foundPermission;
            }
         } else {
            this.logger.log((byte)1, strings[56]);
            return false;
         }
      }
   }

   /**
    * A text Component is tested by its string form, and any other object by its class name prefix;
    * null is never console.
    */
   public boolean isConsole(@Nullable Object recipient) {
      if(recipient instanceof Component) {
         return recipient.toString().contains(strings[67]);
      } else {
         return recipient != null && recipient.getClass().getName().startsWith(strings[68]);
      }
   }

   public void sendLine(TemplateArgs sender, String renderedMessage) {
      // Rich formatting is used only on platform 0 with the setting on; everything else gets the
      // plain text.
      if(this.host.getPlatform() == 0 && this.logger.config().useRichMessages()) {
         FormattedSender.instance.send(sender, renderedMessage);
      } else {
         sender.sendMessage(renderedMessage);
      }

   }

   public void sendLater(final TemplateArgs p, final CharSequence message) {
      this.host.runTask(new Runnable() {
         public void run() {
            // toString is called when the task runs, not when it is queued, so the text sent is
            // the message as it reads at that moment.
            MessageSender.this.sendLine(p, message.toString());
         }
      });
   }

   public void showBroadcast(@NonNull String permission, @Nullable CharSequence message, boolean logToConsole) {
      if(permission == null) {
         throw new NullPointerException(strings[69]);
      } else {
         // Cancelling the previous task before storing the new one means this field holds at most
         // one running broadcast.
         if(this.broadcastTask != null) {
            this.broadcastTask.cancel();
         }

         this.broadcastTask = new BroadcastTask(this.host, message, permission, logToConsole);
         this.broadcastTask.start();
      }
   }

   public void broadcastAll(@NonNull String recipientPermission, @NonNull CharSequence messageText, boolean logToConsole) {
      if(recipientPermission == null) {
         throw new NullPointerException(strings[70]);
      } else if(messageText == null) {
         throw new NullPointerException(strings[71]);
      } else {
         (new Broadcast(this.host, recipientPermission, messageText, logToConsole)).run();
      }
   }

   public void broadcast(String recipientPermission, CharSequence messageText, boolean logToConsole) {
      this.broadcastAll(recipientPermission, messageText, logToConsole);
   }

   public void notifyTarget(TemplateArgs recipient, Punishment punishment, Database2 dbSession, int context) {
      // Nothing is sent while notifications are disabled, whatever the player's permissions.
      if(!this.logger.config().notificationsEnabled()) {
         return;
      }

      ConfigStore formatter = (ConfigStore)this.host.getModule(ConfigStore.class);
      if(recipient.hasPermission(strings[72])) {
         CharSequence s = formatter.format(punishment, dbSession, context, -1);
         if(s == null) {
            s = StringDecoder.notifyTemplate;
         }

         // One placeholder is filled with the configured server name before the entry fields, so
         // it does not depend on the punishment itself.
         s = StringUtils.replace(s, strings[73], this.logger.config().getServerName());
         RuntimeInfo.send(recipient, this.buildMessage(punishment, recipient, s, dbSession.now(), dbSession));
      }

   }

   public String formatMessage(CharSequence template, TemplateArgs recipient) {
      return this.applyPlaceholders(template.toString(), Nameof.of(recipient), recipient.getUuid());
   }

   /**
    * The id token is replaced first. The two name lookups run only when playerId is set and the
    * template uses one of their tokens. On platform 0 they use the online player or a parsed uuid;
    * elsewhere MessageBuilder.lookupNames supplies both names.
    */
   public String applyPlaceholders(String template, String fullName, String playerId) {
      template = StringUtils.replace(template, strings[74], playerId);
      Object playerName = strings[75];
      Object copyBuffer = strings[76];
      if(playerId != null && (template.contains(strings[77]) || template.contains(strings[78]))) {
         if(this.host.getPlatform() == 0) {
            TemplateArgs p = this.findPlayer(playerId);
            if(p != null) {
               playerName = UuidLookup.instance.lookupName(p.getUniqueId());
               copyBuffer = UuidLookup.instance.lookupSecondary(p.getUniqueId());
            } else if(TextUtils.isUuid(playerId)) {
               try {
                  UUID uuid = UUID.fromString(playerId);
                  playerName = UuidLookup.instance.lookupName(uuid);
                  copyBuffer = UuidLookup.instance.lookupSecondary(uuid);
               } catch (IllegalArgumentException e) {
                  this.logger.error(e, 0);
               }
            }
         } else {
            Pair names = MessageBuilder.lookupNames(playerId);
            playerName = (String)names.getFirst();
            copyBuffer = (String)names.getSecond();
         }
      }

      // A null name or one equal to a fixed value is replaced by the fallback text, so the token
      // never turns into an empty or null name.
      if(playerName == null || playerName.equals(strings[79])) {
         playerName = strings[80];
      }

      if(copyBuffer == null || copyBuffer.equals(strings[81])) {
         copyBuffer = strings[82];
      }

      template = StringUtils.replace(template, strings[83], StringDecoder.colorize((String)playerName));
      template = StringUtils.replace(template, strings[84], StringDecoder.colorize((String)copyBuffer));
      // The full name gets TextStyles.nameSuffix appended, so the style after it is reset in the
      // same way each time.
      template = StringUtils.replace(template, strings[85], fullName + TextStyles.nameSuffix);
      return template;
   }

   public @NonNull String buildMessage(@NonNull Punishment punishment, @NonNull TemplateArgs forPlayer, @NonNull CharSequence dataArgs, long now, @Nullable Database2 db) {
      if(punishment == null) {
         throw new NullPointerException(strings[86]);
      } else if(forPlayer == null) {
         throw new NullPointerException(strings[87]);
      } else if(dataArgs == null) {
         throw new NullPointerException(strings[88]);
      } else {
         // The entry text is built first and then made personal for forPlayer, so per-player
         // placeholders left in the template are filled last.
         return MessageBuilder.personalize(forPlayer, this.formatEntryFull(punishment, dataArgs, now, db), db);
      }
   }

   public @NonNull String formatEntryDefault(@NonNull Punishment punishment, @NonNull CharSequence dataArgs, @NonNull Database2 db) {
      if(punishment == null) {
         throw new NullPointerException(strings[89]);
      } else if(dataArgs == null) {
         throw new NullPointerException(strings[90]);
      } else if(db == null) {
         throw new NullPointerException(strings[91]);
      } else {
         // Uses the database's own clock as now, so remaining and elapsed times agree with the
         // stored entry times.
         return this.formatEntryFull(punishment, dataArgs, db.now(), db);
      }
   }

   /**
    * Fills every entry placeholder in a set order and colorizes the result. An empty template
    * returns a fixed text at once. A null db only logs a warning and still goes through; it
    * reaches MessageBuilder.expand as null.
    */
   public @NonNull String formatEntryFull(@NonNull Punishment entry, @NonNull CharSequence template, long now, @Nullable Database2 db) {
      if(entry == null) {
         throw new NullPointerException(strings[92]);
      } else if(template == null) {
         throw new NullPointerException(strings[93]);
      } else if(template.length() == 0) {
         return strings[94];
      } else {
         if(db == null) {
            this.logger.warn(strings[95], 0);
         }

         String raw = template.toString();
         boolean isMuteTemplate = entry.isPermanent();
         String entryIdFormatted = entry.getUuid();
         String punishmentType = entry.getType().name().toLowerCase(Locale.ENGLISH);
         String normalizedSource = entry.getServerOrigin();
         String remoteEntryId = entry.getServerScope();
         CharSequence formattedStartTime = this.formatTime(entry.getTime(), false);
         String remarkField = entry.getRemark();
         if(remarkField == null) {
            remarkField = strings[96];
         }

         // Permanent entries show the permanent text for the end time and total length instead of
         // a formatted date.
         CharSequence formattedEndTime = isMuteTemplate?StringDecoder.permanent:this.formatTime(entry.getUntil(), false);
         long removalTimestamp = entry.getRemovedTime();
         // A removal time of 0 or less means not removed and shows the not-available text; a real
         // one is formatted with the offset flag set.
         CharSequence formattedRemovalTime = removalTimestamp <= 0L?StringDecoder.notAvailable:this.formatTime(removalTimestamp, true);
         long elapsed = now - entry.getTime();
         long remaining = entry.getUntil() - now;
         // A freshly created entry gets its elapsed time credited so the remaining duration does not look one unit short.
         if(elapsed <= 1600L) {
            remaining += elapsed + 450L;
         }

         // Values under one second get 999 added, so for example 200 becomes 1199 and does not
         // show as zero. Combined with the step above, an entry 1000 ms old with 59,000 ms left
         // gets 60,450.
         if(remaining < 1000L) {
            remaining += 999L;
         }

         CharSequence remainingDisplay;
         // The expired text is chosen by entry.isExpired, not by the adjusted remaining value.
         if(entry.isExpired(now)) {
            remainingDisplay = StringDecoder.expired;
         } else {
            remainingDisplay = Durations.instance.format(remaining);
         }

         raw = StringUtils.replace(raw, strings[97], StringDecoder.prefix);
         String template1 = StringUtils.replace(raw, strings[98], StringDecoder.altPrefix);
         template1 = StringUtils.replace(template1, strings[99], remainingDisplay);
         // Name and id placeholders are filled through applyPlaceholders, with the name taken from
         // resolveName so an online player's current display name can replace the stored one.
         template1 = this.applyPlaceholders(template1, this.resolveName(entry.getName(), entryIdFormatted), entryIdFormatted);
         template1 = StringUtils.replace(template1, strings[100], remarkField);
         template1 = StringUtils.replace(template1, strings[101], this.toDisplayString(normalizedSource));
         template1 = StringUtils.replace(template1, strings[102], this.toDisplayString(remoteEntryId));
         // The id formatter is fetched only when the template uses its token; the raw numeric id
         // is filled in either way.
         if(template1.contains(strings[103])) {
            template1 = StringUtils.replace(template1, strings[104], ((IdFormatter)this.logger.idFormatter().get()).format(entry.getId()));
         }

         template1 = StringUtils.replace(template1, strings[105], Long.valueOf(entry.getId()));
         template1 = StringUtils.replace(template1, strings[106], formattedStartTime);
         template1 = StringUtils.replace(template1, strings[107], formattedEndTime);
         template1 = StringUtils.replace(template1, strings[108], formattedRemovalTime);
         template1 = StringUtils.replace(template1, strings[109], formattedStartTime);
         template1 = StringUtils.replace(template1, strings[110], isMuteTemplate?StringDecoder.permanent:Durations.instance.format(entry.getUntil() - entry.getTime()));
         template1 = StringUtils.replace(template1, strings[111], Durations.instance.format(elapsed));
         template1 = StringUtils.replace(template1, strings[112], entry.getDetail());
         template1 = StringUtils.replace(template1, strings[113], this.toDisplayString(Boolean.valueOf(isMuteTemplate)));
         template1 = StringUtils.replace(template1, strings[114], this.toDisplayString(Boolean.valueOf(entry.isActive())));
         template1 = StringUtils.replace(template1, strings[115], this.toDisplayString(Boolean.valueOf(entry.isSilent())));
         template1 = StringUtils.replace(template1, strings[116], punishmentType);
         // MessageBuilder.expand runs after most fields are filled, so it sees their values, not
         // their tokens.
         template1 = MessageBuilder.expand(template1, db);
         template1 = StringUtils.replace(template1, strings[117], this.toDisplayString(Boolean.valueOf(entry.isIpBased())));
         // The server name is resolved only when the template has the token, a resolver exists and
         // the entry has a server.
         if(template1.contains(strings[118]) && this.logger.serverNames() != null) {
            String remark = entry.getServer();
            if(remark != null) {
               template1 = StringUtils.replace(template1, strings[119], this.logger.serverNames().resolve(remark));
            }
         }

         // The reason goes in last, so text inside a reason is not changed by the replacements
         // above; colorize still applies to it.
         template1 = StringUtils.replace(template1, strings[120], entry.getReason());
         return StringDecoder.colorize(template1);
      }
   }

   /**
    * Null shows the not-available text. The string form is compared with three fixed values, each
    * mapped to its own display text, and any other value is returned unchanged.
    */
   public @Nullable CharSequence toDisplayString(@Nullable Object object) {
      if(object == null) {
         return StringDecoder.notAvailable;
      } else {
         String s = String.valueOf(object);
         if(s.equals(strings[121])) {
            return StringDecoder.trueText;
         } else if(s.equals(strings[122])) {
            return StringDecoder.falseText;
         } else {
            return s.equals(strings[123])?StringDecoder.nullText:s;
         }
      }
   }

   /**
    * Returns true when the same event type and player were seen within the throttle time. A null
    * player or a throttle time of 0 or less turns throttling off and records nothing.
    */
   public boolean isThrottled(byte eventType, @Nullable String targetPlayerName) {
      if(targetPlayerName == null) {
         return false;
      } else if(this.logger.config().getThrottleTime() <= 0) {
         return false;
      } else {
         // A byte plus an int is int arithmetic before the string join, so eventType 2 and player
         // Steve give the key "60Steve".
         String key = eventType + 58 + targetPlayerName;
         // add returns false for a key already present, so of two threads racing on one key only
         // one sees it as new.
         boolean alreadySent = !this.sentKeys.add(key);
         if(!alreadySent) {
            // one notice a throttle time
            this.host.runLater(() -> this.sentKeys.remove(key), this.logger.config().getThrottleTime());
         }
         if(this.logger.isDebugging(LogLevel.VERBOSE)) {
            this.logger.debug(strings[124] + targetPlayerName);
         }

         return alreadySent;
      }
   }

   /**
    * The second argument is an id string, matched by findPlayer against player uuids; the stored
    * name is used when current names are off, the id is null or the player is offline.
    */
   private final @Nullable String resolveName(@Nullable String nameFromPunishment, @Nullable String playerName) {
      if(this.logger.config().useCurrentNames() && playerName != null) {
         TemplateArgs p = this.findPlayer(playerName);
         if(p != null) {
            return p.getDisplayName();
         }
      }

      return nameFromPunishment;
   }

   private final void loadKeys() {
      // Only platform 0 looks these services up; elsewhere both handles keep their current values.
      if(this.host.getPlatform() == 0) {
         this.sourceKey = UuidLookup.instance.findService(strings[125]);
         this.sourceAlt = UuidLookup.instance.findService(strings[126]);
      }

   }

   /**
    * Each configured entry is split on a separator into at most two parts. The first part must
    * equal the uuid exactly or the name ignoring case. An entry with no second part exempts from
    * every kind, and one with a second part only from the kind whose getName() equals it ignoring
    * case.
    */
   private final boolean matchesIgnore(@NonNull String name, @NonNull String uuid, @NonNull PunishmentKind mode) {
      if(name == null) {
         throw new NullPointerException(strings[127]);
      } else if(uuid == null) {
         throw new NullPointerException(strings[128]);
      } else if(mode == null) {
         throw new NullPointerException(strings[129]);
      } else {
         String exemptFormatted = mode.getName();
         String[] entries;
         int count = (entries = this.logger.config().getExemptEntries()).length;

         for(int index = "".length(); index < count; ++index) {
            String entry = entries[index];
            // The limit of 2 keeps any further separators inside the second part, so that part is
            // compared as a whole.
            String[] parts = entry.split(strings[130], 2);
            String pName = parts[0];
            if(pName.equals(uuid) || pName.equalsIgnoreCase(name)) {
               if(parts.length == 1 || parts[1].equalsIgnoreCase(exemptFormatted)) {
                  if(this.logger.isDebugging((byte)1)) {
                     this.logger.debug(name + strings[131]);
                  }

                  return true;
               }
            }
         }

         return false;
      }
   }

   /**
    * Same as the five-argument buildMessage, under the name callers use for it.
    */
   public String formatMessage(Punishment punishment, TemplateArgs forPlayer, CharSequence dataArgs, long now, Database2 db) {
      return this.buildMessage(punishment, forPlayer, dataArgs, now, db);
   }

   /**
    * Routes through sendMessage, so the notifications setting and permission routing of
    * sendToRecipients apply.
    */
   public void sendLine(CharSequence message, String permission) {
      this.sendMessage(message, permission);
   }

   // The names the tasks use for formatMessage and sendLine.
   public String format(CharSequence template, TemplateArgs recipient) {
      return this.formatMessage(template, recipient);
   }

   /**
    * Sends to one player directly through sendLine, with no notification or permission checks.
    */
   public void sendMessage(TemplateArgs sender, String renderedMessage) {
      this.sendLine(sender, renderedMessage);
   }

   private static void initStrings() {
      strings = new String[]{Decryptor.decrypt("", -1962213765), Decryptor.decrypt("", -25654596), Decryptor.decrypt("", 890748384), Decryptor.decrypt("", -1783601966), Decryptor.decrypt("", 285455890), Decryptor.decrypt("", -917730286), Decryptor.decrypt("", 1815184732), Decryptor.decrypt("", -2000850349), Decryptor.decrypt("", 450129066), Decryptor.decrypt("", 642160840), Decryptor.decrypt("", 1576312627), Decryptor.decrypt("", -672819711), Decryptor.decrypt("", -158967397), Decryptor.decrypt("", 1260601770), Decryptor.decrypt("", 1757530552), Decryptor.decrypt("", -1549683761), Decryptor.decrypt("", 1871873457), Decryptor.decrypt("", -1412500422), Decryptor.decrypt("", 474705008), Decryptor.decrypt("", 339410839), Decryptor.decrypt("", 751373262), Decryptor.decrypt("", 887293668), Decryptor.decrypt("", 1279374356), Decryptor.decrypt("", -560502730), Decryptor.decrypt("", -255958437), Decryptor.decrypt("", 218953623), Decryptor.decrypt("", 76420725), Decryptor.decrypt("", 809225661), Decryptor.decrypt("", -351745239), Decryptor.decrypt("", -10474478), Decryptor.decrypt("", 1662959806), Decryptor.decrypt("", 2120107435), Decryptor.decrypt("", 997000341), Decryptor.decrypt("", 1387946379), Decryptor.decrypt("", -977548224), Decryptor.decrypt("", -517169642), Decryptor.decrypt("", 1300649246), Decryptor.decrypt("", 136702757), Decryptor.decrypt("", 39223393), Decryptor.decrypt("", -1342683371), Decryptor.decrypt("", -2071582251), Decryptor.decrypt("", -134173084), Decryptor.decrypt("", -1218630480), Decryptor.decrypt("", -1033946130), Decryptor.decrypt("", -1689044038), Decryptor.decrypt("", 1335407734), Decryptor.decrypt("", -98808162), Decryptor.decrypt("", 1748677905), Decryptor.decrypt("", 11005181), Decryptor.decrypt("", -1233846879), Decryptor.decrypt("", 1000067742), Decryptor.decrypt("", 464552125), Decryptor.decrypt("", -2013958125), Decryptor.decrypt("", -1822468669), Decryptor.decrypt("", 1664353590), Decryptor.decrypt("", 415251272), Decryptor.decrypt("", 57652155), Decryptor.decrypt("", 839952235), Decryptor.decrypt("", -1443681992), Decryptor.decrypt("", -1311207153), Decryptor.decrypt("", 171970139), Decryptor.decrypt("", 785504153), Decryptor.decrypt("", -1826685061), Decryptor.decrypt("", -1679363283), Decryptor.decrypt("", -994380825), Decryptor.decrypt("", 328645050), Decryptor.decrypt("", 1276303350), Decryptor.decrypt("", -135565059), Decryptor.decrypt("", 536167903), Decryptor.decrypt("", -1950989567), Decryptor.decrypt("", -999539969), Decryptor.decrypt("", 1032217107), Decryptor.decrypt("", 1211508132), Decryptor.decrypt("", 1186817326), Decryptor.decrypt("", -1926087333), Decryptor.decrypt("", -1573034876), Decryptor.decrypt("", 1724773454), Decryptor.decrypt("", 58442148), Decryptor.decrypt("", 1522178356), Decryptor.decrypt("", 1641354981), Decryptor.decrypt("", -1635944891), Decryptor.decrypt("", -1222468340), Decryptor.decrypt("", -789728773), Decryptor.decrypt("", 2000085524), Decryptor.decrypt("", 341911910), Decryptor.decrypt("", 784219598), Decryptor.decrypt("", -1324983224), Decryptor.decrypt("", 1248711993), Decryptor.decrypt("", 441306996), Decryptor.decrypt("", 257543924), Decryptor.decrypt("", -61020431), Decryptor.decrypt("", 1639051062), Decryptor.decrypt("", -356630451), Decryptor.decrypt("", -1970356404), Decryptor.decrypt("", 439149423), Decryptor.decrypt("", -1673700218), Decryptor.decrypt("", -1458659483), Decryptor.decrypt("", 673554396), Decryptor.decrypt("", 2109739853), Decryptor.decrypt("", -1015677020), Decryptor.decrypt("", 750058329), Decryptor.decrypt("", 1663084735), Decryptor.decrypt("", 25242582), Decryptor.decrypt("", 1974711086), Decryptor.decrypt("", -1310166206), Decryptor.decrypt("", -1266407786), Decryptor.decrypt("", -951820888), Decryptor.decrypt("", -869621862), Decryptor.decrypt("", -62350993), Decryptor.decrypt("", 501947413), Decryptor.decrypt("", 1853537813), Decryptor.decrypt("", -1014606650), Decryptor.decrypt("", -850577663), Decryptor.decrypt("", 830751260), Decryptor.decrypt("", 1932750401), Decryptor.decrypt("", 1451197258), Decryptor.decrypt("", -393568132), Decryptor.decrypt("", -1163539423), Decryptor.decrypt("", -2053350597), Decryptor.decrypt("", -1879869625), Decryptor.decrypt("", 508325712), Decryptor.decrypt("", -459780791), Decryptor.decrypt("", -108194382), Decryptor.decrypt("", -176379530), Decryptor.decrypt("", 2134091262), Decryptor.decrypt("", 256745330), Decryptor.decrypt("", 330416799), Decryptor.decrypt("", 451654916), Decryptor.decrypt("", -716373510), Decryptor.decrypt("", 2116636241), Decryptor.decrypt("", 2139575161), Decryptor.decrypt("", -220347374), Decryptor.decrypt("", 972574365), Decryptor.decrypt("", 1404689119), Decryptor.decrypt("", 265443486), Decryptor.decrypt("", -2137040371), Decryptor.decrypt("", -580179679), Decryptor.decrypt("", 1834125089), Decryptor.decrypt("", -207784689)};
   }

   static {
      initStrings();
   }

   /** The commands' reply and player argument, under this type's name (CommandUtils holds them). */
   public static String resolveTarget(BaseCommand command, String target) {
      return CommandUtils.resolveTarget(command, target);
   }

   /**
    * Passes straight to CommandUtils; this type adds nothing to the call.
    */
   public static void send(BaseCommand command, CharSequence text) {
      CommandUtils.send(command, text);
   }

   /** What a list line tells beside a punishment: the name of who gave it. */
   public @Nullable String findExtraInfo(Database2 db, Punishment punishment) throws SQLException {
      return this.getPunisherName(db, punishment);
   }

   /**
    * Same as applyPlaceholders, with the name and id taken as given.
    */
   public String formatExtraInfo(String template, String name, String id) {
      return this.applyPlaceholders(template, name, id);
   }

   /** Starts a lock of the servers the scope names with this reason, or ends the lock when the reason is null. */
   public void sendMessage(String scope, CharSequence reason, boolean logToConsole) {
      // Replaces any running broadcast task with a new one built from these arguments.
      this.showBroadcast(scope, reason, logToConsole);
   }

   /** Whether the sender may punish an exempt player of this kind. */
   public boolean canBypass(TemplateArgs sender, PunishmentKind kind) {
      return this.canUsePunishment(sender, kind);
   }

   /**
    * Uses the player's name and uuid through hasExemption and isExempt, with the same checks.
    */
   public boolean isExempt(TemplateArgs player, PunishmentKind kind) {
      return this.hasExemption(player, kind);
   }

   /** The message a player punished this way is kicked with. */
   public CharSequence kickMessage(Punishment punishment, TemplateArgs player, Database2 db) {
      return this.buildMessage(punishment, player, db);
   }

   /**
    * The message is converted to a string at the moment of the kick.
    */
   public void kick(TemplateArgs player, CharSequence message) {
      player.kick(message.toString());
   }

   /** Takes the settings' date pattern: this thread's format made with the old one is dropped. */
   public void configure(String pattern) {
      // Dropping the calling thread's cached pair makes its next getDateFormat call fetch a fresh
      // one; other threads keep theirs until their own pattern check fails.
      this.logger.dateFormats().remove();
   }
}
