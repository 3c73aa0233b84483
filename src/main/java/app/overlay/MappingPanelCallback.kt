/*
 * Invoked with three untyped arguments. When the first is true, it resets the mouse cursor
 * manager, prepares the mapping-attributes float, and opens a full-screen, non-touchable path
 * overlay whose callback receives the pointer view, mapping data and flag.
 */
package app.overlay

import com.bravora.master.R
import android.content.ContextWrapper
import android.view.View
import app.overlay.OverlayHelper as DisplayCompat
import com.tortavio.base.mapping.MappingData
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern

class MappingPanelCallback(
    private val wrapper: ContextWrapper,
    private val data: MappingData,
    private val flag: Boolean
) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // The first argument must be a Boolean and the third a View or null; any other type throws
        // ClassCastException before the shown check.
        val shown = p1 as Boolean
        val pointerView = p3 as View?
        if (!shown) return
        val ctx = wrapper
        MouseCursorManager.instance.reset()
        DisplayCompat.prepareFloat(ctx, "L6MappingAttributes")
        EasyFloat.with(ctx)
            .setLayout(R.layout.layout_path)
            .setDragEnable(false)
            .setAnimator(null)
            .setNotTouchable(true)
            .setShowPattern(ShowPattern.BACKGROUND)
            .setImmersionStatusBar(true)
            .setTag("L6PathContainer")
            .setLocation(0, 0)
            .setMatchParent(true, true)
            .registerCallback(LoadingFloatRegistrar(ctx, pointerView, data, flag))
            .show()
    }
}
