package com.bravora.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import app.overlay.OverlayHelper;
import app.permission.MembershipStore;
import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.InitData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The init data the engine's process reads. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamAndInitDataTest {

    // What the server answered the splash screen is kept in the provider, where the engine's
    // process, whose own cache starts empty, reads it: here the packages that show no key labels.
    @Test
    public void initDataFromServerIsReadByEngineThroughProvider() {
        Application app = RuntimeEnvironment.getApplication();
        InitData answer = MembershipStore.json.fromJson("{\"no_label_package_names\":[\"com.example.game\"]}", InitData.class);
        ClientInfoProvider.saveInitData(app, answer);
        ClientInfoProvider.initData = null;
        ClientInfoProvider.initDataUpdatedAt = 0L;
        assertFalse(OverlayHelper.shouldShowLabel(app, "Game", "com.example.game"));
        assertEquals(answer, ClientInfoProvider.initData);
    }
}
