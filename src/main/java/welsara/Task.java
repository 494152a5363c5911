package welsara;

/** A listener that the plug-in hands to its host through registerCommands(Task[]). */
interface Task {
}
