/*
 * A single shared entry that is both a ModeOption and a ModeItem predicate answering true.
 */
package app.tap.ui

/**
 * The several-profiles entry of the tap-mode dropdown. As the filter of the mode entries it keeps
 * every tap mode.
 */
object ModeOptionFilter : ModeOption, (ModeItem) -> Boolean {
    override fun invoke(item: ModeItem): Boolean = true
}
