package app.overlay;

import android.content.Context;
import android.view.View;

import lorbedex.LorbeDex;
import lorbedex.SetFloatAction;
import app.ui.DialogHelper;
import app.permission.CommonUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Applies a label setting. Kind 0 stores label visibility, and any other kind stores label
 * opacity. Both mark the owner dirty.
 */
public final class LabelSettingAction extends Lambda implements Function1 {

    public final int kind;
    public final View view;
    public final KeymapContainer owner;

    public LabelSettingAction(int i, KeymapContainer AppConstants, View view) {
        super(1);
        this.kind = i;
        this.view = view;
        this.owner = AppConstants;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        KeymapContainer AppConstants = this.owner;
        final View view = this.view;
        switch (this.kind) {
            case 0: {
                final boolean booleanValue = ((Boolean) value).booleanValue();
                Integer num = DisplayCompat.cachedApiLevel;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                LorbeDex.INSTANCE.setBoolean(context, "isShowLabels", booleanValue);
                AppConstants.dirty = true;
                return unit;
            }
            default: {
                final float floatValue = ((Number) value).floatValue();
                Integer num2 = DisplayCompat.cachedApiLevel;
                Context context2 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                // The percentage becomes a fraction, e.g. 75 becomes 0.75.
                float f = floatValue / 100;
                LorbeDex lorbeDex = LorbeDex.INSTANCE;
                Context applicationContext = context2.getApplicationContext();
                Intrinsics.checkNotNull(applicationContext);
                boolean isMainProcess = CommonUtils.isMainProcess(applicationContext);
                boolean otherProcess = !isMainProcess;
                // Outside the main process, LorbeDex is attached and the opacity is put into
                // its cache right away, before the posted write runs.
                if (!isMainProcess) {
                    lorbeDex.registerObserver(applicationContext);
                    LorbeDex.cache.put("labelOpacity", Float.valueOf(f));
                }
                final SetFloatAction setFloatAction = new SetFloatAction(applicationContext, otherProcess, f);
                // The write runs on the LorbeDex handler rather than on the calling thread.
                // SetFloatAction is told whether this is another process.
                LorbeDex.getHandler().post(new DialogHelper(setFloatAction, "labelOpacity"));
                AppConstants.dirty = true;
                return unit;
            }
        }
    }
}
