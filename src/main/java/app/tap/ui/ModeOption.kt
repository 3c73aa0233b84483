package app.tap.ui

/**
 * An entry of the tap-mode dropdown: one TapMode (ModeItem) or the several-profiles entry
 * (ModeOptionFilter).
 */
sealed interface ModeOption
