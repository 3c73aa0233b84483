/*
 * Polls the account while the coroutine stays active, saving fetched login data on success and
 * waiting delayMillis between rounds; being logged out cancels the refresher and ends the loop.
 */
package app.permission

import android.content.Context
import app.log.AppLogger
import app.mapping.AccountRepository
import app.mapping.SettingsException
import com.tortavio.master.models.ClientInfoProvider
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun vipStatusChecker(context: Context, delayMillis: Long) {
    while (coroutineContext.isActive) {
        if (!ClientInfoProvider.isLoggedIn(context)) {
            MembershipRefresher.instance.cancel()
            return
        }

        val result = runCatching {
            AccountRepository.DEFAULT.fetchRecords(context).onSuccess { userInfo ->
                ClientInfoProvider.saveLogin(context, userInfo.user, userInfo.token, userInfo.membership)
            }.onFailure { e ->
                if (e is SettingsException) {
                    // Only a SettingsException failure clears the stored session; other failures
                    // keep it.
                    ClientInfoProvider.clearSession(context)
                }
            }
        }

        // Logs only exceptions thrown inside runCatching; a failed fetch Result was handled above.
        result.onFailure { AppLogger.error("VipStatusChecker error", it) }

        delay(delayMillis)
    }
}
