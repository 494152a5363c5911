/*
 * A Task subtype that adds no methods, only a ListenerPriority annotation.
 */
package welsara;

@ListenerPriority(
   value = 2
)
interface EventListener extends Task {
}
