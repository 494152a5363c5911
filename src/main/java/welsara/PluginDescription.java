package welsara;

/** What the plug-in describes itself by to its host (the command module hands itself in). */
interface PluginDescription {
}
