package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import com.tortavio.master.models.ClientInfoProvider

/**
 * Clear client info usecase.
 */
class ClearClientInfoJob(
    private val services: MainViewModel,
    private val context: Context
) {

    /**
     * Invoke the usecase.
     */
    suspend operator fun invoke() {
        val accountRepository = services.dispatcher
        val map = accountRepository.pingService(context)
        e2_2.o(map, services.cacheLiveData)
        if (map.isSuccess) {
            ClientInfoProvider.clearSession(context = context)
        }
        // Besides success, a SettingsException failure also clears the local session. Any other
        // failure leaves the stored session in place.
        val error = map.exceptionOrNull()
        if (error is SettingsException) {
            ClientInfoProvider.clearSession(context = context)
        }
    }
}
