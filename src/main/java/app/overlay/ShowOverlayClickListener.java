/*
 * Click listener that opens the mapping editor for a MappingData, passing a fallback mapping and a
 * force-show flag along unchanged. Users with an active membership go straight to
 * MappingViewBinder.handleMappingEdit. Others first see a confirmation listing the VIP features
 * from OverlayHelper, and the edit then runs through a ButtonRefreshLambda carrying the same
 * arguments.
 */
package app.overlay;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.master.models.ClientInfoProvider;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ShowOverlayClickListener implements View.OnClickListener{
    public final Context context;

    public final MappingData mappingData;

    public final boolean forceShow;

    public final MappingData fallbackMapping;

    public final View view;

    public final Button button;

    public ShowOverlayClickListener(Context context, View view, Button button, MappingData mappingData,
            MappingData fallbackMapping, boolean forceShow) {
        super();
        this.context = context;
        this.mappingData = mappingData;
        this.forceShow = forceShow;
        this.fallbackMapping = fallbackMapping;
        this.view = view;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        MappingData d = this.mappingData;
        MappingData fallbackMapping = this.fallbackMapping;
        View view = this.view;
        Button button = this.button;
        Integer cachedApiLevel = DisplayCompat.cachedApiLevel;
        Context context = this.context;
        // Throws a NullPointerException if the listener was built with a null context, before any
        // membership check.
        Intrinsics.checkNotNull(context);
        if (!ClientInfoProvider.hasActiveMembership(context)) {
            ArrayList list = OverlayHelper.getVipFeatures();
            // With no VIP features listed there is nothing to confirm, so a non-member reaches the
            // editor the same way a member does.
            if (!list.isEmpty()) {
                OverlayHelper.showConfirmationOrRun(context, OverlayHelper.formatSceneNames(context, list), new ButtonRefreshLambda(context, view, button, d,fallbackMapping,this.forceShow));
                return;
            }
            MappingViewBinder.handleMappingEdit(context, view, button, d, fallbackMapping, this.forceShow);
            return;
        }
        MappingViewBinder.handleMappingEdit(context, view, button, d, fallbackMapping,this.forceShow);
    }
}
