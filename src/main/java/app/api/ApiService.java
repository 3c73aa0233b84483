/*
 * Maps each remote call to an HTTP verb, a relative path and a typed result, from which Retrofit
 * builds the proxy held by ApiClient. Path placeholders take the int or String argument, query
 * maps become query parameters, and body arguments are written by the Gson converter set up there.
 * Results come wrapped in Response, so a non-2xx status returns normally with a null body() and
 * the error payload in errorBody(). Many endpoints are reachable twice: through an annotated
 * method and through a default method or a second declaration that has another name or result
 * type.
 */
package app.api;

import retrofit2.Response;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.tortavio.master.models.data.AppInfoRequest;
import com.tortavio.master.models.data.BindEmailRequest;
import com.tortavio.master.models.data.ChangePasswordRequest;
import com.tortavio.master.models.data.EmailCodeLoginRequest;
import com.tortavio.master.models.data.EmailCodeRequest;
import com.tortavio.master.models.data.EmailLoginRequest;
import com.tortavio.master.models.data.ErrorResponse;
import com.tortavio.master.models.data.GenerateShareCodeResponse;
import com.tortavio.master.models.data.GenerateShareCodesResponse;
import com.tortavio.master.models.data.InitData;
import com.tortavio.master.models.data.InputDeviceData;
import com.tortavio.master.models.data.LoginRequest;
import com.tortavio.master.models.data.MappingConfigListResponse;
import com.tortavio.master.models.data.MappingConfigRequest;
import com.tortavio.master.models.data.MappingConfigResponse;
import com.tortavio.master.models.data.Membership;
import com.tortavio.master.models.data.PresetMappingConfigResponse;
import com.tortavio.master.models.data.PresetMappingConfigsResponse;
import com.tortavio.master.models.data.ResetPasswordRequest;
import com.tortavio.master.models.data.SetPasswordRequest;
import com.tortavio.master.models.data.ShareCodeUsageListResponse;
import com.tortavio.master.models.data.SnRequest;
import com.tortavio.master.models.data.UploadLogRequest;
import com.tortavio.master.models.data.UseShareCodeRequest;
import com.tortavio.master.models.data.UserInfo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.List;
import java.util.Map;

/**
 * Declarations for the remote account, mapping, share-code, shop and feedback endpoints. Every
 * call takes the K2er-Info and Signature headers as its last two arguments. The Authorization
 * header is not declared here because AuthInterceptor adds it. Each method returns Object and
 * takes a trailing Continuation, making it a suspending call whose Response result
 * arrives through that continuation. Paths have no leading slash, so they resolve relative to the
 * base URL, which must end in "/".
 */
public interface ApiService {
    /**
     * DELETE with no body, so the request carries only the headers, including the Authorization
     * token when the interceptor has one.
     */
    @DELETE("account/delete/")
    Object deleteAccount(@Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    /**
     * Deletion goes through POST, not DELETE; configId fills {config_id}, so 42 gives
     * mapping/delete_key_mapping_config/42/.
     */
    @POST("mapping/delete_key_mapping_config/{config_id}/")
    Object deleteKeyMappingConfig(@Path("config_id") int configId, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    /**
     * POST with no body; the reply for the config named by configId is parsed as
     * GenerateShareCodesResponse.
     */
    @POST("mapping/generate_more_share_codes/{config_id}/")
    Object generateMoreShareCodes(@Path("config_id") int configId, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<GenerateShareCodesResponse>> continuation);

    /**
     * Gson writes the map as a JSON object whose field names are the map's keys, so a map of "k"
     * to 1 is sent as {"k":1}.
     */
    @POST("mapping/generate_share_code/{config_id}/")
    Object generateShareCode(@Path("config_id") int configId, @Body Map<String, Object> body, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<GenerateShareCodeResponse>> continuation);

    /**
     * Unlike most paths, this one has no trailing slash, so the uuid is the last segment; Retrofit
     * URL-encodes it in the path.
     */
    @GET("mapping/get_app_key_mapping_config/{uuid}")
    Object getAppKeyMappingConfig(@Path("uuid") String uuid, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<PresetMappingConfigResponse>> continuation);

    /**
     * A read done by POST: the app info goes out as a JSON body, not as query parameters.
     */
    @POST("mapping/get_app_key_mapping_configs/")
    Object getAppKeyMappingConfigs(@Body AppInfoRequest appInfoRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<PresetMappingConfigsResponse>> continuation);

    /**
     * Same path as fetchVersion, but without the android_version query.
     */
    @GET("api/init/")
    Object getInitData(@Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<InitData>> continuation);

    /**
     * No trailing slash here either; configId is the last path segment, so 7 gives
     * mapping/get_key_mapping_config/7.
     */
    @GET("mapping/get_key_mapping_config/{config_id}")
    Object getKeyMappingConfig(@Path("config_id") int configId, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<MappingConfigResponse>> continuation);

    /**
     * Each map entry becomes one query parameter, and an empty map sends the bare path; the caller
     * chooses the keys.
     */
    @GET("mapping/key_mapping_configs/")
    Object getKeyMappingConfigs(@QueryMap Map<String, String> query, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<MappingConfigListResponse>> continuation);

    /**
     * Follows the same query-map rule as getKeyMappingConfigs and is also reached through
     * getShareRecordPage.
     */
    @GET("mapping/share_code_usages/")
    Object getShareCodeUsages(@QueryMap Map<String, String> query, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ShareCodeUsageListResponse>> continuation);

    /**
     * Takes no arguments but the headers and is also reached through getShareRecordLatest.
     */
    @GET("account/user_info/")
    Object getUserInfo(@Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<UserInfo>> continuation);

    /**
     * Sends a MappingConfigRequest for the config named by configId. createKeyMappingConfig uses
     * the same body type but has no id in its path.
     */
    @POST("mapping/edit_key_mapping_config/{config_id}/")
    Object editKeyMappingConfig(@Path("config_id") int configId, @Body MappingConfigRequest mappingConfigRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    /**
     * loginWithUsername and registerWithUsername send the same LoginRequest type and both answer
     * with UserInfo; they differ only in path.
     */
    @POST("account/username_login/")
    Object loginWithUsername(@Body LoginRequest loginRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<UserInfo>> continuation);

    /**
     * POST with no body; also reached through checkSession.
     */
    @POST("account/logout/")
    Object logout(@Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    /**
     * Answers with ErrorResponse, while changePassword and setPassword answer with UserInfo.
     */
    @POST("account/bind_email/")
    Object bindEmail(@Body BindEmailRequest bindEmailRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    @POST("account/change_password/")
    Object changePassword(@Body ChangePasswordRequest changePasswordRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<UserInfo>> continuation);

    @POST("account/set_password/")
    Object setPassword(@Body SetPasswordRequest setPasswordRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<UserInfo>> continuation);

    @POST("account/username_register/")
    Object registerWithUsername(@Body LoginRequest loginRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<UserInfo>> continuation);

    @POST("account/password_reset_request/")
    Object requestPasswordReset(@Body ResetPasswordRequest resetPasswordRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    /**
     * Also reached through sendEmailCode.
     */
    @POST("account/send_email_verification/")
    Object sendEmailVerification(@Body EmailCodeRequest emailCodeRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    /**
     * Answers with Membership; also reached through verifySn.
     */
    @POST("shop/activate_sn/")
    Object activateSn(@Body SnRequest snRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<Membership>> continuation);

    /**
     * JSON form of the log upload; uploadLogWithFile posts to the same path as multipart.
     */
    @POST("feedback/upload_log/")
    Object uploadLog(@Body UploadLogRequest uploadLogRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    @Multipart
    @POST("feedback/upload_log/")
    Object uploadLogWithFile(@Part("tag") RequestBody tag, @Part("title") RequestBody title, @Part("description") RequestBody description, @Part("log_file_md5") RequestBody log_file_md5, @Part MultipartBody.Part log_file, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    /**
     * The list is sent as a JSON array; submitDiffConfigItems posts the same body to the same
     * path.
     */
    @POST("mapping/upload_input_devices/")
    Object uploadInputDevices(@Body List<InputDeviceData> devices, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    /**
     * Also reached through emailCodeLogin.
     */
    @POST("account/email_code_login/")
    Object loginWithEmailCode(@Body EmailCodeLoginRequest emailCodeLoginRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<UserInfo>> continuation);

    /**
     * Also reached through emailLogin.
     */
    @POST("account/email_login/")
    Object loginWithEmail(@Body EmailLoginRequest emailLoginRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<UserInfo>> continuation);

    /**
     * Same path and body as uploadMappingConfig, which differs only in its Unit result.
     */
    @POST("mapping/create_key_mapping_config/")
    Object createKeyMappingConfig(@Body MappingConfigRequest mappingConfigRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<ErrorResponse>> continuation);

    /**
     * The code is URL-encoded into the path, so AB12 gives mapping/use_share_code/AB12/; the
     * answer is a full MappingConfigResponse.
     */
    @POST("mapping/use_share_code/{code}/")
    Object useShareCode(@Path("code") String code, @Body UseShareCodeRequest useShareCodeRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<MappingConfigResponse>> continuation);

    // The calls of AccountRepository under the names and result types it uses. Where the result
    // type is the endpoint's own, the name hands on to the endpoint above (Retrofit runs default
    // methods as they are); the others are declared with the endpoint's path. Kotlin sees each as
    // a suspend fun of three arguments.

    @POST("mapping/create_key_mapping_config/")
    Object uploadMappingConfig(@Body MappingConfigRequest mappingConfigRequest, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<Unit>> continuation);

    /**
     * With a Unit result the response body is discarded, so callers can read only the status and
     * headers.
     */
    @POST("mapping/upload_input_devices/")
    Object submitDiffConfigItems(@Body List<InputDeviceData> devices, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<Unit>> continuation);

    /**
     * Named by AccountRepository.fetchDiffItems, which nothing calls; no path for it is in the
     * code, so it has no endpoint.
     */
    Object fetchDiffConfigItems(@Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<List<InputDeviceData>>> continuation);

    /**
     * The version check reads newest_version and enable_force_update of the init data.
     */
    @GET("api/init/")
    Object fetchVersion(@Query("android_version") int androidVersion, @Header("K2er-Info") String clientInfo, @Header("Signature") String signature, Continuation<? super Response<InitData>> continuation);

    /**
     * Passes its arguments, continuation included, straight through, so the suspension and the
     * Response come from getKeyMappingConfigs. The aliases below work the same way.
     */
    default Object fetchMappingConfigs(Map<String, String> query, String clientInfo, String signature, Continuation<? super Response<MappingConfigListResponse>> continuation) {
        return getKeyMappingConfigs(query, clientInfo, signature, continuation);
    }

    default Object sendEmailCode(EmailCodeRequest emailCodeRequest, String clientInfo, String signature, Continuation<? super Response<ErrorResponse>> continuation) {
        return sendEmailVerification(emailCodeRequest, clientInfo, signature, continuation);
    }

    default Object emailCodeLogin(EmailCodeLoginRequest emailCodeLoginRequest, String clientInfo, String signature, Continuation<? super Response<UserInfo>> continuation) {
        return loginWithEmailCode(emailCodeLoginRequest, clientInfo, signature, continuation);
    }

    default Object emailLogin(EmailLoginRequest emailLoginRequest, String clientInfo, String signature, Continuation<? super Response<UserInfo>> continuation) {
        return loginWithEmail(emailLoginRequest, clientInfo, signature, continuation);
    }

    default Object login(LoginRequest loginRequest, String clientInfo, String signature, Continuation<? super Response<UserInfo>> continuation) {
        return loginWithUsername(loginRequest, clientInfo, signature, continuation);
    }

    default Object appInfo(AppInfoRequest appInfoRequest, String clientInfo, String signature, Continuation<? super Response<PresetMappingConfigsResponse>> continuation) {
        return getAppKeyMappingConfigs(appInfoRequest, clientInfo, signature, continuation);
    }

    default Object verifySn(SnRequest snRequest, String clientInfo, String signature, Continuation<? super Response<Membership>> continuation) {
        return activateSn(snRequest, clientInfo, signature, continuation);
    }

    /**
     * Deletes the account (the confirm dialog of the user screen); only success is read.
     */
    default Object ping_server(String clientInfo, String signature, Continuation<? super Response<ErrorResponse>> continuation) {
        return deleteAccount(clientInfo, signature, continuation);
    }

    /**
     * Ends the session on the server (the logout button); only success is read.
     */
    default Object checkSession(String clientInfo, String signature, Continuation<? super Response<ErrorResponse>> continuation) {
        return logout(clientInfo, signature, continuation);
    }

    /**
     * Edits the config named by configId through editKeyMappingConfig.
     */
    default Object mapping_config_update(int configId, MappingConfigRequest mappingConfigRequest, String clientInfo, String signature, Continuation<? super Response<ErrorResponse>> continuation) {
        return editKeyMappingConfig(configId, mappingConfigRequest, clientInfo, signature, continuation);
    }

    /**
     * Sends the POST of generateMoreShareCodes for configId and returns its
     * GenerateShareCodesResponse.
     */
    default Object getShareRecordCount(int configId, String clientInfo, String signature, Continuation<? super Response<GenerateShareCodesResponse>> continuation) {
        return generateMoreShareCodes(configId, clientInfo, signature, continuation);
    }

    /**
     * Fetches the single config named by configId through getKeyMappingConfig, parsed as
     * MappingConfigResponse.
     */
    default Object getShareStatusList(int configId, String clientInfo, String signature, Continuation<? super Response<MappingConfigResponse>> continuation) {
        return getKeyMappingConfig(configId, clientInfo, signature, continuation);
    }

    /**
     * Returns the account's UserInfo through getUserInfo and takes no argument but the headers.
     */
    default Object getShareRecordLatest(String clientInfo, String signature, Continuation<? super Response<UserInfo>> continuation) {
        return getUserInfo(clientInfo, signature, continuation);
    }

    /**
     * Forwards the caller's query map to share_code_usages unchanged.
     */
    default Object getShareRecordPage(Map<String, String> query, String clientInfo, String signature, Continuation<? super Response<ShareCodeUsageListResponse>> continuation) {
        return getShareCodeUsages(query, clientInfo, signature, continuation);
    }

    /**
     * Fetches one preset config by uuid through getAppKeyMappingConfig.
     */
    default Object getCheckShareStatusList(String uuid, String clientInfo, String signature, Continuation<? super Response<PresetMappingConfigResponse>> continuation) {
        return getAppKeyMappingConfig(uuid, clientInfo, signature, continuation);
    }
}
