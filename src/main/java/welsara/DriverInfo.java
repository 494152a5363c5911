/*
 * Holds one driver's five text values unchanged, except that a missing name takes the type's
 * value; toString shows the name followed by the driver class.
 */
package welsara;

/** A driver the config lists: its type, driver class, download url, name and a fifth part. */
final class DriverInfo {
   private final String type;
   private final String className;
   private final String url;
   private final String name;
   private final String extra;

   DriverInfo(String type, String className, String url, String name, String extra) {
      this.type = type;
      this.className = className;
      this.url = url;
      // With name null and type "x", getName() gives "x" and toString gives "x (" plus the class
      // name plus ")".
      this.name = name != null ? name : type;
      this.extra = extra;
   }

   public String getType() {
      return this.type;
   }

   public String getClassName() {
      return this.className;
   }

   public String getUrl() {
      return this.url;
   }

   public String getName() {
      return this.name;
   }

   public String getExtra() {
      return this.extra;
   }

   @Override
   public String toString() {
      return this.name + " (" + this.className + ")";
   }
}
