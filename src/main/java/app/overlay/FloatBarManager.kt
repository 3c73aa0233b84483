/*
 * Drives the EasyFloat windows grouped around a floating bar tagged L6Bar. show2 builds or
 * rebuilds the bar, while refresh and showKeymap switch between normal and keymap layouts by
 * toggling the keymap and label containers and the bar's two button rows. showTag toggles one side
 * panel placed under the bar and tints the bar buttons to match. refresh, showKeymap and showTag
 * return early when no bar window exists, and they share state through the AppConstants passed in,
 * such as keymapMode and currentTag.
 */
package app.overlay

import com.bravora.master.R
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import lorbedex.LorbeDex.INSTANCE as ConfigStore
import app.overlay.OverlayHelper as DisplayCompat
import app.tls.Analytics
import app.log.AppLogger
import app.livestream.LiveStreamController
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object FloatBarManager {
    /**
     * Shows layer1 and layer2 only while live stream mode is non-zero, tinting them red when the
     * runtime value is 4 and white otherwise; a null view does nothing.
     */
    @JvmStatic
    fun updateLiveStreamIndicator(view: View?) {
        if (view == null) return
        val context = view.context
        val isLiveStreamMode = try {
            // The cached mode wins; otherwise the stored value is read, and anything outside 0..2
            // becomes 0 and is cached, so a stored 5 caches 0. A missing value yields 0 without
            // caching, and any exception reads as mode off.
            val mode = LiveStreamController.cachedMode ?: ConfigStore.getIntOrNull(
                context,
                0,
                "live_stream_mode_v1"
            )?.let { raw ->
                when (raw) {
                    0, 1, 2 -> raw
                    else -> 0
                }.also { LiveStreamController.cachedMode = it }
            } ?: 0
            mode != 0
        } catch (t: Throwable) {
            app.log.AppLogger.error("updateLiveStreamIndicator failed to read live stream mode", t)
            false
        }
        val tint = if (!isLiveStreamMode) {
            Color.WHITE
        } else {
            when (ConfigStore.getIntValue(
                context,
                0,
                "live_stream_runtime_v1"
            )) {
                4 -> ContextCompat.getColor(context, R.color.red)
                else -> Color.WHITE
            }
        }
        // Either icon may be absent from the layout; a null lookup skips only that one.
        listOf(R.id.layer1, R.id.layer2).forEach { id ->
            val v = view.findViewById<ImageView>(id) ?: return@forEach
            v.visibility = if (isLiveStreamMode) View.VISIBLE else View.GONE
            v.setColorFilter(tint)
        }
    }

    /**
     * Places the bar at the top, 15% of the screen width from the left, so x = 162 on a
     * 1080-pixel-wide display; nothing happens when the context is null or the manager is not
     * valid for expectedWidth.
     */
    @JvmStatic
    fun show2(manager: AppConstants, expectedWidth: Long) {
        val context = manager.context
        if (context == null || !manager.isValidFor(expectedWidth)) return

        // An existing bar is first shown or hidden per the hidden setting, then kept if it is up
        // to date for this width or no longer valid, and otherwise dismissed so a fresh one is
        // built below.
        EasyFloat.getFloatView("L6Bar")?.let { view ->
            view.visibility = if (DisplayCompat.isBarHidden(context)) View.GONE else View.VISIBLE
            if (manager.isUpToDateFor(expectedWidth) || !manager.isValidFor(expectedWidth)) return
            EasyFloat.dismiss("L6Bar", true)
        }

        val targetX = (context.resources.displayMetrics.widthPixels * 0.15).toInt()

        EasyFloat.with(context)
            .setLayout(R.layout.layout_bar)
            .setSidePattern(SidePattern.RESULT_TOP)
            .setImmersionStatusBar(true)
            .setShowPattern(ShowPattern.BACKGROUND)
            .setTag("L6Bar")
            .setLocation(targetX, 0)
            .registerCallback(FloatCallbacksRegistrar(manager, expectedWidth, context))
            .show()

    }

    /**
     * Returns to normal bar mode: it optionally refreshes the keymap from the current scene,
     * starts the mapping sync in the background, clears keymapMode and hides the keymap container.
     * Labels are shown only when the label settings allow it.
     */
    @JvmStatic
    fun refresh(manager: AppConstants, hidePointer: Boolean) {
        val bar = EasyFloat.getFloatView("L6Bar") ?: return
        if (manager.refreshOnShow) {
            BaseActivity.currentScene()?.let { data -> KeymapOverlays.refreshKeymap(manager, data.mappings) }
        }

        // hidePointer becomes barShowCoroutine's visible argument; GlobalScope ties the work to no
        // lifecycle, and it runs alongside the view changes below.
        GlobalScope.launch {
            barShowCoroutine(manager, bar, hidePointer)
        }

        manager.keymapMode = false
        val touchButtons = bar.findViewById<LinearLayout>(R.id.llTouchButtons)
        val touchFullscreenButton = bar.findViewById<LinearLayout>(R.id.llTouchFullscreen)

        EasyFloat.show("L6Bar")
        EasyFloat.hide("L6KeymapContainer")

        if (!DisplayCompat.shouldShowLabels(bar.context, manager.labelSetting, manager.labelMode)) {
            EasyFloat.hide("L6LabelContainer")
        } else {
            EasyFloat.show("L6LabelContainer")
        }

        // Normal mode shows the touch button row and hides the fullscreen row; showKeymap does the
        // reverse.
        touchFullscreenButton?.let { it.visibility = View.GONE }
        touchButtons?.let { it.visibility = View.VISIBLE }

        // This runs after EasyFloat.show, so a bar the user has hidden stays GONE even though its
        // window is shown.
        bar.visibility = if (DisplayCompat.isBarHidden(bar.context)) View.GONE else View.VISIBLE
        DisplayCompat.updatePanels(manager.panelTags)
    }

    /**
     * The inverse of refresh: it hides the bar contents in the background, prepares the keymap and
     * label windows, applies the current scene's mappings through Analytics, sets keymapMode, and
     * shows the keymap container while hiding labels.
     */
    @JvmStatic
    fun showKeymap(manager: AppConstants) {
        val bar = EasyFloat.getFloatView("L6Bar") ?: return
        GlobalScope.launch {
            hideBarCoroutine(bar)
        }

        DisplayCompat.prepareFloat(bar.context, "L6KeymapContainer")
        DisplayCompat.prepareFloat(bar.context, "L6LabelContainer")
        BaseActivity.currentScene()?.let { data ->
            Analytics.instance().applyMappings(data.mappings)
        }

        manager.keymapMode = true
        val touchButtons = bar.findViewById<LinearLayout>(R.id.llTouchButtons)
        val touchFullscreenButton = bar.findViewById<LinearLayout>(R.id.llTouchFullscreen)

        EasyFloat.show("L6Bar")
        EasyFloat.show("L6KeymapContainer")
        EasyFloat.hide("L6LabelContainer")
        touchFullscreenButton?.let { it.visibility = View.VISIBLE }
        touchButtons?.let { it.visibility = View.GONE }

        EasyFloat.getFloatView("L6KeymapContainer")?.let { container ->
            (container.findViewById<FrameLayout>(R.id.keymapContainer))?.requestLayout()
        }
    }

    /**
     * Toggles the panel whose tag matches and hides every other panel in panelTags, then tints
     * each bar button by whether its panel is shown; a tag outside panelTags just hides all
     * panels.
     */
    @JvmStatic
    fun showTag(manager: AppConstants, tag: String) {
        val barView = EasyFloat.getFloatView("L6Bar") ?: return
        val context = manager.context ?: return

        manager.currentTag = tag

        // Scenes and keys are based off the position of the float bar
        val xy = IntArray(2)
        barView.getLocationOnScreen(xy)

        // Panels are 360dp wide and centered under the bar
        val scenesX = xy[0] + ((barView.width - DisplayCompat.dpToPx(context, 360)) / 2)
        // 8dp below the bar
        val scenesY = barView.height + DisplayCompat.dpToPx(context, 8)
        // Height is the panel width, capped at screen height minus 80dp; at 3 px/dp on a
        // 1920-pixel-tall screen that gives min(1080, 1920 - 240) = 1080.
        val scenesWidth = DisplayCompat.dpToPx(context, 360)
        val scenesHeight = scenesWidth.coerceAtMost(
            DisplayCompat.screenSize(context).height - DisplayCompat.dpToPx(context, 80)
        )

        for (possibleTag in manager.panelTags) {
            if (possibleTag == tag) {
                var x = scenesX
                val y = scenesY

                // A panel that overruns the right edge is pulled left to end at it, then clamped
                // to 0; scenesX 300, width 1080 and screen 1080 give x = 0.
                val screenWidth = DisplayCompat.screenSize(manager.context!!).width
                if (scenesX + scenesWidth > screenWidth) {
                    x = screenWidth - scenesWidth - DisplayCompat.dpToPx(manager.context, 0)
                }
                if (x < 0) {
                    x = 0
                }

                // An existing window toggles: a hidden one is shown and moved to the computed
                // place, while a shown one is hidden and currentTag cleared, so a second call with
                // the same tag closes it.
                if (EasyFloat.getFloatView(possibleTag) != null) {
                    if (!EasyFloat.isShow(possibleTag)) {
                        EasyFloat.show(possibleTag)
                        EasyFloat.updateFloat(
                            possibleTag,
                            x,
                            y,
                            DisplayCompat.dpToPx(manager.context, 360),
                            scenesHeight
                        )
                    } else {
                        if (manager.currentTag == possibleTag) manager.currentTag = ""
                        EasyFloat.hide(possibleTag)
                    }
                    continue
                }

                // Only these four tags have layouts; any other tag in panelTags that reaches this
                // point throws.
                val layout = when (possibleTag) {
                    "L6KeyList" -> R.layout.layout_keylist
                    "L6EditScenes" -> R.layout.layout_editscenes
                    "L6AddKey" -> R.layout.layout_addkey
                    "L6Settings" -> R.layout.layout_settings
                    else -> {
                        throw IllegalArgumentException("Unknown tag!")
                    }
                }

                val aContext = manager.context
                if (aContext != null) {
                    EasyFloat.with(aContext)
                        .setLayout(layout)
                        .setDragEnable(false)
                        .setAnimator(null)
                        .setImmersionStatusBar(true)
                        .setShowPattern(ShowPattern.BACKGROUND)
                        .setTag(possibleTag)
                        .setLocation(x, y)
                        .registerCallback(FloatCallbackInit(possibleTag, x, y, aContext, scenesHeight, manager, layout))
                        .show()
                } else {
                    AppLogger.verbose("Context is null. Can't show floating window.")
                }
            } else {
                EasyFloat.hide(possibleTag)
            }
        }

        val btnScenes =
            barView.findViewById<ImageButton>(R.id.btn_scenes)
        val btnAddKey =
            barView.findViewById<ImageButton>(R.id.btn_direct_add_key)
        val btnKeyList =
            barView.findViewById<ImageButton>(R.id.btn_keylist)
        val btnSettings =
            barView.findViewById<ImageButton>(R.id.btn_settings)

        val tagToBtn = mapOf(
            "L6EditScenes" to btnScenes,
            "L6AddKey" to btnAddKey,
            "L6KeyList" to btnKeyList,
            "L6Settings" to btnSettings
        )

        // Set a different color if the container has been toggled
        val shownBtnColor =
            ContextCompat.getColor(barView.context, R.color.bar_btn_toggled)
        val defaultBtnColor =
            ContextCompat.getColor(barView.context, R.color.bar_btn_default)
        // A button is highlighted only when its tag was requested and its window is shown after
        // the toggle above, so closing a panel resets its button.
        for ((possibleTag, btn) in tagToBtn) {
            btn.setBackgroundTintList(
                ColorStateList.valueOf(
                    if (possibleTag == tag && EasyFloat.isShow(possibleTag)
                    ) shownBtnColor else defaultBtnColor
                )
            )
        }
    }
}
