/*
 * Handles two overlay buttons chosen by actionId. Id 0 closes the confirmation float and opens the
 * user info screen as a new task. Any other id starts changeMappingTypeTask and closes the
 * mapping-type float.
 */
package app.overlay

import android.content.Context
import android.content.Intent
import android.view.View
import com.bravora.master.UserInfoActivity
import com.lzf.easyfloat.EasyFloat
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ContextClickListener(private val context: Context, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (actionId) {
            0 -> {
                EasyFloat.dismiss("L6Confirmation", false)
                val intent = Intent(context, UserInfoActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }

            else -> {
                // GlobalScope ties the task to no view, so it keeps running after the float is
                // dismissed just below.
                GlobalScope.launch {
                    changeMappingTypeTask(context)
                }
                EasyFloat.dismiss("L6ChangeMappingType", false)
            }
        }
    }
}
