/*
 * Handles a click in one of two ways, chosen by which public constructor built the listener. The
 * callback constructor sets mode 0, and its click closes the shortcut reader overlay, clears the
 * marker's reader flag, launches modeSwitchSuspend and passes a new Shortcut with Tap to the
 * callback. The activity constructor sets mode 1, and its click shows a success or FAQ toast
 * depending on the success flag.
 */
package app.overlay

import com.bravora.master.R
import android.view.View
import android.widget.Toast
import app.macro.ui.MappingType2
import com.tortavio.base.mapping.Shortcut
import com.bravora.master.ActivationMethodActivity
import com.lzf.easyfloat.EasyFloat
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShortcutClickListener2 private constructor(
    private val mode: Int,
    private val success: Boolean,
    private val target: Any
) : View.OnClickListener {

    constructor(callback: (Shortcut, MappingType2) -> Unit, success: Boolean) : this(0, success, callback)
    constructor(activity: ActivationMethodActivity, success: Boolean) : this(1, success, activity)

    @OptIn(DelicateCoroutinesApi::class)
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The cast holds because the primary constructor is private, and only the callback
                // constructor sets mode 0.
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Shortcut, MappingType2) -> Unit
                EasyFloat.dismiss("L6ShortcutReader")
                getMarker().shortcutReaderShowing = false
                GlobalScope.launch {
                    modeSwitchSuspend(success)
                }
                // Called right away, without waiting for the launched mode switch.
                callback.invoke(Shortcut(), MappingType2.Tap)
            }
            else -> {
                val activity = target as ActivationMethodActivity
                if (success) {
                    Toast.makeText(activity, R.string.activation_success_title, Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, R.string.find_faqs, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
