package welsara;

/** A preset of the config: a reason, a duration range, limits and options. */
record PunishmentPreset(String reason, DurationRange durations, DurationLimits limits, PresetOptions options) {
}
