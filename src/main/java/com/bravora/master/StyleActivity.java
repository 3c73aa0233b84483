/*
 * Settings screen for the look of the on-screen mapper buttons, their labels, the mouse cursor and
 * the crosshair. onCreate binds the views and turns each stored offset into a SeekBar position. It
 * then sizes, scales and fades the preview views from those positions before attaching one
 * StyleSeekBarListener per bar, so the previews match the stored settings when the screen opens.
 * Every bar spans 0 to 10 with 5 as the middle, and the offset it stands for is always progress
 * minus 5. Cursor and crosshair images come from preset grids or from a document picked through
 * launchImagePicker; saveBitmap writes a bitmap to app storage, the two load methods show an image
 * file in a preview, and onDestroy clears the Glide requests bound to both previews.
 */
package com.bravora.master;

import app.overlay.DisplayCompat;
import app.overlay.MouseCursorManager;
import app.overlay.OverlayHelper;
import app.mapping.ui.PresetAdapter;
import app.ui.CallbackAdapter;
import app.permission.ExecutorHolder;
import app.tls.Analytics;
import lorbedex.LorbeDex;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Every view field stays null until onCreate assigns it, and each read goes through a null check
 * that throws Kotlin's uninitialized-property exception. Calling any method that touches these
 * fields before onCreate has bound them therefore fails with that exception rather than a plain
 * NullPointerException.
 */
public final class StyleActivity extends BaseActivity {
    /**
     * Assigned at the end of onCreate; launchImagePicker throws while this is still null.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher;
    public SeekBar cursorSizeSeekBar;
    public TextView cursorSizeText;
    public SeekBar cursorOpacitySeekBar;
    public TextView cursorOpacityText;
    public SeekBar crosshairSizeSeekBar;
    public TextView crosshairSizeText;
    public SeekBar crosshairOpacitySeekBar;
    public TextView crosshairOpacityText;
    public ImageView selectedCursorImageView;
    public ImageView selectedCrosshairImageView;
    public SeekBar mapperSizeSeekBar;
    public SeekBar mapperTextSizeSeekBar;
    public SeekBar labelTextSizeSeekBar;
    public TextView mapperSizeText;
    public TextView mapperTextSizeText;
    public TextView labelTextSizeText;
    public TextView bigMapperTextView;
    public TextView small1MapperTextView;
    public TextView small2MapperTextView;
    public TextView small3MapperTextView;
    public TextView small4MapperTextView;
    public TextView labelTextView;
    /**
     * Starts as "cursor" and is overwritten with the caller's argument on each launchImagePicker
     * call, so it always holds the most recent request.
     */
    public String pickerTarget = "cursor";

    /**
     * An offset of 0 corresponds to progress 5, the middle of every bar, and is the same value
     * onCreate falls back to when nothing is stored.
     */
    public static final int defaultOffset = 0;

    /**
     * Gives every bar the same 0 to 10 range with 5 as the neutral point, so offset = progress - 5
     * spans -5 to +5. onCreate calls this before it applies stored offsets, so those later
     * setProgress calls are clamped against a max of 10 and not against an earlier max.
     */
    public static void initSeekBar(SeekBar seekBar) {
        seekBar.setMax(10);
        seekBar.setProgress(5);
    }

    /**
     * Makes the view a square whose side is dp density-independent pixels; unit 1 in
     * applyDimension is TypedValue.COMPLEX_UNIT_DIP. The int cast truncates: for example, 20 dp at
     * density 2.625 gives 52.5, which becomes 52 px. The layout params must already exist, which
     * holds for views inflated by setContentView inside a parent. requestLayout makes the new size
     * take effect.
     */
    public static void setImageViewSize(ImageView iv, int dp) {
        int px = (int) TypedValue.applyDimension(1, dp, iv.getResources().getDisplayMetrics());
        iv.getLayoutParams().width = px;
        iv.getLayoutParams().height = px;
        iv.requestLayout();
    }

    /**
     * Same square sizing as setImageViewSize, used for the mapper preview labels, so width and
     * height always get the same pixel count.
     */
    public static void setTextViewSize(TextView tw, int dp) {
        int px = (int) TypedValue.applyDimension(1, dp, tw.getResources().getDisplayMetrics());
        tw.getLayoutParams().width = px;
        tw.getLayoutParams().height = px;
        tw.requestLayout();
    }

    /**
     * Opens the system document picker, limited to openable files of any image type. The result
     * goes to the callback passed to registerForActivityResult, here a CallbackAdapter.
     * pickerTarget is assigned before the launch, so it already holds the caller's choice when any
     * result arrives.
     */
    public final void launchImagePicker(String str) {
        this.pickerTarget = str;
        Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
        intent.addCategory("android.intent.category.OPENABLE");
        intent.setType("image/*");
        ActivityResultLauncher<Intent> launcher = this.imagePickerLauncher;
        if (launcher != null) {
            // The second argument is the launch options; none are passed.
            launcher.launch(intent, null);
            return;
        } else {
            // The launcher is still null, which means onCreate has not reached its registration
            // step; the helper throws, and the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("imagePickerLauncher");
            throw null;
        }
    }

    /**
     * Writes the bitmap as PNG to a file named str inside the app's private files directory and
     * returns that file's absolute path. It returns null when the file cannot be opened, when
     * compress throws an Exception, or when close fails. The quality argument 100 has no effect,
     * because PNG is lossless.
     */
    public final String saveBitmap(Bitmap bitmap, String str) {
        File file;
        FileOutputStream fileOutputStream;
        try {
            // Opening the stream creates the file, or truncates it if a file of that name already
            // exists, so a repeated name replaces the earlier image.
            file = new File(getFilesDir(), str);
            fileOutputStream = new FileOutputStream(file);
        } catch (Exception e2) {
            e2.printStackTrace();
            return null;
        }
        // If compress throws, the handler closes the stream through closeFinally and rethrows. An
        // Exception thrown again this way is caught and becomes a null result, while an Error
        // passes out of the method.
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Throwable th) {
            try {
                throw th;
            } catch (Throwable th2) {
                try {
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th2;
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        // Reached after compress returns; closing flushes and releases the file before its path is
        // handed back.
        try {
            fileOutputStream.close();
            return file.getAbsolutePath();
        } catch (Exception e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the image file at path str in the crosshair preview. Both Glide caches are bypassed,
     * so a file rewritten at the same path, as saveBitmap does for a repeated name, is decoded
     * again instead of showing the previous picture.
     */
    public final void loadCrosshairImage(String str) {
        RequestManager glideManager = Glide.with(this);
        RequestBuilder<Drawable> glideRequest = glideManager.load(new File(str)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        ImageView imageView = this.selectedCrosshairImageView;
        if (imageView != null) {
            glideRequest.into(imageView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectedCrosshairImageView");
            throw null;
        }
    }

    /**
     * Same as loadCrosshairImage, but the result goes to the cursor preview.
     */
    public final void loadCursorImage(String str) {
        RequestManager glideManager = Glide.with(this);
        RequestBuilder<Drawable> glideRequest = glideManager.load(new File(str)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        ImageView imageView = this.selectedCursorImageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedCursorImageView");
            throw null;
        }
        glideRequest.into(imageView);
    }

    /**
     * Preset cursor drawables, shown in this order in a four-column grid; twelve entries fill
     * three rows. The first entry is also the preview shown when no cursor path is stored.
     */
    public final List<Integer> cursorImageIds = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.drawable.cursor_32x32_1), Integer.valueOf(R.drawable.cursor_1), Integer.valueOf(R.drawable.cursor_2), Integer.valueOf(R.drawable.cursor_3), Integer.valueOf(R.drawable.cursor_4), Integer.valueOf(R.drawable.cursor_5), Integer.valueOf(R.drawable.cursor_6), Integer.valueOf(R.drawable.cursor_7), Integer.valueOf(R.drawable.cursor_8), Integer.valueOf(R.drawable.cursor_960x960_1), Integer.valueOf(R.drawable.cursor_960x960_2), Integer.valueOf(R.drawable.cursor_960x960_3)});
    /**
     * Preset crosshair drawables: eight entries, so two rows of four. The first entry is the
     * preview shown when no crosshair path is stored.
     */
    public final List<Integer> crosshairImageIds = CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.drawable.crosshair_500x500_1), Integer.valueOf(R.drawable.crosshair_1), Integer.valueOf(R.drawable.crosshair_2), Integer.valueOf(R.drawable.crosshair_3), Integer.valueOf(R.drawable.crosshair_8), Integer.valueOf(R.drawable.crosshair_4), Integer.valueOf(R.drawable.crosshair_5), Integer.valueOf(R.drawable.crosshair_6)});

    /**
     * The order of steps matters. The views are bound first, then their ranges are set, then the
     * stored offsets are applied, then the labels and preview sizes are derived from the progress
     * values, and only after that are the listeners attached. Because of that order, setting the
     * initial progress never reaches a StyleSeekBarListener.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before every findViewById below; each checkNotNull fails at once
        // if an id is missing from this layout.
        setContentView(R.layout.activity_style);
        setTitle(R.string.menu_style_item_settings);
        View viewFindViewById = findViewById(R.id.cursor_size_seekbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(...)");
        this.cursorSizeSeekBar = (SeekBar) viewFindViewById;
        View viewFindViewById2 = findViewById(R.id.cursor_size_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(...)");
        this.cursorSizeText = (TextView) viewFindViewById2;
        View viewFindViewById3 = findViewById(R.id.cursor_opacity_seekbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "findViewById(...)");
        this.cursorOpacitySeekBar = (SeekBar) viewFindViewById3;
        View viewFindViewById4 = findViewById(R.id.cursor_opacity_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "findViewById(...)");
        this.cursorOpacityText = (TextView) viewFindViewById4;
        View viewFindViewById5 = findViewById(R.id.selected_cursor);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "findViewById(...)");
        this.selectedCursorImageView = (ImageView) viewFindViewById5;
        SeekBar seekBar = this.cursorSizeSeekBar;
        if (seekBar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorSizeSeekBar");
            throw null;
        }
        initSeekBar(seekBar);
        SeekBar seekBar2 = this.cursorOpacitySeekBar;
        if (seekBar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorOpacitySeekBar");
            throw null;
        }
        initSeekBar(seekBar2);
        View viewFindViewById6 = findViewById(R.id.crosshair_size_seekbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "findViewById(...)");
        this.crosshairSizeSeekBar = (SeekBar) viewFindViewById6;
        View viewFindViewById7 = findViewById(R.id.crosshair_size_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "findViewById(...)");
        this.crosshairSizeText = (TextView) viewFindViewById7;
        View viewFindViewById8 = findViewById(R.id.crosshair_opacity_seekbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById8, "findViewById(...)");
        this.crosshairOpacitySeekBar = (SeekBar) viewFindViewById8;
        View viewFindViewById9 = findViewById(R.id.crosshair_opacity_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById9, "findViewById(...)");
        this.crosshairOpacityText = (TextView) viewFindViewById9;
        View viewFindViewById10 = findViewById(R.id.selected_crosshair);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById10, "findViewById(...)");
        this.selectedCrosshairImageView = (ImageView) viewFindViewById10;
        SeekBar seekBar3 = this.crosshairSizeSeekBar;
        if (seekBar3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairSizeSeekBar");
            throw null;
        }
        initSeekBar(seekBar3);
        SeekBar seekBar4 = this.crosshairOpacitySeekBar;
        if (seekBar4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairOpacitySeekBar");
            throw null;
        }
        initSeekBar(seekBar4);
        View viewFindViewById11 = findViewById(R.id.mapper_size_seekbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById11, "findViewById(...)");
        this.mapperSizeSeekBar = (SeekBar) viewFindViewById11;
        View viewFindViewById12 = findViewById(R.id.mapper_text_size_seekbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById12, "findViewById(...)");
        this.mapperTextSizeSeekBar = (SeekBar) viewFindViewById12;
        View viewFindViewById13 = findViewById(R.id.label_text_size_seekbar);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById13, "findViewById(...)");
        this.labelTextSizeSeekBar = (SeekBar) viewFindViewById13;
        View viewFindViewById14 = findViewById(R.id.mapper_size_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById14, "findViewById(...)");
        this.mapperSizeText = (TextView) viewFindViewById14;
        View viewFindViewById15 = findViewById(R.id.mapper_text_size_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById15, "findViewById(...)");
        this.mapperTextSizeText = (TextView) viewFindViewById15;
        View viewFindViewById16 = findViewById(R.id.label_text_size_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById16, "findViewById(...)");
        this.labelTextSizeText = (TextView) viewFindViewById16;
        View viewFindViewById17 = findViewById(R.id.grid_mapper_big_text);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById17, "findViewById(...)");
        this.bigMapperTextView = (TextView) viewFindViewById17;
        View viewFindViewById18 = findViewById(R.id.grid_mapper_small_text1);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById18, "findViewById(...)");
        this.small1MapperTextView = (TextView) viewFindViewById18;
        View viewFindViewById19 = findViewById(R.id.grid_mapper_small_text2);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById19, "findViewById(...)");
        this.small2MapperTextView = (TextView) viewFindViewById19;
        View viewFindViewById20 = findViewById(R.id.grid_mapper_small_text3);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById20, "findViewById(...)");
        this.small3MapperTextView = (TextView) viewFindViewById20;
        View viewFindViewById21 = findViewById(R.id.grid_mapper_small_text4);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById21, "findViewById(...)");
        this.small4MapperTextView = (TextView) viewFindViewById21;
        View viewFindViewById22 = findViewById(R.id.label_text_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById22, "findViewById(...)");
        this.labelTextView = (TextView) viewFindViewById22;
        SeekBar seekBar5 = this.mapperSizeSeekBar;
        if (seekBar5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperSizeSeekBar");
            throw null;
        }
        initSeekBar(seekBar5);
        SeekBar seekBar6 = this.mapperTextSizeSeekBar;
        if (seekBar6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperTextSizeSeekBar");
            throw null;
        }
        initSeekBar(seekBar6);
        SeekBar seekBar7 = this.labelTextSizeSeekBar;
        if (seekBar7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelTextSizeSeekBar");
            throw null;
        }
        initSeekBar(seekBar7);
        SeekBar seekBar8 = this.mapperSizeSeekBar;
        if (seekBar8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperSizeSeekBar");
            throw null;
        }
        // The mapper size offset is cached process-wide in DisplayCompat.cachedApiLevel. When the
        // cache is empty, the offset is read from storage under "mapperSizeOffset"; a value that
        // is found is also written to the cache, and a missing value is replaced by 0.
        Number number = (Number) DisplayCompat.cachedApiLevel;
        if (number == null) {
            Integer intOrNull = LorbeDex.INSTANCE.getIntOrNull(this, 0, "mapperSizeOffset");
            if (intOrNull != null) {
                // Only a value that was actually stored is cached; the 0 fallback is not, so a
                // later visit reads storage again.
                DisplayCompat.cachedApiLevel = intOrNull;
                number = intOrNull;
            } else {
                number = 0;
            }
        }
        // Converts the offset to progress: a stored -2 gives progress 3. A value outside -5..5 is
        // clamped by SeekBar to 0 or 10.
        seekBar8.setProgress(number.intValue() + 5);
        SeekBar seekBar9 = this.mapperTextSizeSeekBar;
        if (seekBar9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperTextSizeSeekBar");
            throw null;
        }
        // Same cache-then-storage lookup for the mapper text size offset, which is kept in
        // DisplayCompat.cachedDisplayType.
        Number number2 = (Number) DisplayCompat.cachedDisplayType;
        if (number2 == null) {
            Integer intOrNull2 = LorbeDex.INSTANCE.getIntOrNull(this, 0, "mapperTextSizeOffset");
            if (intOrNull2 != null) {
                DisplayCompat.cachedDisplayType = intOrNull2;
                number2 = intOrNull2;
            } else {
                number2 = 0;
            }
        }
        seekBar9.setProgress(number2.intValue() + 5);
        SeekBar seekBar10 = this.labelTextSizeSeekBar;
        if (seekBar10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelTextSizeSeekBar");
            throw null;
        }
        // The label text size offset uses the same lookup, cached in DisplayCompat.cachedSlotC.
        Number number3 = (Number) DisplayCompat.cachedSlotC;
        if (number3 == null) {
            Integer intOrNull3 = LorbeDex.INSTANCE.getIntOrNull(this, 0, "labelTextSizeOffset");
            if (intOrNull3 != null) {
                DisplayCompat.cachedSlotC = intOrNull3;
                number3 = intOrNull3;
            } else {
                number3 = 0;
            }
        }
        seekBar10.setProgress(number3.intValue() + 5);
        SeekBar seekBar11 = this.cursorSizeSeekBar;
        if (seekBar11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorSizeSeekBar");
            throw null;
        }
        // The cursor size offset uses the same lookup, cached in DisplayCompat.cachedSlotD.
        Number number4 = (Number) DisplayCompat.cachedSlotD;
        if (number4 == null) {
            Integer intOrNull4 = LorbeDex.INSTANCE.getIntOrNull(this, 0, "cursorSizeOffset");
            if (intOrNull4 != null) {
                DisplayCompat.cachedSlotD = intOrNull4;
                number4 = intOrNull4;
            } else {
                number4 = 0;
            }
        }
        seekBar11.setProgress(number4.intValue() + 5);
        SeekBar seekBar12 = this.cursorOpacitySeekBar;
        if (seekBar12 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorOpacitySeekBar");
            throw null;
        }
        // The remaining three offsets come from OverlayHelper, whose lookup is outside this class;
        // the same +5 shift places them on the bar.
        seekBar12.setProgress(OverlayHelper.getCursorOpacityOffset(this) + 5);
        SeekBar seekBar13 = this.crosshairSizeSeekBar;
        if (seekBar13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairSizeSeekBar");
            throw null;
        }
        seekBar13.setProgress(OverlayHelper.getCrosshairSizeOffset(this) + 5);
        SeekBar seekBar14 = this.crosshairOpacitySeekBar;
        if (seekBar14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairOpacitySeekBar");
            throw null;
        }
        seekBar14.setProgress(OverlayHelper.getCrosshairOpacityOffset(this) + 5);
        TextView textView = this.mapperSizeText;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperSizeText");
            throw null;
        }
        SeekBar seekBar15 = this.mapperSizeSeekBar;
        if (seekBar15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperSizeSeekBar");
            throw null;
        }
        // Each number label shows the bar's progress converted back to an offset, so progress 7
        // reads "2". Because the value is read from the bar after clamping, the text always
        // matches what the bar displays.
        textView.setText(String.valueOf(seekBar15.getProgress() - 5));
        TextView textView2 = this.mapperTextSizeText;
        if (textView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperTextSizeText");
            throw null;
        }
        SeekBar seekBar16 = this.mapperTextSizeSeekBar;
        if (seekBar16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperTextSizeSeekBar");
            throw null;
        }
        textView2.setText(String.valueOf(seekBar16.getProgress() - 5));
        TextView textView3 = this.labelTextSizeText;
        if (textView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelTextSizeText");
            throw null;
        }
        SeekBar seekBar17 = this.labelTextSizeSeekBar;
        if (seekBar17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelTextSizeSeekBar");
            throw null;
        }
        textView3.setText(String.valueOf(seekBar17.getProgress() - 5));
        TextView textView4 = this.cursorSizeText;
        if (textView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorSizeText");
            throw null;
        }
        SeekBar seekBar18 = this.cursorSizeSeekBar;
        if (seekBar18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorSizeSeekBar");
            throw null;
        }
        textView4.setText(String.valueOf(seekBar18.getProgress() - 5));
        TextView textView5 = this.cursorOpacityText;
        if (textView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorOpacityText");
            throw null;
        }
        SeekBar seekBar19 = this.cursorOpacitySeekBar;
        if (seekBar19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorOpacitySeekBar");
            throw null;
        }
        textView5.setText(String.valueOf(seekBar19.getProgress() - 5));
        TextView textView6 = this.crosshairSizeText;
        if (textView6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairSizeText");
            throw null;
        }
        SeekBar seekBar20 = this.crosshairSizeSeekBar;
        if (seekBar20 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairSizeSeekBar");
            throw null;
        }
        textView6.setText(String.valueOf(seekBar20.getProgress() - 5));
        TextView textView7 = this.crosshairOpacityText;
        if (textView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairOpacityText");
            throw null;
        }
        SeekBar seekBar21 = this.crosshairOpacitySeekBar;
        if (seekBar21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairOpacitySeekBar");
            throw null;
        }
        textView7.setText(String.valueOf(seekBar21.getProgress() - 5));
        TextView textView8 = this.small1MapperTextView;
        if (textView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("small1MapperTextView");
            throw null;
        }
        TextView textView9 = this.small2MapperTextView;
        if (textView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("small2MapperTextView");
            throw null;
        }
        TextView textView10 = this.small3MapperTextView;
        if (textView10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("small3MapperTextView");
            throw null;
        }
        TextView textView11 = this.small4MapperTextView;
        if (textView11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("small4MapperTextView");
            throw null;
        }
        // The four small mapper labels share one size: 48 dp plus 2 dp per offset step, so offset
        // -5 gives 38 dp and +5 gives 58 dp.
        for (TextView textView12 : CollectionsKt.listOf(new TextView[]{textView8, textView9, textView10, textView11})) {
            SeekBar seekBar22 = this.mapperSizeSeekBar;
            if (seekBar22 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mapperSizeSeekBar");
                throw null;
            }
            // Progress is read again for each view, but it is the same value for all four.
            setTextViewSize(textView12, ((seekBar22.getProgress() - 5) * 2) + 48);
        }
        TextView textView13 = this.bigMapperTextView;
        if (textView13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bigMapperTextView");
            throw null;
        }
        SeekBar seekBar23 = this.mapperSizeSeekBar;
        if (seekBar23 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperSizeSeekBar");
            throw null;
        }
        // The large label grows faster, 72 dp plus 3 dp per step, so its size runs from 57 to 87
        // dp.
        setTextViewSize(textView13, ((seekBar23.getProgress() - 5) * 3) + 72);
        SeekBar seekBar24 = this.mapperTextSizeSeekBar;
        if (seekBar24 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperTextSizeSeekBar");
            throw null;
        }
        // The text size offset is added, in sp (the unit of the one-argument setTextSize), to each
        // label's own base: 16, 16, 12, 10 and 8. At offset -5 the smallest label becomes 3 sp,
        // and at +5 the largest becomes 21 sp.
        float progress = seekBar24.getProgress() - 5;
        TextView textView14 = this.bigMapperTextView;
        if (textView14 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bigMapperTextView");
            throw null;
        }
        textView14.setTextSize(16.0f + progress);
        TextView textView15 = this.small1MapperTextView;
        if (textView15 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("small1MapperTextView");
            throw null;
        }
        textView15.setTextSize(16.0f + progress);
        TextView textView16 = this.small2MapperTextView;
        if (textView16 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("small2MapperTextView");
            throw null;
        }
        textView16.setTextSize(12.0f + progress);
        TextView textView17 = this.small3MapperTextView;
        if (textView17 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("small3MapperTextView");
            throw null;
        }
        textView17.setTextSize(10.0f + progress);
        TextView textView18 = this.small4MapperTextView;
        if (textView18 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("small4MapperTextView");
            throw null;
        }
        textView18.setTextSize(progress + 8.0f);
        SeekBar seekBar25 = this.labelTextSizeSeekBar;
        if (seekBar25 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelTextSizeSeekBar");
            throw null;
        }
        // The label text uses a base of 12 sp plus the offset, giving 7 to 17 sp.
        float progress2 = seekBar25.getProgress() - 5;
        TextView textView19 = this.labelTextView;
        if (textView19 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelTextView");
            throw null;
        }
        textView19.setTextSize(progress2 + 12.0f);
        ImageView imageView = this.selectedCursorImageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedCursorImageView");
            throw null;
        }
        SeekBar seekBar26 = this.cursorSizeSeekBar;
        if (seekBar26 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorSizeSeekBar");
            throw null;
        }
        // The cursor preview's side is 20 dp plus 3 dp per step, so it runs from 5 to 35 dp.
        setImageViewSize(imageView, ((seekBar26.getProgress() - 5) * 3) + 20);
        ImageView imageView2 = this.selectedCursorImageView;
        if (imageView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedCursorImageView");
            throw null;
        }
        SeekBar seekBar27 = this.cursorOpacitySeekBar;
        if (seekBar27 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorOpacitySeekBar");
            throw null;
        }
        // The opacity offset maps to alpha 0.75 plus 0.05 per step: -5 gives 0.5, 0 gives 0.75 and
        // +5 gives 1.0. The preview therefore never becomes fully transparent.
        imageView2.setAlpha((seekBar27.getProgress() - 5) * 0.05f + 0.75f);
        ImageView imageView3 = this.selectedCrosshairImageView;
        if (imageView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedCrosshairImageView");
            throw null;
        }
        SeekBar seekBar28 = this.crosshairSizeSeekBar;
        if (seekBar28 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairSizeSeekBar");
            throw null;
        }
        // The crosshair preview's side is 24 dp plus 4 dp per step, so it runs from 4 to 44 dp.
        setImageViewSize(imageView3, ((seekBar28.getProgress() - 5) * 4) + 24);
        ImageView imageView4 = this.selectedCrosshairImageView;
        if (imageView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedCrosshairImageView");
            throw null;
        }
        SeekBar seekBar29 = this.crosshairOpacitySeekBar;
        if (seekBar29 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairOpacitySeekBar");
            throw null;
        }
        // The crosshair preview uses the same 0.5 to 1.0 alpha mapping as the cursor preview.
        imageView4.setAlpha((seekBar29.getProgress() - 5) * 0.05f + 0.75f);
        SeekBar seekBar30 = this.mapperSizeSeekBar;
        if (seekBar30 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperSizeSeekBar");
            throw null;
        }
        // Listeners are attached only now, after every initial progress value is set. Each
        // listener receives this activity and an index from 0 to 6, in this order: mapper size,
        // mapper text size, label text size, cursor size, cursor opacity, crosshair size,
        // crosshair opacity.
        seekBar30.setOnSeekBarChangeListener(new StyleSeekBarListener(this, 0));
        SeekBar seekBar31 = this.mapperTextSizeSeekBar;
        if (seekBar31 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapperTextSizeSeekBar");
            throw null;
        }
        seekBar31.setOnSeekBarChangeListener(new StyleSeekBarListener(this, 1));
        SeekBar seekBar32 = this.labelTextSizeSeekBar;
        if (seekBar32 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("labelTextSizeSeekBar");
            throw null;
        }
        seekBar32.setOnSeekBarChangeListener(new StyleSeekBarListener(this, 2));
        SeekBar seekBar33 = this.cursorSizeSeekBar;
        if (seekBar33 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorSizeSeekBar");
            throw null;
        }
        seekBar33.setOnSeekBarChangeListener(new StyleSeekBarListener(this, 3));
        SeekBar seekBar34 = this.cursorOpacitySeekBar;
        if (seekBar34 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cursorOpacitySeekBar");
            throw null;
        }
        seekBar34.setOnSeekBarChangeListener(new StyleSeekBarListener(this, 4));
        SeekBar seekBar35 = this.crosshairSizeSeekBar;
        if (seekBar35 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairSizeSeekBar");
            throw null;
        }
        seekBar35.setOnSeekBarChangeListener(new StyleSeekBarListener(this, 5));
        SeekBar seekBar36 = this.crosshairOpacitySeekBar;
        if (seekBar36 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("crosshairOpacitySeekBar");
            throw null;
        }
        seekBar36.setOnSeekBarChangeListener(new StyleSeekBarListener(this, 6));
        // The cursor preset grid has four columns. Its adapter receives the drawable ids and a
        // CursorBitmapCallback with index 0, and the choose button's StyleClickListener also
        // receives 0; the crosshair block below passes 1 to both.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.cursor_tip_grid);
        Button button = (Button) findViewById(R.id.choose_cursor_button);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(new PresetAdapter(this.cursorImageIds, new CursorBitmapCallback(this, 0)));
        button.setOnClickListener(new StyleClickListener(this, 0));
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.crosshair_tip_grid);
        Button button2 = (Button) findViewById(R.id.choose_crosshair_button);
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView2.setAdapter(new PresetAdapter(this.crosshairImageIds, new CursorBitmapCallback(this, 1)));
        button2.setOnClickListener(new StyleClickListener(this, 1));
        // Read only so that the holder class is initialized before use
        Object lock = MouseCursorManager.lock;
        // The cursor path is read through the MouseCursorManager context when one is set, and
        // otherwise through the context returned by c_2.a(). When both are null, no path is read.
        Context context = MouseCursorManager.getInstance().getContext();
        String cursorPath;
        if (context == null) {
            context = com.bumptech.glide.c_2.a();
            if (context == null) {
                cursorPath = null;
            } else {
                cursorPath = LorbeDex.getStringValue(context, "cursor_image_path");
            }
        } else {
            cursorPath = LorbeDex.getStringValue(context, "cursor_image_path");
        }
        // unit serves as a marker: non-null means an image was loaded from a stored path, and null
        // means the fallback drawable must be shown.
        Unit unit = Unit.INSTANCE;
        Unit cursorLoaded;
        if (cursorPath != null) {
            loadCursorImage(cursorPath);
            cursorLoaded = unit;
        } else {
            cursorLoaded = null;
        }
        if (cursorLoaded == null) {
            ImageView imageView5 = this.selectedCursorImageView;
            if (imageView5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedCursorImageView");
                throw null;
            }
            // No cursor path is stored, so the first preset, also first in cursorImageIds, becomes
            // the preview.
            imageView5.setImageResource(R.drawable.cursor_32x32_1);
        }
        Integer cachedOffset = DisplayCompat.cachedApiLevel;
        // The crosshair path is read with this activity as the context, under its own key.
        String crosshairPath = LorbeDex.getStringValue(this, "crosshairPath");
        if (crosshairPath != null) {
            loadCrosshairImage(crosshairPath);
        } else {
            // Clearing the shared marker here selects the fallback below; the cursor branch has
            // already finished using it.
            unit = null;
        }
        if (unit == null) {
            ImageView imageView6 = this.selectedCrosshairImageView;
            if (imageView6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("selectedCrosshairImageView");
                throw null;
            }
            // The fallback is the first entry of crosshairImageIds.
            imageView6.setImageResource(R.drawable.crosshair_500x500_1);
        }
        // Registration happens inside onCreate because the Activity Result API requires it before
        // the activity is started. Until this line runs, launchImagePicker throws. CallbackAdapter
        // receives the value 8 and this activity.
        this.imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(8, this));
        ExecutorService executor = ExecutorHolder.executor;
        // Logs one "style"/"showed" event every time onCreate runs, including when the activity is
        // recreated.
        Analytics.logEvent(this, "style", "showed", 1);
    }

    /**
     * Clears, through the application-context RequestManager, any Glide request bound to the two
     * preview views, so no load keeps delivering into them. If onCreate stopped before binding
     * either view, the null check throws here.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        RequestManager glideManager = Glide.with(getApplicationContext());
        ImageView imageView = this.selectedCursorImageView;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedCursorImageView");
            throw null;
        }
        // The cursor preview is cleared first; the crosshair preview is cleared the same way
        // below.
        glideManager.clear(imageView);
        RequestManager glideManager2 = Glide.with(getApplicationContext());
        ImageView imageView2 = this.selectedCrosshairImageView;
        if (imageView2 != null) {
            glideManager2.clear(imageView2);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("selectedCrosshairImageView");
            throw null;
        }
    }
}
