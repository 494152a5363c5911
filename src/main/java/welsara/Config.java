package welsara;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

final class Config {
   private String sessionKey;
   private String sessionToken;
   private String serverName;
   private final String sqlHost;
   private final String sqlUsername;
   private final String sqlPassword;
   private final String sqlDatabase;
   private final String tablePrefix;
   private final String databaseType;
   private final String sqlParams;
   private final String[] punishmentTypes;
   private final int poolSize;
   private final int historyLimit;
   private final long purgeInterval;
   private final long retentionPeriod;
   private final long connectionTimeout;
   private final long maxLifetime;
   private final boolean debugMode;
   private final List messagePrefixes;
   private final Set messageKeys;
   private final List commandPrefixes;
   private final Set commandPrefixSet;
   private final String[] excludedServers;
   private final boolean enableSsl;
   private final boolean checkUpdates;
   private final String dateFormat;
   private final boolean requireConfirm;
   private final String serverLabel;
   private final String[] loggedEvents;
   private final String[] ignoredPermissions;
   private final boolean enableMetrics;
   private final boolean enableUpdates;
   private final String discordWebhook;
   private final String apiKey;
   private final String serverId;
   private final String timezone;
   private final String banScreenMessage;
   private final String reasonTemplate;
   private final String punishmentTemplate;
   private final String language;
   private final String encodedKey;
   private final int retryCount;
   private final int minReasonLength;
   private final int timeoutMillis;
   private final long syncInterval;
   private final long serverHash;
   private final int maxHistory;
   private final int pageLimit;
   private final boolean enableCaching;
   private final boolean enableNotifications;
   private final boolean enableChatFilter;
   private final boolean showExpired;
   private final boolean dryRun;
   private final boolean skipLockCheck;
   private final boolean allowStaffReports;
   private final boolean hideStaffNames;
   private final boolean forceReload;
   private final boolean lockFileEnabled;
   private final boolean allowIpBan;
   private final boolean logEvents;
   private final boolean ignoreStaff;
   private final boolean notifyTarget;
   private final boolean silentPunish;
   private final boolean showReason;
   private final boolean hideIp;
   private final boolean trustProxy;
   private final boolean allowMultiAccount;
   private final boolean stripColors;
   private final boolean mirrorChat;
   private final boolean showTimestamps;
   private final boolean useCache;
   private final boolean trustedServersOnly;
   private final boolean autoRefresh;
   private final boolean broadcastKicks;
   private final boolean allowUnban;
   private final boolean allowTempBan;
   private final boolean enableSync;
   private final boolean logCommands;
   private final boolean trackIps;
   private final boolean showHeaders;
   private final boolean allowHistoryView;
   private final boolean allowRemoteLookup;
   private final boolean enableAudit;
   private final boolean allowPublic;
   private final boolean showSummaries;
   private final boolean notifyStaff;
   private final byte logLevel;
   private final boolean allowExport;
   private final boolean sendEmails;
   private final boolean strictUuid;
   private final boolean allowFileLogs;
   private final boolean useDecimalDates;
   private final boolean requireWebhook;
   private final boolean enableLocks;
   private final boolean logAdminActions;
   private final boolean hasValidTemplates;
   private final boolean verbose;
   private final String joinMessage;
   private final String[] allowedCommands;
   private final String[] blockedPlayers;
   private final String[] reservedNames;
   private final List exemptPlayers;
   private final List punishments;
   private final Set bannedNames;
   private final List trustedServers;
   private final Set trustedServerSet;
   private final long backupInterval;
   private final long minDelay;
   private final int retryAttempts;
   private final int keyLength;
   private final int batchSize;
   private final byte keySize;
   private final ServiceContainer plugin;
   private final Settings settings;
   private static String[] stringTable;

   static {
      initStrings();
   }

   public final String getSessionKey() {
      return this.sessionKey;
   }

   public final void setSessionKey(@NotNull String sessionKey) {
      this.sessionKey = sessionKey;
   }

   public final String getSessionToken() {
      return this.sessionToken;
   }

   public final void setSessionToken(@NotNull String sessionToken) {
      this.sessionToken = sessionToken;
   }

   public final String getServerName() {
      return this.serverName;
   }

   public final void setServerName(@NotNull String serverName) {
      this.serverName = serverName;
   }

   public final String getSqlHost() {
      return this.sqlHost;
   }

   public final String getSqlUsername() {
      return this.sqlUsername;
   }

   public final String getSqlPassword() {
      return this.sqlPassword;
   }

   public final String getSqlDatabase() {
      return this.sqlDatabase;
   }

   public final String getTablePrefix() {
      return this.tablePrefix;
   }

   public final String getDatabaseType() {
      return this.databaseType;
   }

   public final String getSqlParams() {
      return this.sqlParams;
   }

   public final String[] getPunishmentTypes() {
      return this.punishmentTypes;
   }

   /** The storage type (kept in serverName) under the names the database module uses. */
   public final String getDriver() {
      return this.serverName;
   }

   public final String getDriverType() {
      return this.serverName;
   }

   public final String getSyncType() {
      return this.serverName;
   }

   public final String getAddress() {
      return this.sqlHost;
   }

   public final String getDatabaseName() {
      return this.sqlDatabase;
   }

   public final String getUsername() {
      return this.sqlUsername;
   }

   public final String getOptions() {
      return this.sqlParams;
   }

   public final String getMode() {
      return this.databaseType;
   }

   public final long getMaxLifetime() {
      return this.maxLifetime;
   }

   public final boolean isAutoSyncEnabled() {
      return this.enableSync;
   }

   public final long getSyncDelay() {
      return this.syncInterval;
   }

   public final boolean isServerSwitching() {
      return this.trustProxy;
   }

   /** The settings under the names the message module uses. */
   public final boolean notificationsEnabled() {
      return this.enableNotifications;
   }

   public final boolean logToConsole() {
      return this.logEvents;
   }

   public final boolean linkedLookupEnabled() {
      return this.allowMultiAccount;
   }

   public final String getConsoleName() {
      return this.serverLabel;
   }

   public final boolean useCurrentNames() {
      return this.useCache;
   }

   /** A player is named as the server shows them (their display name). */
   public final boolean isServerMode() {
      return this.useCurrentNames();
   }

   public final boolean offsetExportOnly() {
      return this.useDecimalDates;
   }

   public final boolean useTimeZoneOffset() {
      return this.showTimestamps;
   }

   public final boolean disableNotifier() {
      return this.silentPunish;
   }

   public final boolean exemptionsEnabled() {
      return this.ignoreStaff;
   }

   public final String[] getExemptEntries() {
      return (String[])this.exemptPlayers.toArray(new String[0]);
   }

   public final String[] getExemptGroups() {
      return this.ignoredPermissions;
   }

   public final long getThrottleTime() {
      return this.minDelay;
   }

   public final boolean useRichMessages() {
      return this.mirrorChat;
   }

   /** This server's name, where a player's server is not known (on the server itself). */
   public final String getLocalServerName() {
      return this.serverId;
   }

   public final boolean isBroadcastEnabled() {
      return this.broadcastKicks;
   }

   public final int getPoolSize() {
      return this.poolSize;
   }

   public final int getHistoryLimit() {
      return this.historyLimit;
   }

   public final long getPurgeInterval() {
      return this.purgeInterval;
   }

   public final long getRetentionPeriod() {
      return this.retentionPeriod;
   }

   public final long getConnectionTimeout() {
      return this.connectionTimeout;
   }

   public final boolean isDebugMode() {
      return this.debugMode;
   }

   public final List getMessagePrefixes() {
      return this.messagePrefixes;
   }

   public final Set getMessageKeys() {
      return this.messageKeys;
   }

   public final List getCommandPrefixes() {
      return this.commandPrefixes;
   }

   public final Set getCommandPrefixSet() {
      return this.commandPrefixSet;
   }

   public final String[] getExcludedServers() {
      return this.excludedServers;
   }

   public final List getServerList() {
      return Arrays.asList(this.getExcludedServers());
   }

   public final boolean isEnableSsl() {
      return this.enableSsl;
   }

   public final boolean isCheckUpdates() {
      return this.checkUpdates;
   }

   public final String getDateFormat() {
      return this.dateFormat;
   }

   public final boolean isRequireConfirm() {
      return this.requireConfirm;
   }

   public final String getServerLabel() {
      return this.serverLabel;
   }

   /** The libraries the loader downloads (an address and its checksum a line) and the address of the main jar, as the settings give them. */
   public final String[] getLibraries() {
      return (String[])((Collection)this.settings.getList("libraries")).toArray(new String[0]);
   }

   public final String getDownloadUrl() {
      return this.settings.getString("download-url", "");
   }

   /** The scope of what is done on this server, as the server's label gives it. */
   public final String getServerGroups() {
      return this.getServerLabel();
   }

   public final String[] getLoggedEvents() {
      return this.loggedEvents;
   }

   public final String[] getIgnoredPermissions() {
      return this.ignoredPermissions;
   }

   public final boolean isEnableMetrics() {
      return this.enableMetrics;
   }

   public final boolean isEnableUpdates() {
      return this.enableUpdates;
   }

   public final String getDiscordWebhook() {
      return this.discordWebhook;
   }

   public final String getApiKey() {
      return this.apiKey;
   }

   public final String getServerId() {
      return this.serverId;
   }

   public final String getTimezone() {
      return this.timezone;
   }

   public final String getBanScreenMessage() {
      return this.banScreenMessage;
   }

   public final String getReasonTemplate() {
      return this.reasonTemplate;
   }

   public final String getPunishmentTemplate() {
      return this.punishmentTemplate;
   }

   public final String getLanguage() {
      return this.language;
   }

   public final String getEncodedKey() {
      return this.encodedKey;
   }

   public final int getRetryCount() {
      return this.retryCount;
   }

   public final int getMinReasonLength() {
      return this.minReasonLength;
   }

   public final int getTimeoutMillis() {
      return this.timeoutMillis;
   }

   public final long getSyncInterval() {
      return this.syncInterval;
   }

   public final long getServerHash() {
      return this.serverHash;
   }

   public final int getMaxHistory() {
      return this.maxHistory;
   }

   public final int getPageLimit() {
      return this.pageLimit;
   }

   public final boolean isEnableCaching() {
      return this.enableCaching;
   }

   public final boolean isEnableChatFilter() {
      return this.enableChatFilter;
   }

   public final boolean isShowExpired() {
      return this.showExpired;
   }

   public final boolean isDryRun() {
      return this.dryRun;
   }

   public final boolean isSkipLockCheck() {
      return this.skipLockCheck;
   }

   public final boolean isAllowStaffReports() {
      return this.allowStaffReports;
   }

   public final boolean isHideStaffNames() {
      return this.hideStaffNames;
   }

   public final boolean isForceReload() {
      return this.forceReload;
   }

   public final boolean isLockFileEnabled() {
      return this.lockFileEnabled;
   }

   public final boolean isAllowIpBan() {
      return this.allowIpBan;
   }

   public final boolean isLogEvents() {
      return this.logEvents;
   }

   public final boolean isIgnoreStaff() {
      return this.ignoreStaff;
   }

   public final boolean isNotifyTarget() {
      return this.notifyTarget;
   }

   public final boolean isSilentPunish() {
      return this.silentPunish;
   }

   public final boolean isShowReason() {
      return this.showReason;
   }

   public final boolean isHideIp() {
      return this.hideIp;
   }

   public final boolean isTrustProxy() {
      return this.trustProxy;
   }

   public final boolean isAllowMultiAccount() {
      return this.allowMultiAccount;
   }

   public final boolean isStripColors() {
      return this.stripColors;
   }

   public final boolean isMirrorChat() {
      return this.mirrorChat;
   }

   public final boolean isShowTimestamps() {
      return this.showTimestamps;
   }

   public final boolean isUseCache() {
      return this.useCache;
   }

   public final boolean isTrustedServersOnly() {
      return this.trustedServersOnly;
   }

   public final boolean isAutoRefresh() {
      return this.autoRefresh;
   }

   public final boolean isBroadcastKicks() {
      return this.broadcastKicks;
   }

   public final boolean isAllowUnban() {
      return this.allowUnban;
   }

   public final boolean isAllowTempBan() {
      return this.allowTempBan;
   }

   public final boolean isEnableSync() {
      return this.enableSync;
   }

   public final boolean isLogCommands() {
      return this.logCommands;
   }

   public final boolean isTrackIps() {
      return this.trackIps;
   }

   public final boolean isShowHeaders() {
      return this.showHeaders;
   }

   public final boolean isAllowHistoryView() {
      return this.allowHistoryView;
   }

   public final boolean isAllowRemoteLookup() {
      return this.allowRemoteLookup;
   }

   public final boolean isEnableAudit() {
      return this.enableAudit;
   }

   public final boolean isAllowPublic() {
      return this.allowPublic;
   }

   public final boolean isShowSummaries() {
      return this.showSummaries;
   }

   public final boolean isNotifyStaff() {
      return this.notifyStaff;
   }

   public final byte getLogLevel() {
      return this.logLevel;
   }

   public final boolean isAllowExport() {
      return this.allowExport;
   }

   public final boolean isSendEmails() {
      return this.sendEmails;
   }

   public final boolean isStrictUuid() {
      return this.strictUuid;
   }

   public final boolean isAllowFileLogs() {
      return this.allowFileLogs;
   }

   public final boolean isUseDecimalDates() {
      return this.useDecimalDates;
   }

   public final boolean isRequireWebhook() {
      return this.requireWebhook;
   }

   public final boolean isEnableLocks() {
      return this.enableLocks;
   }

   public final boolean isLogAdminActions() {
      return this.logAdminActions;
   }

   public final boolean isHasValidTemplates() {
      return this.hasValidTemplates;
   }

   public final boolean isVerbose() {
      return this.verbose;
   }

   public final String getJoinMessage() {
      return this.joinMessage;
   }

   public final String[] getAllowedCommands() {
      return this.allowedCommands;
   }

   public final String[] getBlockedPlayers() {
      return this.blockedPlayers;
   }

   public final String[] getReservedNames() {
      return this.reservedNames;
   }

   public final List getExemptPlayers() {
      return this.exemptPlayers;
   }

   public final List getPunishments() {
      return this.punishments;
   }

   public final Set getBannedNames() {
      return this.bannedNames;
   }

   public final List getTrustedServers() {
      return this.trustedServers;
   }

   public final Set getTrustedServerSet() {
      return this.trustedServerSet;
   }

   public final long getBackupInterval() {
      return this.backupInterval;
   }

   public final long getMinDelay() {
      return this.minDelay;
   }

   public final int getRetryAttempts() {
      return this.retryAttempts;
   }

   public final int getKeyLength() {
      return this.keyLength;
   }

   public final int getBatchSize() {
      return this.batchSize;
   }

   public final byte getKeySize() {
      return this.keySize;
   }

   public final StringPair loadSessionInfo(boolean regenerate) {
      ErrorLogger log = (ErrorLogger)this.plugin.getComponent(ErrorLogger.class);
      String name = this.settings.getString(stringTable[22], stringTable[23]);
      if(Validators.INSTANCE.isInvalid(name)) {
         log.log(stringTable[24] + name + stringTable[25]);
         name = stringTable[26];
      }

      String key = null;
      File file = new File(this.plugin.getDataFolder(), stringTable[27]);

      try {
         boolean save = regenerate || !file.exists();
         Settings stored = this.plugin.loadFile(file).toSettings();
         String storedKey = stored.getString(stringTable[28], null);
         if(storedKey != null && storedKey.length() == 32) {
            key = storedKey;
         } else {
            key = this.randomId();
            save = true;
         }

         if(save) {
            stored.set(stringTable[29], key);
            stored.save();
         } else {
            log.setPersistent(false);
         }
      } catch (Exception e) {
         e.printStackTrace();
         log.setPersistent(false);
      }

      if(key == null) {
         key = this.randomId();
      }

      StringPair pair = PairFactory.of(name, key);
      if(log.isLevelEnabled((byte)10)) {
         log.log(stringTable[30] + (String)pair.getFirst() + '"');
      }

      return pair;
   }

   public static StringPair loadSessionInfo$default(Config config, boolean regenerate, int mask, Object marker) {
      if((mask & 1) != 0) {
         regenerate = false;
      }

      return config.loadSessionInfo(regenerate);
   }

   public final String randomId() {
      return UuidFormatter.INSTANCE.format(UUID.randomUUID());
   }

   public final ServiceContainer getPlugin() {
      return this.plugin;
   }

   public final Settings getSettings() {
      return this.settings;
   }

   public Config(@NotNull ServiceContainer plugin, @NotNull Settings settings) {
      this.plugin = plugin;
      this.settings = settings;
      ErrorLogger log = (ErrorLogger)this.plugin.getComponent(ErrorLogger.class);
      log.setConfig(this);

      try {
         this.plugin.loadResource(stringTable[32]);
      } catch (Exception e) {
         log.logError(e);
      }

      // settings can be overridden through an environment variable; only the names of the overridden settings are logged
      String overrides = System.getenv(stringTable[33]);
      if(overrides != null) {
         Object parsed = new MapParser().parse(overrides);
         this.getPlugin().getLogger().info(stringTable[34] + ((HashMap)parsed).keySet());
         for(Object item : ((HashMap)parsed).entrySet()) {
            Map.Entry entry = (Map.Entry)item;
            this.getSettings().set((String)entry.getKey(), entry.getValue());
         }
      }

      Database2.EMPTY.setBatchSize(this.settings.getInt(stringTable[36], 6));
      this.keyLength = this.settings.getInt(stringTable[37], 32);
      this.strictUuid = this.settings.getBoolean(stringTable[38], false);
      this.enableLocks = this.settings.getBoolean(stringTable[39], false);
      this.useDecimalDates = this.settings.getBoolean(stringTable[40], false);
      this.requireWebhook = this.settings.getBoolean(stringTable[41], false);
      String backupDefault = stringTable[43];
      this.backupInterval = (long)DurationParser.INSTANCE.parse(this.getSettings().getString(stringTable[42], backupDefault), DurationParser.INSTANCE.parse(backupDefault, 0.0));
      this.keySize = KeySize.validate((byte)this.settings.getInt(stringTable[44], 16));
      log.setLevel((byte)Math.max(0, this.settings.getInt(stringTable[45], 0)));
      this.hideStaffNames = this.settings.getBoolean(stringTable[46], false);
      String type = this.settings.getString(stringTable[47], stringTable[48]).toLowerCase(Locale.ENGLISH);
      if(StringTrimmer.startsWith(type, stringTable[50], false, 2, null)) {
         type = stringTable[51];
      }

      this.serverName = type;
      String host = this.settings.getString(stringTable[52], stringTable[53]);
      String database = this.settings.getString(stringTable[54], stringTable[55]);
      String username = this.settings.getString(stringTable[56], stringTable[57]);
      String password = this.settings.getString(stringTable[58], stringTable[59]);
      if(ObjectUtils.areEqual(type, stringTable[60])) {
         try {
            File file = new File(this.plugin.getDataFolder(), stringTable[61]);
            if(file.exists()) {
               Settings fileSettings = this.plugin.loadFile(file).toSettings();
               username = fileSettings.getString(stringTable[62], username);
               password = fileSettings.getString(stringTable[63], password);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      this.sqlHost = host;
      this.sqlUsername = username;
      this.sqlPassword = password;
      this.sqlDatabase = database;
      this.tablePrefix = this.settings.getString(stringTable[64], stringTable[65]);
      String dbType = this.settings.getString(stringTable[66], stringTable[67]);
      if(!ObjectUtils.areEqual(dbType, stringTable[68]) && ArrayUtils.contains(new String[]{stringTable[69], stringTable[70], stringTable[71], stringTable[72]}, dbType.toLowerCase(Locale.ENGLISH))) {
         dbType = stringTable[74];
      }

      this.databaseType = dbType;
      this.sqlParams = this.settings.getString(stringTable[75], stringTable[76]);
      String firstType = stringTable[77];
      String[] defaultTypes = new String[]{firstType, stringTable[78], stringTable[79], stringTable[80], stringTable[81], stringTable[82]};
      String typesKey = stringTable[83];
      String[] types;
      if(!this.getSettings().contains(typesKey)) {
         types = Arrays.copyOf(defaultTypes, defaultTypes.length);
      } else {
         types = (String[])((Collection)this.getSettings().getList(typesKey)).toArray(new String[0]);
      }

      // the first type must stay the built-in one
      if(!ObjectUtils.areEqual((String)ArrayUtils.getOrNull(types, 0), firstType)) {
         types = defaultTypes;
         log.log(stringTable[85] + firstType + stringTable[86]);
      }

      this.punishmentTypes = types;
      this.poolSize = this.settings.getInt(stringTable[87], 1);
      this.historyLimit = this.settings.getInt(stringTable[88], 10);
      String purgeDefault = stringTable[90];
      this.purgeInterval = (long)DurationParser.INSTANCE.parse(this.getSettings().getString(stringTable[89], purgeDefault), DurationParser.INSTANCE.parse(purgeDefault, 0.0));
      String retentionDefault = stringTable[92];
      this.retentionPeriod = (long)DurationParser.INSTANCE.parse(this.getSettings().getString(stringTable[91], retentionDefault), DurationParser.INSTANCE.parse(retentionDefault, 0.0));
      String timeoutDefault = stringTable[94];
      this.connectionTimeout = (long)DurationParser.INSTANCE.parse(this.getSettings().getString(stringTable[93], timeoutDefault), DurationParser.INSTANCE.parse(timeoutDefault, 0.0));
      String lifetimeDefault = stringTable[96];
      this.maxLifetime = (long)DurationParser.INSTANCE.parse(this.getSettings().getString(stringTable[95], lifetimeDefault), DurationParser.INSTANCE.parse(lifetimeDefault, 0.0));
      ConfigSection presetSection = this.settings.getSection(stringTable[97]);
      ArrayList presets = new ArrayList<>();
      if(presetSection != null) {
         for(String presetName : (Collection<String>)presetSection.getKeys(false)) {
            ConfigSection preset = presetSection.getSection(presetName);
            if(preset != null) {
               // warn about every required entry the preset lacks
               List<String> missing = new ArrayList<>();
               for(String field : new String[]{stringTable[99], stringTable[100], stringTable[101]}) {
                  if(preset.get(field) == null) {
                     missing.add(field);
                  }
               }

               List<CharSequence> warnings = new ArrayList<>(ListUtil.sizeOrDefault(missing, 10));
               for(String field : missing) {
                  CharSequence message = stringTable[102] + presetName + stringTable[103] + field + stringTable[104];
                  CharSequence suffix = stringTable[105];
                  if(suffix.length() > 0) {
                     message = message.toString() + stringTable[106] + suffix;
                  }

                  warnings.add(message);
               }

               Logger logger = this.getPlugin().getLogger();
               for(CharSequence warning : warnings) {
                  logger.warning(warning.toString());
               }

               String durationDefault = stringTable[107];
               String limitDefault = stringTable[108];
               String reason = preset.getString(stringTable[109], stringTable[110]);
               long firstDuration = (long)DurationParser.INSTANCE.parse(preset.getString(stringTable[111], durationDefault), DurationParser.INSTANCE.parse(durationDefault, 0.0));
               long secondDuration = (long)DurationParser.INSTANCE.parse(preset.getString(stringTable[112], durationDefault), DurationParser.INSTANCE.parse(durationDefault, 0.0));
               long firstLimit = (long)DurationParser.INSTANCE.parse(preset.getString(stringTable[113], limitDefault), DurationParser.INSTANCE.parse(limitDefault, 0.0));
               long secondLimit = (long)DurationParser.INSTANCE.parse(preset.getString(stringTable[114], limitDefault), DurationParser.INSTANCE.parse(limitDefault, 0.0));
               long thirdLimit = (long)DurationParser.INSTANCE.parse(preset.getString(stringTable[115], limitDefault), DurationParser.INSTANCE.parse(limitDefault, 0.0));
               long fourthLimit = (long)DurationParser.INSTANCE.parse(preset.getString(stringTable[116], limitDefault), DurationParser.INSTANCE.parse(limitDefault, 0.0));
               String fifthDefault = stringTable[118];
               long fifthLimit = (long)DurationParser.INSTANCE.parse(preset.getString(stringTable[117], fifthDefault), DurationParser.INSTANCE.parse(fifthDefault, 0.0));
               boolean presetFlag = preset.getBoolean(stringTable[119], false);
               presets.add(new LookupEntry(reason, new DurationRange(firstDuration, secondDuration), new DurationLimits(firstLimit, secondLimit, thirdLimit, fourthLimit, fifthLimit), new PresetOptions(presetFlag)));
            }
         }
      }

      this.punishments = (List)presets;
      String syncDefault = stringTable[122];
      this.syncInterval = (long)DurationParser.INSTANCE.parse(this.getSettings().getString(stringTable[121], syncDefault), DurationParser.INSTANCE.parse(syncDefault, 0.0));
      String hashSource = this.settings.getString(stringTable[123], stringTable[124]);
      if(ObjectUtils.areEqual((Object)hashSource, (Object)stringTable[125])) {
         Long id = StringTrimmer.parseLong(ServerInfo.ID);
         if(id != null) {
            id = id * 127;
         }

         hashSource = id != null ? String.valueOf(id.longValue()) : stringTable[126];
      }

      this.serverHash = hashSource.hashCode();
      log.register(Hooks.wrap((Callback)new ConfigCallback(this)));
      this.autoRefresh = this.settings.getBoolean(stringTable[127], true);
      this.debugMode = this.settings.getBoolean(stringTable[128], true);
      this.logEvents = this.settings.getBoolean(stringTable[129], true);
      String prefixKey = stringTable[130];
      String[] defaultPrefixes = new String[]{stringTable[131], stringTable[132], stringTable[133], stringTable[134]};
      String[] prefixes;
      if(!this.getSettings().contains(prefixKey)) {
         prefixes = Arrays.copyOf(defaultPrefixes, defaultPrefixes.length);
      } else {
         prefixes = (String[])((Collection)this.getSettings().getList(prefixKey)).toArray(new String[0]);
      }

      String commandKey = stringTable[136];
      String[] defaultCommands = new String[]{stringTable[137], stringTable[138]};
      String[] commands;
      if(!this.getSettings().contains(commandKey)) {
         commands = Arrays.copyOf(defaultCommands, defaultCommands.length);
      } else {
         commands = (String[])((Collection)this.getSettings().getList(commandKey)).toArray(new String[0]);
      }

      // every prefix ends with a space
      List prefixList = ArrayConversions.toList(prefixes);
      Collection<String> spacedPrefixes = new ArrayList<>(ListUtil.sizeOrDefault(prefixList, 10));
      for(Object item : prefixList) {
         String prefix = (String)item;
         spacedPrefixes.add(StringTrimmer.endsWith(prefix, ' ', false, 2, null) ? prefix : prefix + ' ');
      }

      this.messagePrefixes = (List)spacedPrefixes;
      this.messageKeys = (Set)ListUtil.toSet(ArrayConversions.toList(prefixes));
      List commandList = ArrayConversions.toList(commands);
      Collection<String> spacedCommands = new ArrayList<>(ListUtil.sizeOrDefault(commandList, 10));
      for(Object item : commandList) {
         String command = (String)item;
         spacedCommands.add(StringTrimmer.endsWith(command, ' ', false, 2, null) ? command : command + ' ');
      }

      this.commandPrefixes = (List)spacedCommands;
      this.commandPrefixSet = (Set)ListUtil.toSet(ArrayConversions.toList(commands));
      this.dateFormat = this.settings.getString(stringTable[140], stringTable[141]);
      String excludedKey = stringTable[142];
      String[] noExcluded = new String[0];
      String[] excluded;
      if(!this.getSettings().contains(excludedKey)) {
         excluded = Arrays.copyOf(noExcluded, noExcluded.length);
      } else {
         excluded = (String[])((Collection)this.getSettings().getList(excludedKey)).toArray(new String[0]);
      }

      this.excludedServers = excluded;
      this.enableSsl = this.settings.getBoolean(stringTable[144], false);
      this.checkUpdates = this.settings.getFlag(stringTable[145]);
      this.maxHistory = this.settings.getInt(stringTable[146], 9999999);
      this.pageLimit = this.settings.getInt(stringTable[147], 20);
      this.enableCaching = this.settings.getBoolean(stringTable[148], true);
      this.enableNotifications = this.settings.getBoolean(stringTable[149], true);
      this.enableChatFilter = this.settings.getBoolean(stringTable[150], true);
      this.showExpired = this.settings.getBoolean(stringTable[151], true);
      this.dryRun = this.settings.getBoolean(stringTable[152], false);
      this.skipLockCheck = this.settings.getBoolean(stringTable[153], false);
      this.allowStaffReports = this.settings.getBoolean(stringTable[154], true);
      this.requireConfirm = this.settings.getBoolean(stringTable[155], true);
      this.serverLabel = this.settings.getString(stringTable[156], stringTable[157]);
      String eventsKey = stringTable[158];
      String[] noEvents = new String[0];
      String[] events;
      if(!this.getSettings().contains(eventsKey)) {
         events = Arrays.copyOf(noEvents, noEvents.length);
      } else {
         events = (String[])((Collection)this.getSettings().getList(eventsKey)).toArray(new String[0]);
      }

      this.loggedEvents = events;
      String permissionsKey = stringTable[160];
      String[] noPermissions = new String[0];
      String[] permissions;
      if(!this.getSettings().contains(permissionsKey)) {
         permissions = Arrays.copyOf(noPermissions, noPermissions.length);
      } else {
         permissions = (String[])((Collection)this.getSettings().getList(permissionsKey)).toArray(new String[0]);
      }

      this.ignoredPermissions = permissions;
      this.verbose = this.settings.getBoolean(stringTable[162], false);
      String allowedKey = stringTable[163];
      String[] noAllowed = new String[0];
      String[] allowed;
      if(!this.getSettings().contains(allowedKey)) {
         allowed = Arrays.copyOf(noAllowed, noAllowed.length);
      } else {
         allowed = (String[])((Collection)this.getSettings().getList(allowedKey)).toArray(new String[0]);
      }

      this.allowedCommands = allowed;
      String blockedKey = stringTable[165];
      String[] noBlocked = new String[0];
      String[] blocked;
      if(!this.getSettings().contains(blockedKey)) {
         blocked = Arrays.copyOf(noBlocked, noBlocked.length);
      } else {
         blocked = (String[])((Collection)this.getSettings().getList(blockedKey)).toArray(new String[0]);
      }

      this.blockedPlayers = blocked;
      String reservedKey = stringTable[167];
      String[] defaultReserved = new String[]{stringTable[168], stringTable[169], stringTable[170], stringTable[171], stringTable[172]};
      String[] reserved;
      if(!this.getSettings().contains(reservedKey)) {
         reserved = Arrays.copyOf(defaultReserved, defaultReserved.length);
      } else {
         reserved = (String[])((Collection)this.getSettings().getList(reservedKey)).toArray(new String[0]);
      }

      this.reservedNames = reserved;
      this.joinMessage = this.settings.getString(stringTable[174], stringTable[175]);
      this.apiKey = this.settings.getString(stringTable[176], stringTable[177]);
      this.enableUpdates = this.settings.getBoolean(stringTable[178], true);
      this.enableMetrics = this.settings.getBoolean(stringTable[179], true);
      this.discordWebhook = this.settings.getString(stringTable[180], stringTable[181]);
      this.serverId = this.settings.getString(stringTable[182], stringTable[183]);
      this.banScreenMessage = this.settings.getString(stringTable[184], stringTable[185]);
      this.reasonTemplate = this.settings.getString(stringTable[186], stringTable[187]);
      this.timezone = this.settings.getString(stringTable[188], stringTable[189]);
      this.punishmentTemplate = this.settings.getString(stringTable[190], stringTable[191]);
      this.encodedKey = KeyEncoder.encode(this.settings.getString(stringTable[192], stringTable[193]), this.keySize & 0xff);
      this.notifyTarget = this.settings.getBoolean(stringTable[194], false);
      this.silentPunish = this.settings.getBoolean(stringTable[195], false);
      this.retryCount = this.settings.getInt(stringTable[196], 1);
      this.showReason = this.settings.getBoolean(stringTable[197], true);
      this.hideIp = this.settings.getBoolean(stringTable[198], false);
      this.allowIpBan = this.settings.getBoolean(stringTable[199], true);
      this.ignoreStaff = this.settings.getBoolean(stringTable[200], true);
      this.allowMultiAccount = this.settings.getBoolean(stringTable[201], false);
      this.trustProxy = this.settings.getBoolean(stringTable[202], false);
      this.minReasonLength = Math.max(0, this.settings.getInt(stringTable[203], 5));
      boolean strip = this.settings.getBoolean(stringTable[204], false);
      if(this.plugin.getServerType() == 0 && Environment.INSTANCE.isSet(stringTable[205])) {
         log.log(stringTable[206]);
         strip = true;
      }

      this.stripColors = strip;
      this.timeoutMillis = this.settings.getInt(stringTable[207], 12000);
      this.mirrorChat = this.settings.getBoolean(stringTable[208], false);
      this.showTimestamps = this.settings.getBoolean(stringTable[209], false);
      this.useCache = this.settings.getBoolean(stringTable[210], false);
      StringPair session = loadSessionInfo$default(this, false, 1, null);
      this.sessionToken = (String)session.getSecond();
      this.sessionKey = (String)session.getFirst();
      this.language = this.settings.getString(stringTable[211], stringTable[212]);
      this.minDelay = Math.max(40L, this.settings.getLong(stringTable[213], 55L));
      this.retryAttempts = this.settings.getInt(stringTable[214], 3);
      String bannedKey = stringTable[215];
      String[] noBanned = new String[0];
      String[] banned;
      if(!this.getSettings().contains(bannedKey)) {
         banned = Arrays.copyOf(noBanned, noBanned.length);
      } else {
         banned = (String[])((Collection)this.getSettings().getList(bannedKey)).toArray(new String[0]);
      }

      this.bannedNames = ListUtil.toMutableSet(ArrayConversions.toList(banned));
      String exemptKey = stringTable[217];
      String[] defaultExempt = new String[]{stringTable[218]};
      String[] exempt;
      if(!this.getSettings().contains(exemptKey)) {
         exempt = Arrays.copyOf(defaultExempt, defaultExempt.length);
      } else {
         exempt = (String[])((Collection)this.getSettings().getList(exemptKey)).toArray(new String[0]);
      }

      this.exemptPlayers = ArrayConversions.toList(exempt);
      // the older key is the fallback for the newer one
      String trustedKey = stringTable[220];
      String legacyTrustedKey = stringTable[221];
      String[] noLegacyTrusted = new String[0];
      String[] legacyTrusted;
      if(!this.getSettings().contains(legacyTrustedKey)) {
         legacyTrusted = Arrays.copyOf(noLegacyTrusted, noLegacyTrusted.length);
      } else {
         legacyTrusted = (String[])((Collection)this.getSettings().getList(legacyTrustedKey)).toArray(new String[0]);
      }

      String[] trusted;
      if(!this.getSettings().contains(trustedKey)) {
         trusted = Arrays.copyOf(legacyTrusted, legacyTrusted.length);
      } else {
         trusted = (String[])((Collection)this.getSettings().getList(trustedKey)).toArray(new String[0]);
      }

      this.trustedServers = ArrayConversions.toList(trusted);
      String trustedSetKey = stringTable[224];
      String[] noTrustedSet = new String[0];
      String[] trustedSet;
      if(!this.getSettings().contains(trustedSetKey)) {
         trustedSet = Arrays.copyOf(noTrustedSet, noTrustedSet.length);
      } else {
         trustedSet = (String[])((Collection)this.getSettings().getList(trustedSetKey)).toArray(new String[0]);
      }

      this.trustedServerSet = ListUtil.toMutableSet(ArrayConversions.toList(trustedSet));
      boolean anyValid = false;
      for(Object server : this.trustedServers) {
         if(Validators.INSTANCE.isValid((String)server)) {
            anyValid = true;
            break;
         }
      }

      this.hasValidTemplates = anyValid;
      this.batchSize = this.settings.getInt(stringTable[226], 10);
      this.allowUnban = this.settings.getBoolean(stringTable[227], true);
      this.allowTempBan = this.settings.getBoolean(stringTable[228], true);
      this.enableSync = this.settings.getBoolean(stringTable[229], true);
      this.logCommands = this.settings.getBoolean(stringTable[230], false);
      this.trustedServersOnly = this.settings.getBoolean(stringTable[231], false);
      this.trackIps = this.settings.getBoolean(stringTable[232], true);
      this.logAdminActions = this.settings.getBoolean(stringTable[233], false);
      this.allowHistoryView = this.settings.getBoolean(stringTable[234], true);
      this.broadcastKicks = this.settings.getBoolean(stringTable[235], true);
      this.allowExport = this.settings.getBoolean(stringTable[236], true);
      this.sendEmails = this.settings.getBoolean(stringTable[237], false);
      this.forceReload = this.settings.getBoolean(stringTable[238], false);
      this.lockFileEnabled = this.settings.getBoolean(stringTable[239], false);
      this.allowRemoteLookup = this.settings.getBoolean(stringTable[240], true);
      this.showHeaders = this.settings.getBoolean(stringTable[241], true);
      this.enableAudit = this.settings.getBoolean(stringTable[242], true);
      this.showSummaries = this.settings.getBoolean(stringTable[243], true);
      this.notifyStaff = this.settings.getBoolean(stringTable[244], true);
      this.logLevel = (byte)Math.min(this.settings.getInt(stringTable[245], 1), 2);
      this.allowPublic = this.settings.getBoolean(stringTable[246], true);
      this.allowFileLogs = this.settings.getBoolean(stringTable[247], false) && this.plugin.getServerType() == 0;
      Logger logger = this.getPlugin().getLogger();
      if(!this.isTrackIps()) {
         logger.warning(stringTable[248]);
      }

      if(this.isAllowFileLogs()) {
         logger.warning(stringTable[249]);
      }

      if(this.isUseDecimalDates()) {
         logger.warning(stringTable[250]);
      }

      if(this.isRequireWebhook()) {
         logger.warning(stringTable[251]);
      }

      if(log.isDebug()) {
         CharSequence summary = ListUtil.joinToString(this.punishments, null, null, null, 0, null, null, 63, null);
         String prefixInfo = stringTable[252] + Arrays.toString(prefixes) + Arrays.toString(commands);
         if(prefixInfo.length() > 0) {
            summary = summary.toString() + stringTable[253] + prefixInfo;
         }

         String blockedInfo = stringTable[254] + Arrays.toString(this.blockedPlayers);
         if(blockedInfo.length() > 0) {
            summary = summary.toString() + stringTable[255] + blockedInfo;
         }

         log.log(summary);
      }
   }

   public Config(ServiceContainer plugin, Settings settings, int mask, AccessMarker marker) {
      this(plugin, (mask & 2) != 0 ? plugin.getSettings() : settings);
   }

   private static void initStrings() {
      stringTable = new String[]{
         Decryptor.decrypt("", -1941867410),
         Decryptor.decrypt("", -210892172),
         Decryptor.decrypt("", 321801983),
         Decryptor.decrypt("", 909269116),
         Decryptor.decrypt("", 1758556319),
         Decryptor.decrypt("", -442625085),
         Decryptor.decrypt("", -930635084),
         Decryptor.decrypt("", 862134189),
         Decryptor.decrypt("", -2030861313),
         Decryptor.decrypt("", -987605475),
         Decryptor.decrypt("", 1563732356),
         Decryptor.decrypt("", -1839644351),
         Decryptor.decrypt("", 274950263),
         Decryptor.decrypt("", 2000592472),
         Decryptor.decrypt("", -1531304098),
         Decryptor.decrypt("", 631313194),
         Decryptor.decrypt("", -199048010),
         Decryptor.decrypt("", 2015709375),
         Decryptor.decrypt("", 439519660),
         Decryptor.decrypt("", -305607993),
         Decryptor.decrypt("", -298367086),
         Decryptor.decrypt("", 1565024816),
         Decryptor.decrypt("", 1681788168),
         Decryptor.decrypt("", -1055562974),
         Decryptor.decrypt("", -1041332845),
         Decryptor.decrypt("", -1543716879),
         Decryptor.decrypt("", -1912058662),
         Decryptor.decrypt("", 642441872),
         Decryptor.decrypt("", -782661821),
         Decryptor.decrypt("", -573110542),
         Decryptor.decrypt("", -642022937),
         Decryptor.decrypt("", 2110057086),
         Decryptor.decrypt("", 1610209268),
         Decryptor.decrypt("", 505786663),
         Decryptor.decrypt("", -1501671658),
         Decryptor.decrypt("", 1445025839),
         Decryptor.decrypt("", 58970215),
         Decryptor.decrypt("", -1384194397),
         Decryptor.decrypt("", 1504944576),
         Decryptor.decrypt("", -1925856105),
         Decryptor.decrypt("", 1799781044),
         Decryptor.decrypt("", -1864654483),
         Decryptor.decrypt("", 96243696),
         Decryptor.decrypt("", 397199935),
         Decryptor.decrypt("", 902044019),
         Decryptor.decrypt("", 2099405057),
         Decryptor.decrypt("", 767173954),
         Decryptor.decrypt("", -235266214),
         Decryptor.decrypt("", 2000296812),
         Decryptor.decrypt("", -1701988192),
         Decryptor.decrypt("", -528864940),
         Decryptor.decrypt("", 1890078535),
         Decryptor.decrypt("", -2015265481),
         Decryptor.decrypt("", -1998606144),
         Decryptor.decrypt("", -180228870),
         Decryptor.decrypt("", 398014954),
         Decryptor.decrypt("", 1701342957),
         Decryptor.decrypt("", -1248646266),
         Decryptor.decrypt("", 366487831),
         Decryptor.decrypt("", 948925038),
         Decryptor.decrypt("", -1140381854),
         Decryptor.decrypt("", 121868621),
         Decryptor.decrypt("", 220169083),
         Decryptor.decrypt("", 67663477),
         Decryptor.decrypt("", -1163147767),
         Decryptor.decrypt("", -341265362),
         Decryptor.decrypt("", 1386798796),
         Decryptor.decrypt("", 1080130011),
         Decryptor.decrypt("", -1588825235),
         Decryptor.decrypt("", -1262558033),
         Decryptor.decrypt("", 904263932),
         Decryptor.decrypt("", 1052762263),
         Decryptor.decrypt("", 1625400869),
         Decryptor.decrypt("", -644599646),
         Decryptor.decrypt("", -1710070278),
         Decryptor.decrypt("", 456940869),
         Decryptor.decrypt("", 380068417),
         Decryptor.decrypt("", 127809995),
         Decryptor.decrypt("", -1812929250),
         Decryptor.decrypt("", 833840758),
         Decryptor.decrypt("", 1414161988),
         Decryptor.decrypt("", -1531514171),
         Decryptor.decrypt("", -995452732),
         Decryptor.decrypt("", -875851541),
         Decryptor.decrypt("", 687238747),
         Decryptor.decrypt("", 961569208),
         Decryptor.decrypt("", -982249215),
         Decryptor.decrypt("", -1121868728),
         Decryptor.decrypt("", -1174205967),
         Decryptor.decrypt("", 1861086709),
         Decryptor.decrypt("", -1232147704),
         Decryptor.decrypt("", -1530267730),
         Decryptor.decrypt("", -1651844015),
         Decryptor.decrypt("", 1721906782),
         Decryptor.decrypt("", -1366989056),
         Decryptor.decrypt("", 105019424),
         Decryptor.decrypt("", 1379421948),
         Decryptor.decrypt("", -1368816534),
         Decryptor.decrypt("", 1679738702),
         Decryptor.decrypt("", 1683733911),
         Decryptor.decrypt("", 977505313),
         Decryptor.decrypt("", 1093511955),
         Decryptor.decrypt("", 379532337),
         Decryptor.decrypt("", 1859718614),
         Decryptor.decrypt("", 833067695),
         Decryptor.decrypt("", -508709569),
         Decryptor.decrypt("", 514055457),
         Decryptor.decrypt("", 2017461092),
         Decryptor.decrypt("", -1979255539),
         Decryptor.decrypt("", 842046216),
         Decryptor.decrypt("", 1114087845),
         Decryptor.decrypt("", -735986286),
         Decryptor.decrypt("", 1925407805),
         Decryptor.decrypt("", -750447975),
         Decryptor.decrypt("", 595149617),
         Decryptor.decrypt("", 1467501750),
         Decryptor.decrypt("", -422490956),
         Decryptor.decrypt("", 860621898),
         Decryptor.decrypt("", 370837104),
         Decryptor.decrypt("", 953638364),
         Decryptor.decrypt("", -1706367132),
         Decryptor.decrypt("", 1311577684),
         Decryptor.decrypt("", -227216096),
         Decryptor.decrypt("", -2141113710),
         Decryptor.decrypt("", -757204713),
         Decryptor.decrypt("", -1906988694),
         Decryptor.decrypt("", 785276866),
         Decryptor.decrypt("", -1476168319),
         Decryptor.decrypt("", -1845529398),
         Decryptor.decrypt("", -482139816),
         Decryptor.decrypt("", 2097599984),
         Decryptor.decrypt("", -656515709),
         Decryptor.decrypt("", 1854355887),
         Decryptor.decrypt("", -159332350),
         Decryptor.decrypt("", -1824746871),
         Decryptor.decrypt("", 323832443),
         Decryptor.decrypt("", 108933972),
         Decryptor.decrypt("", 1122544795),
         Decryptor.decrypt("", 1751287143),
         Decryptor.decrypt("", 1244534200),
         Decryptor.decrypt("", 1826588436),
         Decryptor.decrypt("", -387260374),
         Decryptor.decrypt("", -757281616),
         Decryptor.decrypt("", -614449879),
         Decryptor.decrypt("", 177473382),
         Decryptor.decrypt("", -1468025553),
         Decryptor.decrypt("", 21395029),
         Decryptor.decrypt("", -1592409082),
         Decryptor.decrypt("", 1902832963),
         Decryptor.decrypt("", -266172711),
         Decryptor.decrypt("", 2113732758),
         Decryptor.decrypt("", 1522607856),
         Decryptor.decrypt("", -697092684),
         Decryptor.decrypt("", 798961258),
         Decryptor.decrypt("", -1970250967),
         Decryptor.decrypt("", -215457270),
         Decryptor.decrypt("", -1404554805),
         Decryptor.decrypt("", -1384941742),
         Decryptor.decrypt("", -1572544473),
         Decryptor.decrypt("", -880297238),
         Decryptor.decrypt("", -243742488),
         Decryptor.decrypt("", 878616692),
         Decryptor.decrypt("", 1411606023),
         Decryptor.decrypt("", -181713921),
         Decryptor.decrypt("", 964768007),
         Decryptor.decrypt("", 140886854),
         Decryptor.decrypt("", 1069873948),
         Decryptor.decrypt("", -1040199003),
         Decryptor.decrypt("", 1458708253),
         Decryptor.decrypt("", 1645892716),
         Decryptor.decrypt("", 2010544879),
         Decryptor.decrypt("", 2017628251),
         Decryptor.decrypt("", -1851253748),
         Decryptor.decrypt("", 585062597),
         Decryptor.decrypt("", 1090223162),
         Decryptor.decrypt("", -308539303),
         Decryptor.decrypt("", 587318698),
         Decryptor.decrypt("", 1430399505),
         Decryptor.decrypt("", 196268765),
         Decryptor.decrypt("", 591514367),
         Decryptor.decrypt("", -580645203),
         Decryptor.decrypt("", 26847770),
         Decryptor.decrypt("", -278375172),
         Decryptor.decrypt("", 674351599),
         Decryptor.decrypt("", 1813792693),
         Decryptor.decrypt("", 1474655890),
         Decryptor.decrypt("", -1756744723),
         Decryptor.decrypt("", -557590938),
         Decryptor.decrypt("", 365944109),
         Decryptor.decrypt("", -1419304710),
         Decryptor.decrypt("", -1158603517),
         Decryptor.decrypt("", -898719067),
         Decryptor.decrypt("", 1527967115),
         Decryptor.decrypt("", -1687065738),
         Decryptor.decrypt("", -1291508306),
         Decryptor.decrypt("", 1109904383),
         Decryptor.decrypt("", 724923144),
         Decryptor.decrypt("", 1419847231),
         Decryptor.decrypt("", 1759865068),
         Decryptor.decrypt("", 895390466),
         Decryptor.decrypt("", -1217683390),
         Decryptor.decrypt("", 1667152093),
         Decryptor.decrypt("", 1915422727),
         Decryptor.decrypt("", 556225520),
         Decryptor.decrypt("", -784999149),
         Decryptor.decrypt("", 1536660205),
         Decryptor.decrypt("", -1323071307),
         Decryptor.decrypt("", -1507035545),
         Decryptor.decrypt("", -1936526920),
         Decryptor.decrypt("", -1041990396),
         Decryptor.decrypt("", -1921951231),
         Decryptor.decrypt("", -1215571735),
         Decryptor.decrypt("", -1498638182),
         Decryptor.decrypt("", 682666209),
         Decryptor.decrypt("", 962940296),
         Decryptor.decrypt("", -1968360202),
         Decryptor.decrypt("", 686407958),
         Decryptor.decrypt("", 1181839190),
         Decryptor.decrypt("", -89000122),
         Decryptor.decrypt("", 353689989),
         Decryptor.decrypt("", -1642362598),
         Decryptor.decrypt("", -2005535276),
         Decryptor.decrypt("", 1098267466),
         Decryptor.decrypt("", -1664221842),
         Decryptor.decrypt("", 1449033332),
         Decryptor.decrypt("", -418811888),
         Decryptor.decrypt("", 615625824),
         Decryptor.decrypt("", 1365665839),
         Decryptor.decrypt("", 359221056),
         Decryptor.decrypt("", -661010117),
         Decryptor.decrypt("", -96037419),
         Decryptor.decrypt("", -21115535),
         Decryptor.decrypt("", -665897783),
         Decryptor.decrypt("", 52038555),
         Decryptor.decrypt("", 1106984336),
         Decryptor.decrypt("", -946412873),
         Decryptor.decrypt("", 785143307),
         Decryptor.decrypt("", 1390616146),
         Decryptor.decrypt("", 1552951314),
         Decryptor.decrypt("", -1908854281),
         Decryptor.decrypt("", 278759281),
         Decryptor.decrypt("", -1396333881),
         Decryptor.decrypt("", -1570451277),
         Decryptor.decrypt("", 694165593),
         Decryptor.decrypt("", -2011273688),
         Decryptor.decrypt("", 1388823409),
         Decryptor.decrypt("", 245203135),
         Decryptor.decrypt("", -441544376),
         Decryptor.decrypt("", 411552329),
         Decryptor.decrypt("", -1495849788),
         Decryptor.decrypt("", 1624255391),
         Decryptor.decrypt("", -1614623834),
         Decryptor.decrypt("", 2066608128),
         Decryptor.decrypt("", -1864375936),
         Decryptor.decrypt("", 1283189028),
         Decryptor.decrypt("", -1086556813)};
   }

   // The settings the commands read whose reading this build lacks (its keys are hidden, and the code
   // that reads them is missing): each is what a setting that is not there gives.

   /** Whether the plug-in's punishments hold on every server (no list of servers limits them). */
   public final boolean isGlobal() {
      return true;
   }

   public final List getServers() {
      return this.getServerList();
   }

   /** Whether every shortcut command is offered. */
   public final boolean isFullCompletion() {
      return true;
   }

   public final int getTabCompleteLimit() {
      return this.getPageLimit();
   }

   /** Whether only the console may list a player's names. */
   public final boolean isListRestricted() {
      return false;
   }

   /** Whether players see a status without its details. */
   public final boolean isHideDetails() {
      return false;
   }

   public final int getDefaultLimit() {
      return this.getHistoryLimit();
   }

   /** Whether players who may bypass it keep their chat when it is cleared. */
   public final boolean isEnabledFlag() {
      return true;
   }

   /** Whether the console is told of a cleared chat. */
   public final boolean isNotifyEnabled() {
      return this.logToConsole();
   }

   /** The server a player without one is taken to be on. */
   public final String getDefaultName() {
      return this.getLocalServerName();
   }

   /** Whether punishments are silent unless a flag makes them public. */
   public final boolean silentByDefault() {
      return this.isSilentPunish();
   }

   /** The rules a reason is formatted by; none is read in this build. */
   public final List reasonFormats() {
      return new ArrayList();
   }

   /** The rules of who must give a template: the presets of the settings. */
   public final List rules() {
      return this.getPunishments();
   }

   /** Whether a player holding an exemption permission is exempt. */
   public final boolean checkExemptPermission() {
      return this.exemptionsEnabled();
   }

   /** The words that keep a punishment from being announced; none is read in this build. */
   public final List filteredWords() {
      return new ArrayList();
   }

   /** The date pattern of the log file's name. */
   public final String getLogMode() {
      return this.getDateFormat();
   }

   public final int getMaxSize() {
      return this.getPoolSize();
   }

   /** The storage type an import reads from; none is read in this build. */
   public final String getImportSource() {
      return "";
   }
}
