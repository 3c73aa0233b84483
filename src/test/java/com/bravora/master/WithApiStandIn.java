package com.bravora.master;

import android.content.Context;

import app.mapping.LoginUserInfoJob;
import app.mapping.MainViewModel;
import app.permission.MembershipRefresher;
import app.stub.ApiStandInServer;

import com.tortavio.master.models.ClientInfoProvider;

import java.io.IOException;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

/**
 * What the test classes that run the app against the API stand-in share: the stand-in where the app
 * calls it, for the whole class; the 30 s membership poll that sign-in starts held off; each test
 * ending signed out; and a member made as the server makes one.
 */
public abstract class WithApiStandIn {
    protected static ApiStandInServer server;
    protected final Context context = RuntimeEnvironment.getApplication();

    /** The build's api.baseUrl (app/pom.xml), else any free port. */
    @BeforeClass
    public static void startServer() throws IOException {
        String preset = System.getProperty("api.baseUrl");
        server = new ApiStandInServer(preset == null ? 0 : HttpUrl.get(preset).port()).start();
        System.setProperty("api.baseUrl", server.baseUrl());
    }

    @Before
    public void holdRefresh() {
        MembershipRefresher.fastPolling = true;
    }

    @After
    public void signOut() {
        ClientInfoProvider.clearSession(context);
    }

    @AfterClass
    public static void stopServer() {
        MembershipRefresher.INSTANCE.cancel(); // and fastPolling back to false
        server.stop();
    }

    /** Signs up through the app; the stand-in makes the account a member, read back as the user info screen does. */
    protected void becomeMember(String name, boolean beta) {
        MainViewModel vm = new MainViewModel();
        ScreenFlowsTest.launch(vm, new LoginUserInfoJob(null, context, vm, name, "secret1"));
        ScreenFlowsTest.success(vm.resultLiveDataView);
        server.setVip(name, true, beta);
        vm.loadInitialData(context);
        ScreenFlowsTest.await(() -> ClientInfoProvider.hasActiveMembership(context));
    }
}
