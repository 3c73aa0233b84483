package app.util;

import android.widget.Toast;

import com.bravora.master.HybridModeTestActivity;
import com.bravora.master.ResultUnbox;

import kotlin.Result;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Kind 14: the hybrid-mode test's pass report was uploaded (a kotlin.Result): a failure is shown,
 * then the result dialog in any case.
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
        HybridModeTestActivity activity = (HybridModeTestActivity) this.target;
        Throwable failure = ResultUnbox.exceptionOrNull(result instanceof Result ? ResultUnbox.value(result) : result);
        if (failure != null) {
            Toast.makeText(activity, failure.getMessage(), Toast.LENGTH_LONG).show();
        }
        activity.showResultDialog();
        return Unit.INSTANCE;
    }
}
