/*
 * Builds and binds the on-screen editors for two kinds of input mapping: a MOBA-style skill key
 * (Moba) and a stick-driven mouse (StickMouse). It also draws their guide paths into an overlay
 * frame and creates a D-pad stick with preset values. One class serves many unrelated library
 * callbacks, from object pools and collection factories to media retriever setup and component
 * registration. The final kind field, fixed at construction, picks the branch in bindPanel,
 * newObject and construct. The drawing helpers and bindPanel read the mapping objects' live
 * fields, so they show whatever state the mapping holds when they are called.
 */
package app.control;

import kotlinx.coroutines.CoroutineScope;
import io.netty.util.internal.ObjectPool;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.pool.FactoryPools;
import androidx.core.view.ViewCompat;
import app.crash.LambdaAction;
import app.event.Event;
import app.event.EventSink;
import app.flags.FlagSupplier;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;
import app.media.ByteBufferDataSource;
import app.media.RetrieverSetup;
import app.observer.ChangeObserver;
import app.overlay.ConnectionHolder;
import app.overlay.MappingAction;
import app.overlay.MappingViewBinder;
import app.overlay.DisplayCompat;
import app.overlay.OverlayHelper;
import app.overlay.ScopeHolder;
import app.overlay.UiActionTask;
import app.tap.ui.MobaCallback;
import app.tap.ui.MobaValueListener;
import app.tap.ui.MouseCheckListener;
import app.tap.ui.MouseValueListener;
import com.google.firebase.components.Component;
import kotlin.Pair;
import app.widget.SwitchListener;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.gms.internal.measurement.O3_2;
import com.google.android.gms.internal.measurement.Q3_2;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.tortavio.base.Point;
import com.tortavio.base.mapping.BindingSlot;
import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.key.DpadStick;
import com.tortavio.base.mapping.key.Moba;
import com.tortavio.base.mapping.key.MobaMode;
import com.tortavio.base.mapping.key.StickMouse;
import com.tortavio.base.mapping.key.StickType;
import com.tortavio.base.utils.KeyCodes;
import com.tortavio.master.floats.view.CyclePathView;
import com.tortavio.master.floats.view.EllipticalPathView;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

public class MappingPanelBinder implements ComponentRegistrarProcessor, FactoryPools.Factory, ObjectConstructor, RetrieverSetup,
        ChangeObserver, FlagSupplier, ObjectPool.ObjectCreator, EventSink, Option.CacheKeyUpdater {
    public static MappingPanelBinder instance;
    // Selects which behaviour the shared methods below take.
    public final int kind;

    public MappingPanelBinder(int kind) {
        this.kind = kind;
    }

    /**
     * Draws a D-pad stick's reach as circles inside the overlay frame found in pathView. The
     * centre comes from the stick's position in pixels, truncated to int. A yellow circle shows
     * the base radius, and a grey one shows the changed radius, but only when radius change is
     * enabled. Nothing is drawn if the frame view is absent.
     */
    public static void drawStick(View pathView, DpadStick stick) {
        Integer current = DisplayCompat.cachedValue;
        Context context = pathView.getContext();
        PositionData position = stick.position;
        Pair pxCoord = OverlayHelper.positionToPixels(context, position);
        float centerX = ((Number) pxCoord.getFirst()).floatValue();
        float centerY = ((Number) pxCoord.getSecond()).floatValue();
        Point center = new Point((int) centerX, (int) centerY);
        Context context1 = pathView.getContext();
        float radius = stick.radius;
        // Radii are stored as percentages and become fractions here; the default radius of 25
        // gives 0.25 to fractionToPx.
        float f = 100;
        float radiusPx = OverlayHelper.fractionToPx(context1, radius / f);
        Context context2 = pathView.getContext();
        // The grey circle uses radius plus offset; with the defaults from createDpadStick that is
        // (25 + -10) / 100 = 0.15.
        float changedRadiusPx = OverlayHelper.fractionToPx(context2, (stick.radius + stick.radiusOffsetValue) / f);
        ViewGroup frameLayout = (FrameLayout) pathView.findViewById(2131297064);
        if (frameLayout != null) {
            // Clearing first makes each call a full redraw, so repeated calls from slider changes
            // do not stack old circles.
            frameLayout.removeAllViews();
            Context context3 = pathView.getContext();
            frameLayout.addView(new CyclePathView(context3, center, radiusPx, Color.YELLOW));
            if (stick.enableRadiusChange) {
                Context context4 = pathView.getContext();
                frameLayout.addView(new CyclePathView(context4, center, changedRadiusPx, Color.GRAY));
            }
        }
    }

    /**
     * Draws a Moba key's guide into the overlay frame. It adds a yellow circle of the skill radius
     * around position plus offset, and an ellipse around the virtual centre with separate
     * horizontal, upward and downward radii. A square marker sits on the virtual centre, and a
     * second marker on the cancel point appears only when isPrivateCancel is set.
     */
    public static void drawMoba(View pathView, Moba moba) {
        Integer current = DisplayCompat.cachedValue;
        Context context = pathView.getContext();
        // The circle centre is position shifted by offset, so the offset sliders move the circle
        // without moving the key itself.
        PositionData add = moba.position.add(moba.offset);
        Point point = OverlayHelper.toPoint(context, add);
        Context context1 = pathView.getContext();
        PositionData virtualCenter = moba.virtualCenter;
        Point point2 = OverlayHelper.toPoint(context1, virtualCenter);
        Context context2 = pathView.getContext();
        PositionData cancelPosition = moba.cancelPosition;
        Point point3 = OverlayHelper.toPoint(context2, cancelPosition);
        Context context3 = pathView.getContext();
        float radius = moba.radius;
        float f = 100;
        float radiusPx = OverlayHelper.fractionToPx(context3, radius / f);
        Context context4 = pathView.getContext();
        float horizontalPx = OverlayHelper.fractionToPx(context4, moba.virtualHorizontalRadius / f);
        Context context5 = pathView.getContext();
        float upwardPx = OverlayHelper.fractionToPx(context5, moba.virtualUpwardRadius / f);
        Context context6 = pathView.getContext();
        float downwardPx = OverlayHelper.fractionToPx(context6, moba.virtualDownwardRadius / f);
        ViewGroup frameLayout = (FrameLayout) pathView.findViewById(2131297064);
        if (frameLayout != null) {
            frameLayout.removeAllViews();
            Context context7 = pathView.getContext();
            frameLayout.addView(new CyclePathView(context7, point, radiusPx, Color.YELLOW));
            Context context8 = pathView.getContext();
            frameLayout.addView(new EllipticalPathView(context8, point2, horizontalPx, upwardPx, downwardPx));
            Context context9 = pathView.getContext();
            TextView textView = new TextView(context9);
            int dpToPx = OverlayHelper.dpToPx(pathView.getContext(), 48);
            textView.setLayoutParams(new FrameLayout.LayoutParams(dpToPx, dpToPx, 51));
            textView.setBackgroundResource(2131231033);
            textView.setGravity(17);
            int x = point2.x;
            // setX/setY place the marker's top-left corner, so subtracting half its size centres
            // it; if 48 dp came to 144 px, half is 72 and a virtual centre at x = 500 gives a left
            // edge of 428. Integer division drops a pixel on odd sizes.
            int half = dpToPx / 2;
            textView.setX(x - half);
            textView.setY(point2.y - half);
            frameLayout.addView(textView);
            if (moba.isPrivateCancel) {
                Context context10 = pathView.getContext();
                TextView textView2 = new TextView(context10);
                textView2.setLayoutParams(new FrameLayout.LayoutParams(dpToPx, dpToPx, 51));
                textView2.setBackgroundResource(2131231018);
                textView2.setGravity(17);
                // The cancel marker reuses the size and half-size of the centre marker, so both
                // markers are the same size.
                textView2.setX(point3.x - half);
                textView2.setY(point3.y - half);
                frameLayout.addView(textView2);
            }
        }
    }

    @Override
    public Object get() {
        // The call on O3_2.b happens before the Boolean is read and returned.
        O3_2.b.get();
        Boolean flag = (Boolean) Q3_2.a.a();
        return flag;
    }

    @Override
    public void onEvent(Event event) {}

    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {}

    @Override
    public void accept(Object value) {}

    @Override
    public void initialize(MediaMetadataRetriever retriever, Object data) {
        // The data must be a ByteBuffer; any other type fails this cast with ClassCastException
        // before the retriever is touched.
        ByteBuffer buffer = (ByteBuffer) data;
        retriever.setDataSource(new ByteBufferDataSource(buffer));
    }

    /**
     * Creates a D-pad stick at the given position with preset values and registers it. The
     * shortcut is prepared before it is assigned. updateShortcuts runs only after all shortcut
     * fields are set, and addMapping comes last so the stick is registered fully configured.
     */
    public void createDpadStick(Context ctx, PositionData position, Shortcut shortcut) {
        DpadStick stick = new DpadStick();
        CoroutineScope scope = ScopeHolder.scope;
        MappingViewBinder.prepareShortcut(shortcut);
        stick.shortcut = shortcut;
        stick.changeRadiusShortcut = new Shortcut(KeyCodes.instance.fromCode(106), "");
        stick.position = position;
        stick.radius = 25.0F;
        stick.enableRadiusChange = false;
        // A negative offset makes the changed radius smaller than the base: 25 + -10 = 15 percent.
        stick.radiusOffsetValue = -10.0F;
        stick.holdToChangeRadius = false;
        stick.minStepSize = 50;
        stick.maxStepSize = 80;
        stick.updateShortcuts();
        MappingViewBinder.addMapping(stick, true);
    }

    /**
     * Wires every control in an editor panel to the fields of one mapping. Only kind 14 takes the
     * Moba branch. Any other kind casts data to StickMouse, so passing the wrong mapping type
     * throws ClassCastException.
     */
    public void bindPanel(View view, View pathView, MappingData data) {
        int kind = this.kind;
        switch (kind) {
            case 14:
                {
                    Moba moba = (Moba) data;
                    View modeView = view.findViewById(2131297331);
                    // Built before the selector so the mode selector's callbacks can share this
                    // one updater.
                    UiActionTask modeUpdater = new UiActionTask(modeView, 3, moba);
                    CoroutineScope scope = ScopeHolder.scope;
                    MappingViewBinder.bindCommon(view, moba, false);
                    // The path is drawn from the current values before any slider is bound, so the
                    // overlay matches the panel from the start.
                    drawMoba(pathView, moba);
                    // Each MobaCallback gets pathView and a distinct index, which selects the
                    // field the callback handles: 2 radius, 3 and 4 offset x and y, 5 virtual
                    // centre, 6 to 8 the ellipse radii.
                    MappingViewBinder.bindFloatSlider(view, 2131297118, 2131297119, 5.0F, 50.0F, moba.radius,
                            new MobaCallback(moba, pathView, 2));
                    MappingViewBinder.bindFloatSlider(view, 2131296976, 2131296977, -50.0F, 50.0F, moba.offset.x,
                            new MobaCallback(moba, pathView, 3));
                    MappingViewBinder.bindFloatSlider(view, 2131296979, 2131296980, -50.0F, 50.0F, moba.offset.y,
                            new MobaCallback(moba, pathView, 4));
                    PositionData virtualCenter = moba.virtualCenter;
                    PositionData position = moba.position;
                    // The virtual centre is edited relative to the key's own position.
                    MappingViewBinder.bindPosition(view, 2131297470, 2131297471, 2131297074, virtualCenter, position,
                            null, new MobaCallback(moba, pathView, 5), 192);
                    MappingViewBinder.bindFloatSlider(view, 2131296745, 2131296746, 20.0F, 150.0F,
                            moba.virtualHorizontalRadius, new MobaCallback(moba, pathView, 6));
                    MappingViewBinder.bindFloatSlider(view, 2131297432, 2131297433, 20.0F, 150.0F,
                            moba.virtualUpwardRadius, new MobaCallback(moba, pathView, 7));
                    MappingViewBinder.bindFloatSlider(view, 2131296596, 2131296597, 20.0F, 150.0F,
                            moba.virtualDownwardRadius, new MobaCallback(moba, pathView, 8));
                    // The selector starts on the ordinal of the current cast mode, and its choices
                    // are the values of MobaMode, so list order and ordinal match.
                    MappingViewBinder.bindSelector(view, 2131296899, MobaMode.values(), moba.castMode.ordinal(),
                            new ConnectionHolder(view, 12), new LambdaAction(moba, 7, modeUpdater),
                            new UiActionTask(moba, 2, modeUpdater));
                    // Aim delay is an integer slider from 0 to 500.
                    MappingViewBinder.bindIntSlider(view, 2131297332, 2131297333, 0, 500, moba.targetedAimDelayMs,
                            new MobaValueListener(moba, 0));
                    // Run once by hand after binding so the mode-dependent panel reflects the
                    // stored cast mode before the user changes anything.
                    modeUpdater.invoke();
                    SwitchCompat rootCastSwitch = (SwitchCompat) view.findViewById(2131296654);
                    // Switches are optional in the layout; a missing view is skipped and not
                    // treated as an error.
                    if (rootCastSwitch != null) {
                        rootCastSwitch.setChecked(moba.isRootCast);
                        rootCastSwitch.setOnCheckedChangeListener(new SwitchListener(3, moba));
                    }
                    // The toggle for a private cancel point starts from isPrivateCancel. Its
                    // callback index 0 differs from the index 1 used by the cancel position
                    // control that follows.
                    MappingViewBinder.bindToggleSection(view, 2131296794, 2131296793, moba.isPrivateCancel,
                            new MobaCallback(moba, pathView, 0));
                    PositionData cancelPosition = moba.cancelPosition;
                    PositionData position1 = moba.position;
                    MappingViewBinder.bindPosition(view, 2131296443, 2131296444, 2131296442, cancelPosition,
                            position1, null, new MobaCallback(moba, pathView, 1), 192);
                    MappingViewBinder.bindSwitch(view, 2131296635, moba.isResolutionRelatedSkillCycle,
                            new MobaValueListener(moba, 1));
                    MappingViewBinder.bindHelpText(view, 2131296513, 2131886984);
                    MappingViewBinder.bindHelpText(view, 2131297095, 2131886870);
                    MappingViewBinder.bindHelpText(view, 2131297469, 2131887132);
                    MappingViewBinder.bindActions(view, moba);
                    return;
                }
            default:
                {
                    // Mouse branch: the same binding pattern applies, but bindCommon gets true
                    // here while the Moba branch passes false.
                    StickMouse mouse = (StickMouse) data;
                    CoroutineScope scope = ScopeHolder.scope;
                    MappingViewBinder.bindCommon(view, mouse, true);
                    SwitchCompat reverseXSwitch = (SwitchCompat) view.findViewById(2131296652);
                    if (reverseXSwitch != null) {
                        reverseXSwitch.setChecked(mouse.reverseX);
                        reverseXSwitch.setOnCheckedChangeListener(new MouseCheckListener(mouse, 0));
                    }
                    // Sensitivity on each axis is bound separately with the same range, 0.01 to
                    // 3.0.
                    MappingViewBinder.bindFloatSlider(view, 2131297210, 2131297211, 0.01F, 3.0F, mouse.sensitivity.x,
                            new MouseValueListener(mouse, 1));
                    MappingViewBinder.bindFloatSlider(view, 2131297212, 2131297213, 0.01F, 3.0F, mouse.sensitivity.y,
                            new MouseValueListener(mouse, 2));
                    // Selector choices are the StickType values, and the starting index is the
                    // current stick type's ordinal.
                    MappingViewBinder.bindSelector(view, 2131297303, StickType.values(), mouse.stickType.ordinal(),
                            new ConnectionHolder(view, 17), new MouseValueListener(mouse, 3),
                            new MappingAction(9, mouse));
                    SwitchCompat reverseYSwitch = (SwitchCompat) view.findViewById(2131296653);
                    if (reverseYSwitch != null) {
                        reverseYSwitch.setChecked(mouse.reverseY);
                        reverseYSwitch.setOnCheckedChangeListener(new MouseCheckListener(mouse, 1));
                    }
                    SwitchCompat switchXYSwitch = (SwitchCompat) view.findViewById(2131296658);
                    if (switchXYSwitch != null) {
                        switchXYSwitch.setChecked(mouse.switchXY);
                        switchXYSwitch.setOnCheckedChangeListener(new MouseCheckListener(mouse, 2));
                    }
                    // The dead zone is stored as a fraction but shown as a percentage; 0.05
                    // appears as 5 on a slider from 0.1 to 30.
                    MappingViewBinder.bindFloatSlider(view, 2131296547, 2131296548, 0.1F, 30.0F, mouse.deadZone * 100,
                            new MouseValueListener(mouse, 4));
                    MappingViewBinder.bindActions(view, mouse);
                    Shortcut clickShort = mouse.clickShort;
                    // The binding slot for the click shortcut is looked up by the literal name
                    // "clickShort" on the mouse mapping.
                    MappingViewBinder.bindShortcut(view, 2131296475, clickShort, false, false,
                            BindingSlot.find(mouse, "clickShort"), new MouseValueListener(mouse, 0));
                    return;
                }
        }
    }

    @Override
    public Object newObject(ObjectPool.Handle source) {
        // Pool object factory: kind 19 and 20 each select their own class, and every other kind
        // falls to the default; the pool handle goes to the new object.
        switch (kind) {
            case 19:
                return new io.netty.buffer.l_2(source);
            case 20:
                return new io.netty.buffer.G_2(source);
            default:
                return new io.netty.buffer.K_2(source);
        }
    }

    /**
     * Copies the registrar's components into a new list in the order getComponents yields them; an
     * empty registrar gives an empty list.
     */
    public List processRegistrar(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        for (Component component : registrar.getComponents()) {
            list.add(component);
        }
        return list;
    }

    @Override
    public Object create() {
        // Returns a new empty list on each call, so pooled callers never share an instance.
        return new ArrayList<>();
    }

    @Override
    public Object construct() {
        // Collection factory chosen by kind: 5 gives a sorted set, 6 a concurrent sorted map, and
        // any other kind a LinkedTreeMap built with true.
        switch (kind) {
            case 5:
                return new TreeSet<>();
            case 6:
                return new ConcurrentSkipListMap<>();
            default:
                return new LinkedTreeMap(true);
        }
    }

    /**
     * The string argument is not read; this constructor only fixes kind at 25.
     */
    public MappingPanelBinder(String s) {
        kind = 25;
    }

    /**
     * Fixes kind at 9 and asks ViewCompat for the view's window insets controller; the result is
     * not kept.
     */
    public MappingPanelBinder(View view) {
        kind = 9;
        if (Build.VERSION.SDK_INT >= 30) {
            ViewCompat.getWindowInsetsController(view);
        } else {
            ViewCompat.getWindowInsetsController(view);
        }
    }
}
