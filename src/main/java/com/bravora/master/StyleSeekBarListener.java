/*
 * Drives StyleActivity's style seek bars, one kind per bar. The raw progress minus 5 becomes a
 * signed offset, so progress 5 means offset 0. The offset resizes or fades a preview view, is
 * shown as text beside the bar, is stored through LorbeDex.setInt under a per-bar key, and is
 * copied into a static DisplayCompat field before Analytics is flushed. All of the work happens in
 * onProgressChanged, and the fromUser flag is ignored, so progress set from code also saves a
 * value.
 */
package com.bravora.master;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.overlay.KeymapContainer;
import app.overlay.DisplayCompat;
import app.tls.Analytics;

import lorbedex.LorbeDex;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class StyleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StyleActivity activity;
    /**
     * Picks the bar: 0 mapper size, 1 mapper text size, 2 label text size, 3 cursor size, 4 cursor
     * opacity, 5 crosshair size, and any other value crosshair opacity.
     */
    public final int kind;

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // No work is done when tracking stops; values are saved on each progress change instead.
        int kind = this.kind;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int kind = this.kind;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        StyleActivity styleActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Example: progress 8 gives offset 3, so the four small labels get size 3*2+48 =
                // 54 and the big label 3*3+72 = 81; progress 0 gives offset -5, making them 38 and
                // 57.
                int i2 = i - 5;
                int i3 = i2 * 2;
                TextView textView = styleActivity.small1MapperTextView;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("small1MapperTextView");
                    throw null;
                }
                TextView textView2 = styleActivity.small2MapperTextView;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("small2MapperTextView");
                    throw null;
                }
                TextView textView3 = styleActivity.small3MapperTextView;
                if (textView3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("small3MapperTextView");
                    throw null;
                }
                TextView textView4 = styleActivity.small4MapperTextView;
                if (textView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("small4MapperTextView");
                    throw null;
                }
                // All four small labels are checked before any of them is resized.
                for (TextView textView5 : (List<TextView>) CollectionsKt.listOf(new TextView[]{textView, textView2, textView3, textView4})) {
                    StyleActivity.setTextViewSize(textView5, i3 + 48);
                }
                TextView textView6 = styleActivity.bigMapperTextView;
                if (textView6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bigMapperTextView");
                    throw null;
                }
                StyleActivity.setTextViewSize(textView6, (i2 * 3) + 72);
                TextView textView7 = styleActivity.mapperSizeText;
                if (textView7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapperSizeText");
                    throw null;
                }
                textView7.setText(String.valueOf(i2));
                Integer num = DisplayCompat.cachedApiLevel;
                // setInt takes the value before the key, the opposite order from setString in the
                // crosshair callback.
                LorbeDex.INSTANCE.setInt(styleActivity, i2, "mapperSizeOffset");
                // A static field, so the value is shared by every StyleActivity instance and by
                // other readers of DisplayCompat.
                DisplayCompat.cachedApiLevel = i2;
                Object obj = KeymapContainer.Companion;
                Analytics.getInstance().flush();
                break;
            case 1:
                int i4 = i - 5;
                // Example: progress 7 gives offset 2, so setTextSize puts the big and first small
                // label at 18, then 14, 12 and 10 for the other small labels; offset -5 brings the
                // last one down to 3.
                float f = i4;
                TextView textView8 = styleActivity.bigMapperTextView;
                if (textView8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bigMapperTextView");
                    throw null;
                }
                textView8.setTextSize(f + 16.0f);
                TextView textView9 = styleActivity.small1MapperTextView;
                if (textView9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("small1MapperTextView");
                    throw null;
                }
                textView9.setTextSize(f + 16.0f);
                TextView textView10 = styleActivity.small2MapperTextView;
                if (textView10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("small2MapperTextView");
                    throw null;
                }
                textView10.setTextSize(f + 12.0f);
                TextView textView11 = styleActivity.small3MapperTextView;
                if (textView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("small3MapperTextView");
                    throw null;
                }
                textView11.setTextSize(f + 10.0f);
                TextView textView12 = styleActivity.small4MapperTextView;
                if (textView12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("small4MapperTextView");
                    throw null;
                }
                textView12.setTextSize(f + 8.0f);
                TextView textView13 = styleActivity.mapperTextSizeText;
                if (textView13 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mapperTextSizeText");
                    throw null;
                }
                textView13.setText(String.valueOf(i4));
                Integer num2 = DisplayCompat.cachedApiLevel;
                LorbeDex.INSTANCE.setInt(styleActivity, i4, "mapperTextSizeOffset");
                // The text-size offset is cached in the field named cachedDisplayType.
                DisplayCompat.cachedDisplayType = i4;
                Object obj2 = KeymapContainer.Companion;
                Analytics.getInstance().flush();
                break;
            case 2:
                int i5 = i - 5;
                float f2 = i5;
                TextView textView14 = styleActivity.labelTextView;
                if (textView14 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("labelTextView");
                    throw null;
                }
                // The label size is 12 plus the offset, so offset -5 gives 7 and offset +5 gives
                // 17.
                textView14.setTextSize(f2 + 12.0f);
                TextView textView15 = styleActivity.labelTextSizeText;
                if (textView15 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("labelTextSizeText");
                    throw null;
                }
                textView15.setText(String.valueOf(i5));
                Integer num3 = DisplayCompat.cachedApiLevel;
                LorbeDex.INSTANCE.setInt(styleActivity, i5, "labelTextSizeOffset");
                DisplayCompat.cachedSlotC = i5;
                Object obj3 = KeymapContainer.Companion;
                Analytics.getInstance().flush();
                break;
            case 3:
                ImageView imageView = styleActivity.selectedCursorImageView;
                if (imageView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedCursorImageView");
                    throw null;
                }
                int i6 = i - 5;
                // The cursor preview size is 3*offset+20, so offset -5 gives 5 and offset +5 gives
                // 35.
                StyleActivity.setImageViewSize(imageView, (i6 * 3) + 20);
                TextView textView16 = styleActivity.cursorSizeText;
                if (textView16 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cursorSizeText");
                    throw null;
                }
                textView16.setText(String.valueOf(i6));
                Integer num4 = DisplayCompat.cachedApiLevel;
                LorbeDex.INSTANCE.setInt(styleActivity, i6, "cursorSizeOffset");
                DisplayCompat.cachedSlotD = i6;
                Object obj4 = KeymapContainer.Companion;
                Analytics.getInstance().flush();
                break;
            case 4:
                View view = styleActivity.selectedCursorImageView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedCursorImageView");
                    throw null;
                }
                int i7 = i - 5;
                // Opacity is 0.7 plus 0.06 per step: offset -5 gives 0.4, offset 0 gives 0.7 and
                // offset +5 gives 1.0.
                view.setAlpha(0.7f + (i7 * 0.06f));
                TextView textView17 = styleActivity.cursorOpacityText;
                if (textView17 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("cursorOpacityText");
                    throw null;
                }
                textView17.setText(String.valueOf(i7));
                Integer num5 = DisplayCompat.cachedApiLevel;
                LorbeDex.INSTANCE.setInt(styleActivity, i7, "cursorOpacityOffset");
                DisplayCompat.cachedCursorOpacityOffset = i7;
                Object obj5 = KeymapContainer.Companion;
                Analytics.getInstance().flush();
                break;
            case 5:
                ImageView imageView2 = styleActivity.selectedCrosshairImageView;
                if (imageView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedCrosshairImageView");
                    throw null;
                }
                int i8 = i - 5;
                // The crosshair preview size is 4*offset+24, so offset -5 gives 4 and offset +5
                // gives 44.
                StyleActivity.setImageViewSize(imageView2, (i8 * 4) + 24);
                TextView textView18 = styleActivity.crosshairSizeText;
                if (textView18 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("crosshairSizeText");
                    throw null;
                }
                textView18.setText(String.valueOf(i8));
                Integer num6 = DisplayCompat.cachedApiLevel;
                LorbeDex.INSTANCE.setInt(styleActivity, i8, "crosshairSizeOffset");
                DisplayCompat.cachedCrosshairSizeOffset = i8;
                Object obj6 = KeymapContainer.Companion;
                Analytics.getInstance().flush();
                break;
            default:
                View view2 = styleActivity.selectedCrosshairImageView;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedCrosshairImageView");
                    throw null;
                }
                int i9 = i - 5;
                // Opacity is 0.75 plus 0.05 per step: offset -5 gives 0.5, offset 0 gives 0.75 and
                // offset +5 gives 1.0.
                view2.setAlpha(0.75f + (i9 * 0.05f));
                TextView textView19 = styleActivity.crosshairOpacityText;
                if (textView19 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("crosshairOpacityText");
                    throw null;
                }
                textView19.setText(String.valueOf(i9));
                Integer num7 = DisplayCompat.cachedApiLevel;
                LorbeDex.INSTANCE.setInt(styleActivity, i9, "crosshairOpacityOffset");
                DisplayCompat.cachedCrosshairOpacityOffset = i9;
                Object obj7 = KeymapContainer.Companion;
                Analytics.getInstance().flush();
                break;
        }
    }

    public StyleSeekBarListener(StyleActivity styleActivity, int i) {
        this.kind = i;
        this.activity = styleActivity;
    }
}
