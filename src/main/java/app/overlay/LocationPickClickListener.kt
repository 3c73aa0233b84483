/*
 * Handles a click in the location picker by taking the label's position, shifting both x and y by
 * offsetY, and converting the pixels to screen percentages through OverlayHelper.pixelsToPercent.
 * The percentages are shown in coordText, stored in positionHolder and passed to pickerCallback;
 * the float tagged "L6LocationPicker" is then dismissed and Analytics is told, so each pick closes
 * the picker.
 */
package app.overlay

import app.tls.Analytics
import android.view.View
import android.widget.TextView
import com.tortavio.base.mapping.PositionData
import com.lzf.easyfloat.EasyFloat
import kotlin.jvm.internal.Ref

class LocationPickClickListener(
    val label: TextView,
    val offsetY: Int,
    val anchorView: View,
    val coordText: TextView,
    val positionHolder: Ref.ObjectRef<PositionData?>,
    pickerCallback: (PositionData) -> Unit
) : View.OnClickListener {
    val pickerCallback: (PositionData) -> Unit = pickerCallback

    override fun onClick(view: View) {
        val labelX: Float = label.x
        val anchorX: Float = offsetY.toFloat()
        val labelY: Float = label.y + anchorX
        val positionData: PositionData = OverlayHelper.pixelsToPercent(
            anchorView.context,
            labelX + anchorX,
            labelY
        )
        // Two decimals, zero-padded to a width of four, so 7.5 shows as "7.50" and 42.126 as
        // "42.13".
        coordText.text = String.format(
            "x: %04.2f, y: %04.2f",
            *arrayOf(positionData.x, positionData.y)
        )
        positionHolder.element = positionData
        pickerCallback.invoke(positionData)
        EasyFloat.dismiss("L6LocationPicker")
        Analytics.getInstance().onPickerDismissed()
    }
}
