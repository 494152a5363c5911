/*
 * Reads a message configuration file through the service container and fills in any missing keys
 * with their defaults. It applies each stored text to its Message, picks the locale named in the
 * config, saves the file back and then checks message formats. State lives in each loader instance
 * (file, config, locale) plus a static string table filled once when the class loads. reload
 * drives all of this and load simply delegates to it. handleError takes over when reading or
 * applying the config throws.
 */
package welsara;

import java.io.File;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.UnknownFormatConversionException;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Loads the message configuration and the configured locale.
 */
final class TranslationLoader {

    @NotNull private final ServiceContainer plugin;
    @NotNull private final File file;

    private Locale locale;
    private final ErrorLogger errorLogger;
    private ConfigFile config;
    /**
     * Filled by initStrings from the static initializer with 40 entries, indices 0 to 39; every
     * log text and config key below is read from it by index.
     */
    private static String[] welsara;

    public TranslationLoader(@NotNull ServiceContainer plugin, @NotNull File propertiesFile) {
        this.plugin = plugin;
        this.file = propertiesFile;
        this.errorLogger = (ErrorLogger) plugin.getService(ErrorLogger.class);
        // Starts from the JVM default FORMAT locale, so getLocale returns a value even before
        // reload runs.
        this.locale = getDefaultLocale();
    }

    public TranslationLoader(ServiceContainer plugin, File propertiesFile, int mask, ConstructorMarker marker) {
        // When bit 2 of mask is set, propertiesFile is ignored and a file named by entry 39 inside
        // the plugin data folder is used; with mask 0 the given file is kept.
        this(plugin, (mask & 2) != 0 ? new File(plugin.getDataFolder(), welsara[39]) : propertiesFile);
    }

    @NotNull
    public final ErrorLogger getErrorLogger() {
        return this.errorLogger;
    }

    public final void setLocale(@NotNull Locale locale) {
        this.locale = locale;
    }

    @Nullable
    public final ConfigFile getConfig() {
        return this.config;
    }

    public final void setConfig(@Nullable ConfigFile config) {
        this.config = config;
    }

    public final Locale getLocale() {
        return this.locale;
    }

    @NotNull
    public final ServiceContainer getPlugin() {
        return this.plugin;
    }

    @NotNull
    public final File getFile() {
        return this.file;
    }

    @NotNull
    public final TranslationLoader reload() {
        ConfigFile loadedConfig;
        // Any exception from here through the locale handling goes to handleError, and reload then
        // returns early without saving or checking formats.
        try {
            getPlugin().log(welsara[0]);

            loadedConfig = getPlugin().loadPlugin(this.file).getConfigFile();
            loadedConfig.setDefaults(ConfigFile.loadDefaults(welsara[1]));
            this.setConfig(loadedConfig);
            ConfigFile messageConfig = this.getConfig();
            ObjectUtils.checkNotNull(messageConfig);

            // Sync every message with the config, adding missing keys with their defaults
            Message[] messages = Message.all();
            int index = 0;

            for(int count = messages.length; index < count; ++index) {
                Message message = messages[index];
                String name = message.key;
                CharSequence defValue = message.defaultValue;
                // Messages without a default are skipped entirely and keep whatever value they
                // already had.
                if(defValue != null) {
                    String currentValue = messageConfig.getString(name, null);
                    if(currentValue != null) {
                        // The key exists, so the config value is applied to the message; an empty
                        // value is applied too but is not rewritten in normalized form.
                        message.setValue(messageConfig.getString(name, defValue.toString()));
                        if(currentValue.length() > 0) {
                            messageConfig.set(name, Message.normalize(currentValue));
                        }
                    } else {
                        // A missing key is written with its default after passing it with '§' and
                        // '&' to StringTrimmer.replace, so the next save adds the entry to the
                        // file.
                        messageConfig.set(name, StringTrimmer.replace(defValue.toString(), '§', '&', false, 4, null));
                    }
                }
            }

            String locale = loadedConfig.getString(welsara[2], welsara[3]);
            // When the configured value equals entry 4, the current locale is kept and only
            // announced.
            if(ObjectUtils.areEqual(locale, welsara[4])) {
                getPlugin().getLogger().info(welsara[9] + this.getLocale().getLanguage() + ')');
            } else {
                Locale old = this.getDefaultLocale();
                this.setLocale(new Locale(locale));

                getPlugin().getLogger().info(welsara[5] + this.getLocale().getLanguage() + ')');

                // Compares the new locale with the JVM default captured just before; when they are
                // equal, the installed locales, joined through LanguageFunction, are added to the
                // log.
                if(ObjectUtils.areEqual(this.getLocale(), old)) {
                    String availableLocales = welsara[6] + ArrayUtils.joinToString(Locale.getAvailableLocales(), null, null, null, 0, null, (ValueWriter)LanguageFunction.INSTANCE, 31, null);
                    Logger logger = getPlugin().getLogger();
                    StringBuilder b = new StringBuilder(welsara[7]);

                    // The separator and list are appended only when the joined string is
                    // non-empty.
                    if(availableLocales != null && availableLocales.length() > 0) {
                        b.append(welsara[8]).append(availableLocales);
                    }

                    logger.info(b.toString());
                }
            }
        } catch(Exception e) {
            this.handleError(e);
            return this;
        }

        try {
            // Reached only when loading succeeded; a save failure is logged and reported but does
            // not stop the format check.
            loadedConfig.save();
        } catch(Exception e) {
            getPlugin().getLogger().severe(welsara[10]);
            getErrorLogger().report(e);
        }

        Message ban = Message.BAN;
        Message mute = Message.MUTE;

        // If either message contains its marker text, both defaults are rewritten with their
        // replacement texts.
        if(StringTrimmer.contains(ban, welsara[11], false, 2, null) || StringTrimmer.contains(mute, welsara[12], false, 2, null)) {
            ban.defaultValue = ban.replace(welsara[13], welsara[14]);
            mute.defaultValue = mute.replace(welsara[15], welsara[16]);
        }

        // Verify the message formats; a bad format string is reset to its default
        try {
            StageRunner.run(Stage.FORMAT, 0L, false, 2, null);
        } catch(Exception e) {
            // Only format errors are handled here; any other exception propagates to the caller of
            // reload.
            if(!(e instanceof IllegalFormatException) && !(e instanceof UnknownFormatConversionException)) {
                throw e;
            }

            String originalValue = welsara[17];

            String warning = welsara[18] + Message.FORMAT + welsara[19] + e.getClass().getSimpleName() + ')';
            String details = welsara[20] + originalValue + welsara[21];
            if(details.length() > 0) {
                warning = warning + welsara[22] + details;
            }
            getPlugin().getLogger().warning(warning);

            // FORMAT is reset to the value from entry 17, the same value quoted in the warning.
            Message.FORMAT.setValue(originalValue);
        }
        return this;
    }

    @NotNull
    public final Locale getDefaultLocale() {
        // Uses the FORMAT category, so the result can differ from Locale.getDefault() when display
        // and format defaults are set separately.
        return Locale.getDefault(Locale.Category.FORMAT);
    }

    public final void handleError(@NotNull Exception e) {
        Logger logger = getPlugin().getLogger();
        this.errorLogger.log(welsara[35], e);

        // The message depends on whether the file exists; when it does not, the absolute path of
        // the context file's parent folder is included.
        if(this.file.exists()) {
            logger.severe(welsara[36]);
        } else {
            logger.severe(welsara[37] + getPlugin().getContext().getFile().getParentFile().getAbsolutePath() + welsara[38]);
        }

        // Reporting is in addition to the log call above and happens only when the error logger's
        // flag 1 is enabled.
        if(this.errorLogger.isEnabled((byte) 1)) {
            this.errorLogger.report(e);
        }
    }

    private static final void initStrings()
    {
        welsara = new String[] {
            StringDecoder.decode("", 2082067184), StringDecoder.decode("", 675684341), StringDecoder.decode("", 751267099), StringDecoder.decode("", 475144546), StringDecoder.decode("", -1435792879), StringDecoder.decode("", -360144375),
            StringDecoder.decode("", -653213753), StringDecoder.decode("", -845962219), StringDecoder.decode("", -2067983543), StringDecoder.decode("", -1258098417), StringDecoder.decode("", -2011317774), StringDecoder.decode("", -11176648),
            StringDecoder.decode("", -1683332664), StringDecoder.decode("", -1817817998), StringDecoder.decode("", -1956042659), StringDecoder.decode("", -917260615), StringDecoder.decode("", 2005702101), StringDecoder.decode("", 2029950718),
            StringDecoder.decode("", -900006535), StringDecoder.decode("", -1345643480), StringDecoder.decode("", -1566223505), StringDecoder.decode("", -851136407), StringDecoder.decode("", 25897614), StringDecoder.decode("", 668389555),
            StringDecoder.decode("", -1336276756), StringDecoder.decode("", -182553705), StringDecoder.decode("", -1520083900), StringDecoder.decode("", -726056018), StringDecoder.decode("", 442934148), StringDecoder.decode("", 2103653975),
            StringDecoder.decode("", -2094270172), StringDecoder.decode("", -1068070408), StringDecoder.decode("", 2045247214), StringDecoder.decode("", 1962525016), StringDecoder.decode("", -1839196839), StringDecoder.decode("", 458593353),
            StringDecoder.decode("", -1654721383), StringDecoder.decode("", -228746658), StringDecoder.decode("", -309513558), StringDecoder.decode("", -1747379404)
        };
    }

    static {
        // Runs once at class load, before any constructor, so welsara is populated by the time the
        // constructors and reload index into it.
        initStrings();
    }

    public final TranslationLoader load() {
        // Same as reload, returning this loader so calls can be chained.
        return this.reload();
    }
}
