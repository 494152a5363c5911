package welsara;

import java.util.ArrayList;
import java.util.List;

/** The punishment templates the core module holds; the code that reads them from the settings is missing, so it holds none. */
final class ProfileRegistry {
   private final List templates = new ArrayList();

   public List getAll() {
      return this.templates;
   }

   /** The template of this kind and name (ignoring case); null when there is none. */
   public ProfileInfo find(PunishmentKind kind, String name) {
      for (Object template : this.templates) {
         ProfileInfo info = (ProfileInfo) template;
         if (info.getKind() == kind && info.getName().equalsIgnoreCase(name)) {
            return info;
         }
      }
      return null;
   }
}
