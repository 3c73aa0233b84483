/*
 * Click handler for StyleActivity's image-pick buttons: kind 0 opens the image picker for the
 * cursor and any other kind opens it for the crosshair. Both go through the same membership check,
 * and non-members get the developer-options prompt instead of the picker.
 */
package com.bravora.master;

import android.view.View;

import app.permission.AppExecutors;
import app.permission.SupportToolsKt;

import com.tortavio.master.models.ClientInfoProvider;

import java.util.concurrent.ExecutorService;

public final class StyleClickListener implements View.OnClickListener {
    public final StyleActivity activity;
    /**
     * Only 0 is distinguished; every other value acts as the crosshair button.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        StyleActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                int defaultOffset = StyleActivity.defaultOffset;
                ClientInfoProvider.INSTANCE.getClass();
                if (ClientInfoProvider.hasActiveMembership(activity)) {
                    // The "cursor" tag passed to launchImagePicker tells StyleActivity which image
                    // is being picked.
                    activity.launchImagePicker("cursor");
                } else {
                    ExecutorService executorService = AppExecutors.executor;
                    SupportToolsKt.showDeveloperOptionsPrompt(activity);
                }
                break;
            default:
                int defaultOffsetInner = StyleActivity.defaultOffset;
                ClientInfoProvider.INSTANCE.getClass();
                if (ClientInfoProvider.hasActiveMembership(activity)) {
                    // Same flow as the cursor branch, with the "crosshair" tag.
                    activity.launchImagePicker("crosshair");
                } else {
                    ExecutorService executorService2 = AppExecutors.executor;
                    SupportToolsKt.showDeveloperOptionsPrompt(activity);
                }
                break;
        }
    }

    public StyleClickListener(StyleActivity styleActivity, int i) {
        this.kind = i;
        this.activity = styleActivity;
    }
}
