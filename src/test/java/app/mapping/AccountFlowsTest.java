/*
 * Drives the refusal paths of sign-in, share-code redemption, serial activation and a revoked
 * session through the real view models against the API server supplied by WithApiStandIn. Each
 * test signs up a fresh user, starts a coroutine on a view model, and takes the next value from
 * that model's LiveData. It then checks both the error in that value and the login and membership
 * flags kept by ClientInfoProvider.
 */
package app.mapping;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.MutableLiveData;
import com.bravora.master.WithApiStandIn;
import com.bravora.master.ResultUnbox;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.GenerateShareCodeResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The account, share code and licence calls' error paths through the view models, against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFlowsTest extends WithApiStandIn {

    @Test
    public void wrongPasswordIsRefused() {
        signUp("alice");
        // Drops the session that signUp left behind, so any later logged-in state could only come
        // from this login.
        ClientInfoProvider.clearSession(context);
        MainViewModel vm = new MainViewModel();
        launch(vm, new LoginSuspend(null, context, vm, "alice", "wrong")); // sign-in screen
        // The sign-in result goes to mainLiveDataView, and it must hold an exception, not a value.
        failure(vm.mainLiveDataView);
        assertFalse(ClientInfoProvider.isLoggedIn(context));
    }

    @Test
    public void usedShareCodeIsRefused() {
        signUp("carol");
        SyncViewModel owner = new SyncViewModel();
        owner.startSync(context, saveConfig(owner, "Carol's keys"), true); // single-use share code
        // The owner's generated share code arrives on deleteResult as a GenerateShareCodeResponse.
        String code = ((GenerateShareCodeResponse) success(owner.deleteResult)).getShareCode();
        signUp("dave");
        SyncViewModel user = new SyncViewModel();
        // Dave redeems Carol's code once, and this first redemption must succeed.
        launch(user, new PackageMappingCoroutine(user, context, code, "Game", "com.example.game", null));
        success(user.exportingState);
        // The same code is redeemed again. Because it is single-use, the second call must fail and
        // leave Dave with no active membership.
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
        // The logout runs in the background, so the test polls until the stored session is gone
        // rather than checking once.
        await(() -> !ClientInfoProvider.isLoggedIn(context));
        assertFalse(ClientInfoProvider.hasActiveMembership(context));
    }

    /**
     * Takes the next value of the LiveData, unboxes its exception with ResultUnbox, and fails the
     * test if it holds none. It returns that exception's message.
     */
    private static String failure(MutableLiveData<?> data) {
        Throwable error = ResultUnbox.exceptionOrNull(take(data));
        assertNotNull(error);
        return error.getMessage();
    }

}
