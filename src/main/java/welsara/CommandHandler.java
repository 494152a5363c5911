/*
 * Routes commands by name: each incoming label is cleaned, resolved to a registered command,
 * checked against that command's permission, and queued as a synchronous task through the service
 * container. A fallback command receives any name that matches nothing. On start, every command
 * from the superclass, plus one delegating command per extra name, is wrapped with its alias list
 * before it is registered. Only wrapped commands are accepted for registration. All names,
 * aliases, suffixes and permission keys come from one static string table that is filled when the
 * class loads.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hidden commands are filtered out of the names it reports, and any incoming label is mapped to a
 * registered command or to the fallback.
 */
@ClassVersion(
   version = 2
)
@Priority(0)
final class CommandHandler extends CommandModule {
   /**
    * Filled once by initStrings at class load and read only by index, so reordering its entries
    * changes every name, alias and permission that uses them.
    */
   private static String[] strings;

   @Override
   public Collection getNames() {
      Collection collection = super.getNames();
      // Removes hidden entries from the collection returned by the superclass before it is handed
      // back, so they never appear in the reported names.
      collection.removeIf((Predicate) CommandFilters.HIDDEN);
      return collection;
   }

   @Override
   public void tabComplete(@NotNull Command command, @NotNull TemplateArgs sender, @NotNull String[] args) {
      // Reuses execute, passing the command's own name as the label, so this call goes through the
      // same permission check and scheduling as a normal run.
      this.execute(sender, command.getName(), args);
   }

   @Override
   public void execute(@NotNull TemplateArgs sender, @NotNull String label, @NotNull String[] args) {
      // Drop blank arguments; the original array is kept when none are blank
      boolean noneBlank = true;
      // The first pass only detects blanks, so in the common case nothing is allocated. An empty
      // array passes through unchanged.
      for (String arg : args) {
         if (StringTrimmer.isBlank(arg)) {
            noneBlank = false;
            break;
         }
      }
      String[] cleanArgs;
      if (noneBlank) {
         cleanArgs = args;
      } else {
         // Keeps non-blank arguments in their original order. For example, ["a", " ", "b"] becomes
         // ["a", "b"].
         List<String> kept = new ArrayList<>();
         for (String arg : args) {
            if (!StringTrimmer.isBlank(arg)) {
               kept.add(arg);
            }
         }
         cleanArgs = kept.toArray(new String[0]);
      }
      // Derives the lookup name from the label through StringTrimmer, using strings[3]. The result
      // is also passed on to PendingExecution.
      String cmdName = StringTrimmer.stripBefore$default(label, strings[3], null, 2, null);
      BaseCommand cmd = (BaseCommand) this.getCommand(cmdName);
      // A null result means the name is not registered, so control moves to the fallback branch.
      if (cmd != null) {
         String perm = cmd.getPermission();
         // A command with a null permission runs for every sender. Otherwise a sender who lacks
         // the permission gets the NO_PERMISSION message and nothing is scheduled.
         if (perm != null) {
            if (!sender.hasPermission(perm)) {
               MessageHelper.INSTANCE.sendMessage(sender, Message.NO_PERMISSION);
               return;
            }
         }

         // The command does not run inline. It is queued through the service container with the
         // sender, the cleaned arguments, the command and the resolved name.
         this.services.runSyncTask(new PendingExecution(sender, cleanArgs, cmd, cmdName));
      } else {
         // Unknown command: hand the resolved arguments to the fallback command
         String[] resolvedArgs = MessageSender2.resolveArguments(BaseCommand.NONE, cmdName, cleanArgs);
         // The fallback command is looked up by strings[4]. The unmatched name is still passed
         // along so the fallback can see what was typed.
         cmd = (BaseCommand) this.getCommand(strings[4]);
         if (cmd != null) {
            this.services.runSyncTask(new PendingExecution(sender, resolvedArgs, cmd, cmdName));
         } else {
            SqlFailure.failure();
            throw null;
         }
      }
   }

   @Override
   public void onStart() {
      ((ErrorLogger) this.services.getPluginByClass(ErrorLogger.class)).onStart();
      super.onStart();
      this.services.setDescription((Describable) this);
      Iterable commands = this.getCommands();
      // The size helper gives only the initial capacity of the list, using 10 when the size of the
      // commands cannot be taken.
      Collection wrappedCommands = new ArrayList(CollectionHelper.collectionSizeOrDefault(commands, 10));

      for (Command command : (Iterable<Command>) commands) {
         String name = command.getName();
         String[] aliases;
         // This is a string switch: the hash picks a candidate case and equals confirms it. On a
         // mismatch, control falls through the later checks to default. Three names get fixed
         // alias lists. Every other name gets a single alias, strings[17] prefixed to the name.
         switch (name.hashCode()) {
         case -1320563219:
            if (name.equals(strings[5])) {
               aliases = new String[]{strings[8], strings[9], strings[10], strings[11], strings[12]};
               break;
            }
         case 712910260:
            if (name.equals(strings[6])) {
               aliases = new String[]{strings[15], strings[16]};
               break;
            }
         case 926934164:
            if (name.equals(strings[7])) {
               aliases = new String[]{strings[13], strings[14]};
               break;
            }
         default:
            aliases = new String[]{strings[17] + name};
         }

         // Each command is wrapped because registerCommand ignores anything that is not a
         // WrappedCommand. Arrays.copyOf gives each wrapper its own alias array.
         wrappedCommands.add(new WrappedCommand(command, this.services, null, Arrays.copyOf(aliases, aliases.length), 4, null));
      }

      // Registration waits until every command is wrapped, so the loop above reads getCommands
      // without registering into it.
      for (Command command : (Iterable<Command>) wrappedCommands) {
         this.registerCommand(command);
      }

      // Extra names come from BaseCommand.NONE. Each one becomes a delegating command that points
      // back to this handler.
      String[] extraNames = BaseCommand.NONE.tabComplete(this.services);

      for (String it : extraNames) {
         String suffix;
         // Maps each extra name to a suffix, and several names share one. For example, the names
         // matching strings[19], strings[23], strings[22] and strings[28] all map to strings[33].
         // A name with no case uses itself as its suffix.
         switch (it.hashCode()) {
         case -1396405339:
            if (it.equals(strings[19])) {
               suffix = strings[33];
               break;
            }
         case -1062781696:
            if (it.equals(strings[24])) {
               suffix = strings[32];
               break;
            }
         case -840405966:
            if (it.equals(strings[25])) {
               suffix = strings[30];
               break;
            }
         case -840127329:
            if (it.equals(strings[21])) {
               suffix = strings[31];
               break;
            }
         case 93503862:
            if (it.equals(strings[23])) {
               suffix = strings[33];
               break;
            }
         case 111426262:
            if (it.equals(strings[20])) {
               suffix = strings[29];
               break;
            }
         case 1231784084:
            if (it.equals(strings[27])) {
               suffix = strings[32];
               break;
            }
         case 1351111124:
            if (it.equals(strings[26])) {
               suffix = strings[32];
               break;
            }
         case 1972486690:
            if (it.equals(strings[22])) {
               suffix = strings[33];
               break;
            }
         case 1979386420:
            if (it.equals(strings[28])) {
               suffix = strings[33];
               break;
            }
         default:
            suffix = it;
         }

         // The delegating command's second value is strings[18] followed by the chosen suffix. Its
         // name is then read back from the wrapper and used to choose aliases.
         Command wrapped = new DelegatingCommand(it, strings[18] + suffix, this);
         String wrappedName = wrapped.getName();
         String[] aliases;
         // Uses the same three-way alias scheme as the first loop, but takes its entries from
         // strings[34] to strings[46]. A name with no case gets strings[46] prefixed to it.
         switch (wrappedName.hashCode()) {
         case -1320563219:
            if (wrappedName.equals(strings[34])) {
               aliases = new String[]{strings[37], strings[38], strings[39], strings[40], strings[41]};
               break;
            }
         case 712910260:
            if (wrappedName.equals(strings[35])) {
               aliases = new String[]{strings[44], strings[45]};
               break;
            }
         case 926934164:
            if (wrappedName.equals(strings[36])) {
               aliases = new String[]{strings[42], strings[43]};
               break;
            }
         default:
            aliases = new String[]{strings[46] + wrappedName};
         }

         // Registered straight away, since this wrapped command is built from a name that the
         // first loop never saw.
         this.registerCommand(new WrappedCommand(wrapped, this.services, null, Arrays.copyOf(aliases, aliases.length), 4, null));
      }

   }

   @Override
   public void registerCommand(@Nullable Command command) {
      // Any command that is not a WrappedCommand, null included, is silently dropped. This is why
      // onStart wraps everything before it registers.
      if (command instanceof WrappedCommand) {
         super.registerCommand(command);
      }

   }

   @Override
   public List getTabSuggestions(@Nullable Command command, @NotNull String alias, @NotNull TemplateArgs sender, @NotNull String[] args) {
      // With no arguments, or when the sender lacks the strings[118] permission, the result is an
      // empty list. Otherwise completion is delegated to BaseCommand.NONE with the service
      // container.
      return args.length != 0 && sender.hasPermission(strings[118]) ? BaseCommand.NONE.completeArgs(command, alias, sender, this.services, args) : CollectionHelper.emptyList();
   }

   public CommandHandler(@NotNull ServiceContainer services) {
      // The service container is passed to the superclass, which exposes it as services for
      // scheduling, plugin lookup and descriptions.
      super(services);
   }

   private static final void initStrings() {
      // Each entry comes from StringDecoder, and its position in the array is the index the
      // methods above rely on.
      strings = new String[]{
      StringDecoder.decode("", -1376848962),
      StringDecoder.decode("", 1686879577),
      StringDecoder.decode("", 1962346446),
      StringDecoder.decode("", -1303054748),
      StringDecoder.decode("", 1345023903),
      StringDecoder.decode("", 1653120269),
      StringDecoder.decode("", 1464840643),
      StringDecoder.decode("", 1496798054),
      StringDecoder.decode("", -236577024),
      StringDecoder.decode("", 823369872),
      StringDecoder.decode("", 1955043590),
      StringDecoder.decode("", 1685536325),
      StringDecoder.decode("", 1458584764),
      StringDecoder.decode("", -272629870),
      StringDecoder.decode("", 658493361),
      StringDecoder.decode("", -381063478),
      StringDecoder.decode("", 1082971757),
      StringDecoder.decode("", 1972635195),
      StringDecoder.decode("", 2133724422),
      StringDecoder.decode("", 1097876755),
      StringDecoder.decode("", 926757551),
      StringDecoder.decode("", -1200942085),
      StringDecoder.decode("", -393642803),
      StringDecoder.decode("", -2105229061),
      StringDecoder.decode("", 1461487775),
      StringDecoder.decode("", 158479649),
      StringDecoder.decode("", -1336793935),
      StringDecoder.decode("", 1835432050),
      StringDecoder.decode("", -413357681),
      StringDecoder.decode("", 1799439572),
      StringDecoder.decode("", -1003598733),
      StringDecoder.decode("", 1286803428),
      StringDecoder.decode("", -869077244),
      StringDecoder.decode("", 1976985388),
      StringDecoder.decode("", 1870649305),
      StringDecoder.decode("", 70330323),
      StringDecoder.decode("", 19133303),
      StringDecoder.decode("", 464005999),
      StringDecoder.decode("", 200868371),
      StringDecoder.decode("", 518096700),
      StringDecoder.decode("", -464649836),
      StringDecoder.decode("", 1328896986),
      StringDecoder.decode("", -1861214907),
      StringDecoder.decode("", -995643230),
      StringDecoder.decode("", 414450277),
      StringDecoder.decode("", 349831411),
      StringDecoder.decode("", -2090683589),
      StringDecoder.decode("", -1367433749),
      StringDecoder.decode("", 302791940),
      StringDecoder.decode("", 1501651624),
      StringDecoder.decode("", -1976890081),
      StringDecoder.decode("", 426176937),
      StringDecoder.decode("", -347400468),
      StringDecoder.decode("", 973149044),
      StringDecoder.decode("", -1319825964),
      StringDecoder.decode("", -531036996),
      StringDecoder.decode("", -1031656657),
      StringDecoder.decode("", 2080236743),
      StringDecoder.decode("", 1152721706),
      StringDecoder.decode("", 1514172136),
      StringDecoder.decode("", -1990492185),
      StringDecoder.decode("", 614649645),
      StringDecoder.decode("", -383301513),
      StringDecoder.decode("", 479825196),
      StringDecoder.decode("", -1880293146),
      StringDecoder.decode("", -1145424326),
      StringDecoder.decode("", 1932838857),
      StringDecoder.decode("", 1045288292),
      StringDecoder.decode("", 843397902),
      StringDecoder.decode("", 1771238557),
      StringDecoder.decode("", -254080933),
      StringDecoder.decode("", 913309903),
      StringDecoder.decode("", 411480815),
      StringDecoder.decode("", -1453255899),
      StringDecoder.decode("", -242117792),
      StringDecoder.decode("", 658227757),
      StringDecoder.decode("", -988439482),
      StringDecoder.decode("", -816439598),
      StringDecoder.decode("", -37752120),
      StringDecoder.decode("", -749655993),
      StringDecoder.decode("", -1585232417),
      StringDecoder.decode("", 632182835),
      StringDecoder.decode("", -816132953),
      StringDecoder.decode("", 1031479921),
      StringDecoder.decode("", 934699320),
      StringDecoder.decode("", 303972035),
      StringDecoder.decode("", -1005841765),
      StringDecoder.decode("", 1493612032),
      StringDecoder.decode("", -2106979645),
      StringDecoder.decode("", -2047627488),
      StringDecoder.decode("", -1762018646),
      StringDecoder.decode("", 432232528),
      StringDecoder.decode("", 635312025),
      StringDecoder.decode("", 43411956),
      StringDecoder.decode("", -1761526251),
      StringDecoder.decode("", -1643676715),
      StringDecoder.decode("", 637498856),
      StringDecoder.decode("", 1147951269),
      StringDecoder.decode("", 375389098),
      StringDecoder.decode("", 1276737574),
      StringDecoder.decode("", 1904726207),
      StringDecoder.decode("", -1820759063),
      StringDecoder.decode("", -458567706),
      StringDecoder.decode("", 1578842633),
      StringDecoder.decode("", 1668988950),
      StringDecoder.decode("", -111312281),
      StringDecoder.decode("", -422407215),
      StringDecoder.decode("", -1630519224),
      StringDecoder.decode("", 1959227370),
      StringDecoder.decode("", 33295926),
      StringDecoder.decode("", -1127951279),
      StringDecoder.decode("", 2076888030),
      StringDecoder.decode("", -1573117550),
      StringDecoder.decode("", -1624297796),
      StringDecoder.decode("", -53676197),
      StringDecoder.decode("", -2094840484),
      StringDecoder.decode("", 1652039789),
      StringDecoder.decode("", 1814427378),
      StringDecoder.decode("", 1931287748)};
   }

   static {
      // Runs when the class loads, so the table is filled before any instance method reads it.
      initStrings();
   }
}
