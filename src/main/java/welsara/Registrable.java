package welsara;

/** The command module as the plug-in keeps it (PluginDescription under the name the module casts to). */
interface Registrable extends PluginDescription {
}
