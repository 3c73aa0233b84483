/*
 * Sets a new password through the repository and passes the Result to e2_2.o with statusLiveData.
 * A successful result carries a UserInfo whose user, token and membership replace the saved login.
 */
package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import com.tortavio.master.models.ClientInfoProvider
import com.tortavio.master.models.data.UserInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Refresh user info usecase.
 */
class RefreshUserInfoJob(
    private val services: MainViewModel,
    private val context: Context,
    private val password: String
) : suspend (CoroutineScope) -> Unit {
    // Started as a coroutine block: callers pass a trailing (unused) continuation.
    constructor(services: MainViewModel, context: Context, password: String, completion: Continuation<*>?) : this(services, context, password)

    override suspend fun invoke(p1: CoroutineScope) = invoke()

    /**
     * Invoke the usecase.
     */
    suspend operator fun invoke() {
        val accountRepository = services.dispatcher
        val map = accountRepository.setPassword(context, password)
        e2_2.o(map, services.statusLiveData)
        // Without this check, getOrThrow would rethrow the repository's failure instead of
        // skipping the save.
        if (map.isFailure) return
        val info: UserInfo = map.getOrThrow()
        ClientInfoProvider.saveLogin(context, info.user, info.token, info.membership)
    }
}
