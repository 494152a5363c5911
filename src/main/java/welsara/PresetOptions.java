package welsara;

record PresetOptions(boolean flag) {
}
