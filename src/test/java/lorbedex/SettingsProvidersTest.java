/*
 * Drives the stores the app's processes share through Robolectric's ContentResolver. Settings are
 * written through LorbeDex and go through its writer thread, so each check waits for drainWriter
 * first. They are then read back three ways: through the getters, through the provider's own call
 * methods, and from the cache that registerObserver fills. The second test checks the membership
 * store, first empty and then holding one saved membership, and that ClientInfoProvider grants no
 * VIP status in either case.
 */
package lorbedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import app.permission.MembershipSnapshot;
import app.permission.MembershipStore;

import com.tortavio.master.models.ClientInfoProvider;
import com.tortavio.master.models.data.Membership;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The two stores the app's processes share, through the providers the manifest declares: the
 * settings store (LorbeDex) and the VIP status store.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsProvidersTest {

    /** Waits (bounded) until the LorbeDex writer thread has run everything posted before. */
    static void drainWriter() throws InterruptedException {
        // The latch's countDown is posted after the earlier work on the same handler, so when it
        // runs, that work has run; the wait is capped at 10 s.
        CountDownLatch done = new CountDownLatch(1);
        LorbeDex.getHandler().post(done::countDown);
        assertTrue("writer thread stuck", done.await(10, TimeUnit.SECONDS));
    }

    @Test
    public void settingWrittenThroughLorbeDexIsReadBackAndServedByTheProvider() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LorbeDex.INSTANCE.setBoolean(app, "isReadingMouseShortcut", false);
        // setInt takes the value before the key, 7 then keySavedCount; getIntValue and getInt take
        // the default in that place.
        LorbeDex.INSTANCE.setInt(app, 7, "keySavedCount");
        LorbeDex.INSTANCE.setString(app, "lastPackage", "com.example.game");
        // Reads come only after the writer thread has drained, so none of them can run ahead of
        // the writes.
        drainWriter();

        // Read back as the main process reads: straight from the provider.
        assertFalse(LorbeDex.INSTANCE.getBoolean(app, "isReadingMouseShortcut", true));
        assertEquals(7, LorbeDex.INSTANCE.getIntValue(app, 0, "keySavedCount"));
        // The static getInt gives a boxed Integer, hence Integer.valueOf(7).
        assertEquals(Integer.valueOf(7), LorbeDex.getInt(app, 0, "keySavedCount"));
        assertEquals("com.example.game", LorbeDex.getStringValue(app, "lastPackage"));
        // A key never written gives the default that was passed, true here.
        assertTrue(LorbeDex.INSTANCE.getBoolean(app, "neverSet", true));

        // The provider's own call(), as the other processes' snapshot ("get_all") and inc_int use it.
        Bundle all = app.getContentResolver().call(LorbeDexAuthority.CONTENT_URI, "get_all", null, null);
        // get_all needs no argument or extras and gives every stored setting in one Bundle.
        assertNotNull(all);
        assertFalse(all.getBoolean("isReadingMouseShortcut", true));
        assertEquals(7, all.getInt("keySavedCount"));
        assertEquals("com.example.game", all.getString("lastPackage"));
        Bundle key = new Bundle();
        key.putString("key", "keySavedCount");
        Bundle inc = app.getContentResolver().call(LorbeDexAuthority.CONTENT_URI, "inc_int", null, key);
        // inc_int takes the key in its extras, stores 7 + 1, and gives the new value under value;
        // the stored count stays 8 for the rest of the test.
        assertEquals(8, inc.getInt("value"));

        // A null string clears the key.
        LorbeDex.INSTANCE.setString(app, "lastPackage", null);
        drainWriter();
        // After a null write the getter gives null, not an empty string.
        assertNull(LorbeDex.getStringValue(app, "lastPackage"));

        // The other processes' cache is filled from the same provider by the snapshot task.
        LorbeDex.INSTANCE.registerObserver(app);
        // The writer thread and then the main looper are both drained before the cache is read.
        drainWriter();
        ShadowLooper.idleMainLooper();
        assertTrue(LorbeDex.ready);
        // 8, the value inc_int stored, not the 7 that was set, shows that the cache was filled
        // from the provider.
        assertEquals(8, LorbeDex.cache.get("keySavedCount"));
        assertEquals(Boolean.FALSE, LorbeDex.cache.get("isReadingMouseShortcut"));
    }

    @Test
    public void membershipIsUnpaidByDefaultAndAStoredOneIsReadBack() {
        Application app = RuntimeEnvironment.getApplication();
        MembershipSnapshot empty = MembershipStore.getSnapshot(app);
        // A store with nothing saved reads as a successful snapshot with no membership, not as a
        // failure.
        assertTrue(empty.success);
        assertNull(empty.membership);
        assertFalse(ClientInfoProvider.hasActiveMembership(app));
        ClientInfoProvider.refreshStatus(app);
        // The status check fails even after a refresh when no membership is stored.
        assertFalse(ClientInfoProvider.isCheckPassed(app));

        // A membership the server reported as expired goes through the provider and is read back
        // as it was stored; it still gives no VIP status.
        Membership expired = new Membership(true, false, 1000L, 1, 1);
        long stamp = MembershipStore.saveMembership(app, expired);
        // saveMembership gives a positive stamp, the one the snapshot then reports as updatedAt.
        assertTrue(stamp > 0);
        MembershipSnapshot stored = MembershipStore.getSnapshot(app);
        assertEquals(expired, stored.membership);
        assertEquals(stamp, stored.updatedAt);
        ClientInfoProvider.refreshStatus(app);
        // The main looper is idled so that work refreshStatus posted has run before the provider
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(expired, ClientInfoProvider.getMembership(app));
        // A stored membership alone gives no VIP status; this one, reported as expired, still
        // leaves the check failing.
        assertFalse(ClientInfoProvider.hasActiveMembership(app));
        assertFalse(ClientInfoProvider.isCheckPassed(app));
    }
}
