/*
 * Routes a group's commands by name. Registration wraps every entry command and every alias name
 * from BaseCommand.NONE in a WrappedCommand with its own alias array, and addCommand accepts only
 * WrappedCommand instances. Dispatch removes blank arguments, strips a prefix from the label and
 * hands the matching command to services.runTask as a CommandTask after a permission check.
 * Unknown names fall back to the command stored under strings[4]. Every lookup key, alias and
 * permission comes from the strings table, which the static initializer fills before any method
 * can read it.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Priority(value = 1)
final class CommandGroup extends CommandModule {
    /**
     * Table of 119 entries set once by initStrings. Roles seen here: 1 is the null-check message,
     * 3 is the prefix stripped in dispatch, 4 names the fallback command, 5 to 46 drive alias
     * selection, and 118 is the tab-completion permission.
     */
    private static String[] strings;

    /**
     * Takes whatever collection super.getCommands returns and removes, in place via removeIf, each
     * element the NameFilter predicate accepts.
     */
    @Override
    public Collection getCommands() {
        Collection collection = super.getCommands();
        collection.removeIf((Predicate) NameFilter.INSTANCE);
        ObjectUtils.checkNotNull(collection, strings[1]);
        return collection;
    }

    /**
     * Uses the command's name as the label, so executing a command and dispatching by label follow
     * one path.
     */
    @Override
    public void execute(@NotNull Command command, @NotNull TemplateArgs sender, @NotNull String[] arguments) {
        this.dispatch(sender, command.getName(), arguments);
    }

    @Override
    public void dispatch(@NotNull TemplateArgs sender, @NotNull String label, @NotNull String[] rawArgs) {
        // This first pass only detects a blank argument, so the common case reuses rawArgs as is
        // and allocates nothing.
        boolean noneBlank = true;
        for (String string : rawArgs) {
            if (StringTrimmer.isBlank(string)) {
                noneBlank = false;
                break;
            }
        }
        String[] args;
        if (noneBlank) {
            args = rawArgs;
        } else {
            // Drop blank arguments
            List<String> nonBlank = new ArrayList<>();
            for (String string : rawArgs) {
                if (!StringTrimmer.isBlank(string)) {
                    nonBlank.add(string);
                }
            }
            // Keeps order and drops each argument StringTrimmer.isBlank reports as blank; if only
            // the middle of three arguments is blank, args has length 2 and holds the first and
            // third.
            args = nonBlank.toArray(new String[0]);
        }
        // The stripped name is both the lookup key and the label passed on to the task, so both
        // the found and the fallback path see it without the strings[3] prefix.
        String dispatchedName = StringTrimmer.stripPrefix(label, strings[3], null, 2, null);
        // The result of getCommand is cast to BaseCommand, so a registered command of any other
        // type would throw ClassCastException here.
        BaseCommand baseCommand = (BaseCommand) this.getCommand(dispatchedName);
        if (baseCommand != null) {
            String permission = baseCommand.getPermission();
            // A null permission means no check. A failed check sends Message.noPermission and
            // schedules nothing.
            if (permission != null && !sender.hasPermission(permission)) {
                BaseTask.messageHelper.send(sender, Message.noPermission);
                return;
            }
            // The command is not run inline; it is wrapped with the sender, filtered args and name
            // and handed to services.runTask.
            this.services.runTask((Runnable) new CommandTask(sender, args, baseCommand, dispatchedName));
            return;
        }
        String subLabel = dispatchedName;
        // For an unknown name, buildArguments folds the name into a new argument array, so the
        // fallback command under strings[4] still receives what the user typed.
        String[] subArgs = MessageSender2.buildArguments(BaseCommand.NONE, subLabel, args);
        BaseCommand cmd = (BaseCommand) this.getCommand(strings[4]);
        if (cmd != null) {
            this.services.runTask((Runnable) new CommandTask(sender, subArgs, cmd, subLabel));
            return;
        }
        // Reached only when neither the name nor the fallback is registered; the throw null after
        // the call means this path never returns normally, even if fail returns.
        Failures.fail();
        throw null;
    }

    /**
     * Order of steps: the ErrorLogger service registers first, then the superclass, then this
     * group registers itself with services, and only then are entries read and wrapped.
     */
    @Override
    public void registerCommands() {
        ((ErrorLogger) this.services.get(ErrorLogger.class)).registerCommands();
        super.registerCommands();
        this.services.register((Registrable) this);
        Iterable entries = (Iterable) this.getEntries();
        // The initial capacity comes from EmptyLists.sizeOrDefault with 10 as its default
        // argument; it only sizes the list and does not limit it.
        Collection wrapped = new ArrayList<>(EmptyLists.sizeOrDefault(entries, 10));
        for (Command command : (Iterable<Command>) entries) {
            String permission = command.getPermission();
            String name = command.getName();
            // Aliases of the wrapped command, chosen by its name
            String[] aliases;
            // Each matching case assigns aliases and uses break chosen to skip the default at the
            // block's end. A hash match whose equals check fails breaks only the switch and falls
            // through to the default, and the equals check is needed because different strings can
            // share a hashCode.
            chosen: {
                switch (name.hashCode()) {
                    case -1320563219: {
                        if (!name.equals(strings[5])) break;
                        aliases = new String[]{strings[8], strings[9], strings[10], strings[11], strings[12]};
                        break chosen;
                    }
                    case 712910260: {
                        if (!name.equals(strings[6])) break;
                        aliases = new String[]{strings[15], strings[16]};
                        break chosen;
                    }
                    case 926934164: {
                        if (!name.equals(strings[7])) break;
                        aliases = new String[]{strings[13], strings[14]};
                        break chosen;
                    }
                    default:
                        break;
                }
                // Default for any other name: one alias built by appending the name to
                // strings[17], so a command named "x" gets a single alias made of strings[17]
                // followed by "x".
                aliases = new String[]{strings[17] + name};
            }
            // Arrays.copyOf gives each WrappedCommand its own array of the same length, carrying
            // over the command's permission.
            wrapped.add(new WrappedCommand(command, this.services, permission, Arrays.copyOf(aliases, aliases.length)));
        }
        // The wrapped commands are added only after every entry has been wrapped, not while
        // getEntries is still being iterated.
        for (Command command : (Iterable<Command>) wrapped) {
            this.addCommand(command);
        }
        // Each alias name from BaseCommand.NONE becomes its own AliasCommand, wrapped and added in
        // this loop.
        String[] aliasNames = BaseCommand.NONE.getAliases(this.services);
        for (String alias : aliasNames) {
            // Target of the alias, by its name
            String string = alias;
            // Ten aliases have a fixed target, and several share one: strings[33] serves four
            // aliases, strings[32] serves three, and strings[29], [30] and [31] serve one each.
            // Any other alias keeps its own name as the target.
            switch (alias.hashCode()) {
                case 111426262: {
                    if (!alias.equals(strings[20])) break;
                    string = strings[29];
                    break;
                }
                case 93503862: {
                    if (!alias.equals(strings[23])) break;
                    string = strings[33];
                    break;
                }
                case 1972486690: {
                    if (!alias.equals(strings[22])) break;
                    string = strings[33];
                    break;
                }
                case -1062781696: {
                    if (!alias.equals(strings[24])) break;
                    string = strings[32];
                    break;
                }
                case 1979386420: {
                    if (!alias.equals(strings[28])) break;
                    string = strings[33];
                    break;
                }
                case 1351111124: {
                    if (!alias.equals(strings[26])) break;
                    string = strings[32];
                    break;
                }
                case -840405966: {
                    if (!alias.equals(strings[25])) break;
                    string = strings[30];
                    break;
                }
                case 1231784084: {
                    if (!alias.equals(strings[27])) break;
                    string = strings[32];
                    break;
                }
                case -1396405339: {
                    if (!alias.equals(strings[19])) break;
                    string = strings[33];
                    break;
                }
                case -840127329: {
                    if (!alias.equals(strings[21])) break;
                    string = strings[31];
                    break;
                }
                default:
                    break;
            }
            // The target string is appended to strings[18] to form what the AliasCommand points
            // at, and this group is passed along. Its own permission and name are then read back
            // to build the wrapper.
            Command aliasCommand = (Command) new AliasCommand(alias, strings[18] + string, this);
            String permission = aliasCommand.getPermission();
            String name = aliasCommand.getName();
            String[] aliasAliases;
            chosen: {
                // Same selection scheme as the entry loop, but with the parallel table strings[34]
                // to strings[46], including the single-alias default built from strings[46].
                switch (name.hashCode()) {
                    case -1320563219: {
                        if (!name.equals(strings[34])) break;
                        aliasAliases = new String[]{strings[37], strings[38], strings[39], strings[40], strings[41]};
                        break chosen;
                    }
                    case 712910260: {
                        if (!name.equals(strings[35])) break;
                        aliasAliases = new String[]{strings[44], strings[45]};
                        break chosen;
                    }
                    case 926934164: {
                        if (!name.equals(strings[36])) break;
                        aliasAliases = new String[]{strings[42], strings[43]};
                        break chosen;
                    }
                    default:
                        break;
                }
                aliasAliases = new String[]{strings[46] + name};
            }
            // Each alias command is added right away, and passes addCommand's filter because it is
            // wrapped.
            this.addCommand((Command) new WrappedCommand(aliasCommand, this.services, permission, Arrays.copyOf(aliasAliases, aliasAliases.length)));
        }
    }

    /**
     * Silently ignores null and any command that is not a WrappedCommand, since instanceof is
     * false for both. registerCommands wraps everything it adds for this reason.
     */
    @Override
    public void addCommand(@Nullable Command command) {
        if (!(command instanceof WrappedCommand)) {
            return;
        }
        super.addCommand(command);
    }

    /**
     * Returns an empty list when no arguments are typed yet or the sender lacks the strings[118]
     * permission; otherwise completion is delegated to BaseCommand.NONE with this group's
     * services.
     */
    @Override
    public List tabComplete(@Nullable Command command, @NotNull String alias, @NotNull TemplateArgs sender, @NotNull String[] arguments) {
        return arguments.length == 0 || !sender.hasPermission(strings[118]) ? EmptyLists.emptyList() : BaseCommand.NONE.complete(command, alias, sender, this.services, arguments);
    }

    /**
     * The services container is handed to CommandModule; dispatch and registerCommands reach it
     * through the inherited services field.
     */
    public CommandGroup(@NotNull ServiceContainer services) {
        super(services);
    }

    /**
     * Fills all 119 slots, each from StringDecoder.decode with its own int argument, and publishes
     * the array only after every slot is set.
     */
    private static void initStrings() {
        String[] stringArray = new String[119];
        stringArray[0] = StringDecoder.decode("", 465354442);
        stringArray[1] = StringDecoder.decode("", 30897530);
        stringArray[2] = StringDecoder.decode("", -169037553);
        stringArray[3] = StringDecoder.decode("", -1820280175);
        stringArray[4] = StringDecoder.decode("", 1712512014);
        stringArray[5] = StringDecoder.decode("", 38966410);
        stringArray[6] = StringDecoder.decode("", -964813120);
        stringArray[7] = StringDecoder.decode("", -874338121);
        stringArray[8] = StringDecoder.decode("", 411544639);
        stringArray[9] = StringDecoder.decode("", -1925063019);
        stringArray[10] = StringDecoder.decode("", 1658467038);
        stringArray[11] = StringDecoder.decode("", -1181665866);
        stringArray[12] = StringDecoder.decode("", -1291753209);
        stringArray[13] = StringDecoder.decode("", -1852394372);
        stringArray[14] = StringDecoder.decode("", 1438912456);
        stringArray[15] = StringDecoder.decode("", -1978422479);
        stringArray[16] = StringDecoder.decode("", -991913660);
        stringArray[17] = StringDecoder.decode("", -900450383);
        stringArray[18] = StringDecoder.decode("", -1642813063);
        stringArray[19] = StringDecoder.decode("", 564358848);
        stringArray[20] = StringDecoder.decode("", 520155381);
        stringArray[21] = StringDecoder.decode("", -1789480071);
        stringArray[22] = StringDecoder.decode("", -167413280);
        stringArray[23] = StringDecoder.decode("", 1285454348);
        stringArray[24] = StringDecoder.decode("", 660563926);
        stringArray[25] = StringDecoder.decode("", 2053247228);
        stringArray[26] = StringDecoder.decode("", -755469784);
        stringArray[27] = StringDecoder.decode("", 1162079119);
        stringArray[28] = StringDecoder.decode("", -1264296252);
        stringArray[29] = StringDecoder.decode("", 2055864939);
        stringArray[30] = StringDecoder.decode("", 2109152507);
        stringArray[31] = StringDecoder.decode("", 1177957762);
        stringArray[32] = StringDecoder.decode("", -347800602);
        stringArray[33] = StringDecoder.decode("", -1569512051);
        stringArray[34] = StringDecoder.decode("", 1311944483);
        stringArray[35] = StringDecoder.decode("", -1074056129);
        stringArray[36] = StringDecoder.decode("", -1584860444);
        stringArray[37] = StringDecoder.decode("", -218595351);
        stringArray[38] = StringDecoder.decode("", -1148547444);
        stringArray[39] = StringDecoder.decode("", -1864142617);
        stringArray[40] = StringDecoder.decode("", 1154565667);
        stringArray[41] = StringDecoder.decode("", -324829648);
        stringArray[42] = StringDecoder.decode("", -628475941);
        stringArray[43] = StringDecoder.decode("", 1734704198);
        stringArray[44] = StringDecoder.decode("", 672796069);
        stringArray[45] = StringDecoder.decode("", -333312656);
        stringArray[46] = StringDecoder.decode("", 110261292);
        stringArray[47] = StringDecoder.decode("", 1285284399);
        stringArray[48] = StringDecoder.decode("", 440622513);
        stringArray[49] = StringDecoder.decode("", -398921056);
        stringArray[50] = StringDecoder.decode("", 569780718);
        stringArray[51] = StringDecoder.decode("", -1332822787);
        stringArray[52] = StringDecoder.decode("", -2006507805);
        stringArray[53] = StringDecoder.decode("", -82283683);
        stringArray[54] = StringDecoder.decode("", 249891645);
        stringArray[55] = StringDecoder.decode("", -1725962728);
        stringArray[56] = StringDecoder.decode("", -158675668);
        stringArray[57] = StringDecoder.decode("", -1953995317);
        stringArray[58] = StringDecoder.decode("", -1049377786);
        stringArray[59] = StringDecoder.decode("", 1835786746);
        stringArray[60] = StringDecoder.decode("", -1758601816);
        stringArray[61] = StringDecoder.decode("", -1267655783);
        stringArray[62] = StringDecoder.decode("", 466309641);
        stringArray[63] = StringDecoder.decode("", -479192936);
        stringArray[64] = StringDecoder.decode("", 72501628);
        stringArray[65] = StringDecoder.decode("", -174196500);
        stringArray[66] = StringDecoder.decode("", -1863864229);
        stringArray[67] = StringDecoder.decode("", 2050594625);
        stringArray[68] = StringDecoder.decode("", -1604255469);
        stringArray[69] = StringDecoder.decode("", -947094077);
        stringArray[70] = StringDecoder.decode("", -246653023);
        stringArray[71] = StringDecoder.decode("", -163827739);
        stringArray[72] = StringDecoder.decode("", 1457389740);
        stringArray[73] = StringDecoder.decode("", 994551858);
        stringArray[74] = StringDecoder.decode("", -567649170);
        stringArray[75] = StringDecoder.decode("", -987604312);
        stringArray[76] = StringDecoder.decode("", -671419092);
        stringArray[77] = StringDecoder.decode("", -137521976);
        stringArray[78] = StringDecoder.decode("", 600727967);
        stringArray[79] = StringDecoder.decode("", -263891312);
        stringArray[80] = StringDecoder.decode("", -1146713699);
        stringArray[81] = StringDecoder.decode("", 488534327);
        stringArray[82] = StringDecoder.decode("", -449814225);
        stringArray[83] = StringDecoder.decode("", 940075760);
        stringArray[84] = StringDecoder.decode("", 900491998);
        stringArray[85] = StringDecoder.decode("", 1224990059);
        stringArray[86] = StringDecoder.decode("", -375358616);
        stringArray[87] = StringDecoder.decode("", -1357436058);
        stringArray[88] = StringDecoder.decode("", -40928050);
        stringArray[89] = StringDecoder.decode("", -510677217);
        stringArray[90] = StringDecoder.decode("", -783131864);
        stringArray[91] = StringDecoder.decode("", 21830393);
        stringArray[92] = StringDecoder.decode("", 2082831684);
        stringArray[93] = StringDecoder.decode("", -394078925);
        stringArray[94] = StringDecoder.decode("", -1986010173);
        stringArray[95] = StringDecoder.decode("", -1794096103);
        stringArray[96] = StringDecoder.decode("", 2038592143);
        stringArray[97] = StringDecoder.decode("", -572163016);
        stringArray[98] = StringDecoder.decode("", -607451180);
        stringArray[99] = StringDecoder.decode("", -741786125);
        stringArray[100] = StringDecoder.decode("", -1395224950);
        stringArray[101] = StringDecoder.decode("", -445662703);
        stringArray[102] = StringDecoder.decode("", 1935915783);
        stringArray[103] = StringDecoder.decode("", -286772354);
        stringArray[104] = StringDecoder.decode("", -739598883);
        stringArray[105] = StringDecoder.decode("", 1928215924);
        stringArray[106] = StringDecoder.decode("", -1975107237);
        stringArray[107] = StringDecoder.decode("", -1506969986);
        stringArray[108] = StringDecoder.decode("", -1708678371);
        stringArray[109] = StringDecoder.decode("", 357573663);
        stringArray[110] = StringDecoder.decode("", 1200491500);
        stringArray[111] = StringDecoder.decode("", 1636835338);
        stringArray[112] = StringDecoder.decode("", -1843428744);
        stringArray[113] = StringDecoder.decode("", 1776088057);
        stringArray[114] = StringDecoder.decode("", -1266081113);
        stringArray[115] = StringDecoder.decode("", -1587305720);
        stringArray[116] = StringDecoder.decode("", -784935234);
        stringArray[117] = StringDecoder.decode("", -211471752);
        stringArray[118] = StringDecoder.decode("", -476511741);
        strings = stringArray;
    }

    static {
        // Runs once at class initialization, so strings is populated before any constructor or
        // method of this class can use it.
        CommandGroup.initStrings();
    }
}
