/*
 * Account actions run as coroutines in viewModelScope, so they stop when the view model is
 * cleared. Most ask AccountRepository.DEFAULT for a kotlin.Result and hand it, with one LiveData,
 * to e2_2.o. Actions that answer with a session then store its user, token and membership through
 * ClientInfoProvider.saveLogin, and a SettingsException can end it through
 * ClientInfoProvider.clearSession. The job classes after the view model are suspend function
 * objects built from a view model and a Context, and they use its dispatcher and LiveData.
 */
package app.mapping

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.measurement.e2_2
import com.tortavio.master.models.ClientInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The account actions of the sign-in, sign-up, user info and test screens. Each result is a
 * kotlin.Result put into a LiveData; the screens observe the "…View" name of the same holder.
 */
class MainViewModel : ViewModel() {
    /**
     * One repository object shared by every instance; the job classes reach it as vm.dispatcher.
     */
    @JvmField val dispatcher: AccountRepository = AccountRepository.DEFAULT

    /** Password login and password change: Result<UserInfo>. */
    @JvmField val mainLiveData = MutableLiveData<Any?>()
    /**
     * Each View field is the same object as its source, not a read-only copy, so a value set
     * through either name reaches the same observers.
     */
    @JvmField val mainLiveDataView: MutableLiveData<Any?> = mainLiveData
    /** E-mail code sent: Result<ErrorResponse>. */
    @JvmField val feedbackLiveData = MutableLiveData<Any?>()
    @JvmField val feedbackLiveDataView: MutableLiveData<Any?> = feedbackLiveData
    /** E-mail code login or registration: Result<UserInfo>. */
    @JvmField val emailLiveData = MutableLiveData<Any?>()
    @JvmField val emailLiveDataView: MutableLiveData<Any?> = emailLiveData
    /** Password reset requested: Result<Unit>. */
    @JvmField val vipLiveData = MutableLiveData<Any?>()
    @JvmField val vipLiveDataView: MutableLiveData<Any?> = vipLiveData
    /** Username registration: Result<UserInfo>. */
    @JvmField val resultLiveData = MutableLiveData<Any?>()
    @JvmField val resultLiveDataView: MutableLiveData<Any?> = resultLiveData
    /** First password set: Result<UserInfo>. */
    @JvmField val statusLiveData = MutableLiveData<Any?>()
    @JvmField val statusLiveDataView: MutableLiveData<Any?> = statusLiveData
    /** Logout: Result<Boolean>. */
    @JvmField val cacheLiveData = MutableLiveData<Any?>()
    @JvmField val cacheLiveDataView: MutableLiveData<Any?> = cacheLiveData
    /** Account deleted: Result<Boolean>. */
    @JvmField val dialogLiveData = MutableLiveData<Any?>()
    @JvmField val dialogLiveDataView: MutableLiveData<Any?> = dialogLiveData
    /** Licence (SN) activation: Result<Membership>. */
    @JvmField val refreshLiveData = MutableLiveData<Any?>()
    @JvmField val refreshLiveDataView: MutableLiveData<Any?> = refreshLiveData
    /** E-mail bound: Result<ErrorResponse>. */
    @JvmField val versionLiveData = MutableLiveData<Any?>()
    @JvmField val versionLiveDataView: MutableLiveData<Any?> = versionLiveData
    /** Feedback or log uploaded: Result<ErrorResponse>. */
    @JvmField val progressLiveData = MutableLiveData<Any?>()
    @JvmField val progressLiveDataView: MutableLiveData<Any?> = progressLiveData
    /** Test report uploaded: Result<ErrorResponse>. */
    @JvmField val reportResult = MutableLiveData<Any?>()

    /** Asks for an e-mail code; purpose is "login", "register" or "bind". */
    fun sendFeedbackEmail(context: Context, email: String, purpose: String) {
        // The job runs inside the launched coroutine, so it is cancelled along with the view
        // model.
        viewModelScope.launch { ParamRequestJob(this@MainViewModel, context, email, purpose)() }
    }

    /** Signs in (or up) with an e-mail code and keeps the session. */
    fun submitCredentials(context: Context, email: String, code: String) {
        viewModelScope.launch {
            val result = dispatcher.loginWithEmailCode(context, email, code)
            // Observers get the Result first, whether it succeeded or failed. The session is
            // stored only afterwards and only on success, so a wrong code leaves the current
            // session as it is.
            e2_2.o(result, emailLiveData)
            result.onSuccess { ClientInfoProvider.saveLogin(context, it.user, it.token, it.membership) }
        }
    }

    /** Reloads the signed-in user and membership; a refused session signs out. */
    fun loadInitialData(context: Context) {
        viewModelScope.launch {
            // A success stores the freshly read user, token and membership over the saved ones.
            dispatcher.fetchRecords(context).onSuccess {
                ClientInfoProvider.saveLogin(context, it.user, it.token, it.membership)
            }.onFailure {
                // Only a refused session (SettingsException) is cleared. Any other failure keeps
                // the stored session, and no LiveData hears of it.
                if (it is SettingsException) ClientInfoProvider.clearSession(context)
            }
        }
    }

    /**
     * Same as loadInitialData. HandleMembershipSuspend calls that too after a licence is
     * activated.
     */
    fun refresh(context: Context) = loadInitialData(context)

    /** Uploads a test report with its log. */
    fun sendReport(context: Context, type: String, id: String, note: String, log: File?) {
        // The same upload that feedback uses, with the arguments in the order type, id, note, log.
        viewModelScope.launch { e2_2.o(dispatcher.uploadLogFile(context, type, id, note, log), reportResult) }
    }

    /** Uploads feedback, with a log file when there is one. */
    fun uploadFeedback(context: Context, tag: String, description: String, name: String, file: File?) {
        // The argument order differs from sendReport: name goes second and description third, so
        // name takes the place sendReport gives to id, and description the place of note.
        viewModelScope.launch { e2_2.o(dispatcher.uploadLogFile(context, tag, name, description, file), progressLiveData) }
    }
}

/** Loads the init data at the start (splash screen), keeps it for the other processes and applies it. */
class GetInitDataSuspend(private val vm: MainViewModel, private val context: Context, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Only a success is stored. A failure leaves the saved init data as it was and reaches no
        // LiveData.
        vm.dispatcher.getInitData(context).onSuccess { ClientInfoProvider.saveInitData(context, it) }
    }
}

/** Binds an e-mail address with its code (user info screen). */
class FetchSuspend(completion: Continuation<*>?, private val context: Context, private val vm: MainViewModel,
                   private val email: String, private val code: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Only the bind result is published; the stored session is not changed here.
        e2_2.o(vm.dispatcher.bindEmail(context, email, code), vm.versionLiveData)
    }
}

/** Signs in with user name and password (sign-in screen) and keeps the session. */
class LoginSuspend(completion: Continuation<*>?, private val context: Context, private val vm: MainViewModel,
                   private val username: String, private val password: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = vm.dispatcher.login(context, username, password)
        // Same order as submitCredentials: mainLiveData first, then saveLogin on success only. A
        // failed login keeps whatever session was stored before.
        e2_2.o(result, vm.mainLiveData)
        result.onSuccess { ClientInfoProvider.saveLogin(context, it.user, it.token, it.membership) }
    }
}

/** Deletes the account (confirm dialog of the user info screen); the local session ends with it. */
class CheckAdsSuspend(private val vm: MainViewModel, private val context: Context, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = vm.dispatcher.ping_server(context)
        e2_2.o(result, vm.dialogLiveData)
        // The session ends on success and also when the server refused it, since the refused
        // session can't be used anyway. Any other failure keeps the user signed in; for example, a
        // timeout gives isSuccess false and an exception that is not SettingsException, so nothing
        // is cleared.
        if (result.isSuccess || result.exceptionOrNull() is SettingsException) {
            ClientInfoProvider.clearSession(context)
        }
    }
}

/** Activates a licence key (SN); on success the membership is read again from the server. */
class HandleMembershipSuspend(private val vm: MainViewModel, private val context: Context, private val sn: String,
                              completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = vm.dispatcher.verifySn(context, sn)
        e2_2.o(result, vm.refreshLiveData)
        // loadInitialData launches its own coroutine, so this job does not wait for the reload.
        // refreshLiveData already holds the activation result before the new membership arrives.
        if (result.isSuccess) vm.loadInitialData(context)
    }
}

/** Changes the password (old, new) from the user info screen and keeps the new session. */
class SaveUserInfoSuspend(completion: Continuation<*>?, private val context: Context, private val vm: MainViewModel,
                          private val oldPassword: String, private val newPassword: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val result = vm.dispatcher.changePassword(context, oldPassword, newPassword)
        e2_2.o(result, vm.mainLiveData)
        // Stores the user, token and membership returned with the change, replacing those saved at
        // sign-in, so later calls use the returned token.
        result.onSuccess { ClientInfoProvider.saveLogin(context, it.user, it.token, it.membership) }
    }
}
