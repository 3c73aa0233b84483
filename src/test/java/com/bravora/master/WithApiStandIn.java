package com.bravora.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.mapping.LoginUserInfoJob;
import app.mapping.MainViewModel;
import app.mapping.MappingRequestCoroutine;
import app.mapping.StatusHolder;
import app.mapping.SyncViewModel;
import app.permission.MembershipRefresher;
import app.stub.ApiStandInServer;

import com.tortavio.base.mapping.MappingConfigData;
import com.tortavio.base.model.AppValue;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.MappingConfigListResponse;
import com.tortavio.master.models.data.MappingConfigRequest;
import com.tortavio.master.models.data.UserInfo;

import java.io.IOException;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the test classes that run the app against the API stand-in share: the stand-in where the app
 * calls it, for the whole class; the 30 s membership poll that sign-in starts held off; each test
 * ending signed out; and the app's own calls they sign up, save a config, make a member and open a
 * game's detail screen with.
 */
public abstract class WithApiStandIn {
    protected static ApiStandInServer server;
    /**
     * The Robolectric application, passed to every app call the helpers make.
     */
    protected final Context context = RuntimeEnvironment.getApplication();
    /** The engine's app list before openAppDetail listed the test's own game, put back after the test. */
    private Object appsBefore;
    /**
     * JUnit 4 makes a new instance for each test, so this starts false for every test and is set
     * only by openAppDetail; tests that never list a game leave the engine's list untouched.
     */
    private boolean listedOwnGame;

    /** The build's api.baseUrl (app/pom.xml), else any free port. */
    @BeforeClass
    public static void startServer() throws IOException {
        String preset = System.getProperty("api.baseUrl");
        server = new ApiStandInServer(preset == null ? 0 : HttpUrl.get(preset).port()).start();
        // The property is written back with the real address, so a later class in the same JVM
        // reads it as its preset and binds the same port again; nothing clears it.
        System.setProperty("api.baseUrl", server.baseUrl());
    }

    @Before
    public void holdRefresh() {
        // Set before every test, not once per class, because the cancel in stopServer puts it back
        // to false.
        MembershipRefresher.fastPolling = true;
    }

    @After
    public void signOut() {
        // signUp and becomeMember leave a session behind, and the next test must start signed out.
        ClientInfoProvider.clearSession(context);
    }

    @After
    public void putAppListBack() {
        if (listedOwnGame) {
            StatusHolder.instance.emptyState.setValue(appsBefore);
        }
    }

    @AfterClass
    public static void stopServer() {
        // MembershipRefresher is a singleton that outlives the class, so it is cancelled here,
        // once, after the class's last test.
        MembershipRefresher.INSTANCE.cancel(); // and fastPolling back to false
        server.stop();
    }

    /** Lists this one game as the engine does, and opens its detail screen as the game's row does. */
    protected AppDetailSettingsActivity openAppDetail(String appName, String packageName) {
        AppValue app = new AppValue();
        app.appName = appName;
        app.packageName = packageName;
        // Read before the list is replaced, so putAppListBack can restore it, even when it was
        // null.
        appsBefore = StatusHolder.instance.emptyState.getValue();
        listedOwnGame = true;
        // The list holds only this game and is in place before the activity is built; the intent
        // below carries the same package under app_package.
        StatusHolder.instance.emptyState.setValue(Collections.singletonList(app));
        Intent intent = new Intent(context, AppDetailSettingsActivity.class).putExtra("app_package", packageName);
        // setup() takes the activity through create, start and resume, so the returned screen is
        // already showing.
        return Robolectric.buildActivity(AppDetailSettingsActivity.class, intent).setup().get();
    }

    /** Signs up through the app; the stand-in makes the account a member, read back as the user info screen does. */
    protected void becomeMember(String name, boolean beta) {
        MainViewModel vm = signUp(name);
        // This must come before loadInitialData: read without it, the account is not a member, and
        // the await below fails after 10 s.
        server.setVip(name, true, beta);
        vm.loadInitialData(context);
        await(() -> ClientInfoProvider.hasActiveMembership(context));
    }

    /** Signs up through the sign-up screen's call; the view model is signed in as that user. */
    protected MainViewModel signUp(String name) {
        MainViewModel vm = new MainViewModel();
        // The password is fixed, so every account the tests make shares it.
        launch(vm, new LoginUserInfoJob(null, context, vm, name, "secret1"));
        // success waits for the result and fails the test on an exception; the cast requires the
        // sign-up result to be a UserInfo.
        assertEquals(name, ((UserInfo) success(vm.resultLiveDataView)).getUser().getUsername());
        return vm;
    }

    protected int saveConfig(SyncViewModel sync, String name) {
        // Saves an empty config for the package com.example.game.
        return saveConfig(sync, name, "com.example.game", new MappingConfigData());
    }

    /** Saves the config to the cloud as the save dialog does, and gives its id from the app's cloud list. */
    protected int saveConfig(SyncViewModel sync, String name, String packageName, MappingConfigData config) {
        launch(sync, new MappingRequestCoroutine(sync, context, new MappingConfigRequest(config, name, "",
                "Game", packageName, "0.4.1220", "keyboard_mouse", true), null));
        // Waiting for the save to succeed before listing means the list already holds the new
        // config.
        success(sync.connectingState);
        sync.enqueueTask(context, "Game", packageName, 1, 20);
        MappingConfigListResponse page = (MappingConfigListResponse) success(sync.filesPage);
        // Takes the entry at count minus one, so with count 3 it reads index 2; this needs every
        // config of the account to be in the returned page.
        return page.getResults().get(page.getCount() - 1).getId();
    }

    @SuppressWarnings("unchecked")
    protected static void launch(ViewModel vm, Object block) {
        // block must implement Function2, the shape launch takes for a suspend block run on a
        // scope; anything else fails here with ClassCastException. The returned Job is dropped,
        // and results arrive through LiveData.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (Function2) block);
    }

    /** Waits for the Result the call puts into data, takes it out and returns it unboxed. */
    protected static Object take(MutableLiveData<?> data) {
        // A value left by an earlier call would end this wait at once, which is why take clears it
        // below.
        await(() -> data.getValue() != null);
        Object value = ResultUnbox.value(data.getValue());
        // Cleared so the next take on the same LiveData waits for a fresh result.
        data.setValue(null);
        return value;
    }

    protected static Object success(MutableLiveData<?> data) {
        Object value = take(data);
        // The assertion message carries the exception, so a failing call shows its cause.
        assertTrue("failed: " + ResultUnbox.exceptionOrNull(value), ResultUnbox.exceptionOrNull(value) == null);
        return value;
    }

    /** Bounded: 10 s at most. */
    protected static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            // Checked before each round, so a condition that never holds fails with timed out
            // after about 10 s, roughly 2000 rounds of the 5 ms sleep.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs the work posted to the main looper; the sleep lets other threads get on.
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Interruption becomes a test failure rather than a checked exception.
                throw new AssertionError(e);
            }
        }
    }
}
