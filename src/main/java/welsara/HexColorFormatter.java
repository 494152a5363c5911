/*
 * Converts colour codes in chat text to legacy section-sign form, and turns text carrying up to
 * three "{key:" placeholders into a JSON chat component. parseMessage runs parsePlaceholder three
 * times in a chain, each pass working on the text left by the previous one. It then folds every
 * matched part into one JsonMap through buildComponent and, when more than one matched,
 * post-processes it with fixComponent. resolveForViewer uses the parse result and the viewer to
 * decide whether to return plain text or send the component as JSON. Every key and kind comes from
 * the strings table that the static initializer fills once.
 */
package welsara;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

import net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HexColorFormatter {
    /**
     * Lookup table indexed by position throughout the class; the static block below fills it
     * before any method can read it.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    /**
     * Replaces each '#' followed by six hex digits with its legacy form from
     * ConstantsHolder.instance.toLegacyColor and leaves other '#' sequences alone; a string
     * without '#' is returned unchanged without scanning.
     */
    public final String expandHexColors(@NotNull String str) {
        if (StringTrimmer.containsChar(str, '#', false, 2, null)) {
            char[] chars = str.toCharArray();
            StringBuilder sb = new StringBuilder();
            HashMap map = new HashMap<>();
            int index = 0;
            for (char c : chars) {
                int position = index++;
                // A '#' needs at least six characters after it; in "ab#12" the test fails and the
                // '#' is skipped instead of reading past the array.
                if (c == '#' && chars.length > position + 6) {
                    StringTrimmer.clear(sb);
                    sb.append('#');
                    boolean valid = true;
                    int n = 1;
                    while (n <= 6) {
                        char c2 = chars[position + n];
                        // Digits, a-f and A-F are accepted; the first other character within the
                        // six marks the candidate invalid and stops checking it.
                        if (Character.isDigit(c2) || ('a' <= c2 ? c2 <= 'f' : false) || ('A' <= c2 ? c2 <= 'F' : false)) {
                            sb.append(c2);
                            n++;
                        } else {
                            valid = false;
                            break;
                        }
                    }
                    if (valid) {
                        // Keying the map by the colour collapses repeats, so "#ff0000 and #ff0000"
                        // yields one entry and one replacement pass.
                        String s = sb.toString();
                        ((Map) map).put(s, ConstantsHolder.instance.toLegacyColor(s));
                    }
                }
            }
            String result = str;
            // Each distinct colour is substituted into the running result in turn, so the
            // replacements accumulate on one string.
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                result = StringTrimmer.replace(result, (String) entry.getKey(), (String) entry.getValue(), false, 4, null);
            }
            return result;
        }
        return str;
    }

    // Turns "#RRGGBB" into the legacy "§x§R§R§G§G§B§B" form.
    private final String toLegacyHex(String str) {
        StringBuilder append = new StringBuilder(22).append('\u00a7').append('x');
        // Expects a leading '#', since the first character is always dropped; each remaining
        // character gets a section sign before it, so "#1A2B3C" becomes "§x§1§A§2§B§3§C".
        String substring = str.substring(1);
        CharSequence charSequence = substring;
        int i = 0;
        int length = charSequence.length();
        while (i < length) {
            char it = charSequence.charAt(i);
            append.append('\u00a7').append(it);
            i++;
        }
        return append.toString();
    }

    /**
     * Public entry to toLegacyHex, with the same precondition that str starts with '#'.
     */
    public final String toLegacyColor(@NotNull String str) {
        return toLegacyHex(str);
    }

    /** Turns '&' colour codes and "#RRGGBB" colours into the legacy section-sign codes. */
    public final String translateColors(@Nullable String str) {
        // Hex expansion runs before the '&' translation; a null input yields null.
        return str == null ? null : ChatColor.translateAlternateColorCodes('&', expandHexColors(str));
    }

    /**
     * Returns the original string when no placeholder matched or no component was built, and the
     * placeholder-free text for non-players. Players lacking the strings[2] permission also get
     * that text when the part of kind strings[3] matched. Otherwise the component is sent as JSON
     * and null is returned, signalling that the message went out that way.
     */
    public final String resolveForViewer(@NotNull ChatRecipient viewer, @NotNull String str) {
        ParsedMessage parseMessage = parseMessage(str);
        ConnectionConfig[] parts = parseMessage.getParts();
        boolean needsComponent = false;
        int i = 0;
        int length = parts.length;
        // Stops at the first matched part; parts is empty when parseMessage found no placeholder,
        // so needsComponent then stays false.
        while (true) {
            if (i >= length) {
                break;
            } else if (parts[i].isMatched()) {
                needsComponent = true;
                break;
            } else {
                i++;
            }
        }
        if (!needsComponent || parseMessage.getComponent() == null) {
            return str;
        }
        if (!viewer.isPlayer()) {
            return parseMessage.getText();
        }
        if (!viewer.hasPermission(strings[2])) {
            ConnectionConfig checkedPart = null;
            for (ConnectionConfig part : parseMessage.getParts()) {
                if (ObjectChecks.equal(part.getKind(), strings[3])) {
                    checkedPart = part;
                    break;
                }
            }
            // parseMessage builds three parts whenever any matched, so this throws only if none
            // has the kind strings[3]; the empty parts array cannot reach here because
            // needsComponent would be false.
            if (checkedPart == null) {
                throw new NoSuchElementException(strings[4]);
            }
            if (checkedPart.isMatched()) {
                return parseMessage.getText();
            }
        }
        // getComponent is non-null here because of the early return above.
        viewer.sendJson(parseMessage.getComponent().toString());
        return null;
    }

    /**
     * Finds the first placeholder, opened by a word starting with "{key:" and closed by a later
     * word containing '}' but no '{'. It returns the text with that placeholder cut out, the words
     * inside it as content, and whether a closing word was found.
     */
    public final ConnectionConfig parsePlaceholder(@NotNull String str, @NotNull String key, @NotNull String kind) {
        String openToken = '{' + key + ':';
        if (!StringTrimmer.contains(str, openToken, false, 2, null)) {
            return new ConnectionConfig(kind, str, null, false, 12, null);
        }
        // remaining is a mutable copy of words, so it can be edited while words is iterated;
        // indices stay aligned because nothing is removed until after the loop.
        List words = StringTrimmer.split(str, new char[]{}, false, 0, 6, null);
        List remaining = EmptyLists.toMutableList((Collection) words);
        List<String> content = new ArrayList<>(remaining.size());
        boolean inPlaceholder = false;
        int startIndex = 0;
        int idx = 0;
        // endIndex counts the words to remove: 1 for the opening word, plus one for each later
        // word up to and including the closing one.
        int endIndex = 1;
        boolean matched = false;
        for (Object element : words) {
            int currentIndex = idx;
            idx++;
            if (currentIndex < 0) {
                EmptyLists.throwIndexOverflow();
            }
            String it = (String) element;
            // Only words after the opening one feed content, and a word that both opens and closes
            // the placeholder is not treated as a close.
            if (!inPlaceholder && StringTrimmer.startsWith(it, openToken, false, 2, null)) {
                inPlaceholder = true;
                startIndex = currentIndex;
            } else if (!inPlaceholder) {
                continue;
            } else {
                endIndex++;
                // Worked example with key "hover": words ["hi","{hover:","see","me}!","bye"] give
                // startIndex 1, content ["see","me"] and endIndex 3, and "!" is glued onto "bye",
                // leaving remaining as ["hi","!bye"] after removal.
                if (StringTrimmer.containsChar(it, '}', false, 2, null) && !StringTrimmer.containsChar(it, '{', false, 2, null)) {
                    String before = StringTrimmer.substringBefore(it, '}', null, 2, null);
                    if (before.length() > 0) {
                        content.add(before);
                    }
                    String after = StringTrimmer.substringAfter(it, '}', null, 2, null);
                    if (after.length() > 0) {
                        // Text after '}' stays visible: it is prefixed to the following word, or
                        // appended as a new last word when the closing word was last.
                        int nextIndex = currentIndex + 1;
                        if (remaining.size() > nextIndex) {
                            remaining.set(nextIndex, after + ((String) remaining.get(nextIndex)));
                        } else {
                            remaining.add(after);
                        }
                    }
                    matched = true;
                    break;
                } else {
                    content.add(it);
                }
            }
        }
        // Drop the placeholder's words from the visible text; an unclosed placeholder stays as it is.
        int removeAt = Math.min(remaining.size() - 1, startIndex);
        // Removing repeatedly at one index works because each removal shifts the following words
        // down into that slot.
        for (int count = 0; matched && count < endIndex; count++) {
            remaining.remove(removeAt);
        }
        // Visible text and content are each joined back with a separator taken from the strings
        // table.
        String filteredText = EmptyLists.joinToString(remaining, strings[5], null, null, 0, null, null, 62, null);
        String embedded = EmptyLists.joinToString(content, strings[6], null, null, 0, null, null, 62, null);
        return new ConnectionConfig(kind, filteredText, embedded, matched);
    }

    /**
     * Each pass parses the text left by the previous pass, so later placeholders are searched only
     * after earlier ones are cut out. With no match, the result keeps the original string, a null
     * component and an empty parts array.
     */
    public final ParsedMessage parseMessage(@NotNull String str) {
        ConnectionConfig firstPart = parsePlaceholder(str, strings[7], strings[8]);
        ConnectionConfig secondPart = parsePlaceholder(firstPart.getText(), strings[9], strings[10]);
        ConnectionConfig thirdPart = parsePlaceholder(secondPart.getText(), strings[11], strings[12]);
        if (!firstPart.isMatched() && !secondPart.isMatched() && !thirdPart.isMatched()) {
            return new ParsedMessage(str, null, new ConnectionConfig[0]);
        }
        JsonMap valueEvent = null;
        JsonMap thirdEvent = null;
        JsonMap textEvent = null;
        int count = 0;
        // Only the first kind's event holds a nested component, built from its content with every
        // optional argument defaulted (mask 14); the other two events carry their content as a
        // plain string.
        if (firstPart.isMatched()) {
            JsonArray jsonArray = new JsonArray();
            jsonArray.add(buildComponent$default(this, firstPart.getContent(), null, null, null, 14, null));
            textEvent = new JsonMap();
            ((Map) textEvent).put(strings[13], strings[14]);
            ((Map) textEvent).put(strings[15], jsonArray);
            count++;
        }
        if (secondPart.isMatched()) {
            valueEvent = new JsonMap();
            ((Map) valueEvent).put(strings[16], strings[17]);
            ((Map) valueEvent).put(strings[18], secondPart.getContent());
            count++;
        }
        if (thirdPart.isMatched()) {
            thirdEvent = new JsonMap();
            ((Map) thirdEvent).put(strings[19], strings[20]);
            ((Map) thirdEvent).put(strings[21], thirdPart.getContent());
            count++;
        }
        JsonMap component = null;
        String visibleMessage = str;
        ConnectionConfig[] placeholders = {firstPart, secondPart, thirdPart};
        JsonMap[] events = {textEvent, valueEvent, thirdEvent};
        // The first matched part creates the component from its text, and each later matched part
        // passes that component back in, so buildComponent only adds that part's event under its
        // kind. visibleMessage ends as the text of the last matched part.
        int i = 0;
        int length = placeholders.length;
        while (i < length) {
            ConnectionConfig part = placeholders[i];
            JsonMap eventValue = events[i];
            if (part.isMatched()) {
                component = buildComponent(part.getText(), eventValue, part.getKind(), component);
                visibleMessage = part.getText();
            }
            i++;
        }
        // fixComponent runs only when two or more placeholders were combined.
        if (count > 1 && component != null) {
            component = fixComponent(component);
        }
        return new ParsedMessage(visibleMessage, component, new ConnectionConfig[]{firstPart, secondPart, thirdPart});
    }

    /**
     * A null component means a fresh build: with GlobalState enabled, the legacy text is
     * serialized through Adventure on server type 2, or through BungeeCord on server type 1 or a
     * proxy. The event is then attached under eventKey to every map in the array at strings[23] or
     * strings[25]. Any other case takes the last branch, which sets the text (fresh only) and the
     * event on the top-level map.
     */
    public final JsonMap buildComponent(@NotNull String str, @Nullable JsonMap event, @NotNull String eventKey, @Nullable JsonMap component) {
        boolean fresh = component == null;
        JsonMap result;
        if (fresh && GlobalState.instance.isEnabled() && GlobalState.instance.getContainer().getServerType() == 2) {
            String json = GsonComponentSerializer.gson().serialize(LegacyComponents.instance.deserialize(str));
            Object parsed = new JsonTextParser().parse(json);
            if (parsed == null) {
                throw new NullPointerException(strings[22]);
            }
            result = (JsonMap) parsed;
            if (event != null) {
                JsonArray extra = (JsonArray) result.get(strings[23]);
                if (extra != null) {
                    Collection destination = new ArrayList();
                    for (Object element : (Iterable) extra) {
                        if (element instanceof JsonMap) {
                            destination.add(element);
                        }
                    }
                    for (JsonMap entry : (List<JsonMap>) destination) {
                        ((Map) entry).put(eventKey, event);
                    }
                }
            }
        } else if (fresh && GlobalState.instance.isEnabled() && (GlobalState.instance.getContainer().getServerType() == 1 || ServerEnvironment.isProxy())) {
            BaseComponent[] baseComponents = TextComponent.fromLegacyText(str);
            String json = ComponentSerializer.toString(Arrays.copyOf(baseComponents, baseComponents.length));
            Object parsed = new JsonTextParser().parse(json);
            if (parsed == null) {
                throw new NullPointerException(strings[24]);
            }
            result = (JsonMap) parsed;
            if (event != null) {
                JsonArray extra = (JsonArray) result.get(strings[25]);
                if (extra != null) {
                    Collection destination = new ArrayList();
                    for (Object element : (Iterable) extra) {
                        if (element instanceof JsonMap) {
                            destination.add(element);
                        }
                    }
                    for (JsonMap entry : (List<JsonMap>) destination) {
                        ((Map) entry).put(eventKey, event);
                    }
                }
            } else if (result.get(strings[26]) != null) {
                ErrorLogger errorLogger = (ErrorLogger) GlobalState.instance.getContainer().get(ErrorLogger.class);
                ObjectChecks.checkNotNull(errorLogger, strings[27]);
                Object nested = result.get(strings[28]);
                if (nested == null) {
                    throw new NullPointerException(strings[29]);
                }
                Set entries = ((JsonMap) nested).entrySet();
                List<String> values = new ArrayList<>(entries.size());
                for (Object item : entries) {
                    values.add(String.valueOf(item));
                }
                Object[] array = values.toArray(new String[0]);
                if (array == null) {
                    throw new NullPointerException(strings[30]);
                }
                String[] texts = (String[]) array;
                String[] copy = Arrays.copyOf(texts, texts.length);
                Integer value = new VersionCheckTask(errorLogger, copy).compute();
                if (errorLogger.isEnabled()) {
                    errorLogger.submit(value);
                }
            }
        } else {
            JsonMap map3 = component;
            if (map3 == null) {
                map3 = new JsonMap();
            }
            result = map3;
            if (result instanceof JsonMap) {
                if (fresh) {
                    ((Map) result).put(strings[31], str);
                }
                if (event != null) {
                    ((Map) result).put(eventKey, event);
                }
            }
        }
        JsonMap checked = result;
        if (checked == null) {
            throw new NullPointerException(strings[32]);
        }
        return checked;
    }

    /**
     * Fills defaulted arguments by bit: 2 clears event, 4 sets eventKey to strings[33], 8 clears
     * component. Bit 1 is not consulted, so str always passes through, and marker is ignored.
     */
    public static JsonMap buildComponent$default(HexColorFormatter this_, String str, JsonMap event, String eventKey, JsonMap component, int mask, Object marker) {
        if ((mask & 2) != 0) {
            event = null;
        }
        if ((mask & 4) != 0) {
            eventKey = strings[33];
        }
        if ((mask & 8) != 0) {
            component = null;
        }
        return this_.buildComponent(str, event, eventKey, component);
    }

    /**
     * Mutates and returns the given map. Unless the value at strings[34] equals strings[35], the
     * text at strings[37] is stripped of placeholders through extractText and stored at
     * strings[36]. Then every map in the array at strings[38] gets its strings[40] value passed
     * through ConstantsHolder.instance.translateColors and stored at strings[39].
     */
    public final JsonMap fixComponent(@NotNull JsonMap jsonMap) {
        if (!ObjectChecks.equal(jsonMap.get(strings[34]), (Object) strings[35])) {
            ((Map) jsonMap).put(strings[36], extractText((String) jsonMap.get(strings[37])));
        }
        JsonArray extra = (JsonArray) jsonMap.get(strings[38]);
        if (extra != null) {
            Collection destination = new ArrayList();
            for (Object element : (Iterable) extra) {
                if (element instanceof JsonMap) {
                    destination.add(element);
                }
            }
            for (JsonMap entry : (List<JsonMap>) destination) {
                ((Map) entry).put(strings[39], ConstantsHolder.instance.translateColors((String) entry.get(strings[40])));
            }
        }
        return jsonMap;
    }

    /**
     * Three chained placeholder passes, with keys and kinds from strings[41] to strings[46], leave
     * only the visible text; null in gives null out.
     */
    private final String extractText(String str) {
        if (str == null) {
            return null;
        }
        ConnectionConfig firstPart = parsePlaceholder(str, strings[41], strings[42]);
        ConnectionConfig secondPart = parsePlaceholder(firstPart.getText(), strings[43], strings[44]);
        return parsePlaceholder(secondPart.getText(), strings[45], strings[46]).getText();
    }

    private HexColorFormatter() {}

    /**
     * Delegates to the private constructor; the marker argument is ignored.
     */
    public HexColorFormatter(ConstructorMarker marker) {
        this();
    }

    /**
     * Runs once at class load; every lookup in the class refers to a position in this array, so
     * reordering its entries changes what each lookup reads.
     */
    private static final void initStrings() {
        strings = new String[]{StringDecoder.decode("", 1118712362), StringDecoder.decode("", 234565316),
                StringDecoder.decode("",
                1354312196), StringDecoder.decode("", 254341884),
                StringDecoder.decode("",
                -1145767172), StringDecoder.decode("", 45414713), StringDecoder.decode("", 1948225587),
                StringDecoder.decode("", 2128393502),
                StringDecoder.decode("", -1348933116),
                StringDecoder.decode("", 440938368),
                StringDecoder.decode("", 1386617133),
                StringDecoder.decode("", -577637104),
                StringDecoder.decode("", 136262134),
                StringDecoder.decode("", 712496726),
                StringDecoder.decode("", -967900162),
                StringDecoder.decode("", -403645904),
                StringDecoder.decode("", 1594216439),
                StringDecoder.decode("", -1651139543),
                StringDecoder.decode("", -543152847),
                StringDecoder.decode("", 1656524818),
                StringDecoder.decode("", 279477014),
                StringDecoder.decode("", 239024938), StringDecoder.decode("", -1900990381),
                StringDecoder.decode("", 1537160190), StringDecoder.decode("", -2045896804),
                StringDecoder.decode("", 1273201226),
                StringDecoder.decode("", -70869260), StringDecoder.decode("", -729130054),
                StringDecoder.decode("", -2049588553), StringDecoder.decode("", 1180776667),
                StringDecoder.decode("", -1478042719), StringDecoder.decode("", -1346087743), StringDecoder.decode("", 1637885315),
                StringDecoder.decode("", -1896879848), StringDecoder.decode("", -1400004046), StringDecoder.decode("", -990675899),
                StringDecoder.decode("", 394674133), StringDecoder.decode("", 1744070083),
                StringDecoder.decode("", 286928673), StringDecoder.decode("", 215491026),
                StringDecoder.decode("", 110044911),
                StringDecoder.decode("", -1652348008), StringDecoder.decode("", -814000101),
                StringDecoder.decode("", -48985379), StringDecoder.decode("", 1050846228), StringDecoder.decode("", -1647804463),
                StringDecoder.decode("", -1008051641), StringDecoder.decode("", -2095099929),
                StringDecoder.decode("", -645392167), StringDecoder.decode("", -1209501108),
                StringDecoder.decode("", -1569864782)};
    }
}
