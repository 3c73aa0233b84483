/*
 * These tests check three helpers under Robolectric. The first is the min-heap that orders
 * DelayedTask nodes by their time. The second is loading a Glide module from a class name. The
 * third is StatusReceiver, which passes package-change broadcasts on to a GmsPackageWatcher
 * listener. Each test builds its own objects, so no state is shared between them.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.heap.MinHeap;
import app.overlay.StatusReceiver;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;
import com.google.android.gms.internal.measurement.GmsPackageWatcher;
import kotlinx.coroutines.EventLoopImplBase.DelayedTask;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The heap, module loader and package watcher that the first commit holds beside its own code. */
@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    /**
     * Both hooks do nothing, so the test can load the class by its name without needing any setup.
     */
    public static class PlainModule implements GlideModule {
        @Override public void applyOptions(Context context, GlideBuilder builder) { }
        @Override public void registerComponents(Context context, Glide glide, Registry registry) { }
    }

    /**
     * Builds a task whose run does nothing, so its place in the heap depends only on the nanoTime
     * given.
     */
    private static DelayedTask task(long nanoTime) {
        return new DelayedTask(nanoTime) {
            @Override public void run() { }
        };
    }

    @Test
    public void theHeapTakesNodesAndGivesBackTheSmallestFirst() {
        MinHeap heap = new MinHeap();
        DelayedTask late = task(30), early = task(10), middle = task(20);
        // The times are added in the order 30, 10, 20, so the smallest is not the first one added.
        heap.add(late);
        heap.add(early);
        heap.add(middle);
        // A node that is added keeps a link back to the heap that holds it.
        assertSame(heap, late.getHeap());
        // removeAt(0) takes the root, which is the node with time 10. It also clears that node's
        // heap link and sets its index to -1.
        DelayedTask first = heap.removeAt(0);
        assertSame(early, first);
        assertNull(first.getHeap());
        assertEquals(-1, first.getIndex());
        // Once 10 is gone, the node with time 20 is the new root, ahead of 30.
        assertSame(middle, heap.removeAt(0));
    }

    @Test
    public void aGlideModuleLoadsByItsClassName() {
        assertTrue(CommonUtils.loadGlideModule(PlainModule.class.getName()) instanceof PlainModule);
    }

    @Test
    public void thePackageWatcherHearsOnlyAPlayServicesChange() {
        GmsPackageWatcher watcher = new GmsPackageWatcher();
        // The count is kept in a one-element array so that the lambda can change it.
        int[] heard = {0};
        watcher.listener = () -> heard[0]++;
        StatusReceiver receiver = new StatusReceiver(watcher);
        Context context = RuntimeEnvironment.getApplication();
        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.other")));
        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.google.android.gms")));
        // Only the broadcast for com.google.android.gms reaches the listener; the one for the
        // other package is ignored.
        assertEquals(1, heard[0]);
    }
}
