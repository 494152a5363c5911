/*
 * Runs a punish command: arguments are split into flags, an optional template name and a list
 * whose first word names the target and whose remaining words form the reason. The target is
 * resolved to an online player or to a profile built in online or offline mode, and the command
 * then applies restricted-reason, template-required and exemption checks. For an online victim,
 * execute builds a Punishment record and passes it to punish, which announces it, kicks the player
 * and hands off to dispatch and afterPunish. For a target not online, a sender with the right
 * permission gets a deferred check instead of an error. All text and permission names come from
 * the static strings table, filled once when the class loads.
 */
package welsara;

import java.io.Closeable;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PunishCommand extends EntryDispatcher {
   /**
    * Lookup table read by position throughout the class; entry 63 is the command name handed to
    * the superclass, so it must be filled before any instance exists.
    */
   private static String[] strings;

   static {
      // Runs once at class load, before the constructor can read strings[63].
      initStrings();
   }

   @Override
   public void execute(@NotNull TemplateArgs sender, @NotNull String[] args) {
      try {
         DatabaseSession session = session();

         try {
            Database2 database = session.acquire(false);
            session.current().set(database);
            // Kept as a Closeable so the finally below closes it even when the body throws.
            Closeable closeable = (Closeable) database;
            Throwable failure = null;

            try {
               Database2 db = (Database2) closeable;

               // Leaving this block with break run ends the command without an error message and
               // still closes the database.
               run: {
                  // Integrity check: when it fails the command silently does nothing.
                  check: {
                     try {
                        if (LogSettings.enabled != null) {
                           if (!plugin().isVerified()) {
                              break check;
                           }

                           ErrorLogger main = plugin();
                           String name = this.getName();
                           String[] names;
                           select: {
                              switch (name.hashCode()) {
                              case -1320563219:
                                 if (name.equals(PunishCommand.strings[0])) {
                                    names = new String[]{PunishCommand.strings[3], PunishCommand.strings[4], PunishCommand.strings[5], PunishCommand.strings[6], PunishCommand.strings[7]};
                                    break select;
                                 }
                                 break;
                              case 712910260:
                                 if (name.equals(PunishCommand.strings[1])) {
                                    names = new String[]{PunishCommand.strings[10], PunishCommand.strings[11]};
                                    break select;
                                 }
                                 break;
                              case 926934164:
                                 if (name.equals(PunishCommand.strings[2])) {
                                    names = new String[]{PunishCommand.strings[8], PunishCommand.strings[9]};
                                    break select;
                                 }
                                 break;
                              default:
                                 break;
                              }

                              // Reached only when no case matched, because every match leaves
                              // through break select.
                              names = new String[]{PunishCommand.strings[12] + name};
                           }

                           // The hash of the selected names is compared with the hash code of the
                           // sender's handle.
                           if (new VersionCheckTask(main, Arrays.copyOf(names, names.length)).hash() != sender.handle().hashCode()) {
                              break check;
                           }
                        }

                        throw new NullPointerException();
                     } catch (Exception e) {
                        break run;
                     }
                  }

                  // Silence starts at the configured default; the flags below may switch it either
                  // way.
                  boolean silent = plugin().config().silentByDefault();
                  boolean fullySilent = false;
                  boolean literal = false;
                  ValueHolder executorName = new ValueHolder();
                  executorName.value = SenderResolver.nameOf(sender);
                  // Players are recorded by UUID and every other sender by name.
                  String executor = sender.isPlayer() ? sender.uuid() : sender.name();
                  ProfileInfo template = null;
                  Profile entry = null;
                  int level = -1;
                  ArrayList<String> list = new ArrayList<>();

                  for (String arg : args) {
                     // An argument is parsed as a flag only before the literal marker, only when
                     // it starts with '-', and only when it is not strings[13]; everything else is
                     // positional.
                     if (!literal && StringTrimmer.startsWith(arg, '-', false, 2, null) && !ObjectUtils.equal(arg, PunishCommand.strings[13])) {
                        if (ObjectUtils.equal(arg, PunishCommand.strings[14])) {
                           // After this marker every later argument is positional, even one
                           // starting with '-'.
                           literal = true;
                           continue;
                        }

                        String flag = StringTrimmer.trimStart(arg, new char[]{});
                        // Without either permission the silent flag is dropped: it neither sets
                        // silence nor joins the reason words.
                        if (ObjectUtils.equal(flag, PunishCommand.strings[15]) || ObjectUtils.equal(flag, PunishCommand.strings[16]) || ObjectUtils.equal(flag, PunishCommand.strings[17] + StringDecoder.silentFlag)) {
                           boolean allowed = false;
                           for (String permission : new String[]{PunishCommand.strings[18], PunishCommand.strings[19]}) {
                              if (sender.hasPermission(permission)) {
                                 allowed = true;
                                 break;
                              }
                           }

                           if (allowed) {
                              silent = true;
                           }
                           continue;
                        }

                        // Any of these three flags is the opposite of silent; it clears both
                        // silence levels when the sender holds strings[23].
                        if (!ObjectUtils.equal(flag, PunishCommand.strings[20]) && !ObjectUtils.equal(flag, PunishCommand.strings[21] + StringDecoder.publicFlag) && !ObjectUtils.equal(flag, PunishCommand.strings[22])) {
                           // Only strings[24] is recognised among one-character flags; any other
                           // one-character flag is dropped, not added to the reason.
                           if (flag.length() == 1) {
                              if (ObjectUtils.equal(flag, PunishCommand.strings[24])) {
                                 if (sender.hasPermission(PunishCommand.strings[25])) {
                                    silent = true;
                                    fullySilent = true;
                                 }
                              }
                           } else {
                              // Each prefixed override needs its own permission; without it the
                              // flag falls through to the next test and finally into the reason
                              // words as typed.
                              if (StringTrimmer.startsWith(flag, PunishCommand.strings[26], false, 2, null)) {
                                 if (sender.hasPermission(PunishCommand.strings[27])) {
                                    executorName.value = StringTrimmer.substringAfter(flag, PunishCommand.strings[28], null, 2, null);
                                    continue;
                                 }
                              }

                              if (StringTrimmer.startsWith(flag, PunishCommand.strings[29], false, 2, null)) {
                                 if (sender.hasPermission(PunishCommand.strings[30])) {
                                    executorName.value = StringTrimmer.substringAfter(flag, PunishCommand.strings[31], null, 2, null);
                                    continue;
                                 }
                              }

                              if (StringTrimmer.startsWith(flag, PunishCommand.strings[32], false, 2, null)) {
                                 if (sender.hasPermission(PunishCommand.strings[33])) {
                                    // Replaces the stored executor identity, not just the
                                    // displayed name set by the two flags above.
                                    executor = StringUtils.clean(StringTrimmer.substringAfter(flag, PunishCommand.strings[34], null, 2, null));
                                    continue;
                                 }
                              }

                              // An unrecognised flag keeps its leading dash when it becomes part
                              // of the reason.
                              list.add(arg);
                           }
                        } else {
                           if (sender.hasPermission(PunishCommand.strings[23])) {
                              silent = false;
                              fullySilent = false;
                           }
                        }
                     } else {
                        // Only the first argument that matches a punish template is taken as the
                        // template, wherever it appears; after one is found, every positional word
                        // goes to the list.
                        ProfileInfo found = template != null ? null : plugin().profiles().findByName(Scope.PUNISH, arg);
                        if (found != null) {
                           template = found;
                        } else {
                           list.add(arg);
                        }
                     }
                  }

                  // only flags or a template: no player is named
                  if (list.isEmpty()) {
                     // Reached when every argument was a flag or a template name.
                     Logger2.errors.send(Message.MISSING_ARGUMENT);
                     throw new CommandAbort();
                  }

                  String reasonText;
                  // With only a target the reason is strings[35]; otherwise words from index 1 are
                  // joined, so [Steve, spam, chat] gives a reason of spam and chat joined by
                  // strings[37].
                  if (list.size() == 1) {
                     reasonText = PunishCommand.strings[35];
                  } else {
                     Object[] words = list.toArray(new String[0]);
                     reasonText = ListUtil.joinToString(ListUtil.copyOfRange(words, 1, list.size()), PunishCommand.strings[37], null, null, 0, null, null, 62, null);
                  }

                  // The first remaining word always names the target.
                  String user = Utils.normalizeTarget(this, (String) ListUtils.firstOrNull(list));
                  TemplateArgs victim = Utils.findOnline(this, user);
                  String victimName = victim != null ? victim.name() : null;
                  String victimUuid = victim != null ? victim.uuid() : null;
                  // No online player was found, so a profile is built: online mode asks
                  // Resolvers.DEFAULT, offline mode derives a UUID from the name. If resolution
                  // yields no UUID, victimUuid stays null and the template and exemption steps are
                  // skipped.
                  if (victimUuid == null) {
                     LogSettings settings = (LogSettings) platform().registry().get(PunishCommand.strings[38]);
                     ObjectUtils.checkNotNull(settings);
                     HistoryEntry profile;
                     if (settings.isOnlineMode()) {
                        ResolvedProfile resolved = UuidResolver.resolve(Resolvers.DEFAULT, user);
                        String resolvedName = resolved.name();
                        UUID uuid = resolved.uuid();
                        profile = new HistoryEntry(resolvedName, uuid != null ? uuid.toString() : null, null, new Date());
                     } else {
                        profile = new HistoryEntry(user, CharUtil.offlineUuid(user), PunishCommand.strings[39], new Date());
                     }

                     victimName = profile.name();
                     victimUuid = profile.uuid();
                  }

                  // A template applies only when the target has a UUID. The next level comes from
                  // the database history for that UUID and address.
                  if (template != null && victimUuid != null) {
                     Profile fallback = template.defaultEntry();
                     level = db.nextLevel(template, victimUuid, victim != null ? victim.address() : null);
                     entry = template.entry(level);
                     // Logs the level as one-based against the level count, so level 0 of a
                     // three-level template shows 1/3.
                     plugin().debug(PunishCommand.strings[40] + template.category().id() + PunishCommand.strings[41] + template.title() + PunishCommand.strings[42] + (level + 1) + '/' + template.levels().size());
                     // A typed reason wins. When it is blank, the level's reason is used, then the
                     // template default, and finally the blank text itself.
                     if (StringTrimmer.isBlank(reasonText)) {
                        String reason = entry.reason();
                        if (reason == null) {
                           reason = fallback.reason();
                        }

                        if (reason == null) {
                           reason = reasonText;
                        }

                        reasonText = reason;
                     }

                     Utils.applyTemplate(this, template, entry);
                  }

                  Formatter formatter = Formatters.reason;
                  String formatted = formatter.format(reasonText, false, Scope.PUNISH, template, entry, plugin().config().reasonFormats(), sender).toString();
                  // A formatted reason containing any of these three markers needs strings[46];
                  // otherwise the command aborts before anything is stored.
                  if (StringTrimmer.contains(formatted, PunishCommand.strings[43], false, 2, null) || StringTrimmer.contains(formatted, PunishCommand.strings[44], false, 2, null) || StringTrimmer.contains(formatted, PunishCommand.strings[45], false, 2, null)) {
                     if (!sender.hasPermission(PunishCommand.strings[46])) {
                        Logger2.errors.send(StringDecoder.restrictedReason);
                        throw new CommandAbort();
                     }
                  }

                  // Holding any of these three permissions skips the template-required rule below.
                  boolean bypass = false;
                  for (String permission : new String[]{PunishCommand.strings[47], PunishCommand.strings[48], PunishCommand.strings[49]}) {
                     if (sender.hasPermission(permission)) {
                        bypass = true;
                        break;
                     }
                  }

                  if (!bypass) {
                     boolean anyRequired = false;
                     // The rules are sorted only when at least one of them has the priority flag.
                     for (Object element : plugin().config().rules()) {
                        LookupEntry candidate = (LookupEntry) element;
                        if (candidate.getTarget().isPriority()) {
                           anyRequired = true;
                           break;
                        }
                     }

                     if (anyRequired) {
                        // The first rule in priority order whose name is strings[50] or a
                        // permission the sender holds decides. A non-priority match lets the
                        // command go on even when later rules are priority ones.
                        Iterable<?> sorted = ListUtils.sortedWith(plugin().config().rules(), new PriorityComparator());
                        LookupEntry rule = null;
                        for (Object element : sorted) {
                           LookupEntry candidate = (LookupEntry) element;
                           String permission = candidate.getName();
                           if (ObjectUtils.equal(permission, PunishCommand.strings[50]) || sender.hasPermission(permission)) {
                              rule = candidate;
                              break;
                           }
                        }

                        PresetOptions flags;
                        if (rule != null && (flags = rule.getTarget()) != null && flags.isPriority() && template == null) {
                           Logger2.errors.send(StringDecoder.templateRequired);
                           throw new CommandAbort();
                        }
                     }
                  }

                  // This branch also covers a victim found but reported offline. It always ends
                  // the command, either deferred or with an error.
                  if (victim == null || !victim.isOnline()) {
                     if (victimUuid != null) {
                        MessageSender manager = punishments();
                        ObjectUtils.checkNotNull(victimName);
                        // The exemption check runs only when a UUID is known.
                        if (manager.isExempt(victimName, victimUuid, Scope.PUNISH)) {
                           if (!punishments().canBypass(sender, Scope.PUNISH)) {
                              Logger2.errors.send(TextBuilder.format(StringDecoder.targetExempt, victimName, victimName, victimUuid, null, null));
                              throw new CommandAbort();
                           }
                        }
                     }

                     // Deferral needs both an enabled session and the strings[51] permission;
                     // failing either gives the offlineDenied error below.
                     if (session().isEnabled()) {
                        if (sender.hasPermission(PunishCommand.strings[51])) {
                           TaskScheduler pending = (TaskScheduler) platform().service(TaskScheduler.class);
                           CommandCheck action = new CommandCheck(user, pending, executorName, this, sender, args);
                           pending.addListener(action);
                           // Checked again so the verbose log line is written only while the
                           // session is still enabled.
                           if (session().isEnabled()) {
                              CharSequence[] details = new CharSequence[8];
                              details[0] = executor;
                              details[1] = (String) executorName.value;
                              details[2] = user;
                              details[3] = formatted;
                              details[4] = silent ? PunishCommand.strings[52] : PunishCommand.strings[53];
                              details[5] = fullySilent ? PunishCommand.strings[54] : PunishCommand.strings[55];
                              // A missing template is logged as id -1, matching the value stored
                              // in records.
                              details[6] = ByteStrings.toText(template != null ? template.id() : (byte) -1);
                              details[7] = String.valueOf(level);
                              Utils.log(this, LogLevel.VERBOSE, ListUtil.joinToString(details, PunishCommand.strings[56], null, null, 0, null, null, 62, null));
                           }

                           // The wait for the punishment's end on another server stops after a short delay.
                           platform().schedule(new ServiceTask(this, action), 400L);
                           // Fills the placeholder strings[57] in the notice with the typed target
                           // name.
                           Utils.reply(this, StringDecoder.pendingNotice.replace(PunishCommand.strings[57], user));
                           // Nothing is recorded here; the registered listener and the scheduled
                           // task carry on from this point.
                           break run;
                        }
                     }

                     Logger2.errors.send(StringDecoder.offlineDenied);
                     throw new CommandAbort();
                  }

                  // When the platform reports the victim present, a SenderRefresh is submitted to
                  // the session.
                  if (RuntimeInfo.platform.isPresent(platform(), victim.id())) {
                     session().submit(new SenderRefresh(victim));
                  }

                  // A victim counts as exempt through the punishment service or, if the config
                  // enables it, through either of two permissions on the victim.
                  boolean exempt = punishments().isExempt(victim, Scope.PUNISH);
                  if (!exempt && plugin().config().checkExemptPermission()) {
                     for (String permission : new String[]{PunishCommand.strings[58], PunishCommand.strings[59]}) {
                        if (victim.hasPermission(permission)) {
                           exempt = true;
                           break;
                        }
                     }
                  }

                  if (exempt) {
                     if (!punishments().canBypass(sender, Scope.PUNISH)) {
                        Logger2.errors.send(TextBuilder.format(StringDecoder.targetExempt, victim));
                        throw new CommandAbort();
                     }
                  }

                  // Falls back to the session's default server when the sender has none.
                  String server = session().serverName(sender);
                  if (server == null) {
                     server = session().defaultServerName();
                  }

                  // The creation time comes from the database clock; the template id is -1 when no
                  // template was used.
                  Punishment record = new Punishment(Scope.PUNISH, victim.uuid(), victim.address(), formatted, executor, (String) executorName.value, PunishCommand.strings[60], server, db.currentTime(), 0L, template != null ? template.id() : (byte) -1, silent, false, false, 0L, 24576, null);
                  Utils.recordTarget(this, record, new HistoryEntry(victim.name(), victim.uuid(), victim.address(), new Date()));
                  punish(record, fullySilent, victim, level, template);
               }
            } catch (Throwable e) {
               // Stored so closeFinally can attach any error raised while closing to this one,
               // then rethrown unchanged.
               failure = e;
               throw e;
            } finally {
               Closeables.closeFinally(closeable, failure);
            }
         } catch (SQLException e) {
            // If the session handles the SQL error, the command ends quietly; otherwise the error
            // reaches the outer catch.
            if (!session.handle(e)) {
               throw e;
            }
            return;
         } finally {
            session.current().remove();
         }
      } catch (Throwable undeclared) {
         // Passes every failure, including CommandAbort and checked exceptions, out without
         // wrapping it.
         throw rethrow(undeclared);
      }
   }

   /**
    * Announces the record unless a filtered word appears in its reason, kicks the victim only
    * while online, and always runs dispatch and afterPunish, in that order.
    */
   public final void punish(@NotNull Punishment record, boolean fullySilent, @NotNull TemplateArgs victim, int level, @Nullable ProfileInfo template) throws IOException, SQLException {
      Database2 database = this.session().database();
      // Lowercased with a fixed English locale so the result does not depend on the server's
      // default locale.
      String reason = record.reason().toString().toLowerCase(Locale.ENGLISH);
      boolean filtered = false;
      for (Object word : plugin().config().filteredWords()) {
         if (StringTrimmer.contains(reason, (String) word, false, 2, null)) {
            filtered = true;
            break;
         }
      }

      // A filtered reason suppresses only the announcement; with debug level 1 it is logged, and
      // the kick and dispatch still happen.
      if (!filtered) {
         Utils.announce(this, record);
      } else {
         ErrorLogger main = this.plugin();
         if (main.isDebug((byte) 1)) {
            main.debug(PunishCommand.strings[62] + record.reason() + '"');
         }
      }

      // When the expiry helper returns a message, it is formatted first with the record and then
      // with the victim, and it replaces the standard kick message.
      CharSequence expiryMessage = ExpiryHelper.message(this.expiry(), record, database, level, 0, 8, null);
      if (expiryMessage != null) {
         expiryMessage = TextBuilder.format(TextBuilder.format(expiryMessage, record), victim);
      }

      CharSequence message = expiryMessage;
      if (message == null) {
         message = this.punishments().kickMessage(record, victim, database);
      }

      if (victim.isOnline()) {
         this.punishments().kick(victim, message);
         Utils.reply(this, TextBuilder.format(TextBuilder.format(StringDecoder.punishedNotice, record), victim));
      }

      this.dispatch(record, fullySilent, victim, level);
      this.afterPunish(record, new HistoryEntry(victim.name(), victim.uuid(), victim.address(), new Date()), template, level);
   }

   /**
    * Chooses between the two message templates by whether the reason is empty, then runs the
    * PunishTask at once on the calling thread.
    */
   private final void dispatch(Punishment record, boolean fullySilent, TemplateArgs victim, int level) {
      CharSequence reason = record.reason();
      new PunishTask(record, fullySilent, victim, null, reason.length() == 0 ? StringDecoder.noReasonMessage : StringDecoder.reasonMessage, platform(), null, false, false, level, 448, null).run();
   }

   /**
    * Registers under strings[63], which the static initializer has filled by this point.
    */
   public PunishCommand(@NotNull ServiceContainer context) {
      super(strings[63], context);
   }

   /**
    * Each of the 64 entries is decoded with its own integer key; the position in this array is the
    * index used everywhere else.
    */
   private static final void initStrings() {
      strings = new String[]{TextCipher.decode("", 378610510),
         TextCipher.decode("", 1333679394),
         TextCipher.decode("", -2009543861),
         TextCipher.decode("", -760276803),
         TextCipher.decode("", -1391890645),
         TextCipher.decode("", 2123826933),
         TextCipher.decode("", -1728116927),
         TextCipher.decode("", 420482525),
         TextCipher.decode("", 238385067),
         TextCipher.decode("", 1687076591),
         TextCipher.decode("", -1240363647),
         TextCipher.decode("", 1875398432),
         TextCipher.decode("", -1888136568),
         TextCipher.decode("", -1638906153),
         TextCipher.decode("", -724951307),
         TextCipher.decode("", 1398889063),
         TextCipher.decode("", -1529922926),
         TextCipher.decode("", 1141096726),
         TextCipher.decode("", -1156124863),
         TextCipher.decode("", 1592440647),
         TextCipher.decode("", -1482245972),
         TextCipher.decode("", -112045172),
         TextCipher.decode("", 1159338808),
         TextCipher.decode("", 1049548430),
         TextCipher.decode("", -1018385686),
         TextCipher.decode("", -1348625478),
         TextCipher.decode("", 485780067),
         TextCipher.decode("", 86302150),
         TextCipher.decode("", -2126984257),
         TextCipher.decode("", -1732108035),
         TextCipher.decode("", -1234888477),
         TextCipher.decode("", -648074447),
         TextCipher.decode("", 156917241),
         TextCipher.decode("", -122738463),
         TextCipher.decode("", -294773110),
         TextCipher.decode("", 1509767270),
         TextCipher.decode("", -1308282971),
         TextCipher.decode("", -353482240),
         TextCipher.decode("", -2070714706),
         TextCipher.decode("", 388890101),
         TextCipher.decode("", 1245059585),
         TextCipher.decode("", -494659659),
         TextCipher.decode("", 1240208295),
         TextCipher.decode("", 1528714854),
         TextCipher.decode("", 1905848462),
         TextCipher.decode("", -1534063275),
         TextCipher.decode("", -1490172756),
         TextCipher.decode("", -268688447),
         TextCipher.decode("", -455674548),
         TextCipher.decode("", -838464400),
         TextCipher.decode("", 632694654),
         TextCipher.decode("", 846339777),
         TextCipher.decode("", 1161325262),
         TextCipher.decode("", 1058256315),
         TextCipher.decode("", 1434238141),
         TextCipher.decode("", 1290119436),
         TextCipher.decode("", -2096530189),
         TextCipher.decode("", 1364382978),
         TextCipher.decode("", -1889013098),
         TextCipher.decode("", -1743126326),
         TextCipher.decode("", -60968834),
         TextCipher.decode("", -1326023027),
         TextCipher.decode("", 1082148908),
         TextCipher.decode("", -366525650)};
   }

   /**
    * The unchecked cast to an erased type variable lets any Throwable, checked ones included,
    * leave without wrapping; the return type lets call sites write throw rethrow(e).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
