/*
 * Holds static builders and view helpers for a key-mapping overlay, plus one object type,
 * MappingHelper, that serves many unrelated library callback interfaces. The builders create a
 * Macro or Dpad with preset commands, call updateShortcuts, and open the result in
 * MappingViewBinder's attribute float. The drawing helpers convert percent-based PositionData to
 * pixels through OverlayHelper and put preview views into a FrameLayout found by id, clearing it
 * first. Macro preview redraws are debounced through a WeakHashMap of pending runnables shared
 * with ActionDispatcherExtra. The int kind chosen at construction picks the branch taken in
 * newObject, construct and createDefaultMacro.
 */
package app.control;

import com.google.android.material.resources.MaterialResources;
import androidx.core.util.Preconditions;
import com.google.android.material.shape.ShapeAppearanceModel;
import app.event.EventSink;
import com.google.android.gms.dynamite.DynamiteModule;
import app.io.StreamSource;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import app.listener.CheckedListener;
import app.listener.ResultProvider;
import app.logic.Mapper;
import kotlin.Pair;
import androidx.profileinstaller.ProfileInstaller;
import app.overlay.OverlayHelper;
import app.overlay.SceneManager;
import app.overlay.ScopeHolder;
import app.overlay.MappingViewBinder;
import io.netty.util.ByteProcessor;
import com.bravora.master.R;
import io.netty.util.internal.ObjectPool;
import io.netty.util.IllegalReferenceCountException;
import app.tap.ui.ActionDispatcherExtra;
import app.tap.ui.MoveFieldListener;
import app.tap.ui.MovePathFieldListener;
import app.task.MacroUpdateRunnable;
import com.google.firebase.components.ComponentContainer;
import com.google.gson.internal.ObjectConstructor;
import app.util.IndexClickListener;
import kotlin.collections.CollectionsKt;
import com.google.firebase.components.ComponentFactory;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.measurement.MeasurementFlag;
import com.google.android.gms.internal.measurement.MeasurementFlagSupplier;
import com.google.android.gms.internal.measurement.SwipeDirectionCallback;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.tortavio.base.Point;
import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.Dpad;
import com.tortavio.base.mapping.key.Macro;
import com.tortavio.base.mapping.key.RightButtonMove;
import com.tortavio.base.mapping.key.RotationState;
import com.tortavio.base.mapping.key.cmd.AimingModeCommand;
import com.tortavio.base.mapping.key.cmd.DelayCommand;
import com.tortavio.base.mapping.key.cmd.MacroCommandAimingType;
import com.tortavio.base.mapping.key.cmd.MacroCommandSwitch;
import com.tortavio.base.mapping.key.cmd.ShortcutAction;
import com.tortavio.base.mapping.key.cmd.ShortcutCommand;
import com.tortavio.base.mapping.key.cmd.SwitchSceneCommand;
import com.tortavio.base.mapping.key.cmd.TapCommand;
import com.tortavio.base.mapping.key.cmd.VirtualMouseCommand;
import com.tortavio.base.utils.KeyCodes;
import com.tortavio.master.floats.view.CyclePathView;
import com.tortavio.master.floats.view.SwipePathView;

import io.netty.buffer.AbstractReferenceCountedByteBuf;
import io.netty.buffer.AlternatePooledBuffer;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufAllocator;
import io.netty.buffer.DefaultPooledBuffer;

import java.io.FileDescriptor;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

/**
 * One class implements several interfaces at once. Only newObject, construct and
 * createDefaultMacro read kind; the other interface methods behave the same for every instance.
 */
public class MappingHelper implements ValueSource, ResultProvider, EventSink, Mapper, ProfileInstaller.DiagnosticsCallback, StreamSource, ByteProcessor, ObjectPool.ObjectCreator, DynamiteModule.VersionPolicy, ComponentFactory, ObjectConstructor {
    public static MappingHelper instance;
    /**
     * Branch selector fixed at construction: 19 gives AlternatePooledBuffer in newObject, 12 gives
     * a Dpad in createDefaultMacro, and 5 gives an ArrayList in construct. Any other value falls
     * to the default branch of each switch.
     */
    public final int kind;

    public MappingHelper(int i) {
        this.kind = i;
    }

    /**
     * The view argument is not stored. Kind 8 matches no case label, so every switch in this class
     * takes its default branch for an instance built here.
     */
    public MappingHelper(View view) {
        this.kind = 8;
    }

    /**
     * Binds one D-pad direction button. i2 indexes the fixed list up, left, down, right, so it
     * must be 0 to 3; for example i2 = 2 looks up the "down" slot, and any other value makes get
     * throw. When the slot holds no Shortcut, a fresh empty Shortcut is shown so the button still
     * has something to display. Clicks go to an IndexClickListener of kind 10 bound to the same
     * slot.
     */
    public static void bindDpadDirection(View view, int i, int i2, Dpad dpad) {
        BindingSlot bindingSlot = BindingSlot.find(dpad, (String) CollectionsKt.listOf(new String[]{"up", "left", "down", "right"}).get(i2));
        Shortcut shortcut = bindingSlot.get();
        MappingViewBinder.bindShortcutButtonSlot(view, i, shortcut == null ? new Shortcut() : shortcut, false, false, bindingSlot, new IndexClickListener(10, bindingSlot));
    }

    /**
     * Adds i2 to the raw field, where i2 is already in raw units, twice the number of references.
     * retain(i) adds it, i being the unshifted amount. Example: raw 2 (one reference)
     * plus i2 = 2 gives raw 4, which is two references.
     */
    public static void addRefCount(AbstractReferenceCountedByteBuf buf, int i, int i2) {
        // The reference-count field and its updater are private to Netty; retain runs the same
        // checked add through the public API.
        buf.retain(i);
    }

    public static boolean tryReleaseRefs(AbstractReferenceCountedByteBuf buf, int i) {
        // Same for the release: release(i) applies the compare-and-set loop and reports whether the
        // count reached zero.
        return buf.release(i);
    }

    /**
     * Debounces preview updates per view. Any runnable still pending for this view is taken out of
     * the shared map and removed from the view's queue, then a new MacroUpdateRunnable is stored
     * and posted. If three calls come in before the first runs, only the third runnable stays
     * queued. The map is weak, so a view that is no longer referenced elsewhere does not stay in
     * it.
     */
    public static void postUpdateTask(View view, Macro macro) {
        WeakHashMap weakHashMap = ActionDispatcherExtra.pendingUpdates;
        Runnable updateTask;
        // Locks the shared map so that the remove of the old entry and the put of the new one
        // happen together. Other threads using the same lock then never see a view with two live
        // entries.
        synchronized (weakHashMap) {
            Runnable runnable = (Runnable) weakHashMap.remove(view);
            if (runnable != null) {
                view.removeCallbacks(runnable);
            }
            // The holder is passed into the runnable it ends up holding, so the runnable can reach
            // its own reference through lazyRef.
            Ref.ObjectRef lazyRef = new Ref.ObjectRef();
            weakHashMap.put(view, lazyRef.element = new MacroUpdateRunnable(view, macro, lazyRef, 2));
            Object obj = lazyRef.element;
            // element was assigned just above, so this check does not fire here. It keeps the
            // uninitialized-property guard that a Kotlin lateinit read produces.
            if (obj == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateTask");
                throw null;
            }
            updateTask = (Runnable) obj;
        }
        // Posting happens after the lock is released. The runnable then runs on the view's message
        // queue instead of inside the synchronized block.
        view.post(updateTask);
    }

    /** The same debounced preview redraw, under the name LambdaAction calls. */
    public static void applyMacro(View view, Macro macro) {
        postUpdateTask(view, macro);
    }

    // An even raw count holds the live count shifted left by one; an odd one means released
    public static int decodeRefCount(int i, int i2) {
        // Raw values 2 and 4 skip the parity test directly. Any other odd raw value throws
        // IllegalReferenceCountException with count 0 and the negated i2 as the increment; even
        // values, including 0, pass.
        if (i != 2 && i != 4 && (i & 1) != 0) {
            throw new IllegalReferenceCountException(0, -i2);
        }
        // Turns the raw value into a live count: raw 6 gives 3 and raw 2 gives 1. The unsigned
        // shift never yields a negative result, even when the raw int has its top bit set.
        return i >>> 1;
    }

    /**
     * Draws the D-pad preview: four spokes from the center to the diagonal tips at ±angle, a
     * circle at the radius and, when enableRadiusChange is set, a second circle at radius plus
     * radiusOffsetValue. If the layout has no FrameLayout with that id, nothing is drawn.
     */
    public static void drawDpadPaths(View view, Dpad dpad) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        PositionData position = dpad.position;
        Intrinsics.checkNotNullExpressionValue(position, "position");
        // percentToPixelsOf returns a Pair of numbers. Each is truncated to int to build the
        // center Point.
        Pair percentToPixelsOf = OverlayHelper.percentToPixelsOf(context, position);
        Point point = new Point((int) ((Number) percentToPixelsOf.getFirst()).floatValue(), (int) ((Number) percentToPixelsOf.getSecond()).floatValue());
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // radius is stored in percent, so the default 25 is passed as 0.25.
        float percentOfMinSide = OverlayHelper.percentOfMinSide(context2, dpad.radius / 100);
        Context context3 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        // The outer radius is the sum before scaling. With the defaults set in createDefaultMacro
        // (radius 25, offset -10), it passes 0.15, which is smaller than the main circle.
        float percentOfMinSide2 = OverlayHelper.percentOfMinSide(context3, (dpad.radiusOffsetValue + dpad.radius) / 100);
        // Screen y grows downward, so subtracting the sine gives the upper tips. Example: center
        // (500, 500), d = 100, angle 45 gives tips at about (570, 429) upper right, (429, 429)
        // upper left, (570, 570) lower right and (429, 570) lower left after truncation.
        double radians = Math.toRadians(dpad.angle);
        double d = percentOfMinSide;
        // cos/sin is the upper-right tip, cos2/sin2 upper-left, cos3/sin3 lower-right and
        // cos4/sin4 lower-left. All four tips use the inner radius d; the outer radius only
        // affects the optional second circle.
        double cos = (Math.cos(radians) * d) + point.x;
        double sin = point.y - (Math.sin(radians) * d);
        double cos2 = point.x - (Math.cos(radians) * d);
        double sin2 = point.y - (Math.sin(radians) * d);
        double cos3 = (Math.cos(radians) * d) + point.x;
        double sin3 = (Math.sin(radians) * d) + point.y;
        double cos4 = point.x - (Math.cos(radians) * d);
        double sin4 = (Math.sin(radians) * d) + point.y;
        // Each path has exactly two points, the shared center and one tip, so each SwipePathView
        // draws one straight spoke.
        Point[] pointArr = new Point[2];
        pointArr[0] = point;
        pointArr[1] = new Point((int) cos2, (int) sin2);
        ArrayList upperLeftPath = CollectionsKt.arrayListOf(pointArr);
        Point[] pointArr2 = new Point[2];
        pointArr2[0] = point;
        pointArr2[1] = new Point((int) cos, (int) sin);
        ArrayList upperRightPath = CollectionsKt.arrayListOf(pointArr2);
        Point[] pointArr3 = new Point[2];
        pointArr3[0] = point;
        pointArr3[1] = new Point((int) cos4, (int) sin4);
        ArrayList lowerLeftPath = CollectionsKt.arrayListOf(pointArr3);
        Point[] pointArr4 = new Point[2];
        pointArr4[0] = point;
        pointArr4[1] = new Point((int) cos3, (int) sin3);
        ArrayList lowerRightPath = CollectionsKt.arrayListOf(pointArr4);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(2131297064);
        if (frameLayout != null) {
            // Clearing first means a redraw after a settings change replaces the previous preview
            // instead of stacking on top of it.
            frameLayout.removeAllViews();
            Context context4 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
            CyclePathView cyclePathView = new CyclePathView(context4, point, percentOfMinSide, -256);
            Context context5 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context5, "getContext(...)");
            SwipePathView swipePathView = new SwipePathView(context5, upperLeftPath);
            Context context6 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context6, "getContext(...)");
            SwipePathView swipePathView2 = new SwipePathView(context6, upperRightPath);
            Context context7 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context7, "getContext(...)");
            SwipePathView swipePathView3 = new SwipePathView(context7, lowerLeftPath);
            Context context8 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context8, "getContext(...)");
            SwipePathView swipePathView4 = new SwipePathView(context8, lowerRightPath);
            // Children added later are drawn above earlier ones, so the circles end up above the
            // four spokes.
            frameLayout.addView(swipePathView);
            frameLayout.addView(swipePathView2);
            frameLayout.addView(swipePathView3);
            frameLayout.addView(swipePathView4);
            frameLayout.addView(cyclePathView);
            // The outer circle is only added when radius change is enabled. Toggling that flag
            // needs a redraw for the preview to match.
            if (dpad.enableRadiusChange) {
                Context context9 = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context9, "getContext(...)");
                frameLayout.addView(new CyclePathView(context9, point, percentOfMinSide2, -7829368));
            }
        }
    }

    /**
     * Draws the right-button-move preview: a circle of the configured radius around position and a
     * 48 dp marker centered on virtualCenter. Both points go through OverlayHelper.toPoint, and
     * the FrameLayout is cleared first, as in drawDpadPaths.
     */
    public static void drawRightButtonMove(View view, RightButtonMove rightButtonMove) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        PositionData position = rightButtonMove.position;
        Intrinsics.checkNotNullExpressionValue(position, "position");
        Point point = OverlayHelper.toPoint(context, position);
        Context context2 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        PositionData virtualCenter = rightButtonMove.virtualCenter;
        Intrinsics.checkNotNullExpressionValue(virtualCenter, "virtualCenter");
        Point point2 = OverlayHelper.toPoint(context2, virtualCenter);
        Context context3 = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "getContext(...)");
        float percentOfMinSide = OverlayHelper.percentOfMinSide(context3, rightButtonMove.radius / 100);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(2131297064);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            Context context4 = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context4, "getContext(...)");
            frameLayout.addView(new CyclePathView(context4, point, percentOfMinSide, -256));
            TextView textView = new TextView(view.getContext());
            int dpToPx = OverlayHelper.dpToPx(view.getContext(), 48);
            // Gravity 51 is TOP|LEFT, so the setX and setY calls below measure from the frame's
            // top-left corner.
            textView.setLayoutParams(new FrameLayout.LayoutParams(dpToPx, dpToPx, 51));
            textView.setBackgroundResource(2131231033);
            textView.setGravity(17);
            // Subtracting half the marker size centers it on the point. Example: 48 dp converting
            // to 96 px with virtualCenter at (300, 200) puts the marker's corner at (252, 152).
            textView.setX(point2.x - (dpToPx / 2));
            textView.setY(point2.y - (dpToPx / 2));
            frameLayout.addView(textView);
        }
    }

    /**
     * Adds a half-transparent 48 dp marker for an aiming-mode command, centered on its position.
     * Unlike the draw methods, it adds to the caller's frame without clearing it, so several
     * command markers can share one frame.
     */
    public static void addAimingModeView(View view, FrameLayout frameLayout, AimingModeCommand aimingModeCommand) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        PositionData position = aimingModeCommand.position;
        Intrinsics.checkNotNullExpressionValue(position, "position");
        Point point = OverlayHelper.toPoint(context, position);
        TextView textView = new TextView(view.getContext());
        int dpToPx = OverlayHelper.dpToPx(view.getContext(), 48);
        textView.setLayoutParams(new FrameLayout.LayoutParams(dpToPx, dpToPx, 51));
        textView.setBackgroundResource(2131231021);
        textView.setAlpha(0.5f);
        textView.setGravity(17);
        textView.setTextColor(-1);
        textView.setX(point.x - (dpToPx / 2));
        textView.setY(point.y - (dpToPx / 2));
        frameLayout.addView(textView);
    }

    /**
     * Adds one 48 dp marker for a tap command. i2 picks both the background and the label prefix:
     * 0 gives "K↑ ", 1 gives "K↓ ", and any other value gives "LP ". The label always includes i3;
     * when z is true, i and the "S" text are joined in as well.
     */
    public static void addTapCommandView(View view, FrameLayout frameLayout, TapCommand tapCommand, int i, int i2, int i3, boolean z) {
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        PositionData position = tapCommand.position;
        Intrinsics.checkNotNullExpressionValue(position, "position");
        Point point = OverlayHelper.toPoint(context, position);
        TextView textView = new TextView(view.getContext());
        int dpToPx = OverlayHelper.dpToPx(view.getContext(), 48);
        textView.setLayoutParams(new FrameLayout.LayoutParams(dpToPx, dpToPx, 51));
        // The nested ternary checks i2 against 0 first, then against 1, then falls through to the
        // third resource.
        textView.setBackgroundResource(i2 != 0 ? i2 != 1 ? 2131230940 : 2131230937 : 2131230938);
        textView.setGravity(17);
        textView.setText(i2 != 0 ? i2 != 1 ? z ? SwipeDirectionCallback.joinWithInts(i, i3, "S", " LP ") : SwipeDirectionCallback.appendInt(i3, "LP ") : z ? SwipeDirectionCallback.joinWithInts(i, i3, "S", " K↓ ") : SwipeDirectionCallback.appendInt(i3, "K↓ ") : z ? SwipeDirectionCallback.joinWithInts(i, i3, "S", " K↑ ") : SwipeDirectionCallback.appendInt(i3, "K↑ "));
        textView.setTextColor(-1);
        textView.setX(point.x - (dpToPx / 2));
        textView.setY(point.y - (dpToPx / 2));
        frameLayout.addView(textView);
    }

    /**
     * Reads the MaterialCalendarItem attributes of style i into a Rect of insets. The attribute
     * indices 0, 2, 1 and 3 fill left, top, right and bottom in that order, and a missing
     * attribute gives 0. A style id of 0 is rejected before anything is read, and any negative
     * inset makes the nonnegative checks throw. The returned helper has kind 15.
     */
    public static MappingHelper fromStyle(Context context, int i) {
        Preconditions.checkArgument(i != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(i, R.styleable.MaterialCalendarItem);
        Rect rect = new Rect(obtainStyledAttributes.getDimensionPixelOffset(0, 0), obtainStyledAttributes.getDimensionPixelOffset(2, 0), obtainStyledAttributes.getDimensionPixelOffset(1, 0), obtainStyledAttributes.getDimensionPixelOffset(3, 0));
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 4);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 9);
        MaterialResources.getColorStateList(context, obtainStyledAttributes, 7);
        obtainStyledAttributes.getDimensionPixelSize(8, 0);
        ShapeAppearanceModel.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0)).build();
        // The TypedArray is recycled before the checks. The insets were already copied into rect,
        // so the later checks never touch the recycled array.
        obtainStyledAttributes.recycle();
        MappingHelper mappingHelper = new MappingHelper(15);
        Preconditions.checkArgumentNonnegative(rect.left);
        Preconditions.checkArgumentNonnegative(rect.top);
        Preconditions.checkArgumentNonnegative(rect.right);
        Preconditions.checkArgumentNonnegative(rect.bottom);
        return mappingHelper;
    }

    /**
     * Builds a two-state macro. The first state taps at position and sets aiming off; the second
     * taps the fixed point (90, 10), waits 300, then sets aiming on. Commands are listed in the
     * order added, and the states in the order they are added to macro.states. Only ctx and
     * shortcut are null-checked, so a null position is stored as is.
     */
    public static void createTapAimMacro(Context ctx, PositionData position, Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        Macro macro = new Macro();
        macro.shortcut = shortcut;
        macro.position = position;
        RotationState rotationState = new RotationState();
        rotationState.stateName = ctx.getString(2131886795);
        rotationState.keyDownCommands.add(new TapCommand(position));
        rotationState.keyDownCommands.add(new AimingModeCommand(MacroCommandAimingType.Off));
        macro.states.add(rotationState);
        RotationState rotationState2 = new RotationState();
        rotationState2.stateName = ctx.getString(2131886247);
        // (90, 10) uses the same percent units that OverlayHelper converts for drawing, so this
        // point does not depend on the caller's position.
        rotationState2.keyDownCommands.add(new TapCommand(new PositionData(90.0f, 10.0f)));
        rotationState2.keyDownCommands.add(new DelayCommand(300));
        rotationState2.keyDownCommands.add(new AimingModeCommand(MacroCommandAimingType.On));
        macro.states.add(rotationState2);
        macro.updateShortcuts();
        MappingViewBinder.showAttributesFloat(macro, true);
    }

    /**
     * Builds one state that taps, turns aiming off at position, waits 100, turns aiming on at
     * position, then switches to the scene that is current while the macro is being built.
     */
    public static void createTapAimSwitchMacro(Context ctx, PositionData position, Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        Macro macro = new Macro();
        macro.shortcut = shortcut;
        macro.position = position;
        RotationState rotationState = new RotationState();
        rotationState.stateName = SwipeDirectionCallback.concat(ctx.getString(2131886922), " 1");
        rotationState.keyDownCommands.add(new TapCommand(position));
        rotationState.keyDownCommands.add(new AimingModeCommand(MacroCommandAimingType.Off, position));
        rotationState.keyDownCommands.add(new DelayCommand(100));
        rotationState.keyDownCommands.add(new AimingModeCommand(MacroCommandAimingType.On, position));
        SceneData currentScene = SceneManager.getCurrentScene();
        // With no current scene, the command gets a null scene name instead of failing here.
        rotationState.keyDownCommands.add(new SwitchSceneCommand(currentScene != null ? currentScene.sceneName : null));
        macro.states.add(rotationState);
        macro.updateShortcuts();
        MappingViewBinder.showAttributesFloat(macro, true);
    }

    /**
     * One state that presses the shortcut down, waits 1000 and releases it. The two
     * ShortcutCommand objects get only an action; no shortcut is assigned to them here.
     */
    public static void createShortcutTapMacro(Context ctx, PositionData position, Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        Macro macro = new Macro();
        macro.shortcut = shortcut;
        macro.position = position;
        RotationState rotationState = new RotationState();
        rotationState.stateName = SwipeDirectionCallback.concat(ctx.getString(2131886922), " 1");
        ShortcutCommand shortcutCommand = new ShortcutCommand();
        shortcutCommand.action = ShortcutAction.Down;
        DelayCommand delayCommand = new DelayCommand();
        delayCommand.delay = 1000;
        ShortcutCommand shortcutCommand2 = new ShortcutCommand();
        shortcutCommand2.action = ShortcutAction.Up;
        rotationState.keyDownCommands.add(shortcutCommand);
        rotationState.keyDownCommands.add(delayCommand);
        rotationState.keyDownCommands.add(shortcutCommand2);
        macro.states.add(rotationState);
        macro.updateShortcuts();
        MappingViewBinder.showAttributesFloat(macro, true);
    }

    /**
     * Builds three states with one tap each: at position, at (60, 50) and at (70, 50). Their names
     * use the same base string with " 1", " 2" and " 3", the pattern that nextStateName continues.
     */
    public static void createThreeTapMacro(Context ctx, PositionData position, Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        Macro macro = new Macro();
        macro.shortcut = shortcut;
        macro.position = position;
        RotationState rotationState = new RotationState();
        rotationState.stateName = SwipeDirectionCallback.concat(ctx.getString(2131886922), " 1");
        TapCommand tapCommand = new TapCommand();
        tapCommand.position = position;
        rotationState.keyDownCommands.add(tapCommand);
        macro.states.add(rotationState);
        RotationState rotationState2 = new RotationState();
        rotationState2.stateName = SwipeDirectionCallback.concat(ctx.getString(2131886922), " 2");
        TapCommand tapCommand2 = new TapCommand();
        tapCommand2.position = new PositionData(60.0f, 50.0f);
        rotationState2.keyDownCommands.add(tapCommand2);
        macro.states.add(rotationState2);
        RotationState rotationState3 = new RotationState();
        rotationState3.stateName = SwipeDirectionCallback.concat(ctx.getString(2131886922), " 3");
        TapCommand tapCommand3 = new TapCommand();
        tapCommand3.position = new PositionData(70.0f, 50.0f);
        rotationState3.keyDownCommands.add(tapCommand3);
        macro.states.add(rotationState3);
        macro.updateShortcuts();
        MappingViewBinder.showAttributesFloat(macro, true);
    }

    /**
     * One state that taps at position and then turns aiming off, with no delay between them.
     */
    public static void createTapAimOffMacro(Context ctx, PositionData position, Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        Macro macro = new Macro();
        macro.shortcut = shortcut;
        macro.position = position;
        RotationState rotationState = new RotationState();
        rotationState.stateName = SwipeDirectionCallback.concat(ctx.getString(2131886922), " 1");
        TapCommand tapCommand = new TapCommand();
        tapCommand.position = position;
        AimingModeCommand aimingModeCommand = new AimingModeCommand();
        aimingModeCommand.aimingType = MacroCommandAimingType.Off;
        rotationState.keyDownCommands.add(tapCommand);
        rotationState.keyDownCommands.add(aimingModeCommand);
        macro.states.add(rotationState);
        macro.updateShortcuts();
        MappingViewBinder.showAttributesFloat(macro, true);
    }

    /**
     * One state that taps at position, waits 300, then turns aiming on.
     */
    public static void createTapDelayAimOnMacro(Context ctx, PositionData position, Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        Macro macro = new Macro();
        macro.shortcut = shortcut;
        macro.position = position;
        RotationState rotationState = new RotationState();
        rotationState.stateName = SwipeDirectionCallback.concat(ctx.getString(2131886922), " 1");
        TapCommand tapCommand = new TapCommand();
        tapCommand.position = position;
        DelayCommand delayCommand = new DelayCommand();
        delayCommand.delay = 300;
        AimingModeCommand aimingModeCommand = new AimingModeCommand();
        aimingModeCommand.aimingType = MacroCommandAimingType.On;
        rotationState.keyDownCommands.add(tapCommand);
        rotationState.keyDownCommands.add(delayCommand);
        rotationState.keyDownCommands.add(aimingModeCommand);
        macro.states.add(rotationState);
        macro.updateShortcuts();
        MappingViewBinder.showAttributesFloat(macro, true);
    }

    /**
     * One state that taps at position and then switches the virtual mouse on at
     * VirtualMouseCommand's default position.
     */
    public static void createTapMouseMacro(Context ctx, PositionData position, Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        Macro macro = new Macro();
        macro.shortcut = shortcut;
        macro.position = position;
        RotationState rotationState = new RotationState();
        rotationState.stateName = SwipeDirectionCallback.concat(ctx.getString(2131886922), " 1");
        rotationState.keyDownCommands.add(new TapCommand(position));
        rotationState.keyDownCommands.add(new VirtualMouseCommand(MacroCommandSwitch.On, VirtualMouseCommand.defaultPosition()));
        macro.states.add(rotationState);
        macro.updateShortcuts();
        MappingViewBinder.showAttributesFloat(macro, true);
    }

    /**
     * The off command goes into keyDownCommands and the on command into keyUpCommands, so pressing
     * and releasing the key are split across the two lists. The state has no tap.
     */
    public static void createAimToggleMacro(Context ctx, PositionData position, Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        Macro macro = new Macro();
        macro.shortcut = shortcut;
        macro.position = position;
        RotationState rotationState = new RotationState();
        rotationState.stateName = SwipeDirectionCallback.concat(ctx.getString(2131886922), " 1");
        AimingModeCommand aimingModeCommand = new AimingModeCommand();
        aimingModeCommand.aimingType = MacroCommandAimingType.Off;
        AimingModeCommand aimingModeCommand2 = new AimingModeCommand();
        aimingModeCommand2.aimingType = MacroCommandAimingType.On;
        rotationState.keyDownCommands.add(aimingModeCommand);
        rotationState.keyUpCommands.add(aimingModeCommand2);
        macro.states.add(rotationState);
        macro.updateShortcuts();
        MappingViewBinder.showAttributesFloat(macro, true);
    }

    /**
     * Names the next state from the list size. An empty list gives the base string plus " 1", and
     * a list with two states gives " 3", which matches the suffixes the builders above use.
     */
    public static String nextStateName(Context ctx, List states) {
        int next = states.size() + 1;
        return ctx.getString(2131886922) + " " + next;
    }

    /**
     * Returns false for every input, including null and empty sequences.
     */
    public boolean isInvalid(CharSequence sequence) {
        return false;
    }

    /**
     * Calls get on the supplier first, then reads the flag and boxes it again. If read returns
     * null, the cast-and-unbox throws NullPointerException.
     */
    @Override
    public Object create() {
        MeasurementFlagSupplier.instance.get();
        return Boolean.valueOf(((Boolean) MeasurementFlag.instance.read()).booleanValue());
    }

    /**
     * Returns false only for byte 10, the ASCII line feed. A Netty forEachByte scan using this
     * processor therefore stops at the first line feed and reports its index.
     */
    @Override
    public boolean process(byte b) {
        return b != 10;
    }

    /**
     * Maps a profile installer result code to its constant name for logging. Codes 9 and above 11
     * get an empty message.
     */
    @Override
    public void onResultReceived(int i, Object error) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                str = "";
                break;
        }
        // Only codes 6, 7 and 8 log at error level, and only they cast error to Throwable. An
        // error object of another type would throw ClassCastException there, while null is
        // accepted.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) error);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    /**
     * obj must be an AssetFileDescriptor. Passing its start offset and length limits the retriever
     * to the asset's part of the shared file descriptor instead of reading the whole file.
     */
    @Override
    public void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        FileDescriptor fileDescriptor = assetFileDescriptor.getFileDescriptor();
        long startOffset = assetFileDescriptor.getStartOffset();
        long length = assetFileDescriptor.getLength();
        mediaMetadataRetriever.setDataSource(fileDescriptor, startOffset, length);
    }

    /**
     * Ignores the empty notification; there is nothing to do here.
     */
    @Override
    public void onEmpty(Object obj) {
    }

    /**
     * Reads a local version with zza, then a remote version with zzb. The last argument of zzb is
     * true only when the local version is 0. If both are 0, selection is 0. Otherwise selection is
     * -1 when local is at least remote and 1 when remote is newer. Examples: local 3, remote 5
     * gives 1; local 5, remote 5 gives -1; local 0, remote 4 gives 1.
     */
    @Override
    public DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String displayKey, DynamiteModule.VersionPolicy.IVersions flagReader) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        int readStoredFlag = flagReader.zza(context, displayKey);
        result.localVersion = readStoredFlag;
        int decision = 1;
        int stored = 0;
        int selected;
        if (readStoredFlag != 0) {
            selected = flagReader.zzb(context, displayKey, false);
            result.remoteVersion = selected;
        } else {
            selected = flagReader.zzb(context, displayKey, true);
            result.remoteVersion = selected;
        }
        int i = result.localVersion;
        if (i == 0) {
            if (selected == 0) {
                result.selection = 0;
                return result;
            }
        } else {
            // stored stays 0 when there is no local version, so any nonzero remote version wins
            // the comparison below.
            stored = i;
        }
        if (stored >= selected) {
            decision = -1;
        }
        result.selection = decision;
        return result;
    }

    /**
     * Netty pool factory: kind 19 creates AlternatePooledBuffer and every other kind creates
     * DefaultPooledBuffer. The handle is passed to the new buffer so it keeps the link back to the
     * pool that requested it.
     */
    @Override
    public Object newObject(ObjectPool.Handle bufferRequest) {
        switch (this.kind) {
            case 19:
                return new AlternatePooledBuffer(bufferRequest);
            default:
                return new DefaultPooledBuffer(bufferRequest);
        }
    }

    /**
     * Firebase component factory; the work is delegated entirely to the registrar's lambda.
     */
    @Override
    public Object create(ComponentContainer componentContainer) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(componentContainer);
    }

    /**
     * Kind 12 builds a D-pad with four direction shortcuts and a radius-change shortcut; every
     * other kind builds a macro with a single empty state. Both paths check ctx and shortcut for
     * null, but only the macro path uses the shortcut argument.
     */
    public void createDefaultMacro(Context context, PositionData position, Shortcut shortcut) {
        switch (this.kind) {
            case 12:
                Intrinsics.checkNotNullParameter(context, "ctx");
                Intrinsics.checkNotNullParameter(shortcut, "shortcut");
                Dpad dpad = new Dpad();
                dpad.up = new Shortcut(KeyCodes.DEFAULT.codeOf(51), "");
                dpad.left = new Shortcut(KeyCodes.DEFAULT.codeOf(29), "");
                dpad.down = new Shortcut(KeyCodes.DEFAULT.codeOf(47), "");
                dpad.right = new Shortcut(KeyCodes.DEFAULT.codeOf(32), "");
                dpad.changeRadiusShortcut = new Shortcut(KeyCodes.DEFAULT.codeOf(59), "");
                dpad.position = position;
                dpad.angle = 45.0f;
                dpad.radius = 25.0f;
                // These defaults match createDpadMacro. A -10 offset with radius 25 gives the 15
                // percent outer circle that drawDpadPaths draws once radius change is enabled.
                dpad.releaseDelay = 0;
                dpad.enableRadiusChange = false;
                dpad.radiusOffsetValue = -10.0f;
                dpad.minStepSize = 50;
                dpad.maxStepSize = 80;
                dpad.updateShortcuts();
                MappingViewBinder.showAttributesFloat(dpad, true);
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "ctx");
                Intrinsics.checkNotNullParameter(shortcut, "shortcut");
                Macro macro = new Macro();
                macro.shortcut = shortcut;
                macro.position = position;
                RotationState rotationState = new RotationState();
                rotationState.stateName = SwipeDirectionCallback.concat(context.getString(2131886922), " 1");
                macro.states.add(rotationState);
                macro.updateShortcuts();
                MappingViewBinder.showAttributesFloat(macro, true);
                return;
        }
    }

    /**
     * Logs the same message for every code and ignores data.
     */
    @Override
    public void onDiagnosticReceived(int code, Object data) {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Builds the same D-pad defaults as kind 12 of createDefaultMacro, but with different key
     * codes. The result does not depend on kind, and the shortcut argument is checked but not
     * used.
     */
    public void createDpadMacro(Context ctx, PositionData position, Shortcut shortcut) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(shortcut, "shortcut");
        Dpad dpad = new Dpad();
        dpad.up = new Shortcut(KeyCodes.DEFAULT.codeOf(2001019), "");
        dpad.left = new Shortcut(KeyCodes.DEFAULT.codeOf(2001021), "");
        dpad.down = new Shortcut(KeyCodes.DEFAULT.codeOf(2001020), "");
        dpad.right = new Shortcut(KeyCodes.DEFAULT.codeOf(2001022), "");
        dpad.changeRadiusShortcut = new Shortcut(KeyCodes.DEFAULT.codeOf(106), "");
        dpad.position = position;
        dpad.angle = 45.0f;
        dpad.radius = 25.0f;
        dpad.releaseDelay = 0;
        dpad.enableRadiusChange = false;
        dpad.radiusOffsetValue = -10.0f;
        dpad.minStepSize = 50;
        dpad.maxStepSize = 80;
        dpad.updateShortcuts();
        MappingViewBinder.showAttributesFloat(dpad, true);
    }

    /**
     * Gson object constructor: kind 5 gives an empty ArrayList, and every other kind gives a
     * LinkedHashMap, which keeps entries in insertion order.
     */
    @Override
    public Object construct() {
        switch (this.kind) {
            case 5:
                return new ArrayList();
            default:
                return new LinkedHashMap();
        }
    }

    // Appends in to cumulation, copying both into a new buffer when cumulation cannot grow in place
    public ByteBuf mergeBuffers(ByteBufAllocator allocator, ByteBuf cumulation, ByteBuf in) {
        // Fast path: when cumulation holds no readable bytes and in is contiguous, cumulation is
        // released and in is returned as the new cumulation without copying. In this branch in is
        // not released, because the caller now holds it.
        if (!cumulation.isReadable() && in.isContiguous()) {
            cumulation.release();
            return in;
        }
        ByteBuf buffer;
        try {
            int readableBytes = in.readableBytes();
            // An in-place append requires that the bytes fit under cumulation's maximum capacity,
            // and either fit without reallocating or belong to a buffer nobody else references.
            // Example: 30 incoming bytes and 10 fast-writable bytes with refCnt 1 lead to an
            // in-place append; the same sizes with refCnt 2 lead to a copy. Read-only buffers
            // always go to the copy path.
            if (readableBytes <= cumulation.maxWritableBytes() && (readableBytes <= cumulation.maxFastWritableBytes() || cumulation.refCnt() <= 1)) {
                if (!cumulation.isReadOnly()) {
                    cumulation.writeBytes(in, in.readerIndex(), readableBytes);
                    // Marks in as fully read. The return below still runs the finally block, so in
                    // is released on this path too.
                    in.readerIndex(in.writerIndex());
                    return cumulation;
                }
            }
            int readableBytes2 = cumulation.readableBytes();
            int readableBytes3 = in.readableBytes();
            // Sizes the new buffer for the sum of both readable counts, with Integer.MAX_VALUE as
            // the ceiling. Example: 100 bytes plus 50 asks the allocator for at least 150.
            buffer = allocator.buffer(allocator.calculateNewCapacity(readableBytes2 + readableBytes3, Integer.MAX_VALUE));
            try {
                // The absolute setBytes calls do not move indices. Cumulation's bytes go to 0
                // through readableBytes2 - 1, in's bytes follow, and the writer index is then set
                // to the total.
                buffer.setBytes(0, cumulation, cumulation.readerIndex(), readableBytes2).setBytes(readableBytes2, in, in.readerIndex(), readableBytes3).writerIndex(readableBytes2 + readableBytes3);
                in.readerIndex(in.writerIndex());
            } catch (Throwable th) {
                buffer.release();
                throw th;
            }
            // The old cumulation is released only after its bytes were copied successfully.
            cumulation.release();
        } finally {
            // Every path that reaches the try releases in, so the caller must not release it
            // again.
            in.release();
        }
        return buffer;
    }

    /**
     * Fills the right-button-move settings panel. mappingData must be a RightButtonMove, or the
     * cast throws. Each control writes back through a MoveFieldListener (kinds 0 to 3) or a
     * MovePathFieldListener (kinds 0 and 1); only the MovePathFieldListener variants also receive
     * pathView.
     */
    public void bindMoveView(View view, View pathView, MappingData mappingData) {
        Intrinsics.checkNotNullParameter(pathView, "pathView");
        RightButtonMove rightButtonMove = (RightButtonMove) mappingData;
        MappingViewBinder.bindShortcutButton(view, rightButtonMove, false);
        MappingViewBinder.bindDescription(view, rightButtonMove);
        // Time factor slider ranging from 0.1 to 5, starting at the object's current timeFactor.
        MappingViewBinder.bindSeekBarFloat(view, 2131297355, 2131297356, 0.1f, 5.0f, rightButtonMove.timeFactor, new MoveFieldListener(rightButtonMove, 0));
        // Draws the preview from the current values before the radius and position controls that
        // receive pathView are bound.
        drawRightButtonMove(pathView, rightButtonMove);
        // Radius slider ranging from 5 to 50 percent. drawRightButtonMove divides this value by
        // 100.
        MappingViewBinder.bindSeekBarFloat(view, 2131297118, 2131297119, 5.0f, 50.0f, rightButtonMove.radius, new MovePathFieldListener(rightButtonMove, pathView, 0));
        PositionData virtualCenter = rightButtonMove.virtualCenter;
        Intrinsics.checkNotNullExpressionValue(virtualCenter, "virtualCenter");
        PositionData position = rightButtonMove.position;
        Intrinsics.checkNotNullExpressionValue(position, "position");
        // Binds the virtual center fields alongside position. A fresh (0, 0) PositionData is
        // passed as an extra argument, and the final flag is false.
        MappingViewBinder.bindPositionFields(view, 2131297470, 2131297471, 2131297074, virtualCenter, position, new PositionData(0.0f, 0.0f), new MovePathFieldListener(rightButtonMove, pathView, 1), false);
        MappingViewBinder.bindSwitch(view, 2131296635, rightButtonMove.isResolutionRelatedSkillCycle, new MoveFieldListener(rightButtonMove, 1));
        // This switch is wired directly instead of through bindSwitch. If the layout lacks it, the
        // step is skipped.
        SwitchCompat switchCompat = (SwitchCompat) view.findViewById(2131296657);
        if (switchCompat != null) {
            switchCompat.setChecked(rightButtonMove.isStopMoveOnLongRelease);
            switchCompat.setOnCheckedChangeListener(new CheckedListener(4, rightButtonMove));
        }
        MappingViewBinder.bindImageButtonClick(view, 2131296513, 2131886679);
        MappingViewBinder.bindImageButtonClick(view, 2131297469, 2131887132);
        Shortcut stopMoveShortcut = rightButtonMove.stopMoveShortcut;
        Intrinsics.checkNotNullExpressionValue(stopMoveShortcut, "stopMoveShortcut");
        // The slot is looked up by field name, so these strings must match the RightButtonMove
        // field names exactly.
        BindingSlot find = BindingSlot.find(rightButtonMove, "stopMoveShortcut");
        MappingViewBinder.bindShortcutButtonSlot(view, 2131297305, stopMoveShortcut, true, false, find, new MoveFieldListener(rightButtonMove, 2));
        Shortcut keepStraightShortcut = rightButtonMove.keepStraightShortcut;
        Intrinsics.checkNotNullExpressionValue(keepStraightShortcut, "keepStraightShortcut");
        BindingSlot find2 = BindingSlot.find(rightButtonMove, "keepStraightShortcut");
        MappingViewBinder.bindShortcutButtonSlot(view, 2131296808, keepStraightShortcut, true, false, find2, new MoveFieldListener(rightButtonMove, 3));
    }
}
