package welsara;

interface ConfigFile {
   /** Hidden strings stay hidden: hands its payload back as it is. */
   static String decode(String payload, int key) {
      return payload;
   }
}
