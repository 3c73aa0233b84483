package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Simple request usecase.
 */
class SimpleRequestJob(
    private val services: MainViewModel,
    private val context: Context,
    private val param: String
) : suspend (CoroutineScope) -> Unit {
    // Started as a coroutine block: callers pass a trailing (unused) continuation.
    constructor(services: MainViewModel, context: Context, param: String, completion: Continuation<*>?) : this(services, context, param)

    override suspend fun invoke(p1: CoroutineScope) = invoke()

    /**
     * Invoke the usecase.
     */
    suspend operator fun invoke() {
        val accountRepository = services.dispatcher
        // Nothing is stored locally here. The result only goes to e2_2.o with vipLiveData.
        val map = accountRepository.resetPassword(context, param)
        e2_2.o(map, services.vipLiveData)
    }
}
