package app.tap.ui

import com.tortavio.base.mapping.key.TapMode

/** The dropdown entry of one tap mode. */
data class ModeItem(@JvmField val mode: TapMode) : ModeOption
