/*
 * Callback run when the scene-attributes floating window is created; it wires the window's
 * controls to mutable references shared with the code that built it. Each control starts from its
 * reference's current value and gets a setter that writes edits back into that same reference. The
 * save button receives all of the references, so it reads the edited values when it is clicked.
 * The window is also resized by its tag, and beta membership decides whether the size controls
 * stay visible.
 */
package app.overlay;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.tortavio.base.mapping.CrosshairData;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.SceneData;
import com.tortavio.base.mapping.Shortcut;
import com.bravora.master.R;
import com.tortavio.master.models.data.Membership;
import com.lzf.easyfloat.utils.InputMethodUtils;

import app.overlay.MouseCursorManager;
import app.permission.MembershipStore;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class SceneAttributesBinder extends Lambda implements Function3 {
    public final SceneData $sceneUpdate;
    public final ContextWrapper $activity;
    /**
     * Holds a CrosshairData whose isVisible and position seed the crosshair controls.
     */
    public final Ref.ObjectRef $crosshairData;
    public final Ref.BooleanRef $hideL6;
    public final Ref.BooleanRef $hideL6Info;
    public final Ref.BooleanRef $hideL6Size;
    /**
     * Seeds the size seek bar, whose range is 0 to 5.
     */
    public final Ref.FloatRef $l6Size;
    public final Ref.ObjectRef $sceneShortcut;
    public final Ref.BooleanRef $sceneStatus;
    /**
     * Holds the description as a String, used to fill the description field.
     */
    public final Ref.ObjectRef $sceneText;
    /**
     * Not read here; it is only handed on to the save listener.
     */
    public final Ref.BooleanRef $sceneUpdateResponse;

    public SceneAttributesBinder(SceneData sceneData, ContextWrapper contextWrapper, Ref.ObjectRef crosshairRef, Ref.BooleanRef hideL6Ref, Ref.BooleanRef hideL6InfoRef, Ref.BooleanRef hideL6SizeRef, Ref.FloatRef l6SizeRef, Ref.ObjectRef sceneShortcutRef, Ref.BooleanRef sceneStatusRef, Ref.ObjectRef sceneTextRef, Ref.BooleanRef sceneUpdateResponseRef) {
        super(3);
        this.$sceneUpdate = sceneData;
        this.$activity = contextWrapper;
        this.$crosshairData = crosshairRef;
        this.$hideL6 = hideL6Ref;
        this.$hideL6Info = hideL6InfoRef;
        this.$hideL6Size = hideL6SizeRef;
        this.$l6Size = l6SizeRef;
        this.$sceneShortcut = sceneShortcutRef;
        this.$sceneStatus = sceneStatusRef;
        this.$sceneText = sceneTextRef;
        this.$sceneUpdateResponse = sceneUpdateResponseRef;
    }

    @Override // Function3
    public final Object invoke(Object p1, Object p2, Object obj) {
        // The creation flag; a failed creation or a null view leaves every control unbound.
        boolean created = (Boolean) p1;
        View view = (View) obj;
        if (created) {
            Object cursorManager = MouseCursorManager.lock;
            // The cursor refresh runs on every successful creation, even when the view is null.
            MouseCursorManager.getInstance().refresh();
            if (view != null) {
                View excludeButton = (ImageButton) view.findViewById(R.id.excludeButton);
                if (excludeButton != null) {
                    // Both buttons get the shared field setter with kinds 2 and 3, and neither
                    // uses the scene references.
                    excludeButton.setOnClickListener(new ChangeMappingFieldSetter(2));
                }
                View addFloatButton = (Button) view.findViewById(R.id.addFloatButton);
                if (addFloatButton != null) {
                    addFloatButton.setOnClickListener(new ChangeMappingFieldSetter(3));
                }
                View saveButton = (Button) view.findViewById(R.id.sceneSaveBtn);
                Ref.ObjectRef crosshairRef = this.$crosshairData;
                Ref.BooleanRef hideL6Ref = this.$hideL6;
                Ref.BooleanRef hideL6InfoRef = this.$hideL6Info;
                Ref.BooleanRef hideL6SizeRef = this.$hideL6Size;
                Ref.FloatRef l6SizeRef = this.$l6Size;
                Ref.ObjectRef sceneShortcutRef = this.$sceneShortcut;
                Ref.BooleanRef sceneStatusRef = this.$sceneStatus;
                Ref.ObjectRef sceneTextRef = this.$sceneText;
                SceneData sceneData = this.$sceneUpdate;
                if (saveButton != null) {
                    // The save listener holds the same reference objects as the bindings below, so
                    // it sees whatever those bindings wrote by the time of the click.
                    saveButton.setOnClickListener(new SaveSceneClickListener(sceneShortcutRef, sceneData, hideL6Ref, this.$sceneUpdateResponse, crosshairRef, sceneTextRef, hideL6SizeRef, l6SizeRef, hideL6InfoRef, sceneStatusRef));
                }
                // For a default scene the template switch is disabled, though it is still bound
                // below to hideL6.
                if (sceneData.isDefault) {
                    View templateSwitch = (SwitchCompat) view.findViewById(R.id.saveSceneAsTemplate);
                    if (templateSwitch != null) {
                        templateSwitch.setEnabled(false);
                    }
                }
                TextView sceneNameView = (TextView) view.findViewById(R.id.sceneNameTV);
                ContextWrapper contextWrapper = this.$activity;
                if (sceneNameView != null) {
                    Integer cachedValue = DisplayCompat.cachedValue;
                    String sceneName = sceneData.sceneName;
                    Intrinsics.checkNotNullExpressionValue(sceneName, "sceneName");
                    // The name shown is passed through OverlayHelper.formatSceneName with the
                    // activity context instead of showing the raw sceneName.
                    sceneNameView.setText(OverlayHelper.formatSceneName(contextWrapper, sceneName));
                }
                Integer cachedValue = DisplayCompat.cachedValue;
                // Resizes the window tagged "L6SceneAttributes", the same tag used when setting up
                // the description field's input method.
                OverlayHelper.updateFloatSize(contextWrapper, "L6SceneAttributes");
                CoroutineScope scope = ScopeHolder.scope;
                // The crosshair switch also shows or hides its settings layout; its setter kind 2
                // writes back into crosshairRef.
                MappingViewBinder.bindSwitchWithLayout(view, R.id.crosshairSwitch, R.id.crosshairSettingLayout, ((CrosshairData) crosshairRef.element).isVisible, new MappingFieldSetter(crosshairRef, 2));
                PositionData position = ((CrosshairData) crosshairRef.element).position;
                Intrinsics.checkNotNullExpressionValue(position, "position");
                // The position fields take the crosshair's current position plus a
                // PositionData(50, 50) alternative, and edits go back through setter kind 3.
                MappingViewBinder.bindPositionFields(view, R.id.crosshairX, R.id.crosshairY, R.id.crosshairSosX, position, new PositionData(50.0f, 50.0f), null, new MappingFieldSetter(crosshairRef, 3), 64);
                MappingViewBinder.bindSwitch(view, R.id.saveSceneAsTemplate, hideL6Ref.element, new FlagSetter(hideL6Ref, 1));
                MappingViewBinder.bindSwitch(view, R.id.showL6InfoSwitch, hideL6InfoRef.element, new FlagSetter(hideL6InfoRef, 2));
                MappingViewBinder.bindSwitchWithLayout(view, R.id.sizeSwitch, R.id.sizeLayout, hideL6SizeRef.element, new FlagSetter(hideL6SizeRef, 3));
                // The seek bar spans 0.0 to 5.0 and starts at the current l6Size; for example, a
                // stored 2.5 places it halfway.
                MappingViewBinder.bindFloatSeekBar(view, R.id.sizeSeekBar, R.id.sizeTV, 0.0f, 5.0f, l6SizeRef.element, new FloatRefSetter(2, l6SizeRef));
                Membership membership = MembershipStore.getSnapshot(contextWrapper).membership;
                // Size controls are only available to beta members
                if (membership != null ? !membership.isBeta() : true) {
                    View sizeBounceLayout = view.findViewById(R.id.sizeBounceLayout);
                    if (sizeBounceLayout != null) {
                        sizeBounceLayout.setVisibility(8);
                    }
                    View sizeLayout = view.findViewById(R.id.sizeLayout);
                    if (sizeLayout != null) {
                        sizeLayout.setVisibility(8);
                    }
                }
                Object element = sceneShortcutRef.element;
                Intrinsics.checkNotNullExpressionValue(element, "element");
                // The shortcut reference must hold a non-null Shortcut, which is checked just
                // before binding.
                MappingViewBinder.bindShortcutButtonDefaults(view, R.id.sceneShortcut, (Shortcut) element, false, null, new MappingFieldSetter(sceneShortcutRef, 0), 32);
                MappingViewBinder.bindSwitch(view, R.id.sceneActiveSwitch, sceneStatusRef.element, new FlagSetter(sceneStatusRef, 0));
                Object element2 = sceneTextRef.element;
                Intrinsics.checkNotNullExpressionValue(element2, "element");
                String str2 = (String) element2;
                MappingFieldSetter textSetter = new MappingFieldSetter(sceneTextRef, 1);
                // The text is set before the watcher is added, so this initial setText does not go
                // through the setter.
                EditText descriptionField = (EditText) view.findViewById(R.id.sceneDes);
                if (descriptionField != null) {
                    descriptionField.setText(str2);
                    descriptionField.addTextChangedListener(new FieldTextWatcher(1, textSetter));
                    // Input method handling is registered for this field under the same window tag
                    // used for resizing.
                    InputMethodUtils.INSTANCE.initInputMethod(descriptionField, "L6SceneAttributes");
                }
            }
        }
        return Unit.INSTANCE;
    }
}
