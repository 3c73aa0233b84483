package app.overlay

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.tls.Analytics
import com.tortavio.base.mapping.PositionData
import com.lzf.easyfloat.EasyFloat
import kotlin.jvm.internal.Ref

/** Click handlers for dropdown option rows and the location picker. */
class SelectionClickListener private constructor(
    // Two branches:
    //  0: dropdown option row ; selects an item
    //  1: location picker     ; fills the coordinate fields
    val branch: Int,
    val container: View,
    // Capture fields shared across both branches; untyped because each branch
    // receives a different real type at its call site and retypes it before use.
    val position: Int,
    val state: Any,
    val callback: Any,
    val textView: TextView,
    val xInput: Any?,
    val yInput: Any?,
) : View.OnClickListener {

    // Branch 0 — dropdown option row: hide the list (GONE), and on a different
    // index update the backing state + the trigger text.
    constructor(
        container: LinearLayout,
        position: Int,
        selection: Ref.IntRef,
        textView: TextView,
        previewFormatter: (Any?) -> CharSequence,
        keyCode: Any?,
        onSelected: (Any?) -> Unit,
    ) : this(0, container, position, selection, previewFormatter, textView, onSelected, keyCode)

    // Branch 1 — location picker: fill the X/Y fields with the clicked location
    // (converted percent minus the origin), hand the difference to the callback,
    // and dismiss the picker.
    constructor(
        textView: TextView,
        position: Int,
        container: View,
        data: PositionData,
        xInput: EditText,
        yInput: EditText,
        callback: (PositionData) -> Unit,
    ) : this(1, container, position, data, callback, textView, xInput, yInput)

    override fun onClick(view: View) {
        when (branch) {
            0 -> {
                val container = container as LinearLayout
                val selection = state as Ref.IntRef
                // The secondary constructors pack arguments by position, so field names don't
                // match contents. In branch 0, callback holds previewFormatter, xInput holds
                // onSelected and yInput holds the option's keyCode.
                val otherViews = xInput as (Any?) -> Unit

                // The list hides on every pick, including reselecting the current row.
                container.visibility = View.GONE

                // Reselecting the current index leaves the text unchanged and skips onSelected, so
                // it fires only on a change.
                if (position != selection.element) {
                    selection.element = position
                    textView.text = (callback as (Any?) -> CharSequence)(yInput)
                    otherViews(yInput)
                }
            }

            else -> {
                val adapterView = container
                val option = state as PositionData
                val inputFieldX = xInput as EditText
                val inputFieldY = yInput as EditText

                // Compute percentage coordinates: converted percent minus the origin percent.
                val locationX = textView.x + position
                val locationY = textView.y + position
                // Subtracting option makes the result relative to that origin, not absolute.
                val locationPos = OverlayHelper.pixelsToPercent(adapterView.context, locationX, locationY).minus(option)

                // Display computed percentage coordinates in input fields
                inputFieldX.setText(locationPos.x.toString())
                inputFieldY.setText(locationPos.y.toString())

                // Return computed coordinates via callback
                (callback as (PositionData) -> Unit)(locationPos)
                // Close floating panel
                EasyFloat.dismiss("L6LocationPicker")
                Analytics.keymapContainer().save()
            }
        }
    }
}
