/*
 * Asks the dispatcher's account repository to ping the service, hands the result to e2_2.o
 * together with cacheLiveData, then clears the stored client session when the ping succeeded or
 * failed with a SettingsException. The CoroutineScope overload lets the job be launched directly
 * as a coroutine block.
 */
package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import com.tortavio.master.models.ClientInfoProvider
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Clear client info usecase.
 */
class ClearClientInfoJob(
    private val services: MainViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    // Started as a coroutine block: callers pass a trailing (unused) continuation.
    constructor(services: MainViewModel, context: Context, completion: Continuation<*>?) : this(services, context)

    override suspend fun invoke(p1: CoroutineScope) = invoke()

    /**
     * Invoke the usecase.
     */
    suspend operator fun invoke() {
        val accountRepository = services.dispatcher
        val map = accountRepository.pingService(context)
        e2_2.o(map, services.cacheLiveData)
        // A successful result has no exception, so at most one of the two clearSession calls runs.
        // Any failure other than SettingsException leaves the session in place.
        if (map.isSuccess) {
            ClientInfoProvider.clearSession(context)
        }
        val error = map.exceptionOrNull()
        if (error is SettingsException) {
            ClientInfoProvider.clearSession(context)
        }
    }
}
