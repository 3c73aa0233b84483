package app.overlay;

import android.view.View;

import com.tortavio.base.mapping.GlobalConfig;
import com.tortavio.base.utils.FileUtils;
import com.bravora.master.KeymapStore;
import com.lzf.easyfloat.EasyFloat;

import java.util.concurrent.ExecutorService;

import D3.CoroutineContext;
import D3.EmptyCoroutineContext;
import N3.Intrinsics;
import U3.AbstractCoroutine;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

/**
 * Entry point of the keymap overlay: shows a message on the keymap float when the
 * configuration is not supported, otherwise starts a coroutine that shows the overlay.
 */
public abstract class KeymapOverlayLauncher {

    public static void showKeymapOverlay(GlobalConfig config) {
        KeymapStore unused = KeymapStore.getInstance();
        FileUtils unused2 = FileUtils.getInstance();
        // An unsupported config only shows a snackbar, and only if the keymap float view exists.
        // No coroutine is started.
        if (!FileUtils.isSupported(config)) {
            View floatView = EasyFloat.Companion.getFloatView("L6KeymapContainer");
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
                    U3.u_2.f(ctx, (3 & 1) != 0 ? ctx : null, true);
            a4.d_2 pool = U3.B_2.a;
            CoroutineContext context = newContext != pool
                    && newContext.get(D3.g_2.a) == null
                    ? newContext.plus(pool) : newContext;
            AbstractCoroutine scope = new U3.x_2(context, true, 1);
            scope.O(1, scope, block);
        }
    }
}
