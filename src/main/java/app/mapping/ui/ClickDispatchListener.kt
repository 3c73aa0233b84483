/*
 * Dispatches one click to one of many actions, picked by the integer `kind` fixed at construction,
 * and casts `target` and `argument` to whatever types that branch expects. A listener keeps no
 * state between clicks beyond these three values, so a wrong pairing of kind and objects shows up
 * only as a ClassCastException when the view is tapped. Branches that open floats give them string
 * tags, and other branches and code dismiss or query those floats by the same tags. The grid
 * branch builds a nested ClickDispatcher listener for each card it shows, and the secondary
 * constructor is a shortcut for the dialog-action kind 15.
 */
package app.mapping.ui

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import app.ads.AdManager
import app.bridge2.InputClassifier
import app.log.AppLogger
import app.macro.ui.CommandListBuilder
import app.macro.ui.MacroCommandAdapter
import app.macro.ui.MacroStateAdapter
import app.macro.ui.MappingFileAdapter
import app.macro.ui.MappingKeyItem
import app.macro.ui.MappingKeyViewHolder
import app.macro.ui.TitleButtonViewHolder
import app.mapping.FetchSuspend
import app.mapping.MembershipRowViews
import app.mapping.ResolutionSettings
import app.mapping.StatusHolder
import app.overlay.AppConstants
import app.overlay.FloatResultRegistrar
import app.overlay.MappingViewBinder
import app.overlay.OverlayHelper
import app.overlay.RegisterFloatCallbacks
import app.overlay.SceneManager
import app.permission.BadgeTracker
import app.tls.Analytics
import com.google.android.gms.internal.measurement.J1_2
import com.tortavio.base.mapping.MappingData
import com.tortavio.base.mapping.SceneData
import com.tortavio.base.mapping.key.RotationState
import com.tortavio.base.model.AppValue
import com.bravora.master.AppDetailCallback
import com.bravora.master.AppDetailSettingsActivity
import com.bravora.master.CoreService
import com.bravora.master.PortalActivity
import com.bravora.master.ShareCodeUsageActivity
import com.bravora.master.UserInfoActions
import com.bravora.master.UserInfoActivity
import com.bravora.master.WiredActivationActivity
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.permission.PermissionUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Click listener shared by several screens; `kind` selects which action runs on `target` and `argument`.
class ClickDispatchListener constructor(
    val target: Any?,
    val kind: Int,
    val argument: Any?,
) : View.OnClickListener {
    /**
     * Does no work until a click arrives, and each click re-reads shared singletons such as
     * StatusHolder, SceneManager and AdManager.
     */
    override fun onClick(v: View) {
        // Kinds 0 through 17 have their own branches, and any other value falls through to the
        // final branch, which requires UserInfoActions and AlertDialog.
        when (kind) {
            0 -> { // shows an ad when an activity is available, then launches the app
                val holder = target as AppViewHolder
                val app = argument as AppValue
                // The value is compared with != true, so a null state blocks the launch the same
                // way false does.
                if (StatusHolder.instance.loadingState.value != true) {
                    Toast.makeText(v.context, holder.itemView.context.getString(com.bravora.master.R.string.error_list_not_loaded), Toast.LENGTH_SHORT).show()
                    return
                }
                val ctx = holder.itemView.context
                // EasyFloat's permission check runs before any ad or launch; if it fails the
                // branch stops after the toast.
                if (!PermissionUtils.checkPermission(ctx)) {
                    Toast.makeText(v.context, holder.itemView.context.getString(com.bravora.master.R.string.permission_not_granted), Toast.LENGTH_SHORT).show()
                    return
                }
                // walk the ContextWrapper chain to find the hosting activity
                var context: Context = v.context
                var activity: Activity? = null
                // Views often carry a ContextThemeWrapper around the Activity. The first pass then
                // sees a non-Activity wrapper and unwraps baseContext, and the second pass finds
                // the Activity. The loop ends once a context is no longer a ContextWrapper,
                // leaving activity null.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                // With no Activity found the ad step is skipped entirely, but the app launch below
                // still runs.
                if (activity != null) {
                    val adManager = AdManager.instance
                    if (adManager != null) {
                        adManager.showAdIfAvailable("start_app", activity, J1_2(holder, v, app))
                    } else {
                        // Throwing here leaves onClick before launchApp, so a missing AdManager
                        // also prevents the launch.
                        throw IllegalStateException("AdManager is not initialized, call initialize() first.")
                    }
                }
                // Runs right after showAdIfAvailable returns, whether or not an ad was shown.
                AppViewHolder.launchApp(v.context, app)
            }
            1 -> {
                val classifier = target as InputClassifier
                val option = argument as OptionViewHolder
                // Starts a fresh IO-dispatcher scope that no lifecycle owns, so the job outlives
                // this view and the click returns at once.
                CoroutineScope(Dispatchers.IO).launch(block = SetInputDeviceTriggerJob(classifier, option, null) as suspend CoroutineScope.() -> Unit)
            }
            2 -> {
                val mappingAdapter = target as MappingAdapter2
                val key = argument as String
                (mappingAdapter.callback as AppDetailCallback).invoke(key)
            }
            3 -> { // opens the mapping file selection float
                val mgr = argument as AppConstants
                val context = target as Context
                // Opens a full-screen, non-draggable, unanimated float. Its tag is the handle used
                // later to dismiss or look it up, and FloatResultRegistrar receives its lifecycle
                // callbacks.
                EasyFloat.with(context)
                    .setLayout(app.overlay.R.layout.ui_global_float)
                    .setDragEnable(false)
                    .setAnimator(null)
                    .setImmersionStatusBar(true)
                    .setLocation(0, 0)
                    .hasEditText(true)
                    .setMatchParent(true, true)
                    .setShowPattern(ShowPattern.BACKGROUND)
                    .setTag("L6SelectMappingFile")
                    .registerCallback(FloatResultRegistrar(context, mgr))
                    .show()
            }
            4 -> {
                val btn = target as Button
                val service = argument as CoreService
                // A disabled button does nothing. An enabled one records the dialog as shown with
                // an asynchronous apply(), then closes the float by its tag.
                if (btn.isEnabled) {
                    val prefs = service.getSharedPreferences(ResolutionSettings.prefsName, Context.MODE_PRIVATE)
                    prefs.edit().putBoolean(ResolutionSettings.keyMultiScreenDialogShown, true).apply()
                    EasyFloat.dismiss("L6TvModeConfirmation")
                }
            }
            5 -> { // toggles the mapping's visibility
                val mapping = target as MappingData
                val imgBtn = argument as ImageButton
                // Flips the flag first, so the icon chosen next reflects the new state: a
                // now-visible mapping shows ic_macro_eye_gone.
                mapping.isShow = !mapping.isShow
                imgBtn.setImageResource(if (mapping.isShow) app.macro.R.drawable.ic_macro_eye_gone else app.macro.R.drawable.ic_macro_eye_open)
            }
            6 -> { // opens the confirmation float for the current scene
                val view = target as View
                val mapping = argument as MappingData
                val currentScene = SceneManager.getCurrentScene()
                // Without a current scene no float opens and the click is ignored.
                if (currentScene != null) {
                    EasyFloat.with(view.context)
                        .setLayout(app.overlay.R.layout.ui_global_window)
                        .setDragEnable(false)
                        .setLocation(0, 0)
                        .setMatchParent(true, true)
                        .setAnimator(null)
                        .hasEditText(true)
                        .setImmersionStatusBar(true)
                        .setShowPattern(ShowPattern.BACKGROUND)
                        .setTag("L6Confirmation")
                        .registerCallback(RegisterFloatCallbacks(view, currentScene, mapping))
                        .show()
                }
            }
            7 -> { // removes the mapping from the scene
                val scene = target as SceneData
                val mapping = argument as MappingData
                // Removes the first equal element, and does nothing if the mapping is not in the
                // list.
                scene.mappings.remove(mapping)
                // The path depends on whether the "L6Confirmation" tag is registered. Without it,
                // only this mapping is saved and the returned value is logged. With it, the whole
                // remaining list is saved and the three related floats are dismissed.
                if (!Analytics.getInstance().hasTag("L6Confirmation")) {
                    AppLogger.log("saveActiveMappingConfigData failure " + MappingViewBinder.saveActiveMappingConfigData(v.context, mapping))
                } else {
                    Analytics.getInstance().saveMappings(scene.mappings)
                    EasyFloat.dismiss("L6MappingAttributes")
                    EasyFloat.dismiss("L6PathContainer")
                    EasyFloat.dismiss("L6Confirmation")
                }
            }
            8 -> { // removes a state from the list
                val adapter = target as MacroStateAdapter
                val item = argument as RotationState
                val items = adapter.states
                // indexOf uses equals, so only the first matching state is removed, and a state
                // not in the list leaves everything untouched.
                val index = items.indexOf(item)
                if (index >= 0) {
                    // Drops any pending edited name for the state before the row disappears, so
                    // the map keeps no entry for a removed item.
                    adapter.editedNames.remove(item)
                    items.removeAt(index)
                    adapter.notifyDataSetChanged()
                    // The listener receives the adapter's own mutable list after removal, not a
                    // copy made here.
                    adapter.listener.invoke(items)
                }
            }
            9 -> { // shows the grid of command types in a popup
                val adapter = target as MacroStateAdapter
                val commandTargets = argument as List<CommandTarget>
                // Inflated without a parent. The popup below supplies the window and fixes it at
                // 360 dp square, and it is focusable.
                val gridView = LayoutInflater.from(v.context).inflate(app.overlay.R.layout.layout_edit_type_grid, null) as GridLayout
                val popupWindow = PopupWindow(
                    gridView,
                    OverlayHelper.dpToPx(v.context, 360),
                    OverlayHelper.dpToPx(v.context, 360),
                    true
                )
                // The transparent drawable gives the popup a background, so only the grid layout
                // itself is visible.
                popupWindow.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                // Each of the eight card ids is paired with a CommandListBuilder whose index runs
                // from 0 to 7, and all of them share the same commandTargets list.
                val gridItems = listOf(
                    Pair(app.overlay.R.id.card_rotation, CommandListBuilder(0, commandTargets)),
                    Pair(app.overlay.R.id.card_macro, CommandListBuilder(1, commandTargets)),
                    Pair(app.overlay.R.id.card_lift, CommandListBuilder(2, commandTargets)),
                    Pair(app.overlay.R.id.card_swipe, CommandListBuilder(3, commandTargets)),
                    Pair(app.overlay.R.id.card_inject, CommandListBuilder(4, commandTargets)),
                    Pair(app.overlay.R.id.card_rotate, CommandListBuilder(5, commandTargets)),
                    Pair(app.overlay.R.id.card_reverse, CommandListBuilder(6, commandTargets)),
                    Pair(app.overlay.R.id.card_orbit, CommandListBuilder(7, commandTargets))
                )
                for (pair in gridItems) {
                    // The id is stored as Int in the Pair and read back through Number before
                    // being used as a view id.
                    val key = (pair.first as Number).toInt()
                    val action = pair.second as Function0<*>
                    val itemView = gridView.findViewById<View>(key)
                    val icon = itemView.findViewById<ImageView>(app.overlay.R.id.icon)
                    val label = itemView.findViewById<TextView>(app.overlay.R.id.label)
                    // The else arm cannot be reached from this list, since every id in gridItems
                    // has a case here and in the label mapping below.
                    icon.setImageResource(when (key) {
                        app.overlay.R.id.card_rotation -> app.macro.R.drawable.ic_macro_rocker_logo
                        app.overlay.R.id.card_macro -> app.macro.R.drawable.ic_macro_grid_lift_logo
                        app.overlay.R.id.card_lift -> 2131231019
                        app.overlay.R.id.card_swipe -> app.macro.R.drawable.ic_macro_swipe_logo
                        app.overlay.R.id.card_inject -> app.macro.R.drawable.ic_macro_data_injection_logo
                        app.overlay.R.id.card_rotate -> 2131230859
                        app.overlay.R.id.card_reverse -> app.macro.R.drawable.ic_macro_reverse_rotation_logo
                        app.overlay.R.id.card_orbit -> app.macro.R.drawable.ic_macro_rocker_logo
                        else -> throw IllegalArgumentException("Unknown item ID")
                    })
                    label.setText(when (key) {
                        app.overlay.R.id.card_rotation -> app.overlay.R.string.card_rocker_v2
                        app.overlay.R.id.card_macro -> app.overlay.R.string.card_grid
                        app.overlay.R.id.card_lift -> app.overlay.R.string.card_lift
                        app.overlay.R.id.card_swipe -> app.overlay.R.string.card_swipe
                        app.overlay.R.id.card_inject -> app.overlay.R.string.card_inject
                        app.overlay.R.id.card_rotate -> app.overlay.R.string.card_rotate
                        app.overlay.R.id.card_reverse -> app.overlay.R.string.card_reverse
                        app.overlay.R.id.card_orbit -> app.overlay.R.string.card_orbit
                        else -> throw IllegalArgumentException("Unknown item ID")
                    })
                    // Each card gets its own listener built with kind 3, carrying its builder, the
                    // state adapter and this popup.
                    itemView.setOnClickListener(ClickDispatcher(action, adapter, popupWindow, 3))
                }
                // Centres the popup over the window that holds the clicked view, with no offset.
                popupWindow.showAtLocation(v, android.view.Gravity.CENTER, 0, 0)
            }
            10 -> {
                val mappingFileAdapter = target as MappingFileAdapter
                val item = argument as String
                // Hands the clicked string straight to the adapter's host function.
                mappingFileAdapter.host.invoke(item)
            }
            11 -> {
                val adapter = target as MacroCommandAdapter
                val holder = argument as MappingKeyViewHolder
                // The holder reports NO_POSITION while an update is pending or after it has been
                // removed, and the early return avoids indexing items with -1.
                val position = holder.bindingAdapterPosition
                if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return
                val item = adapter.items[position]
                // Rows that are not MappingKeyItem are ignored, and a null callback is skipped
                // through the safe call.
                if (item is MappingKeyItem) {
                    (adapter.callback as Function1<Any?, Any?>?)?.invoke(item.mappingKey.value)
                }
            }
            12 -> { // removes a row while more than one remains
                val titleViewHolder = target as TitleButtonViewHolder
                val adapter = argument as MappingAdapter2
                val position = titleViewHolder.bindingAdapterPosition
                // Keeps at least one level. With two levels, a click removes one and leaves one,
                // and with a single level the click does nothing.
                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION &&
                    adapter.levels.size > 1) {
                    // levels and frequencies are removed at the same index so the two lists stay
                    // aligned. The callback then gets both lists after the refresh.
                    adapter.levels.removeAt(position)
                    (adapter.frequencies as ArrayList<*>).removeAt(position)
                    adapter.notifyDataSetChanged()
                    (adapter.callback as Function2<Any?, Any?, Any?>?)?.invoke(adapter.levels, adapter.frequencies)
                }
            }
            13 -> { // copies the share code to the clipboard
                val activity = target as AppDetailSettingsActivity
                val code = argument as String
                // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
                val cm = activity.getSystemService("clipboard") as ClipboardManager
                // The "Share Code" text is the clip's label, and the code itself is the copied
                // text.
                cm.setPrimaryClip(ClipData.newPlainText("Share Code", code))
                Toast.makeText(activity, activity.getString(app.overlay.R.string.copied), Toast.LENGTH_SHORT).show()
            }
            14 -> {
                val tracker = target as BadgeTracker
                val portalActivity = argument as PortalActivity
                // Clears the badge before navigating, so it is marked read even if the user backs
                // out right away.
                tracker.markRead("share_code_usage_portal")
                portalActivity.startActivity(Intent(portalActivity, ShareCodeUsageActivity::class.java))
            }
            15 -> { // runs the action, then closes the dialog
                val dialog = argument as AlertDialog
                (target as Function0<*>).invoke()
                dialog.dismiss()
            }
            16 -> { // submits the email binding when both fields are filled
                val activity = target as UserInfoActivity
                val email = activity.emailEditText.text.toString().trim()
                val field = (argument as EditText).text.toString().trim()
                if (email.length > 0 && field.length > 0) {
                    val viewModel = activity.apiViewModel
                    // Runs in viewModelScope, which cancels the request when the view model is
                    // cleared. The dialog closes right away without waiting for the result.
                    viewModel.viewModelScope.launch(block = FetchSuspend(null, activity, viewModel, email, field))
                    activity.bindEmailDialog.dismiss()
                } else {
                    activity.showToast(activity.getString(app.overlay.R.string.invalid_email))
                }
            }
            17 -> {
                val activity = target as WiredActivationActivity
                val step = argument as MembershipRowViews
                // The step's subtitle string is the preference key marking the step done. After
                // the asynchronous apply, the current step is recomputed from the stored flags.
                activity.wiredPrefsEditor.putBoolean(step.subtitle, true)
                activity.wiredPrefsEditor.apply()
                activity.setCurrentStep(activity.determineCurrentStep())
            }
            else -> { // runs the action, then closes the dialog
                // Any kind outside 0 to 17 lands here, so the objects passed must be
                // UserInfoActions and AlertDialog.
                val entry = target as UserInfoActions
                val dialog = argument as AlertDialog
                entry.invoke()
                dialog.dismiss()
            }
        }
    }

    /**
     * Builds a kind-15 listener, with the action as target and the dialog as argument.
     */
    constructor(action: Function0<*>, dialog: AlertDialog) : this(action, 15, dialog)
}
