/*
 * Login and registration calls that pass a request, token and device ID straight to the API
 * service and return its raw Retrofit response.
 */
package app.mapping

import com.tortavio.master.models.data.LoginRequest
import retrofit2.Response

internal suspend fun AuthRepository.loginCoroutine(loginRequest: LoginRequest, token: String, deviceId: String): Response<LoginResponse> =
    apiService.loginWithUsername(loginRequest, token, deviceId)

internal suspend fun AuthRepository.registerCoroutine(registerRequest: LoginRequest, token: String, deviceId: String): Response<LoginResponse> =
    apiService.registerWithUsername(registerRequest, token, deviceId)
