/*
 * Logs in with the given account and password through the dispatcher's repository and passes the
 * result to e2_2.o with resultLiveData. Only on success are the returned user, token and
 * membership stored through ClientInfoProvider.
 */
package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import com.tortavio.master.models.ClientInfoProvider
import com.tortavio.master.models.data.UserInfo
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Login user info usecase.
 */
class LoginUserInfoJob(
    private val services: MainViewModel,
    private val context: Context,
    private val account: String,
    private val password: String
) : suspend (CoroutineScope) -> Unit {
    // Started as a coroutine block: callers pass a leading (unused) continuation.
    constructor(completion: Continuation<*>?, context: Context, services: MainViewModel, account: String, password: String) : this(services, context, account, password)

    override suspend fun invoke(p1: CoroutineScope) = invoke()

    /**
     * Invoke the usecase.
     */
    suspend operator fun invoke() {
        val accountRepository = services.dispatcher
        val map = accountRepository.loginQuietly(context, account, password)
        e2_2.o(map, services.resultLiveData)
        // This early return is what keeps getOrThrow below from rethrowing the failure's exception
        // out of the coroutine.
        if (map.isFailure) return
        val info: UserInfo = map.getOrThrow()
        ClientInfoProvider.saveLogin(context, info.user, info.token, info.membership)
    }
}
