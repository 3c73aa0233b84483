/*
 * Gives the API's data classes the extra names used across this package, and forwards the
 * multipart log upload. Each typealias is the very same type as its target, not a wrapper, so
 * values move freely between the two names and a change to the target class changes every alias.
 * The extension calls ApiService's own method, because a member that fits the same arguments wins
 * over an extension.
 */
package app.mapping

import app.api.ApiService
import com.tortavio.master.models.data.ErrorResponse
import com.tortavio.master.models.data.GenerateShareCodeResponse
import com.tortavio.master.models.data.GenerateShareCodesResponse
import com.tortavio.master.models.data.InitData
import com.tortavio.master.models.data.InputDeviceData
import com.tortavio.master.models.data.MappingConfigResponse
import com.tortavio.master.models.data.Membership
import com.tortavio.master.models.data.PresetMappingConfigsResponse
import com.tortavio.master.models.data.UserInfo
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

// The names that AccountRepository and the jobs of this package give the API's types.

/** Login, registration and password changes answer with the account, its token and membership. */
typealias LoginResponse = UserInfo
/**
 * Like LoginResponse, both e-mail sign-in forms are read as UserInfo, with the same fields.
 */
typealias EmailLoginResponse = UserInfo
typealias EmailCodeLoginResponse = UserInfo

/** Calls whose body the app only checks for success. */
typealias BindEmailResponse = ErrorResponse
typealias EmailCodeResponse = ErrorResponse
typealias UploadLogResponse = ErrorResponse
/**
 * MappingConfigDetail is ErrorResponse too, so a caller reading it gets only the fields
 * ErrorResponse has.
 */
typealias MappingConfigDetail = ErrorResponse

typealias AppInfoResponse = PresetMappingConfigsResponse
typealias ShareUseResponse = MappingConfigResponse
typealias ShareStatusListResponse = MappingConfigResponse
typealias DeviceRegisterResponse = Membership
typealias ShareCodeWrapper = GenerateShareCodeResponse
typealias ShareRecordCountResponse = GenerateShareCodesResponse
typealias VersionCheckBean = InitData
typealias DiffConfig = InputDeviceData
/**
 * DiffConfig and Config name one type and can replace each other in any signature.
 */
typealias Config = InputDeviceData

/** The cloud-mapping jobs' owner is the cloud-mapping view model. */
typealias MappingManager = SyncViewModel
typealias AuthRepository = AccountRepository

/**
 * The multipart log upload under the argument names AccountRepository.buildLogUpload uses (Kotlin
 * can't name the arguments of the Java method).
 */
suspend fun ApiService.uploadLogWithFile(
    tag: RequestBody,
    title: RequestBody,
    description: RequestBody,
    logFileMd5: RequestBody,
    logFile: MultipartBody.Part,
    signature: String,
    bodySignature: String
): Response<ErrorResponse> = uploadLogWithFile(tag, title, description, logFileMd5, logFile, signature, bodySignature)
