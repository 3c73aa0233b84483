/*
 * Maps an integer actionId to a click action on overlay floats. Most ids just dismiss a float by
 * tag, several ids share the same action, and some also reset selection or location-picker state
 * in AppConstants. Ids 4, 7, 14 and 15 start work on GlobalScope, which keeps running after the
 * click returns. The L6InfoActivity constructor always selects id 16, and any id outside 0 to 16
 * dismisses the L6Notice float.
 */
package app.overlay

import android.view.View
import com.bravora.master.L6InfoActivity
import com.bravora.master.infoPrimaryTask
import com.bravora.master.infoSecondaryTask
import com.lzf.easyfloat.EasyFloat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FloatActionClickListener(private val actionId: Int) : View.OnClickListener {

    constructor(activity: L6InfoActivity) : this(16)

    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                EasyFloat.dismiss("L6SelectMappingFile")
            }
            1 -> {
                EasyFloat.dismiss("L6Confirmation")
            }
            2 -> {
                EasyFloat.dismiss("L6SceneAttributes")
            }
            3 -> {
                EasyFloat.dismiss("L6SceneAttributes")
            }
            4 -> {
                GlobalScope.launch {
                    overlayClickTask()
                }
            }
            5 -> {
                EasyFloat.dismiss("L6Confirmation")
            }
            6 -> {
                EasyFloat.dismiss("L6Confirmation")
            }
            7 -> {
                EasyFloat.dismiss("L6ShortcutReader")
                // selecting is cleared as soon as the reader float closes, before the background
                // task starts.
                AppConstants.instance.selecting = false
                GlobalScope.launch {
                    // backgroundLaunch moves shortcutReaderClosedTask onto Dispatchers.IO instead
                    // of the GlobalScope launch's own dispatcher.
                    backgroundLaunch {
                        shortcutReaderClosedTask()
                    }
                }
            }
            8 -> {
                EasyFloat.dismiss("L6LocationPicker")
                // AppConstants is notified after the picker closes, and id 11 does the same.
                AppConstants.instance.onLocationPickerDismissed()
            }
            9 -> {
                EasyFloat.dismiss("L6MappingAttributes")
                EasyFloat.dismiss("L6PathContainer")
            }
            10 -> {
                EasyFloat.dismiss("L6MappingAttributes")
                EasyFloat.dismiss("L6PathContainer")
            }
            11 -> {
                EasyFloat.dismiss("L6LocationPicker")
                AppConstants.instance.onLocationPickerDismissed()
            }
            12 -> {
                EasyFloat.dismiss("L6Confirmation")
            }
            13 -> {
                EasyFloat.dismiss("L6Confirmation")
            }
            14 -> {
                GlobalScope.launch {
                    infoPrimaryTask()
                }
            }
            15 -> {
                GlobalScope.launch {
                    infoSecondaryTask()
                }
            }
            16 -> {
                // Runs directly on the click thread, unlike the launched tasks of ids 14 and 15.
                L6InfoActivity.handleInfoAction()
            }
            else -> EasyFloat.dismiss("L6Notice")
        }
    }
}
