package welsara;

import java.util.List;

/** Formats a punishment's reason by the rules of the settings. */
interface Formatter {
   CharSequence format(CharSequence reason, boolean preview, PunishmentKind kind, ProfileInfo template, Profile level, List rules, TemplateArgs sender);
}
