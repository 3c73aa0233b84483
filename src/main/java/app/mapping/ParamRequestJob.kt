/*
 * Sends an email code request for the account and password and hands the Result to e2_2.o with
 * feedbackLiveData; nothing is stored locally.
 */
package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2

/**
 * Param request usecase.
 */
class ParamRequestJob(
    private val services: MainViewModel,
    private val context: Context,
    private val account: String,
    private val password: String
) {

    /**
     * Invoke the usecase.
     */
    suspend operator fun invoke() {
        val accountRepository = services.dispatcher
        val map = accountRepository.sendEmailCode(context, account, password)
        e2_2.o(map, services.feedbackLiveData)
    }
}
