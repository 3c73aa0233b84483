/*
 * Runs one of several unrelated click actions chosen by actionId, each acting on an arg whose type
 * depends on that id. The actions open screens from services, clear a mapping's bindings, add a
 * recoil step to an adapter, leave an ad screen, cancel pairing, dismiss a dialog and drive
 * TextInputLayout controls. Each branch casts arg to the type it needs, so the id and arg must be
 * passed as a matching pair or onClick throws ClassCastException. The lambda constructor selects
 * id 7, and any id above 11 falls to the password-visibility toggle.
 */
package app.overlay

import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.log.AppLogger
import app.macro.ui.ImageButtonItemViewHolder
import app.mapping.ResolutionSettings
import app.mapping.ui.MappingAdapter2
import com.tortavio.base.mapping.MappingData
import com.tortavio.base.mapping.Shortcut
import com.tortavio.base.mapping.SingleKeyMappingData
import com.tortavio.base.mapping.key.Dpad
import com.tortavio.base.mapping.key.FourWaySwipe
import com.tortavio.base.mapping.key.MobaDpad
import com.tortavio.base.mapping.key.Recoil
import com.tortavio.base.mapping.key.ZoomIo
import com.bravora.master.AdContainerActivity
import com.bravora.master.ConnectionActivity
import com.bravora.master.CoreService
import com.bravora.master.PairService
import com.bravora.master.R
import com.bravora.master.ResolutionSettingsActivity
import com.lzf.easyfloat.EasyFloat
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.textfield.TextInputLayout

class ActionClickListener2(private val actionId: Int, private val arg: Any) :
    View.OnClickListener {

    /**
     * Wraps a plain action as id 7, so onClick simply invokes it.
     */
    constructor(action: () -> Unit) : this(7, action)

    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                val context = arg as CoreService
                val intent = Intent(context, ResolutionSettingsActivity::class.java)
                // NEW_TASK is required because the activity is started from a service rather than
                // from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                EasyFloat.dismiss("L6TvModeConfirmation", false)
                // apply updates the in-memory prefs at once and writes to disk in the background.
                context.getSharedPreferences(
                    ResolutionSettings.prefsName,
                    Context.MODE_PRIVATE
                ).edit()
                    .putBoolean(ResolutionSettings.keyMultiScreenDialogShown, true)
                    .apply()
            }

            1 -> { // MAPPING_ATTRIBUTES_CLEAR
                val data = arg as MappingData
                // Both floats are closed before the bindings are reset, and the attributes float
                // is reopened at the end with the cleared data.
                EasyFloat.dismiss("L6MappingAttributes", false)
                EasyFloat.dismiss("L6PathContainer", false)
                // Each listed type gets a fresh empty Shortcut for every binding it holds. Any
                // other MappingData subtype keeps its bindings, but the attributes float is still
                // reopened.
                when (data) {
                    is SingleKeyMappingData -> {
                        // Only the single-key type also calls updateShortcuts after its reset.
                        data.shortcut = Shortcut()
                        data.updateShortcuts()
                    }
                    is Dpad -> {
                        data.up = Shortcut()
                        data.left = Shortcut()
                        data.down = Shortcut()
                        data.right = Shortcut()
                    }
                    is FourWaySwipe -> {
                        data.central = Shortcut()
                        data.up = Shortcut()
                        data.left = Shortcut()
                        data.down = Shortcut()
                        data.right = Shortcut()
                        data.upLeft = Shortcut()
                        data.upRight = Shortcut()
                        data.downLeft = Shortcut()
                        data.downRight = Shortcut()
                    }
                    is MobaDpad -> {
                        data.shortcut = Shortcut()
                    }
                    is ZoomIo -> {
                        data.zoomIn = Shortcut()
                        data.zoomOut = Shortcut()
                    }
                }
                MappingViewBinder.showAttributesFloat(data, sceneSettings = true)
            }

            2 -> {
                val binding = arg as ImageButtonItemViewHolder
                val item = binding.itemView
                val context = item.context
                OverlayHelper.showConfirmationFloat(context, item.context.getString(R.string.screenshot_clear_selection_message))
            }

            3 -> { // RECOIL_FREQUENCY_STEP_ADD_ITEM
                // Appends a step: level 5 and the source Recoil's current frequency go onto the
                // ends of two parallel lists, so both lists grow together.
                val adapter = arg as MappingAdapter2
                adapter.levels.add(5)
                (adapter.frequencies as ArrayList<Int>).add((adapter.source as Recoil).frequency)
                // The new row sits at the old size. For example, with 3 levels before the add, the
                // size becomes 4 and position 3 is reported as inserted.
                val lastIndex = adapter.levels.size - 1
                // After the RecyclerView is notified, the callback, if set, receives both lists.
                // source and callback must have the cast types, or this throws.
                adapter.notifyItemRangeInserted(lastIndex, 1)
                (adapter.callback as ((Any?, Any?) -> Any?)?)?.invoke(adapter.levels, adapter.frequencies)
            }

            // Simulates a tap on the month navigation toggle inside the calendar's view.
            // requireView throws IllegalStateException if that view has not been created.
            4 -> {
                (arg as MaterialCalendar<*>).requireView().findViewById<View>(com.google.android.material.R.id.month_navigation_fragment_toggle).performClick()
            }

            5 -> { // AD_CONTAINER_EXIT_TO_PACKAGE
                val activity = arg as AdContainerActivity
                // With no package recorded, the screen just finishes.
                if (activity.backToPackage.isNotEmpty()) {
                    val targetPackage = activity.backToPackage
                    val packageManager = activity.packageManager
                    try {
                        // getLaunchIntentForPackage returns null when the package is absent or has
                        // no launcher activity, and then nothing is started. Any exception is only
                        // printed, and finish still runs.
                        val targetIntent = packageManager.getLaunchIntentForPackage(targetPackage)
                        if (targetIntent != null) {
                            activity.startActivity(targetIntent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                activity.finish()
            }

            6 -> { // PAIR_CANCEL
                val pairService = arg as PairService
                val record = pairService.statMap
                // The pair statistics are reported before the float is dismissed and control
                // returns to the connection flow.
                track(pairService, "pairFloat", "pair_cancel", record)
                EasyFloat.dismiss(pairService.floatTag, false)
                pairService.returnToConnection()
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val fn = arg as () -> Unit
                fn()
            }

            8 -> {
                // Any ContextWrapper works here. NEW_TASK lets a non-activity context start the
                // screen.
                val context = arg as ContextWrapper
                EasyFloat.dismiss("L6Notice", false)
                val intent = Intent(context, ConnectionActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                try {
                    // getSystemService may yield null, in which case cancel is skipped. Exceptions
                    // here are logged and do not stop the click.
                    val manager = context.getSystemService(NotificationManager::class.java)
                    manager?.cancel(1001)
                } catch (e: Exception) {
                    AppLogger.error("InjectPermissionGuide failed to cancel notification", e)
                }
            }

            9 -> {
                val dialog = arg as Dialog
                dialog.dismiss()
            }

            10 -> {
                val delegate = arg as TextInputLayout
                // A layout with no EditText is left untouched.
                delegate.editText?.let { editText ->
                    editText.text?.clear()
                    delegate.refreshEndIconDrawableState()
                }
            }

            // Triggers the end icon's own click handling by clicking the view with that Material
            // id.
            11 -> {
                (arg as TextInputLayout).findViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
            }

            else -> {
                // Toggles masking: an installed PasswordTransformationMethod is removed, and
                // otherwise one is installed.
                val dt = arg as TextInputLayout
                dt.editText?.let { editText ->
                    val selectionStart = editText.selectionEnd
                    if (dt.editText?.transformationMethod is PasswordTransformationMethod) {
                        dt.editText?.transformationMethod = null
                    } else {
                        dt.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionStart >= 0) {
                        dt.editText?.setSelection(selectionStart)
                    }
                    dt.refreshEndIconDrawableState()
                }
            }
        }
    }

}
