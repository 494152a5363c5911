/*
 * Holds one statement's text, its bound values and a type object, all set once at construction;
 * the values array is kept as passed and returned as is.
 */
package welsara;

/** A statement waiting to be written, with its values. */
final class QueuedQuery {
   private final String query;
   private final Object[] parameters;
   private final Object type;

   QueuedQuery(String query, Object[] parameters, Object type) {
      this.query = query;
      this.parameters = parameters;
      this.type = type;
   }

   public String getQuery() {
      return this.query;
   }

   public Object[] getParameters() {
      return this.parameters;
   }

   public Object getType() {
      return this.type;
   }
}
