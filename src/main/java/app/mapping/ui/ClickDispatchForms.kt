/*
 * Aliases and extension functions that let ClickDispatcher and ClickDispatchListener reach their
 * targets by the names they use. The aliases are the very same types as MappingAdapter2 and
 * MacroCommand. The functions forward to existing members: a full-list redraw, the Java row
 * constructor, and a save through the Analytics key-map container followed by the mapping's
 * description.
 */
package app.mapping.ui

import android.content.Context
import app.macro.ui.MappingType2
import app.overlay.MappingViewBinder
import app.tls.Analytics
import com.tortavio.base.mapping.MappingData
import com.tortavio.base.mapping.key.cmd.MacroCommand

// The names and call forms that ClickDispatcher and ClickDispatchListener use, on the classes
// that hold them.

/** The local mapping-file list (ClickDispatcher kind 0) is MappingAdapter2 in its file-list mode. */
typealias MappingFileItems = MappingAdapter2

/** The commands that the command-type popup (ClickDispatchListener kind 9) hands on. */
typealias CommandTarget = MacroCommand

/** Shows the new selection (MappingAdapter2.frequencies) in the file list. */
fun MappingAdapter2.refresh() = notifyDataSetChanged()

/**
 * A row of the mapping-type picker, with its "shared" flag under the name the picker passes
 * (Kotlin can't name the arguments of the Java constructor, where it is isShowInfo).
 */
fun MappingKey(iconResId: Int, title: String, mappingItemType: MappingType2, shared: Boolean) =
    app.macro.ui.MappingKey(iconResId, title, mappingItemType, shared)

/**
 * Saves the active mapping config after a key left its scene outside the confirmation float;
 * gives the key's description for the log line.
 */
fun MappingViewBinder.saveActiveMappingConfigData(context: Context, mapping: MappingData): String {
    // The save always passes this fixed string, whatever the mapping, and runs before the
    // description is built.
    Analytics.keymapContainer().saveActiveMappingConfigData("L6MappingAttributes")
    // The log text is whatever the binder's own describeMapping builds for this mapping.
    return describeMapping(context, mapping)
}
