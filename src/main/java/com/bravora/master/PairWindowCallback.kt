/*
 * Receives the result of creating PairService's float window through an untyped three-argument
 * function: the created flag, a reason text and the window view. On success it logs the view state
 * and moves the float to posX/posY. If the service is also resumed and not stopping, it posts
 * DelayedTask code 0 after 250 ms. On failure it shows a long toast.
 */
package com.bravora.master

import android.view.View
import android.widget.Toast
import com.lzf.easyfloat.EasyFloat
import app.log.AppLogger
import com.bravora.master.DelayedTask as PairServiceTask

class PairWindowCallback(
    val service: PairService,
    val posX: Int,
    val posY: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val result = p1 as Boolean
        val msg = p2 as String?
        val view = p3 as View
        AppLogger.verbose("PairService showPairWindow createResult isCreated=$result reason=$msg")
        val s = service
        if (result) {
            s.logFloatState(view, "created")
            EasyFloat.updateFloat(s.floatTag, posX, posY)
            if (s.resumed && !s.stopping) {
                s.mainHandler.postDelayed(PairServiceTask(s, 0), 250L)
            }
            return Unit
        }
        Toast.makeText(s, R.string.permission_check_failed, Toast.LENGTH_LONG).show()
        return Unit
    }
}
