package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2

/**
 * Simple request usecase.
 */
class SimpleRequestJob(
    private val services: MainViewModel,
    private val context: Context,
    private val param: String
) {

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
