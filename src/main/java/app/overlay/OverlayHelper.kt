/*
 * Provides overlay helpers: converting between screen percentages and pixels, building scene,
 * profile, feature and key names from string resources, reading display settings through LorbeDex,
 * and showing, hiding, resizing or dismissing EasyFloat windows by tag. The object holds no state
 * of its own. Most position math goes through getScreenSize, so percentToPixels, pixelsToPercent,
 * percentOfMinSide and updateFloatSize all use the same width and height. The crosshair and cursor
 * offset getters share DisplayCompat fields as a cache that is filled on the first non-null read.
 * getVipFeatures decides which features are in use by counting the current scene's mappings
 * through countMappingsOfType.
 */
package app.overlay

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Point
import android.os.Bundle
import android.util.Size
import android.view.WindowManager
import app.ads.AdManager
import app.crash.LambdaAction
import app.log.AppLogger
import app.permission.CommonUtils
import app.util.ResourceUtils
import app.tls.Analytics
import com.tortavio.base.mapping.PositionData
import com.tortavio.base.mapping.SceneData
import com.tortavio.base.mapping.key.Aiming
import com.tortavio.base.mapping.key.FourWaySwipe
import com.tortavio.base.mapping.key.FreeLook
import com.tortavio.base.mapping.key.FreeLookStick
import com.tortavio.base.mapping.key.Macro
import com.tortavio.base.mapping.key.Moba
import com.tortavio.base.mapping.key.MobaCancel
import com.tortavio.base.mapping.key.MobaDpad
import com.tortavio.base.mapping.key.MobaStick
import com.tortavio.base.mapping.key.Recoil
import com.tortavio.base.mapping.key.SimpleSwipe
import com.tortavio.base.mapping.key.StickMouse
import com.tortavio.base.mapping.key.Swipe
import com.tortavio.base.mapping.key.ZoomIo
import com.tortavio.master.models.ClientInfoProvider
import com.tortavio.master.models.data.VipFeatureType
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import lorbedex.LorbeDex
import lorbedex.LorbeDexAuthority
import lorbedex.IncrementIntTask

object OverlayHelper {
    /**
     * Counts the current scene's mappings for which clazz.isInstance is true, so subclass
     * instances count too; with no current scene or a null mapping list the result is 0.
     */
    @JvmStatic
    fun countMappingsOfType(clazz: Class<*>): Int {
        var count = 0
        val currentScene = SceneManager.getCurrentScene()
        if (currentScene != null) {
            val mappings = currentScene.mappings
            if (mappings != null) {
                for (mapping in mappings) {
                    if (clazz.isInstance(mapping)) {
                        count++
                    }
                }
            }
        }
        return count
    }

    /**
     * Dismisses each tagged float in list order, passing true as EasyFloat's second argument; an
     * empty list does nothing.
     */
    @JvmStatic
    fun dismissFloats(floatTags: List<String>) {
        for (tag in floatTags) {
            EasyFloat.dismiss(tag, true)
        }
    }

    /**
     * Scales by display density and adds 0.5 before truncating, which rounds positive values to
     * the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28. Without a context the
     * density is taken as 1.
     */
    @JvmStatic
    fun dpToPx(context: Context?, dp: Int): Int {
        return if (context != null) {
            (dp * context.resources.displayMetrics.density + 0.5f).toInt()
        } else {
            (dp + 0.5f).toInt()
        }
    }

    // Lowest n for which no scene is named "Scene<n>".
    @JvmStatic
    fun firstFreeSceneNumber(scenes: ArrayList<*>): Int {
        // Rescans every scene for each candidate, starting at 1: with Scene1, Scene2 and Scene4
        // present the loop returns 3. Each element must be a SceneData, because the cast in the
        // lambda throws otherwise.
        var number = 1
        var nameExists: Boolean
        do {
            nameExists = scenes.any { (it as SceneData).sceneName == "Scene$number" }
            if (nameExists) number++
        } while (nameExists)
        return number
    }

    /**
     * Removes every "Scene" in the name, so "Scene3" becomes "3", and puts the rest after a string
     * resource and a space; a name without "Scene" is used whole.
     */
    @JvmStatic
    fun formatSceneName(context: Context, name: String): String {
        val sceneNum = name.replace("Scene", "")
        return context.getString(2131886932) + " " + sceneNum
    }

    /**
     * An empty list gives an empty string. Up to three scenes are all joined with ", " into one
     * format argument; with more, only the first three are joined and the remainder is passed as a
     * count, so five scenes give three names and 2. The two branches use different string
     * resources and pass a different mode to ItemSelectCallback.
     */
    @JvmStatic
    fun formatSceneNames(context: Context, scenes: ArrayList<*>): String {
        return if (scenes.isEmpty()) {
            ""
        } else if (scenes.size <= 3) {
            context.getString(
                2131887126,
                scenes.joinToString(", ", transform = ItemSelectCallback(context, 1))
            )
        } else {
            context.getString(
                2131887127,
                scenes.take(3).joinToString(", ", transform = ItemSelectCallback(context, 2)),
                scenes.size - 3
            )
        }
    }

    /**
     * Only these three exact file names get their own string; any other name, including one that
     * differs only in case, falls back to a shared resource.
     */
    @JvmStatic
    fun formatUserProfileName(context: Context, fileName: String): String {
        return when (fileName) {
            "user1.json" -> context.getString(2131887109)
            "user2.json" -> context.getString(2131887110)
            "user3.json" -> context.getString(2131887111)
            else -> context.getString(2131887084)
        }
    }

    /**
     * Uses the shortcut of the first Aiming mapping in the current scene, formatted into a hint
     * string; with no current scene or no Aiming mapping, a fallback string is formatted into a
     * different resource.
     */
    fun getAimingHint(context: Context): String {
        val scene = SceneManager.getCurrentScene()
        if (scene != null) {
            for (mapping in scene.mappings) {
                if (mapping is Aiming) {
                    return context.getString(
                        2131886143,
                        ResourceUtils.getShowName(
                            mapping.shortcut,
                            "getShowName(...)",
                            context
                        )
                    )
                }
            }
        }
        val fallbackText = context.getString(2131886140)
        return context.getString(2131886165, fallbackText)
    }

    /**
     * Percent values run from 0 to 100 of the size from getScreenSize and are computed in double
     * before narrowing: 50 on a width of 1080 gives 540.0.
     */
    fun percentToPixels(context: Context, xPercent: Float, yPercent: Float): Pair<Float, Float> {
        val screenSize = getScreenSize(context)
        val widthPixel = (xPercent / 100.0 * screenSize.width).toFloat()
        val heightPixel = (yPercent / 100.0 * screenSize.height).toFloat()
        return Pair(widthPixel, heightPixel)
    }

    @JvmStatic
    fun percentToPixelsOf(context: Context, positionData: PositionData): Pair<Float, Float> {
        return percentToPixels(context, positionData.x, positionData.y)
    }

    /**
     * Hides rather than dismisses each tagged float; an empty list does nothing.
     */
    @JvmStatic
    fun hideFloats(floatTags: List<String>) {
        for (tag in floatTags) {
            EasyFloat.hide(tag)
        }
    }

    /**
     * The percent is multiplied by the shorter screen side without dividing by 100, so it acts as
     * a fraction: 0.1 on a 2400 by 1080 screen gives 108.
     */
    @JvmStatic
    fun percentOfMinSide(context: Context, percent: Float): Float {
        val screenSize = getScreenSize(context)
        return percent * Math.min(screenSize.width, screenSize.height)
    }

    /**
     * Returns the DisplayCompat cached value when it is set; otherwise reads
     * "crosshairOpacityOffset" from LorbeDex with 5 as the default. Only a non-null result is
     * cached, so a null read returns 5 and the next call reads again.
     */
    @JvmStatic
    fun getCrosshairOpacityOffset(context: ContextWrapper): Int {
        val cached = DisplayCompat.cachedCrosshairOpacityOffset
        if (cached != null) {
            return cached
        }
        val value = LorbeDex.INSTANCE.getIntOrNull(context, 5, "crosshairOpacityOffset")
        return if (value != null) {
            DisplayCompat.cachedCrosshairOpacityOffset = value
            value
        } else {
            5
        }
    }

    /**
     * Same cache-then-read order as the opacity offset, with its own DisplayCompat field, the key
     * "crosshairSizeOffset" and 0 as both default and fallback.
     */
    @JvmStatic
    fun getCrosshairSizeOffset(context: ContextWrapper): Int {
        val cached = DisplayCompat.cachedCrosshairSizeOffset
        if (cached != null) {
            return cached
        }
        val value = LorbeDex.INSTANCE.getIntOrNull(context, 0, "crosshairSizeOffset")
        return if (value != null) {
            DisplayCompat.cachedCrosshairSizeOffset = value
            value
        } else {
            0
        }
    }

    /**
     * Same pattern for "cursorOpacityOffset" with 0 as the default; unlike the crosshair getters
     * it takes a plain Context.
     */
    @JvmStatic
    fun getCursorOpacityOffset(context: Context): Int {
        val cached = DisplayCompat.cachedCursorOpacityOffset
        if (cached != null) {
            return cached
        }
        val value = LorbeDex.INSTANCE.getIntOrNull(context, 0, "cursorOpacityOffset")
        return if (value != null) {
            DisplayCompat.cachedCursorOpacityOffset = value
            value
        } else {
            0
        }
    }

    /**
     * Each listed feature maps to its own string resource; any other value gets a generic one.
     */
    @JvmStatic
    fun getFeatureName(context: Context, feature: VipFeatureType): String {
        return when (feature) {
            VipFeatureType.AD_FREE -> context.getString(2131886135)
            VipFeatureType.HYBRID_MODE -> context.getString(2131886447)
            VipFeatureType.MULTI_SCENES -> context.getString(2131886744)
            VipFeatureType.FREE_LOOK_STICK -> context.getString(2131886416)
            VipFeatureType.FREE_LOOK -> context.getString(2131886414)
            VipFeatureType.MOBA_CANCEL -> context.getString(2131886662)
            VipFeatureType.MOBA_DPAD -> context.getString(2131886663)
            VipFeatureType.SWIPE -> context.getString(2131887005)
            VipFeatureType.SIMPLE_SWIPE -> context.getString(2131886983)
            VipFeatureType.ZOOM_IO -> context.getString(2131887158)
            VipFeatureType.FOUR_WAY_SWIPE -> context.getString(2131886412)
            VipFeatureType.STICK_MOUSE -> context.getString(2131886994)
            VipFeatureType.RECOIL -> context.getString(2131886894)
            VipFeatureType.MACRO -> context.getString(2131886612)
            VipFeatureType.MOBA_STICK -> context.getString(2131886671)
            VipFeatureType.MOBA -> context.getString(2131886661)
            else -> context.getString(2131887082)
        }
    }

    /**
     * In the main process the value comes from the LorbeDex content provider through
     * ContentResolver.call with the method "get_float"; a null bundle or any exception, which is
     * logged, gives 0.8. In other processes it registers the LorbeDex observer and reads
     * LorbeDex.cache, falling back to 0.8 when the entry is missing or is not a Float. A negative
     * result makes shouldShowLabel return false.
     */
    @JvmStatic
    fun getLabelOpacity(context: Context): Float {
        return if (CommonUtils.isMainProcess(context)) {
            try {
                val extras = Bundle()
                extras.putString("key", "labelOpacity")
                extras.putFloat("default_value", 0.8f)
                val bundle = context.getContentResolver().call(
                    LorbeDexAuthority.CONTENT_URI,
                    "get_float",
                    null,
                    extras
                )
                if (bundle != null) {
                    bundle.getFloat("value", 0.8f)
                } else 0.8f
            } catch (e: Exception) {
                AppLogger.error(
                    "LorbeDexHelper: Failed to get float for key=" + "labelOpacity",
                    e
                )
                0.8f
            }
        } else {
            LorbeDex.INSTANCE.registerObserver(context)
            val value = LorbeDex.cache["labelOpacity"]
            (value as? Float) ?: 0.8f
        }
    }

    /**
     * Prefers the point already held by Analytics, then asks Analytics to compute one, and reads
     * the default display's mode only when both give null.
     */
    @JvmStatic
    fun getScreenSize(context: Context): Size {
        val instance = Analytics.getInstance()
        val screenPoint = instance.point
        val point: Point? = if (screenPoint != null) {
            Point(screenPoint.screenWidth, screenPoint.screenHeight)
        } else {
            instance.getScreenPoint(context)
        }
        if (point != null) {
            return Size(point.x, point.y)
        }
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val defaultDisplay = windowManager.defaultDisplay
        val mode = defaultDisplay.mode
        // The mode's physical size does not follow the current rotation, so it has to be swapped
        // below to match the orientation.
        var width = mode.physicalWidth
        var height = mode.physicalHeight
        val rotation = defaultDisplay.rotation
        // Swap width and height for 90 and 270 degree rotations.
        if (rotation == 1 || rotation == 3) {
            val tmp = width
            width = height
            height = tmp
        }
        return Size(width, height)
    }

    /**
     * Lists the features the current setup uses, in a fixed order. More than one scene adds
     * MULTI_SCENES. Most mapping types are added once at least one exists, but Macro, MobaStick
     * and Moba need two or more, so a single Macro mapping adds nothing. AD_FREE and HYBRID_MODE
     * are never added here, and only the current scene's mappings are counted.
     */
    @JvmStatic
    fun getVipFeatures(): ArrayList<VipFeatureType> {
        val list = ArrayList<VipFeatureType>()
        if (SceneManager.scenes.size > 1) {
            list.add(VipFeatureType.MULTI_SCENES)
        }
        if (countMappingsOfType(FreeLookStick::class.java) > 0) {
            list.add(VipFeatureType.FREE_LOOK_STICK)
        }
        if (countMappingsOfType(FreeLook::class.java) > 0) {
            list.add(VipFeatureType.FREE_LOOK)
        }
        if (countMappingsOfType(MobaCancel::class.java) > 0) {
            list.add(VipFeatureType.MOBA_CANCEL)
        }
        if (countMappingsOfType(MobaDpad::class.java) > 0) {
            list.add(VipFeatureType.MOBA_DPAD)
        }
        if (countMappingsOfType(Swipe::class.java) > 0) {
            list.add(VipFeatureType.SWIPE)
        }
        if (countMappingsOfType(SimpleSwipe::class.java) > 0) {
            list.add(VipFeatureType.SIMPLE_SWIPE)
        }
        if (countMappingsOfType(ZoomIo::class.java) > 0) {
            list.add(VipFeatureType.ZOOM_IO)
        }
        if (countMappingsOfType(FourWaySwipe::class.java) > 0) {
            list.add(VipFeatureType.FOUR_WAY_SWIPE)
        }
        if (countMappingsOfType(StickMouse::class.java) > 0) {
            list.add(VipFeatureType.STICK_MOUSE)
        }
        if (countMappingsOfType(Recoil::class.java) > 0) {
            list.add(VipFeatureType.RECOIL)
        }
        if (countMappingsOfType(Macro::class.java) > 1) {
            list.add(VipFeatureType.MACRO)
        }
        if (countMappingsOfType(MobaStick::class.java) > 1) {
            list.add(VipFeatureType.MOBA_STICK)
        }
        if (countMappingsOfType(Moba::class.java) > 1) {
            list.add(VipFeatureType.MOBA)
        }
        return list
    }

    /**
     * Reads the "isHideL6" flag from LorbeDex, with false as the default.
     */
    @JvmStatic
    fun isL6Hidden(context: Context): Boolean {
        return LorbeDex.INSTANCE.getBoolean(context, "isHideL6", false)
    }

    /**
     * Inverse of percentToPixels: 540 on a width of 1080 gives 50. A zero width or height yields
     * Infinity or NaN in float math rather than an exception.
     */
    @JvmStatic
    fun pixelsToPercent(context: Context, xPixel: Float, yPixel: Float): PositionData {
        val screenSize = getScreenSize(context)
        return PositionData(
            (xPixel / screenSize.width) * 100f,
            (yPixel / screenSize.height) * 100f
        )
    }

    /**
     * Truncates toward zero through toInt, so 539.9 becomes 539, not 540.
     */
    @JvmStatic
    fun percentToPixels(context: Context, positionData: PositionData): com.tortavio.base.Point {
        val pair = percentToPixels(context, positionData.x, positionData.y)
        val xVal = pair.first
        val yVal = pair.second
        return com.tortavio.base.Point(xVal.toInt(), yVal.toInt())
    }

    /**
     * Returns false when the display label is in noLabelAppNames, when the package is in
     * noLabelPackageNames, or when the label opacity is negative; a null list counts as no match.
     * Because && short-circuits, getLabelOpacity is read only after both list checks pass.
     */
    @JvmStatic
    fun shouldShowLabel(context: Context, displayLabel: String, packageName: String): Boolean {
        val initData = ClientInfoProvider.getInitData(context)
        val whiteListDisplay = initData.noLabelAppNames
        val whiteListPackage = initData.noLabelPackageNames
        return (whiteListDisplay == null || !whiteListDisplay.contains(displayLabel)) && (whiteListPackage == null || !whiteListPackage.contains(
            packageName
        )) && getLabelOpacity(context) >= 0f
    }

    /**
     * With an active membership the callback runs at once on the calling thread. Otherwise a
     * full-screen, non-draggable float tagged "L6Confirmation" is shown, bound through
     * ViewStateBinder in mode 1, and the callback is not invoked here.
     */
    @JvmStatic
    fun showConfirmationOrRun(context: Context, packageName: String?, callback: Function0<*>) {
        if (ClientInfoProvider.hasActiveMembership(context)) {
            callback.invoke()
        } else {
            val view = ViewStateBinder(context, 1, packageName)
            EasyFloat.with(context)
                .setLayout(2131492920, view)
                .setDragEnable(false)
                .setLocation(0, 0)
                .setMatchParent(true, true)
                .setAnimator(null)
                .setImmersionStatusBar(true).setShowPattern(ShowPattern.BACKGROUND)
                .setTag("L6Confirmation")
                .registerCallback(RegisterFloatCallback(context))
                .show()
        }
    }

    /**
     * Shows the same full-screen "L6Confirmation" float without any membership check, using
     * ViewStateBinder mode 0 and ConfirmationFloatCallback.
     */
    @JvmStatic
    fun showConfirmationFloat(context: Context, packageName: String) {
        val view = ViewStateBinder(context, 0, packageName)
        EasyFloat.with(context)
            .setLayout(2131492920, view)
            .setDragEnable(false)
            .setLocation(0, 0)
            .setMatchParent(true, true)
            .setAnimator(null)
            .setImmersionStatusBar(true)
            .setShowPattern(ShowPattern.BACKGROUND).setTag("L6Confirmation")
            .registerCallback(ConfirmationFloatCallback(context))
            .show()
    }

    @JvmStatic
    fun scheduleSettingsSync(context: Context, packageName: String) {
        // Uses the application context so the posted task does not hold a shorter-lived context.
        // The task runs on the LorbeDex handler, not the caller's thread.
        val callback = LambdaAction(context, 1, packageName)
        val applicationContext = context.applicationContext
        // The process check runs here on the caller's thread, and its result is handed to the
        // posted task.
        val notMainProcess = !CommonUtils.isMainProcess(applicationContext)
        LorbeDex.getHandler().post(IncrementIntTask(applicationContext, notMainProcess, callback))
    }

    /**
     * Returns at once outside the main process or when AdManager has no instance; otherwise it
     * stores nextCount of "key_saved_count" back under the same key.
     */
    @JvmStatic
    fun recordSavedCount(context: Context, packageName: String) {
        if (!CommonUtils.isMainProcess(context)) {
            return
        }
        if (AdManager.instance != null) {
            val adManager = AdManager.instance
                ?: throw IllegalStateException("AdManager is not initialized, call initialize() first.")
            adManager.saveCount("key_saved_count", adManager.nextCount("key_saved_count"))
        }
    }

    @JvmStatic
    fun translateKeyNames(context: Context, input: String): String {
        // A lone separator would split into two empty parts, so it is returned unchanged.
        if (input == "+" || input == "&") {
            return input
        }
        // "&" wins when both separators appear, so "A&B+C" splits on "&" only, into "A" and "B+C".
        val separator = if (input.contains("&")) "&" else "+"
        val keys = ArrayList(
            input.split(separator).map { it.trim() }
        )
        // Three or more parts return the input untouched, keeping its original spacing.
        if (keys.size > 2) {
            return input
        }
        val translatedKeys = ArrayList<String>(keys.size)
        for (key in keys) {
            // Matching ignores case, and an unknown key keeps its trimmed text; "Ctrl + LMB"
            // becomes "Ctrl+" followed by the left-button string, joined without spaces.
            val translated = when (key.lowercase()) {
                "lmb" -> context.getString(2131886513)
                "rmb" -> context.getString(2131886516)
                "mmb" -> context.getString(2131886515)
                "enter" -> context.getString(2131886511)
                "escape" -> context.getString(2131886512)
                "start" -> context.getString(2131886522)
                "select" -> context.getString(2131886520)
                "lstick" -> context.getString(2131886514)
                "rstick" -> context.getString(2131886517)
                "space" -> context.getString(2131886521)
                "thumbl" -> context.getString(2131886525)
                "thumbr" -> context.getString(2131886526)
                "stylus1" -> context.getString(2131886523)
                "stylus2" -> context.getString(2131886524)
                "scrolldown" -> context.getString(2131886518)
                "scrollup" -> context.getString(2131886519)
                "volume_up" -> context.getString(2131886528)
                "volume_down" -> context.getString(2131886527)
                "caps_lock" -> context.getString(2131886506)
                "null" -> context.getString(2131886770)
                "`" -> "~"
                else -> key
            }
            translatedKeys.add(translated)
        }
        return translatedKeys.joinToString(separator)
    }

    /**
     * Nothing happens when no float has the tag. In each axis the layout params must equal the
     * screen size, and the measured size must either equal it or still be 0 before layout. Any
     * mismatch, or null layout params, moves the float to 0,0 at full screen size.
     */
    @JvmStatic
    fun updateFloatSize(context: Context, floatTag: String?) {
        val screenSize = getScreenSize(context)
        val floatView = EasyFloat.getFloatView(floatTag)
        if (floatView != null) {
            val layoutParams = floatView.layoutParams
            val isMatchedWidth =
                layoutParams != null && layoutParams.width == screenSize.width && (floatView.width == 0 || floatView.width == screenSize.width)
            val isMatchedHeight =
                layoutParams != null && layoutParams.height == screenSize.height && (floatView.height == 0 || floatView.height == screenSize.height)
            if (!isMatchedWidth || !isMatchedHeight) {
                EasyFloat.updateFloat(floatTag, 0, 0, screenSize.width, screenSize.height)
            }
        }
    }

    // The same helpers under the names other callers use.

    @JvmStatic
    fun persistKeyCount(context: Context, packageName: String) = recordSavedCount(context, packageName)

    /**
     * Same truncating conversion as percentToPixels(Context, PositionData).
     */
    @JvmStatic
    fun toPoint(context: Context, positionData: PositionData): com.tortavio.base.Point = percentToPixels(context, positionData)

    @JvmStatic
    fun positionToPixels(context: Context, positionData: PositionData): Pair<Float, Float> = percentToPixelsOf(context, positionData)

    /**
     * Passes the fraction straight through, so 0.5 means half the shorter side.
     */
    @JvmStatic
    fun fractionToPx(context: Context, fraction: Float): Float = percentOfMinSide(context, fraction)

    @JvmStatic
    fun getUserProfileName(context: Context, fileName: String): String = formatUserProfileName(context, fileName)

    @JvmStatic
    fun sceneDisplayName(context: Context, name: String): String = formatSceneName(context, name)

    /**
     * This alias and getKeyDisplayName both call translateKeyNames.
     */
    @JvmStatic
    fun shortcutDisplayText(context: Context, input: String): String = translateKeyNames(context, input)

    @JvmStatic
    fun getKeyDisplayName(context: Context, input: String): String = translateKeyNames(context, input)

    /** Makes the full-screen float fill the screen (after a display change). */
    @JvmStatic
    fun dismissFloat(context: Context, floatTag: String?) = updateFloatSize(context, floatTag)

    /**
     * Dismisses every tag in the list, the same way dismissFloats does.
     */
    @JvmStatic
    fun onFloatBuildTimeout(floatTags: List<String>) = dismissFloats(floatTags)

    fun isBarHidden(context: Context) = isL6Hidden(context)

    fun shouldShowLabels(context: Context, appName: String, packageName: String) = shouldShowLabel(context, appName, packageName)

    /**
     * Hides the panels rather than dismissing them.
     */
    fun updatePanels(panelTags: List<String>) = hideFloats(panelTags)

    /**
     * Performs the same resize as dismissFloat; neither call removes the float.
     */
    fun prepareFloat(context: Context, floatTag: String?) = updateFloatSize(context, floatTag)

    fun screenSize(context: Context): Size = getScreenSize(context)

    @JvmStatic
    fun getPointPixels(context: Context, positionData: PositionData): Pair<Float, Float> = percentToPixelsOf(context, positionData)
}
