/*
 * A one-argument Kotlin function object that, by kind, stores the value it receives into its
 * target. For any kind outside 10 to 13, it instead treats the target as the
 * HybridModeTestActivity and reports an upload result. target is cast without a check, so it has
 * to be the type its kind expects.
 */
package app.util;

import android.widget.Toast;

import com.bravora.master.HybridModeTestActivity;
import com.bravora.master.ResultUnbox;
import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.Swipe;
import com.tortavio.base.mapping.key.SwipeMode;
import com.tortavio.base.mapping.key.Tap;
import com.tortavio.base.mapping.key.ZoomIo;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * By kind, with the target it is handed: 10 a d-pad direction's picked key into its BindingSlot,
 * 11 a swipe's mode, 12 a tap's mode-switch key, 13 a zoom's duration; 14 the hybrid-mode test's
 * pass report was uploaded (a kotlin.Result): a failure is shown, then the result dialog in any case.
 */
public final class IndexClickListener extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public IndexClickListener(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 10:
                ((BindingSlot) this.target).set((Shortcut) result);
                return Unit.INSTANCE;
            case 11:
                ((Swipe) this.target).mode = (SwipeMode) result;
                return Unit.INSTANCE;
            case 12:
                ((Tap) this.target).modeSwitchShortcut = (Shortcut) result;
                return Unit.INSTANCE;
            case 13:
                ((ZoomIo) this.target).duration = ((Number) result).intValue();
                return Unit.INSTANCE;
            default:
                break;
        }
        HybridModeTestActivity activity = (HybridModeTestActivity) this.target;
        // A value that is a Result goes through ResultUnbox.value before
        // ResultUnbox.exceptionOrNull. When that gives null, no toast is shown.
        Throwable failure = ResultUnbox.exceptionOrNull(result instanceof Result ? ResultUnbox.value(result) : result);
        if (failure != null) {
            Toast.makeText(activity, failure.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Runs whether or not a failure was shown, after any toast.
        activity.showResultDialog();
        return Unit.INSTANCE;
    }
}
