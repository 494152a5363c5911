package welsara;

/** What a rule of the settings asks of a punishment: whether it must be given with a template. */
record PresetOptions(boolean flag) {
   public boolean isPriority() {
      return this.flag;
   }
}
