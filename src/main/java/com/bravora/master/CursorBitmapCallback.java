/*
 * Callback that takes a drawable resource id and, for members only, makes it the active cursor
 * (kind 0) or crosshair (any other kind) image. The image is decoded, saved to a file through
 * StyleActivity.saveBitmap, shown on the activity, and its path is stored: the cursor path in
 * MouseCursorManager, the crosshair path in LorbeDex under "crosshairPath". Analytics is then
 * flushed. Non-members get the developer-options prompt instead, and every path returns Unit.
 */
package com.bravora.master;

import app.log.AppLogger;
import app.overlay.KeymapContainer;
import app.overlay.DisplayCompat;
import app.overlay.MouseCursorManager;
import app.permission.AppExecutors;
import app.permission.SupportToolsKt;
import app.tls.Analytics;

import lorbedex.LorbeDex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tortavio.master.models.ClientInfoProvider;

import java.util.concurrent.ExecutorService;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CursorBitmapCallback extends Lambda implements Function1 {
    public final StyleActivity activity;
    /**
     * 0 selects the cursor branch; every other value selects the crosshair branch.
     */
    public final int kind;

    public CursorBitmapCallback(StyleActivity styleActivity, int i) {
        super(1);
        this.kind = i;
        this.activity = styleActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        StyleActivity styleActivity = this.activity;
        switch (this.kind) {
            case 0:
                // The argument must be a Number holding a resource id, or the cast throws
                // ClassCastException.
                int iIntValue = ((Number) obj).intValue();
                ClientInfoProvider.INSTANCE.getClass();
                if (ClientInfoProvider.hasActiveMembership(styleActivity)) {
                    Bitmap bitmapDecodeResource = BitmapFactory.decodeResource(styleActivity.getResources(), iIntValue);
                    // decodeResource returns null when the resource cannot be decoded as a bitmap;
                    // that case is logged and nothing is saved or shown.
                    if (bitmapDecodeResource == null) {
                        AppLogger.error("Bitmap decode failed for resource id: " + iIntValue);
                        break;
                    } else {
                        // The same file name is passed on every cursor choice.
                        String strSaveBitmap = styleActivity.saveBitmap(bitmapDecodeResource, "cursor_image.png");
                        // A null path from saveBitmap ends the call silently, with nothing shown,
                        // stored or flushed.
                        if (strSaveBitmap != null) {
                            styleActivity.loadCursorImage(strSaveBitmap);
                            Object obj2 = MouseCursorManager.lock;
                            MouseCursorManager.Companion.saveCursorImagePath(MouseCursorManager.getInstance(), strSaveBitmap);
                            Object obj3 = KeymapContainer.Companion;
                            Analytics.getInstance().flush();
                            break;
                        }
                    }
                } else {
                    ExecutorService executorService = AppExecutors.executor;
                    SupportToolsKt.showDeveloperOptionsPrompt(styleActivity);
                    break;
                }
                break;
            default:
                int iIntValue2 = ((Number) obj).intValue();
                ClientInfoProvider.INSTANCE.getClass();
                if (ClientInfoProvider.hasActiveMembership(styleActivity)) {
                    Bitmap bitmapDecodeResource2 = BitmapFactory.decodeResource(styleActivity.getResources(), iIntValue2);
                    if (bitmapDecodeResource2 == null) {
                        AppLogger.error("Bitmap decode failed for resource id: " + iIntValue2);
                        break;
                    } else {
                        // Uses its own file name, so the crosshair and cursor images are saved
                        // under separate names.
                        String strSaveBitmap2 = styleActivity.saveBitmap(bitmapDecodeResource2, "crosshair_image.png");
                        if (strSaveBitmap2 != null) {
                            styleActivity.loadCrosshairImage(strSaveBitmap2);
                            Integer num = DisplayCompat.cachedApiLevel;
                            // Unlike the cursor branch, the crosshair path is kept through
                            // LorbeDex rather than MouseCursorManager.
                            LorbeDex.INSTANCE.setString(styleActivity, "crosshairPath", strSaveBitmap2);
                            Object obj4 = KeymapContainer.Companion;
                            Analytics.getInstance().flush();
                            break;
                        }
                    }
                } else {
                    ExecutorService executorService2 = AppExecutors.executor;
                    SupportToolsKt.showDeveloperOptionsPrompt(styleActivity);
                    break;
                }
                break;
        }
        return unit;
    }
}
