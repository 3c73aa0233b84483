/*
 * Gathers many unrelated callback interfaces in one class, with the int kind chosen at
 * construction selecting behavior where a method has several outcomes. It deletes text around an
 * editor cursor so that emoji spans are never cut, and draws a stick's ring and cancel button
 * overlay. It binds a mapping item's settings panel (aiming, free look or stick) by filling seek
 * bars, switches, spinners and text fields from the item and attaching handlers. It also supplies
 * pool objects, collections, a URL model loader, view models and module version lookups, and
 * implements cache, menu and observer interfaces with empty or constant methods.
 */
package app.control;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import io.netty.util.internal.ObjectPool;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.V3_2;
import com.tortavio.base.Point;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.key.Aiming;
import com.tortavio.base.mapping.key.FreeLook;
import com.tortavio.base.mapping.key.MobaMode;
import com.tortavio.base.mapping.key.MobaStick;
import com.tortavio.base.mapping.key.OffsetCorrectionMode;
import com.tortavio.base.mapping.key.RecenterMode;
import com.tortavio.base.mapping.key.StickType;
import com.tortavio.master.floats.view.CyclePathView;
import androidx.appcompat.view.menu.MenuPresenter;
import com.google.android.gms.dynamite.DynamiteModule;
import android.view.inputmethod.InputConnection;
import app.tap.ui.AimingRadiusHandler;
import app.tap.ui.AimingResetHandler;
import app.tap.ui.AimingSettingHandler;
import handlers.FreeLookRadiusHandler;
import handlers.FreeLookSettingHandler;
import handlers.StickHandler;
import handlers.StickModeHandler;
import handlers.StickSettingHandler;
import handlers.StickSwitchHandler;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.stream.UrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import androidx.appcompat.view.menu.MenuBuilder;
import android.view.MenuItem;
import kotlin.jvm.internal.Intrinsics;
import app.observer.Observable;
import com.bumptech.glide.util.pool.FactoryPools;
import app.observer.Observer;
import app.overlay.ConnectionHolder;
import app.overlay.MappingViewBinder;
import app.overlay.OverlayHelper;
import app.overlay.DisplayCompat;
import app.overlay.ScopeHolder;
import app.overlay.TaskLambda;
import pool.PoolEntry;
import kotlinx.coroutines.CoroutineScope;
import androidx.emoji2.text.EmojiSpan;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.google.gson.internal.ObjectConstructor;
import support.Factory;
import app.tap.render.TapPathRenderer;
import viewmodel.SimpleViewModel;

import java.io.File;
import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class MappingPanelBinder2 implements ValueSource, MenuPresenter.Callback, DiskCache, ModelLoaderFactory, Observable, FactoryPools.Resetter, DynamiteModule.VersionPolicy.IVersions, ObjectPool.ObjectCreator, ViewModelProvider.Factory, MenuBuilder.Callback, Factory, ObjectConstructor {
    /**
     * Works out a delete range of beforeLength before and afterLength after a collapsed cursor,
     * counted in code points or UTF-16 units, and widens it to cover every EmojiSpan it touches.
     * The text is deleted inside one batch edit only when at least one span overlaps. It returns
     * false and leaves the text unchanged in these cases: a null editable, negative lengths, no
     * selection, a non-collapsed selection, an unpaired surrogate in code-point mode, or no
     * overlapping span.
     */
    public static boolean deleteSurroundingCodePoints(InputConnection batchEditor, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // A selection of any width returns false; only a bare cursor is handled.
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int start;
                int end;
                if (inCodePoints) {
                    // step back over beforeLength code points; -1 marks a broken surrogate pair
                    int remainingBefore = Math.max(beforeLength, 0);
                    int length = editable.length();
                    start = -1;
                    if (selectionStart >= 0 && length >= selectionStart && remainingBefore >= 0) {
                        int index = selectionStart;
                        // Set after a low surrogate is met while walking backward; the next
                        // character must then be a high surrogate, and the pair counts as one code
                        // point.
                        boolean pendingLowSurrogate = false;
                        while (true) {
                            if (remainingBefore == 0) {
                                start = index;
                                break;
                            }
                            // Example: text "a" followed by a surrogate pair, cursor at 3,
                            // beforeLength 1. Index 2 is low and sets the flag, index 1 is high
                            // and completes the point, and start becomes 1, so the pair is taken
                            // whole.
                            index--;
                            if (index < 0) {
                                // Reaching the start of the text mid-pair fails; otherwise start
                                // is clamped to 0 when fewer code points exist than were
                                // requested.
                                start = pendingLowSurrogate ? -1 : 0;
                                break;
                            }
                            char charAt = editable.charAt(index);
                            if (pendingLowSurrogate) {
                                if (!Character.isHighSurrogate(charAt)) {
                                    start = -1;
                                    break;
                                }
                                remainingBefore--;
                                pendingLowSurrogate = false;
                            } else if (!Character.isSurrogate(charAt)) {
                                remainingBefore--;
                            } else if (Character.isHighSurrogate(charAt)) {
                                start = -1;
                                break;
                            } else {
                                pendingLowSurrogate = true;
                            }
                        }
                    }
                    // step forward over afterLength code points; -1 marks a broken surrogate pair
                    int remainingAfter = Math.max(afterLength, 0);
                    int length2 = editable.length();
                    end = -1;
                    if (selectionEnd >= 0 && length2 >= selectionEnd && remainingAfter >= 0) {
                        int index = selectionEnd;
                        // Mirror of the backward walk: set after a high surrogate, so the next
                        // character must be a low surrogate.
                        boolean pendingHighSurrogate = false;
                        while (true) {
                            if (remainingAfter == 0) {
                                end = index;
                                break;
                            }
                            if (index >= length2) {
                                // Running past the end mid-pair fails; otherwise end is clamped to
                                // the text length.
                                end = pendingHighSurrogate ? -1 : length2;
                                break;
                            }
                            char charAt = editable.charAt(index);
                            if (pendingHighSurrogate) {
                                if (!Character.isLowSurrogate(charAt)) {
                                    end = -1;
                                    break;
                                }
                                remainingAfter--;
                                index++;
                                pendingHighSurrogate = false;
                            } else if (!Character.isSurrogate(charAt)) {
                                remainingAfter--;
                                index++;
                            } else if (Character.isLowSurrogate(charAt)) {
                                end = -1;
                                break;
                            } else {
                                index++;
                                pendingHighSurrogate = true;
                            }
                        }
                    }
                    // A failure on either side aborts before any span lookup or deletion.
                    if (start == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // In UTF-16 unit mode the bounds are only clamped; e.g. cursor 3, beforeLength
                    // 5, afterLength 2 and length 4 give start 0 and end 4.
                    start = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                EmojiSpan[] spanMarkerArr = editable.getSpans(start, end, EmojiSpan.class);
                // Without an overlapping emoji span nothing is deleted and the method returns
                // false.
                if (spanMarkerArr != null && spanMarkerArr.length > 0) {
                    int rangeStart = start;
                    int rangeEnd = end;
                    for (EmojiSpan spanMarker : spanMarkerArr) {
                        int spanStart = editable.getSpanStart(spanMarker);
                        int spanEnd = editable.getSpanEnd(spanMarker);
                        // The range grows to the union of every overlapping span, so no emoji is
                        // split; e.g. range 4..5 with a span at 3..6 becomes 3..6.
                        rangeStart = Math.min(spanStart, rangeStart);
                        rangeEnd = Math.max(spanEnd, rangeEnd);
                    }
                    // Clamped again so the deletion always stays inside the editable.
                    int deleteStart = Math.max(rangeStart, 0);
                    int deleteEnd = Math.min(rangeEnd, editable.length());
                    // Wrapping the delete in a batch edit lets the editor treat it as one change.
                    batchEditor.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    batchEditor.endBatchEdit();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Read only by bindMappingView (12 aiming, 13 free look, anything else stick), newObject (19
     * or any other) and construct (5 or any other); every other method ignores it.
     */
    public final int kind;

    public MappingPanelBinder2(int kind) {
        this.kind = kind;
    }

    /**
     * Draws onto the view's overlay frame a yellow ring at the stick centre, which is position
     * plus offset, sized from the radius. For a private-cancel stick it also draws a 48 dp square
     * button centred on the cancel position. If the view has no overlay frame, nothing is drawn.
     */
    public static void showStickOverlay(View view, MobaStick stick) {
        Integer current = DisplayCompat.cachedValue;
        Context centerContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(centerContext, "getContext(...)");
        PositionData centerPosition = stick.position.add(stick.offset);
        Intrinsics.checkNotNullExpressionValue(centerPosition, "add(...)");
        Point centerPoint = OverlayHelper.toPoint(centerContext, centerPosition);
        Context cancelContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(cancelContext, "getContext(...)");
        PositionData cancelPosition = stick.cancelPosition;
        Intrinsics.checkNotNullExpressionValue(cancelPosition, "cancelPosition");
        Point cancelPoint = OverlayHelper.toPoint(cancelContext, cancelPosition);
        Context radiusContext = view.getContext();
        Intrinsics.checkNotNullExpressionValue(radiusContext, "getContext(...)");
        // The stored radius is divided by 100 before conversion to pixels against the smaller
        // screen side.
        float radiusPx = OverlayHelper.percentOfMinSide(radiusContext, stick.radius / 100);
        FrameLayout overlay = (FrameLayout) view.findViewById(2131297064);
        if (overlay != null) {
            // Old children are removed first, so each redraw after a settings change replaces the
            // previous drawing instead of stacking copies.
            overlay.removeAllViews();

            Context ringContext = view.getContext();
            Intrinsics.checkNotNullExpressionValue(ringContext, "getContext(...)");
            CyclePathView ring = new CyclePathView(ringContext, centerPoint, radiusPx, Color.YELLOW);
            overlay.addView(ring);

            int btnSize = OverlayHelper.dpToPx(view.getContext(), 48);
            if (stick.isPrivateCancel) {
                Context context = view.getContext();
                TextView cancel = new TextView(context);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(btnSize, btnSize, Gravity.LEFT | Gravity.TOP);
                cancel.setLayoutParams(lp);
                cancel.setBackgroundResource(2131231018);
                cancel.setGravity(Gravity.CENTER);

                // Half the button size is subtracted so the button's centre, not its top-left
                // corner, lands on the cancel point; e.g. a 144 px button with cancel x at 500
                // gets its left edge at 428.
                cancel.setX(cancelPoint.x - btnSize / 2);
                cancel.setY(cancelPoint.y - btnSize / 2);

                overlay.addView(cancel);
            }
        }
    }

    @Override
    public final Object create() {
        T3_2.b.get();
        Boolean flag = (Boolean) V3_2.a.a();
        return flag;
    }

    @Override
    public final void onCloseMenu(MenuBuilder listener, boolean closing) {
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menu) {
    }

    @Override
    public final ViewModel create(Class cls) {
        return new SimpleViewModel();
    }

    @Override
    public final void put(Key cacheKey, DiskCache.Writer formattedRangeListener) {
    }

    @Override
    public final void removeObserver(Observer observer) {
    }

    @Override
    public final void reset(Object obj) {
        ((List) obj).clear();
    }

    @Override
    public final int zza(Context context, String str) {
        // Delegates to the module's local version lookup; zzb does the same with the remote lookup
        // and ignores its boolean.
        return DynamiteModule.getLocalVersion(context, str);
    }

    @Override
    public final Object newObject(ObjectPool.Handle source) {
        // Kind 19 and every other kind create instances of two different classes, each handed the
        // pool handle Netty uses to recycle it.
        switch (this.kind) {
            case 19:
                return new io.netty.buffer.m(source);
            default:
                return new io.netty.buffer.H_2(source);
        }
    }

    @Override
    public final void addObserver(Observer observer) {
        // Calls onStart at once and keeps no reference, so removeObserver has nothing to undo.
        observer.onStart();
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        // Wraps the registry's GlideUrl-to-InputStream loader, so URLs are fetched through
        // whichever such loader is registered.
        return new UrlLoader(registry.build(GlideUrl.class, InputStream.class));
    }

    @Override
    public final File get(Key cacheKey) {
        // Always returns null, so this disk cache never reports a hit; put, delete and clear store
        // or remove nothing.
        return null;
    }

    @Override
    public final int zzb(Context context, String str, boolean enabled) {
        return DynamiteModule.getRemoteVersion(context, str);
    }

    @Override
    public final void teardown() {
    }

    @Override
    public final void delete(Key cacheKey) {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final Object createPool() {
        // Each call returns a new PoolEntry.
        return new PoolEntry();
    }

    @Override
    public final boolean onOpenSubMenu(MenuBuilder listener) {
        return false;
    }

    /**
     * Casts mappingData according to kind, so a mismatched object throws ClassCastException. Each
     * branch fills the panel's controls from the item's current values and attaches handlers, and
     * pathView must be non-null because it receives the boundary or overlay drawing.
     */
    public final void bindMappingView(View view, View pathView, MappingData mappingData) {
        switch (this.kind) {
            case 12: {
                Intrinsics.checkNotNullParameter(pathView, "pathView");
                Aiming aiming = (Aiming) mappingData;
                CoroutineScope scope = ScopeHolder.scope;

                MappingViewBinder.bindShortcutButton(view, aiming, false);

                // Each seek-bar call takes two view ids, a minimum and maximum, the value to show
                // and the handler to attach.
                MappingViewBinder.bindFloatSeekBar(view, 2131297118, 2131297119, 10.0f, 120.0f, aiming.radius, new AimingRadiusHandler(aiming, pathView, 0));
                MappingViewBinder.bindFloatSeekBar(view, 2131297210, 2131297211, 0.1f, 3.0f, aiming.sensitivity.x, new AimingSettingHandler(aiming, 5));
                MappingViewBinder.bindFloatSeekBar(view, 2131297212, 2131297213, 0.1f, 3.0f, aiming.sensitivity.y, new AimingSettingHandler(aiming, 6));
                MappingViewBinder.bindIntEditText(view, 2131297138, 0, 5000, aiming.autoReleaseDelay, new AimingSettingHandler(aiming, 7));
                MappingViewBinder.bindIntEditText(view, 2131297127, 0, 500, aiming.recenterDelay, new AimingSettingHandler(aiming, 8));

                MappingViewBinder.bindSwitchWithLayout(view, 2131296639, 2131296725, aiming.hasBoundary, new AimingRadiusHandler(aiming, pathView, 1));
                MappingViewBinder.bindSwitchWithLayout(view, 2131296648, 2131296972, aiming.enableOffsetCorrection, new AimingSettingHandler(aiming, 9));
                // The slope is shown multiplied by 1000, so the 5 to 15 bar corresponds to stored
                // slopes of 0.005 to 0.015.
                float scaledSlope = aiming.correctionSlope * 1000;
                MappingViewBinder.bindFloatSeekBar(view, 2131296517, 2131296518, 5.0f, 15.0f, scaledSlope, new AimingSettingHandler(aiming, 10));
                MappingViewBinder.bindFloatSeekBar(view, 2131296514, 2131296515, 0.5f, 3.0f, aiming.correctionIntercept, new AimingSettingHandler(aiming, 11));

                MappingViewBinder.bindSwitchWithLayout(view, 2131296638, 2131296683, aiming.enableFastTurnProtection, new AimingSettingHandler(aiming, 0));
                // The protection level is shown inverted as 110 minus the level; e.g. level 30
                // shows as 80, and the 10 to 100 bar covers stored levels 100 down to 10.
                MappingViewBinder.bindFloatSeekBar(view, 2131297108, 2131297109, 10.0f, 100.0f, 110.0f - aiming.protectionLevel, new AimingSettingHandler(aiming, 1));

                MappingViewBinder.bindSwitchWithLayout(view, 2131296634, 2131297140, aiming.autoRelease, new AimingSettingHandler(aiming, 2));

                // A spinner receives the enum values and the current ordinal to select, plus a
                // holder built from the view and two handlers.
                MappingViewBinder.bindSpinner(view, 2131296516, OffsetCorrectionMode.values(), aiming.offsetCorrectionMode.ordinal(), new ConnectionHolder(view, 5), new AimingSettingHandler(aiming, 3), new AimingResetHandler(aiming, 0));
                MappingViewBinder.bindSpinner(view, 2131296899, RecenterMode.values(), aiming.recenterMode.ordinal(), new ConnectionHolder(view, 6), new AimingSettingHandler(aiming, 4), new AimingResetHandler(aiming, 1));

                MappingViewBinder.bindDescription(view, aiming);

                MappingViewBinder.bindImageButtonClick(view, 2131297139, 2131886145);
                MappingViewBinder.bindImageButtonClick(view, 2131296971, 2131886774);

                // The boundary is drawn at bind time only if it is already enabled; the switch
                // above carries a radius handler built with the path view.
                if (aiming.hasBoundary) {
                    PositionData position = aiming.position;
                    Intrinsics.checkNotNullExpressionValue(position, "position");
                    TapPathRenderer.drawBoundary(pathView, position, aiming.radius);
                }
                break;
            }
            case 13: {
                Intrinsics.checkNotNullParameter(pathView, "pathView");
                FreeLook freeLook = (FreeLook) mappingData;
                CoroutineScope scope = ScopeHolder.scope;

                MappingViewBinder.bindShortcutButton(view, freeLook, false);
                // Same rule as for aiming: the boundary is drawn now only if the item already has
                // one.
                if (freeLook.hasBoundary) {
                    PositionData position = freeLook.position;
                    Intrinsics.checkNotNullExpressionValue(position, "position");
                    TapPathRenderer.drawBoundary(pathView, position, freeLook.radius);
                }

                MappingViewBinder.bindFloatSeekBar(view, 2131297118, 2131297119, 10.0f, 120.0f, freeLook.radius, new FreeLookRadiusHandler(freeLook, pathView, 0));
                MappingViewBinder.bindFloatSeekBar(view, 2131297210, 2131297211, 0.1f, 3.0f, freeLook.sensitivity.x, new FreeLookSettingHandler(freeLook, 0));
                MappingViewBinder.bindFloatSeekBar(view, 2131297212, 2131297213, 0.1f, 3.0f, freeLook.sensitivity.y, new FreeLookSettingHandler(freeLook, 1));
                MappingViewBinder.bindIntEditText(view, 2131297127, 0, 500, freeLook.recenterDelay, new FreeLookSettingHandler(freeLook, 2));
                MappingViewBinder.bindSwitchWithLayout(view, 2131296639, 2131296725, freeLook.hasBoundary, new FreeLookRadiusHandler(freeLook, pathView, 1));
                MappingViewBinder.bindIntEditText(view, 2131296669, 0, 5000, freeLook.enterDelay, new FreeLookSettingHandler(freeLook, 3));
                MappingViewBinder.bindIntEditText(view, 2131296675, 0, 5000, freeLook.exitDelay, new FreeLookSettingHandler(freeLook, 4));

                MappingViewBinder.bindSpinner(view, 2131296899, RecenterMode.values(), freeLook.recenterMode.ordinal(), new ConnectionHolder(view, 10), new FreeLookSettingHandler(freeLook, 5), (kotlin.jvm.functions.Function0) new TaskLambda(6, freeLook));

                MappingViewBinder.bindDescription(view, freeLook);
                break;
            }
            default: {
                Intrinsics.checkNotNullParameter(pathView, "pathView");
                MobaStick stick = (MobaStick) mappingData;
                CoroutineScope scope = ScopeHolder.scope;

                MappingViewBinder.bindShortcutButton(view, stick, false);
                // The overlay is drawn before the controls are bound, so it shows the stored
                // values as soon as the panel opens.
                showStickOverlay(pathView, stick);

                MappingViewBinder.bindFloatSeekBar(view, 2131297118, 2131297119, 5.0f, 50.0f, stick.radius, new StickHandler(stick, pathView, 2));
                MappingViewBinder.bindFloatSeekBar(view, 2131297208, 2131297209, 0.5f, 5.0f, stick.sensitivity, new StickSettingHandler(stick, 2));
                // Each offset axis spans -50 to 50; showStickOverlay adds this offset to the
                // position to find the ring centre.
                MappingViewBinder.bindFloatSeekBar(view, 2131296976, 2131296977, -50.0f, 50.0f, stick.offset.x, new StickHandler(stick, pathView, 3));
                MappingViewBinder.bindFloatSeekBar(view, 2131296979, 2131296980, -50.0f, 50.0f, stick.offset.y, new StickHandler(stick, pathView, 4));

                MappingViewBinder.bindSpinner(view, 2131296899, MobaMode.values(), stick.castMode.ordinal(), new ConnectionHolder(view, 13), new StickSettingHandler(stick, 3), new StickModeHandler(stick, 1));
                MappingViewBinder.bindSpinner(view, 2131297303, StickType.values(), stick.stickType.ordinal(), new ConnectionHolder(view, 14), new StickSettingHandler(stick, 4), new StickModeHandler(stick, 0));

                MappingViewBinder.bindSwitch(view, 2131296789, stick.isExclusive, new StickSettingHandler(stick, 0));
                // The private-cancel switch gets a handler that holds pathView, alongside the
                // overlay that shows the cancel button only when this flag is set.
                MappingViewBinder.bindSwitchWithLayout(view, 2131296794, 2131296793, stick.isPrivateCancel, new StickHandler(stick, pathView, 0));

                PositionData cancelPosition = stick.cancelPosition;
                Intrinsics.checkNotNullExpressionValue(cancelPosition, "cancelPosition");
                PositionData position = stick.position;
                Intrinsics.checkNotNullExpressionValue(position, "position");
                MappingViewBinder.bindPositionFields(view, 2131296443, 2131296444, 2131296442, cancelPosition, position, null, new StickHandler(stick, pathView, 1), 192);

                // The three axis switches are looked up directly and bound only if present in the
                // layout, so a layout without them still binds.
                SwitchCompat reverseXSwitch = view.findViewById(2131296652);
                if (reverseXSwitch != null) {
                    reverseXSwitch.setChecked(stick.reverseX);
                    reverseXSwitch.setOnCheckedChangeListener(new StickSwitchHandler(stick, 0));
                }
                SwitchCompat reverseYSwitch = view.findViewById(2131296653);
                if (reverseYSwitch != null) {
                    reverseYSwitch.setChecked(stick.reverseY);
                    reverseYSwitch.setOnCheckedChangeListener(new StickSwitchHandler(stick, 1));
                }
                SwitchCompat swapXYSwitch = view.findViewById(2131296658);
                if (swapXYSwitch != null) {
                    swapXYSwitch.setChecked(stick.switchXY);
                    swapXYSwitch.setOnCheckedChangeListener(new StickSwitchHandler(stick, 2));
                }

                // The dead zone is shown as a percentage; e.g. a stored 0.05 shows as 5 on the 0.1
                // to 30 bar.
                MappingViewBinder.bindFloatSeekBar(view, 2131296547, 2131296548, 0.1f, 30.0f, stick.deadZone * 100, new StickSettingHandler(stick, 1));

                MappingViewBinder.bindImageButtonClick(view, 2131297095, 2131886870);
                MappingViewBinder.bindImageButtonClick(view, 2131296788, 2131886497);

                MappingViewBinder.bindDescription(view, stick);
                break;
            }
        }
    }

    public final void updateCardPadding(com.google.android.gms.internal.measurement.b_2 holder, float radius) {
        CardView cardView = (CardView) holder.c;
        // The background drawable and the delegate are package-private in CardView; setting the
        // maximum elevation runs the same padding update through the public API.
        cardView.setMaxCardElevation(radius);
    }

    @Override
    public final Object construct() {
        switch (this.kind) {
            case 5:
                return new LinkedHashSet<>();
            default:
                return new ConcurrentHashMap<>();
        }
    }
}
