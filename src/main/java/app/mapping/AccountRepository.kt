/*
 * Wraps the service's account, mapping-config, share-code, version, device and log-upload calls in
 * one repository that returns Kotlin Result values. Most methods serialize their request, or pass
 * an empty string when nothing is sent, and hand a lambda to executeRequest. executeRequest
 * derives a signature from the device info and a secret read through Reader, signs the body
 * string, calls the lambda with both, and maps the Retrofit response to a value, a 401 failure or
 * a parsed error message. uploadLogFile, ping_server and checkSession repeat that flow inline, and
 * the file upload signs sorted form fields that include the file's MD5. The companion holds a
 * shared instance, the paging-query builder and the error parser that all of these paths use.
 */
package app.mapping

import android.content.Context
import app.api.ApiClient
import app.api.ApiService
import com.bravora.master.BaseEdgeToEdgeActivity
import com.bravora.master.R
import com.tortavio.master.models.ClientInfoProvider
import com.tortavio.master.models.data.AppInfoRequest
import com.tortavio.master.models.data.BindEmailRequest
import com.tortavio.master.models.data.ChangePasswordRequest
import com.tortavio.master.models.data.EmailCodeLoginRequest
import com.tortavio.master.models.data.EmailCodeRequest
import com.tortavio.master.models.data.EmailLoginRequest
import com.tortavio.master.models.data.ErrorResponse
import com.tortavio.master.models.data.InitData
import com.tortavio.master.models.data.LoginRequest
import com.tortavio.master.models.data.MappingConfigRequest
import com.tortavio.master.models.data.ResetPasswordRequest
import com.tortavio.master.models.data.SetPasswordRequest
import com.tortavio.master.models.data.SnRequest
import com.tortavio.master.models.data.UploadLogRequest
import com.tortavio.master.models.data.UseShareCodeRequest
import com.tortavio.master.utils.Reader
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Response
import java.io.File
import java.io.FileInputStream
import java.nio.charset.StandardCharsets
import java.security.MessageDigest

/**
 * Holds no state besides apiService. Each call reads the device info and the secret afresh, so
 * nothing is cached between calls.
 */
class AccountRepository(val apiService: ApiService) {
    /**
     * The same body object is serialized for signing and then sent, so the signed string and the
     * sent body come from one value. A null from toJson throws at the !! before executeRequest is
     * entered, so it reaches the caller as an exception, not as a failed Result.
     */
    suspend fun uploadMappingConfig(context: Context, body: MappingConfigRequest): Result<Unit> {
        return executeRequest(context, ApiClient.moshi.toJson(body)!!, { signature, json_string ->
            apiService.uploadMappingConfig(body, signature, json_string)
        })
    }

    suspend fun fetchMappingConfigs(
        context: Context,
        appName: String?,
        packageName: String?,
        page: Int,
        pageSize: Int
    ): Result<com.tortavio.master.models.data.MappingConfigListResponse> {
        // Filters travel in the query map, not in a body, so the signed body string is empty. See
        // buildPageParams for which keys appear.
        val query = buildPageParams(page, pageSize, appName, packageName)
        return executeRequest(context, "", { signature, json_string ->
            apiService.fetchMappingConfigs(query, signature, json_string)
        })
    }

    /**
     * The whole list is serialized for signing and passed unchanged to the service.
     */
    suspend fun submitItems(context: Context, body: List<DiffConfig>): Result<Unit> {
        return executeRequest(
            context,
            ApiClient.moshi.toJson(body)!!,
            { signature, json_string ->
                apiService.submitDiffConfigItems(body, signature, json_string)
            })
    }

    /**
     * Nothing is sent in a body, so the empty string is what gets signed.
     */
    suspend fun fetchDiffItems(context: Context): Result<List<DiffConfig>> {
        return executeRequest(context, "", { signature, json_string ->
            apiService.fetchDiffConfigItems(signature, json_string)
        })
    }

    // 邮箱绑定
    suspend fun bindEmail(context: Context, email: String, code: String): Result<BindEmailResponse> {
        // The request is built twice, once to serialize for the signature and once for the call,
        // both from the same arguments with a null third field. A change to one construction must
        // be made to the other, or the signed string will no longer describe what is sent.
        return executeRequest(context, ApiClient.moshi.toJson(BindEmailRequest(email, code, null))!!, { signature, json_string ->
            apiService.bindEmail(BindEmailRequest(email, code, null), signature, json_string)
        })
    }

    // 邮箱验证码发送
    suspend fun sendEmailCode(context: Context, contact: String, checkExists: String): Result<EmailCodeResponse> {
        // checkExists is sent as the request's purpose field, and contact as its email.
        return executeRequest(context, ApiClient.moshi.toJson(EmailCodeRequest(email = contact, purpose = checkExists))!!, { signature, json_string ->
            apiService.sendEmailCode(EmailCodeRequest(email = contact, purpose = checkExists), signature, json_string)
        })
    }

    /**
     * Same double construction as bindEmail: the serialized ChangePasswordRequest and the one sent
     * must hold the same two passwords.
     */
    suspend fun changePassword(context: Context, oldPassword: String, newPassword: String): Result<LoginResponse> {
        return executeRequest(context, ApiClient.moshi.toJson(ChangePasswordRequest(oldPassword, newPassword))!!, { signature, json_string ->
            apiService.changePassword(ChangePasswordRequest(oldPassword, newPassword), signature, json_string)
        })
    }

    /**
     * A successful reply body is parsed as ErrorResponse, the same type parseError reads on
     * failure.
     */
    suspend fun resetPassword(context: Context, resetContact: String): Result<ErrorResponse> {
        return executeRequest(context, ApiClient.moshi.toJson(ResetPasswordRequest(email = resetContact))!!, { signature, json_string ->
            apiService.requestPasswordReset(ResetPasswordRequest(email = resetContact), signature, json_string)
        })
    }

    /**
     * Only one password is sent; the request has no confirmation field.
     */
    suspend fun setPassword(context: Context, password1: String): Result<LoginResponse> {
        return executeRequest(context, ApiClient.moshi.toJson(SetPasswordRequest(password1))!!, { signature, json_string ->
            apiService.setPassword(SetPasswordRequest(password1), signature, json_string)
        })
    }

    // 账号登陆系列
    // 登陆
    @JvmName("loginWithEmailCode")
    suspend fun loginWithEmailCode(context: Context, email: String, emailCode: String): Result<EmailCodeLoginResponse> {
        // Differs from loginWithEmail only in sending an emailed code instead of a password, and
        // in its response type.
        return executeRequest(context, ApiClient.moshi.toJson(EmailCodeLoginRequest(email, emailCode))!!, { signature, json_string ->
            apiService.emailCodeLogin(EmailCodeLoginRequest(email, emailCode), signature, json_string)
        })
    }

    // 账号登陆系列
    // 登陆
    @JvmName("loginWithEmail")
    suspend fun loginWithEmail(context: Context, email: String, password: String): Result<EmailLoginResponse> {
        // Sends email and password as an EmailLoginRequest, signed the same way as the other
        // calls.
        return executeRequest(context, ApiClient.moshi.toJson(EmailLoginRequest(email, password))!!, { signature, json_string ->
            apiService.emailLogin(EmailLoginRequest(email, password), signature, json_string)
        })
    }

    // 登陆检查
    @JvmName("login")
    suspend fun login(context: Context, username: String, password: String): Result<LoginResponse> {
        // Sends a LoginRequest to the service's login call.
        return executeRequest(context, ApiClient.moshi.toJson(LoginRequest(username, password))!!, { signature, json_string ->
            apiService.login(LoginRequest(username, password), signature, json_string)
        })
    }

    // 登陆检查
    suspend fun loginQuietly(context: Context, username: String, password: String): Result<LoginResponse> {
        // Builds the same LoginRequest as login but sends it to registerWithUsername.
        return executeRequest(context, ApiClient.moshi.toJson(LoginRequest(username, password))!!, { signature, json_string ->
            apiService.registerWithUsername(LoginRequest(username, password), signature, json_string)
        })
    }

    // 获取app信息
    @JvmName("getAppInfo")
    suspend fun getAppInfo(activity: BaseEdgeToEdgeActivity, appName: String, packageName: String): Result<AppInfoResponse> {
        // The activity is used only as a Context, for signing and for the 401 message.
        return executeRequest(activity, ApiClient.moshi.toJson(AppInfoRequest(appName, packageName))!!, { signature, json_string ->
            apiService.appInfo(AppInfoRequest(appName, packageName), signature, json_string)
        })
    }

    // 使用分享码（空字符串按 null 提交）
    suspend fun useShareCode(context: Context, code: String, email: String?, platform: String?): Result<ShareUseResponse> {
        // The email argument fills the request's appName field and platform fills packageName.
        val request = UseShareCodeRequest(
            appName = if (email.isNullOrEmpty()) null else email,
            packageName = if (platform.isNullOrEmpty()) null else platform
        )
        // code goes to the service separately and is not part of the signed JSON string.
        return executeRequest(context, ApiClient.moshi.toJson(request)!!, { signature, json_string ->
            apiService.useShareCode(code, request, signature, json_string)
        })
    }

    /**
     * androidVersion reaches only the service call; the signed body is empty.
     */
    suspend fun fetchVersion(context: Context, androidVersion: Int): Result<VersionCheckBean> {
        return executeRequest(context, "", { signature, json_string ->
            apiService.fetchVersion(androidVersion, signature, json_string)
        })
    }


    // 上传日志文件
    suspend fun uploadLogFile(
        context: Context,
        tag: String,
        title: String,
        description: String,
        file: File?
    ): Result<UploadLogResponse> {
        // Repeats executeRequest's signing setup here because the multipart branch needs signature
        // and apiSecret themselves. It runs before the try, so if Reader yields null the !! throws
        // to the caller instead of producing a failed Result.
        val deviceInfo = ClientInfoProvider.getDeviceInfo(context)
        val clientKey = ClientInfoProvider.deviceInfoToJson(deviceInfo)
        val apiSecret = String(Reader.readUrl("keys.config.example")!!, StandardCharsets.UTF_8)
        // The device JSON and secret pass through c_2.M and then c_2.k. The result is sent as the
        // signature and also keys the body signing below.
        var signature = com.bumptech.glide.c_2.M(clientKey, apiSecret)
        signature = com.bumptech.glide.c_2.k(signature)
        return try {
            // With a file, the multipart path signs sorted form fields. Without one, an
            // UploadLogRequest JSON is signed exactly as executeRequest would sign it.
            val response = if (file != null) {
                // 使用负责实际请求准备和发送的辅助函数
                buildLogUpload(tag, title, description, file, signature, apiSecret)
            } else {
                // 如果没有文件，直接提交日志请求
                val requestBody = UploadLogRequest(tag, title, description)
                val requestBodyString = ApiClient.moshi.toJson(requestBody)!!
                val jsonString = com.bumptech.glide.c_2.n(
                    signature,
                    requestBodyString,
                    apiSecret
                )
                apiService.uploadLog(requestBody, signature, jsonString)
            }

            // 统一处理 Retrofit 的响应
            if (response.raw().isSuccessful && response.body() != null) {
                // Same three outcomes as executeRequest: a 2xx with a body succeeds, 401 maps to
                // the localized message, and anything else goes through parseError.
                Result.success(response.body()!!)
            } else if (response.raw().code == 401) {
                Result.failure(SettingsException(context.getString(R.string.jd_confirm_31)))
            } else {
                val errorString = response.errorBody()?.string()
                parseError(errorString)
            }
        } catch (e: Exception) {
            // The try also covers buildLogUpload, so an unreadable or missing file becomes a
            // failed Result here.
            Result.failure(e)
        }
    }

    // 构建上传文件请求的帮助函数
    suspend fun buildLogUpload(
        tag: String,
        title: String,
        description: String,
        file: File,
        signature: String,
        apiSecret: String
    ): Response<UploadLogResponse> {
        // 计算 MD5
        val digest = MessageDigest.getInstance("MD5")
        // Reads in 8 KB chunks so memory use does not grow with file size. read returns -1 at end
        // of stream, which ends the loop, and use closes the stream either way.
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) break
                digest.update(buffer, 0, read)
            }
        }
        // Each of the 16 digest bytes becomes two lowercase hex digits, for example byte 10
        // becomes "0a", giving a 32-character string. The same value is signed and sent as
        // log_file_md5.
        val md5 = digest.digest().joinToString("") { "%02x".format(it) }

        // 为非文件字段创建签名 body 部分的映射
        val bodyParams = mapOf(
            "tag" to tag,
            "title" to title,
            "description" to description,
            "log_file_md5" to md5
        )

        // 按键排序后以 "&" 拼接为签名用字符串
        val bodyJsonString = bodyParams.entries
            .sortedWith(compareBy { it.key })
            .joinToString("&") { "${it.key}=${it.value}" }
        // 对非文件字段进行签名
        val bodySignature = com.bumptech.glide.c_2.n(signature, bodyJsonString, apiSecret)
        // 创建 RequestBody
        val mediaTypeTextPlain = "text/plain".toMediaType()
        // 创建 Multipart body 部分
        val tagPart = tag.toRequestBody(mediaTypeTextPlain)
        // Each text part carries the same value already placed in the signed key=value string. The
        // server can then rebuild that string from the parts, sorted as description, log_file_md5,
        // tag, title.
        val titlePart = title.toRequestBody(mediaTypeTextPlain)
        val descriptionPart = description.toRequestBody(mediaTypeTextPlain)
        val md5Part = md5.toRequestBody(mediaTypeTextPlain)
        // 创建文件部分
        val fileRequestBody = file.asRequestBody("multipart/form-data".toMediaType())
        // The file is sent under the form field log_file with its own name. Its MD5 reflects the
        // bytes read above, so changing the file between the two steps would send a mismatched
        // hash.
        val filePart = MultipartBody.Part.createFormData("log_file", file.name, fileRequestBody)
        // 调用 API 服务
        return apiService.uploadLogWithFile(
            tag = tagPart,
            title = titlePart,
            description = descriptionPart,
            logFileMd5 = md5Part,
            logFile = filePart,
            signature = signature,
            bodySignature = bodySignature
        )
    }

    /**
     * The serial number is serialized for signing and sent again in a second SnRequest.
     */
    suspend fun verifySn(context: Context, serialNumber: String): Result<DeviceRegisterResponse> {
        return executeRequest(context, ApiClient.moshi.toJson(SnRequest(serialNumber))!!, { signature, json_string ->
            apiService.verifySn(SnRequest(serialNumber), signature, json_string)
        })
    }

    // 请求成功且有响应体时返回 true
    suspend fun ping_server(context: Context): Result<Boolean> {
        // Signs an empty body with the same steps as executeRequest, done inline because the reply
        // body is only tested, not returned.
        val deviceInfo = ClientInfoProvider.getDeviceInfo(context)
        val clientKey = ClientInfoProvider.deviceInfoToJson(deviceInfo)
        val apiSecret = String(Reader.readUrl("keys.config.example")!!, StandardCharsets.UTF_8)
        var signature = com.bumptech.glide.c_2.M(clientKey, apiSecret)
        signature = com.bumptech.glide.c_2.k(signature)
        // The signed string covers "" because ping sends no body.
        val jsonString = com.bumptech.glide.c_2.n(signature, "", apiSecret)
        return try {
            val response = apiService.ping_server(signature, jsonString)
            // The body's content is ignored; any non-null body on a 2xx yields true.
            if (response.raw().isSuccessful && response.body() != null) {
                Result.success(true)
            } else if (response.raw().code == 401) {
                Result.failure(SettingsException(context.getString(R.string.jd_confirm_31)))
            } else {
                val errorString = response.errorBody()?.string()
                parseError(errorString)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // 请求成功且有响应体时返回 true
    suspend fun checkSession(context: Context): Result<Boolean> {
        // Same flow as ping_server, but against the service's checkSession call.
        val deviceInfo = ClientInfoProvider.getDeviceInfo(context)
        val clientKey = ClientInfoProvider.deviceInfoToJson(deviceInfo)
        val apiSecret = String(Reader.readUrl("keys.config.example")!!, StandardCharsets.UTF_8)
        var signature = com.bumptech.glide.c_2.M(clientKey, apiSecret)
        signature = com.bumptech.glide.c_2.k(signature)
        val jsonString = com.bumptech.glide.c_2.n(signature, "", apiSecret)
        return try {
            val response = apiService.checkSession(signature, jsonString)
            if (response.raw().isSuccessful && response.body() != null) {
                Result.success(true)
            } else if (response.raw().code == 401) {
                Result.failure(SettingsException(context.getString(R.string.jd_confirm_31)))
            } else {
                val errorString = response.errorBody()?.string()
                parseError(errorString)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // keymapping 提交
    suspend fun update_config(context: Context, id: Int, config: MappingConfigRequest): Result<MappingConfigDetail> {
        // id goes only to the service call; the signed string covers just the config.
        return executeRequest(context, ApiClient.moshi.toJson(config)!!, { signature, json_string ->
            apiService.mapping_config_update(id, config, signature, json_string)
        })
    }

    /*
    * 其它接口
    * */
    suspend fun generateShareCode(context: Context, id: Int, isSingleUse: Boolean): Result<ShareCodeWrapper> {
        // The body is a one-entry map, so the JSON sent and signed has the single key isSingleUse.
        val codeWrapperBean = mapOf<String, Any?>("isSingleUse" to isSingleUse)
        return executeRequest(context, ApiClient.moshi.toJson(codeWrapperBean)!!, { signature, json_string ->
            apiService.generateShareCode(id, codeWrapperBean, signature, json_string)
        })
    }

    /**
     * id reaches only the service call, so the signed body is empty.
     */
    @JvmName("fetchCount")
    suspend fun fetchCount(context: Context, id: Int): Result<ShareRecordCountResponse> {
        return executeRequest(context, "", { signature, json_string ->
            apiService.getShareRecordCount(id, signature, json_string)
        })
    }

    @JvmName("fetchStatus")
    suspend fun fetchStatus(context: Context, id: Int): Result<ShareStatusListResponse> {
        return executeRequest(context, "", { signature, json_string ->
            apiService.getShareStatusList(id, signature, json_string)
        })
    }

    /**
     * Takes no id and signs an empty body.
     */
    @JvmName("fetchRecords")
    suspend fun fetchRecords(context: Context): Result<LoginResponse> {
        return executeRequest(context, "", { signature, json_string ->
            apiService.getShareRecordLatest(signature, json_string)
        })
    }

    @JvmName("fetchPageList")
    suspend fun fetchPageList(context: Context, page: Int, pageSize: Int): Result<com.tortavio.master.models.data.ShareCodeUsageListResponse> {
        // Both names are null, so the map holds only paging, for example page 1 and size 20 give
        // {page=1, page_size=20}.
        val queryParams = buildPageParams(page, pageSize, null, null)
        return executeRequest(context, "", { signature, json_string ->
            apiService.getShareRecordPage(queryParams, signature, json_string)
        })
    }

    @JvmName("queryStatus")
    suspend fun queryStatus(context: Context, code: String): Result<com.tortavio.master.models.data.PresetMappingConfigResponse> {
        return executeRequest(context, "", { signature, json_string ->
            apiService.getCheckShareStatusList(code, signature, json_string)
        })
    }



    // The names that the jobs and continuations of this package call, on the functions above.
    // (@JvmName keeps the plain names that Kotlin would mangle for a Result return; the Java
    // continuations of this package call them so.)
    @JvmName("fetchPage")
    suspend fun fetchPage(context: Context, appName: String?, packageName: String?, page: Int, pageSize: Int) =
        fetchMappingConfigs(context, appName, packageName, page, pageSize)

    /**
     * These aliases forward their arguments unchanged and return the same Result as the function
     * they wrap.
     */
    @JvmName("fetchAuthCode")
    suspend fun fetchAuthCode(context: Context, id: Int, isSingleUse: Boolean) = generateShareCode(context, id, isSingleUse)

    @JvmName("updateMappingConfig")
    suspend fun updateMappingConfig(context: Context, id: Int, config: MappingConfigRequest) = update_config(context, id, config)

    @JvmName("pingServer")
    suspend fun pingServer(context: Context) = ping_server(context)

    /**
     * pingService forwards to checkSession, not to ping_server.
     */
    @JvmName("pingService")
    suspend fun pingService(context: Context) = checkSession(context)

    @JvmName("fetchLatest")
    suspend fun fetchLatest(context: Context) = fetchRecords(context)

    // 删除云端配置
    suspend fun deleteConfig(context: Context, id: Int): Result<ErrorResponse> {
        // id goes only to the service call, so the empty string is signed.
        return executeRequest(context, "", { signature, json_string ->
            apiService.deleteKeyMappingConfig(id, signature, json_string)
        })
    }

    // 初始化配置
    suspend fun getInitData(context: Context): Result<InitData> {
        // No arguments beyond the Context, so only the signature data varies between calls.
        return executeRequest(context, "", { signature, json_string ->
            apiService.getInitData(signature, json_string)
        })
    }

    // 核心泛型网络请求函数
    @JvmName("executeRequest")
    suspend fun <T> executeRequest(context: Context, bodyString: String,
                                   action: suspend (signature: String, reqString: String
                                   ) -> Response<T>
    ): Result<T> {
        // Signing setup runs outside the try, so a failure in the device info, the secret read or
        // c_2's functions throws to the caller.
        val deviceInfo = ClientInfoProvider.getDeviceInfo(context)
        val clientKey = ClientInfoProvider.deviceInfoToJson(deviceInfo)
        val apiSecret = String(Reader.readUrl("keys.config.example")!!, StandardCharsets.UTF_8)
        var signature = com.bumptech.glide.c_2.M(clientKey, apiSecret)
        signature = com.bumptech.glide.c_2.k(signature)
        val requestBodyString = bodyString

        // The body string is combined with the signature and secret by c_2.n. Callers with nothing
        // to send pass "", so this step runs for every request.
        val jsonString = com.bumptech.glide.c_2.n(
            signature,
            requestBodyString,
            apiSecret
        )
        // Only the action and response handling are guarded, so network and parsing exceptions
        // become failed Results.
        return try {
            val response = action(signature, jsonString)
            // A 2xx with a null body is not treated as success. It falls to the last branch, where
            // Retrofit gives no error body for a 2xx, so parseError(null) yields "An unknown error
            // occurred".
            if (response.raw().isSuccessful && response.body() != null) {
                Result.success(response.body()!!)
            } else if (response.raw().code == 401) { // 检查未授权错误
                // 401 is checked before the error body is parsed, so unauthorized replies always
                // produce the localized string, whatever text the server returned.
                Result.failure(SettingsException(context.getString(R.string.jd_confirm_31)))
            } else {
                // string() consumes the error body, so it is read once and handed to parseError. A
                // null body leads to the generic message.
                val errorString = response.errorBody()?.string()
                parseError(errorString)
            }
        } catch (e: Exception) {
            // parseError is called inside this try, so an exception while parsing the error JSON
            // also ends up here as a failure.
            Result.failure(e)
        }
    }

    companion object {
        @JvmField
        val DEFAULT: AccountRepository = AccountRepository(ApiClient.api)

        /**
         * Builds the query for the paged list calls.
         */
        fun buildPageParams(
            page: Int,
            pageSize: Int,
            appName: String?,
            packageName: String?
        ): LinkedHashMap<String, String> {
            // LinkedHashMap keeps insertion order: appName, packageName, page, page_size. For
            // example, page 2, size 20 and package "pkg" give {packageName=pkg, page=2,
            // page_size=20}.
            val map = LinkedHashMap<String, String>()
            // Null or empty names are left out, so an empty filter adds no key rather than sending
            // an empty value.
            if (!appName.isNullOrEmpty()) map["appName"] = appName
            if (!packageName.isNullOrEmpty()) map["packageName"] = packageName
            map["page"] = page.toString()
            map["page_size"] = pageSize.toString()
            return map
        }

        /**
         * The log dialog's upload: the file under its given name, tagged with where it came from.
         */
        suspend fun uploadLogFile(context: Context, filename: String, logFile: File?, remoteFilename: String, remoteUri: String): Result<UploadLogResponse> =
            DEFAULT.uploadLogFile(context, remoteFilename, filename, remoteUri, logFile)

        /**
         * Always returns a failure, never a success, whatever the input.
         */
        fun <T> parseError(
            jsonString: String?,
        ): Result<T> {
            // A null error body skips parsing and goes straight to the generic message.
            val errorMessage = if (jsonString != null) {
                val errorResponse = ApiClient.moshi.fromJson(
                    jsonString, ErrorResponse::class.java
                )
                // The first message found wins, in this order: username, password, nonFieldErrors,
                // oldPassword, newPassword, then detail, then error. For example,
                // {"password":["too short"],"detail":"x"} gives "too short". An empty list yields
                // null from firstOrNull and falls through to the next field.
                errorResponse.username?.firstOrNull()
                    ?: errorResponse.password?.firstOrNull()
                    ?: errorResponse.nonFieldErrors?.firstOrNull()
                    ?: errorResponse.oldPassword?.firstOrNull()
                    ?: errorResponse.newPassword?.firstOrNull()
                    ?: errorResponse.detail
                    ?: errorResponse.error
                    ?: "An unknown error occurred"
            } else {
                "An unknown error occurred"
            }
            // The message is wrapped in a plain Exception, so callers read it from the exception's
            // message.
            return Result.failure(Exception(errorMessage))
        }
    }
}
