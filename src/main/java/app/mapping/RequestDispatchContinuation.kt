/*
 * Chooses one apiService call by an integer state code, then sends the stored request object with
 * the supplied appId and key. The request object must already match the type that state expects,
 * because it is cast before the call. The endpoint's response is returned untyped as Any, so the
 * caller has to know what each state yields.
 */
package app.mapping

import com.tortavio.master.models.data.AppInfoRequest
import com.tortavio.master.models.data.BindEmailRequest
import com.tortavio.master.models.data.ChangePasswordRequest
import com.tortavio.master.models.data.EmailCodeLoginRequest
import com.tortavio.master.models.data.EmailCodeRequest
import com.tortavio.master.models.data.EmailLoginRequest
import com.tortavio.master.models.data.MappingConfigRequest
import com.tortavio.master.models.data.ResetPasswordRequest
import com.tortavio.master.models.data.SetPasswordRequest
import com.tortavio.master.models.data.SnRequest

/**
 * Request dispatch continuation.
 */
class RequestDispatchContinuation(
    private val state: Int,
    private val providerConfig: AccountRepository,
    private val localState: Any
) {

    /**
     * Invoke the usecase.
     */
    suspend operator fun invoke(appId: String, key: String): Any {
        // Each state expects a different type for localState. For example, state 4 with an
        // AppInfoRequest calls getAppKeyMappingConfigs. A mismatched object makes the `as` cast
        // throw ClassCastException before any request is sent.
        return when (state) {
            0 -> {
                providerConfig.apiService.activateSn(
                    localState as SnRequest,
                    appId,
                    key
                )
            }

            1 -> {
                providerConfig.apiService.bindEmail(
                    localState as BindEmailRequest,
                    appId,
                    key
                )
            }

            2 -> {
                providerConfig.apiService.changePassword(
                    localState as ChangePasswordRequest,
                    appId,
                    key
                )
            }

            // State 3 is the one case that takes a plain String, not a request object.
            3 -> {
                providerConfig.apiService.getAppKeyMappingConfig(
                    localState as String,
                    appId,
                    key
                )
            }

            4 -> {
                providerConfig.apiService.getAppKeyMappingConfigs(
                    localState as AppInfoRequest,
                    appId,
                    key
                )
            }

            5 -> {
                providerConfig.apiService.loginWithEmail(
                    localState as EmailLoginRequest,
                    appId,
                    key
                )
            }

            6 -> {
                providerConfig.apiService.loginWithEmailCode(
                    localState as EmailCodeLoginRequest,
                    appId,
                    key
                )
            }

            7 -> {
                providerConfig.apiService.requestPasswordReset(
                    localState as ResetPasswordRequest,
                    appId,
                    key
                )
            }

            8 -> {
                providerConfig.apiService.sendEmailVerification(
                    localState as EmailCodeRequest,
                    appId,
                    key
                )
            }

            9 -> {
                providerConfig.apiService.setPassword(
                    localState as SetPasswordRequest,
                    appId,
                    key
                )
            }

            // Generic types are erased at runtime, so this cast only checks that localState is a
            // List. A wrong element type is not caught here.
            10 -> {
                providerConfig.apiService.uploadInputDevices(
                    localState as List<DiffConfig>,
                    appId,
                    key
                )
            }

            else -> {
                // Every state outside 0 to 10, including negative ones, ends up here, so
                // localState must be a MappingConfigRequest.
                providerConfig.apiService.createKeyMappingConfig(
                    localState as MappingConfigRequest,
                    appId,
                    key
                )
            }
        }
    }
}
