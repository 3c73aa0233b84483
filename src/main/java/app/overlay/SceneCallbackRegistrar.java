/*
 * Configures a floating-window callback builder for the scene-attributes window. It keeps the
 * scene, the activity and the nine shared references given to its constructor, and hands all
 * eleven, unchanged, to a new SceneAttributesBinder registered as the create-result callback.
 * Because the binder receives these same Ref objects rather than their current values, edits made
 * in the window are visible through them to the code that created them.
 */
package app.overlay;

import android.content.ContextWrapper;

import com.tortavio.base.mapping.SceneData;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;

public final class SceneCallbackRegistrar extends Lambda implements Function1 {
    public final SceneData $sceneUpdate;
    public final ContextWrapper $activity;
    public final Ref.ObjectRef $crosshairData;
    public final Ref.BooleanRef $hideL6;
    public final Ref.BooleanRef $hideL6Info;
    public final Ref.BooleanRef $hideL6Size;
    public final Ref.FloatRef $l6Size;
    public final Ref.ObjectRef $sceneShortcut;
    public final Ref.BooleanRef $sceneStatus;
    public final Ref.ObjectRef $sceneText;
    /**
     * Not read here; it is only passed through to the binder and then on to the save listener.
     */
    public final Ref.BooleanRef $sceneUpdateResponse;

    public SceneCallbackRegistrar(SceneData sceneData, ContextWrapper contextWrapper, Ref.ObjectRef crosshairRef, Ref.BooleanRef hideL6Ref, Ref.BooleanRef hideL6InfoRef, Ref.BooleanRef hideL6SizeRef, Ref.FloatRef l6SizeRef, Ref.ObjectRef sceneShortcutRef, Ref.BooleanRef sceneStatusRef, Ref.ObjectRef sceneTextRef, Ref.BooleanRef sceneUpdateResponseRef) {
        // Arity 1: it is invoked with the callback builder as its single argument.
        super(1);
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

    @Override // Function1
    public final Object invoke(Object obj) {
        FloatCallbacks.Builder registerCallback = (FloatCallbacks.Builder) obj;
        // A null builder is rejected before anything is registered.
        Intrinsics.checkNotNullParameter(registerCallback, "$this$registerCallback");
        // The argument order must match SceneAttributesBinder's constructor. Several parameters
        // share the type Ref.BooleanRef or Ref.ObjectRef, so a swap still compiles but binds a control to the
        // wrong reference.
        registerCallback.createResult(new SceneAttributesBinder(this.$sceneUpdate, this.$activity, this.$crosshairData, this.$hideL6, this.$hideL6Info, this.$hideL6Size, this.$l6Size, this.$sceneShortcut, this.$sceneStatus, this.$sceneText, this.$sceneUpdateResponse));
        // Registration has no result of its own, so Unit is returned.
        return Unit.INSTANCE;
    }
}
