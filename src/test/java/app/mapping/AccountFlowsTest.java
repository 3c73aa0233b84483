package app.mapping;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.bravora.master.WithApiStandIn;
import com.bravora.master.ResultUnbox;
import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.GenerateShareCodeResponse;
import com.tortavio.master.models.data.MappingConfigListResponse;
import com.tortavio.master.models.data.MappingConfigRequest;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The account, share code and licence calls' error paths through the view models, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest extends WithApiStandIn {

    @Test
    public void wrongPasswordIsRefused() {
        signUp("alice");
        ClientInfoProvider.clearSession(context);
        MainViewModel vm = new MainViewModel();
        launch(vm, new LoginSuspend(null, context, vm, "alice", "wrong")); // sign-in screen
        failure(vm.mainLiveDataView);
        assertFalse(ClientInfoProvider.isLoggedIn(context));
    }

    @Test
    public void usedShareCodeIsRefused() {
        signUp("carol");
        SyncViewModel owner = new SyncViewModel();
        owner.startSync(context, saveConfig(owner, "Carol's keys"), true); // single-use share code
        String code = ((GenerateShareCodeResponse) success(owner.deleteResult)).getShareCode();
        signUp("dave");
        SyncViewModel user = new SyncViewModel();
        launch(user, new PackageMappingCoroutine(user, context, code, "Game", "com.example.game", null));
        success(user.exportingState);
        launch(user, new PackageMappingCoroutine(user, context, code, "Game", "com.example.game", null));
        failure(user.exportingState);
        assertFalse(ClientInfoProvider.hasActiveMembership(context));
    }

    @Test
    public void snActivationRefused() {
        MainViewModel vm = signUp("erin");
        launch(vm, new HandleMembershipSuspend(vm, context, "ABCD-EFGH-IJKL-MNOP-QR", null));
        failure(vm.refreshLiveDataView);
        assertFalse(ClientInfoProvider.hasActiveMembership(context));
    }

    @Test
    public void refusedSessionLogsOut() {
        MainViewModel vm = signUp("frank");
        server.revokeTokens("frank"); // the server answers 401 from now on
        vm.loadInitialData(context); // what the user info screen does on start
        await(() -> !ClientInfoProvider.isLoggedIn(context));
        assertFalse(ClientInfoProvider.hasActiveMembership(context));
    }

    private MainViewModel signUp(String name) {
        MainViewModel vm = new MainViewModel();
        launch(vm, new LoginUserInfoJob(null, context, vm, name, "secret1"));
        success(vm.resultLiveDataView);
        return vm;
    }

    private int saveConfig(SyncViewModel sync, String name) {
        MappingConfigRequest request = new MappingConfigRequest(new MappingConfigData(), name, "",
                "Game", "com.example.game", "0.4.1220", "keyboard_mouse", true);
        launch(sync, new MappingRequestCoroutine(sync, context, request, null)); // the save dialog
        success(sync.connectingState);
        sync.enqueueTask(context, "Game", "com.example.game", 1, 20); // the app's cloud list
        MappingConfigListResponse page = (MappingConfigListResponse) success(sync.filesPage);
        return page.getResults().get(page.getCount() - 1).getId();
    }

    @SuppressWarnings("unchecked")
    private static void launch(ViewModel vm, Object block) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) block);
    }

    /** Waits for the Result the call puts into data, takes it out and returns its value. */
    private static Object success(MutableLiveData<?> data) {
        Object value = take(data);
        assertTrue("failed: " + ResultUnbox.exceptionOrNull(value), ResultUnbox.exceptionOrNull(value) == null);
        return value;
    }

    private static String failure(MutableLiveData<?> data) {
        Throwable error = ResultUnbox.exceptionOrNull(take(data));
        assertNotNull(error);
        return error.getMessage();
    }

    private static Object take(MutableLiveData<?> data) {
        await(() -> data.getValue() != null);
        Object value = ResultUnbox.value(data.getValue());
        data.setValue(null);
        return value;
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.shadowMainLooper().idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
