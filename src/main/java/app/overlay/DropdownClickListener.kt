/*
 * Toggles a dropdown. If the container is visible it is hidden; otherwise it is refilled with one
 * inflated row per option, the selected index tinted accentColor, and shown.
 */
package app.overlay

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bravora.master.StreamDrainer
import com.bravora.master.R
import kotlin.jvm.internal.Ref

/** Toggles a dropdown list of options inside [container]. */
class DropdownClickListener(
    val container: LinearLayout,
    val keyOptions: Array<out Any?>,
    val context: Context,
    val previewFormatter: (Any?) -> CharSequence,
    val selection: Ref.IntRef,
    val accentColor: Int,
    val textColor: Int,
    val textView: TextView,   // preview target
    val onSelected: (Any?) -> Unit,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (container.visibility == View.VISIBLE) {
            container.visibility = View.GONE
        } else {
            // Rows are rebuilt on each open, so clearing first stops old rows from piling up.
            container.removeAllViews()
            keyOptions.forEachIndexed { i, keyCode ->
                val optView = LayoutInflater.from(context)
                    .inflate(R.layout.item_dropdown_option, container, false) as TextView

                optView.text = previewFormatter(keyCode)
                optView.setTextColor(if (i == selection.element) accentColor else textColor)

                // Each row's listener gets its own index and option and shares the selection ref,
                // so a click can compare the row with the current choice.
                optView.setOnClickListener(SelectionClickListener(container, i, selection, textView, previewFormatter, keyCode, onSelected))

                container.addView(optView)
            }

            container.visibility = View.VISIBLE
            // The StreamDrainer is queued on the container's message queue, so it runs after this
            // click handler returns.
            container.post(StreamDrainer(5, container))
        }
    }
}
