package app.mapping

import com.tortavio.master.models.data.LoginRequest

/**
 * The raw Response is returned; callers must check its status themselves.
 */
internal suspend fun AuthRepository.loginCoroutine(loginRequest: LoginRequest, token: String, deviceId: String): Response<DataResponse<LoginResponse>> =
    apiService.loginWithUsername(loginRequest, token, deviceId)

/**
 * Registration reuses LoginRequest as its request type.
 */
internal suspend fun AuthRepository.registerCoroutine(registerRequest: LoginRequest, token: String, deviceId: String): Response<DataResponse<LoginResponse>> =
    apiService.registerWithUsername(registerRequest, token, deviceId)
