/*
 * Suspends, then asks the shared MembershipRefresher to schedule work with a false flag.
 */
package app.permission

import android.content.Context
import kotlinx.coroutines.delay

suspend fun reminderDelay(context: Context) {
    // 5 minutes
    delay(300000L)
    MembershipRefresher.instance.schedule(context, false)
}
