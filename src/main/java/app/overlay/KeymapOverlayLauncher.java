/*
 * Decides whether the keymap overlay can be shown for the given configuration. When FileUtils
 * reports the configuration unsupported, a snackbar with a string resource is shown on the keymap
 * float view if that float exists. When it is supported, a NoArgCoroutine is launched in
 * GlobalScope on the default dispatcher, so the call returns without waiting for it.
 */
package app.overlay;

import android.view.View;

import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.utils.FileUtils;
import com.bravora.master.KeymapStore;
import com.lzf.easyfloat.EasyFloat;

import java.util.concurrent.ExecutorService;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import kotlin.coroutines.ContinuationInterceptor;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Entry point of the keymap overlay: shows a message on the keymap float when the
 * configuration is not supported, otherwise starts a coroutine that shows the overlay.
 */
public abstract class KeymapOverlayLauncher {

    public static void showKeymapOverlay(GlobalConfig config) {
        Object unused = KeymapStore.getInstance();
        FileUtils unused2 = FileUtils.getInstance();
        if (!FileUtils.isSupported(config)) {
            View floatView = EasyFloat.Companion.getFloatView("L6KeymapContainer");
            // Without an existing keymap float there is no view to anchor the snackbar, so in that
            // case the unsupported branch shows nothing.
            if (floatView != null) {
                ExecutorService executor = AppExecutors.executor;
                String string = floatView.getContext().getString(2131887000);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                SupportToolsKt.showSnackbar(floatView, string);
            }
        } else {
            // Start the block, adding the default dispatcher when the context has no interceptor.
            NoArgCoroutine block = new NoArgCoroutine(2, null);
            EmptyCoroutineContext ctx = EmptyCoroutineContext.INSTANCE;
            CoroutineContext newContext =
                    CoroutineContextKt.newCoroutineContext(ctx, (3 & 1) != 0 ? ctx : null);
            CoroutineDispatcher pool = Dispatchers.getDefault();
            // The empty context carries no interceptor, so the default dispatcher is added and the
            // block runs on the shared background pool rather than on the caller's thread.
            CoroutineContext context = newContext != pool
                    && newContext.get(ContinuationInterceptor.Key) == null
                    ? newContext.plus(pool) : newContext;
            BuildersKt.launch(GlobalScope.INSTANCE, context, CoroutineStart.DEFAULT, block);
        }
    }
}
