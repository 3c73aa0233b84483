package app.overlay;

import android.content.ContextWrapper;

import com.tortavio.base.mapping.SceneData;
import com.lzf.easyfloat.interfaces.FloatCallbacks;

/**
 * Installs SceneAttributesBinder as the create-result callback, passing all eleven captured values
 * through unchanged.
 */
public final class SceneCallbackRegistrar extends N3.j_2 implements M3.l_2 {
    public final SceneData $sceneUpdate;
    public final ContextWrapper $activity;
    public final N3.o_2 $crosshairData;
    public final N3.l_2 $hideL6;
    public final N3.l_2 $hideL6Info;
    public final N3.l_2 $hideL6Size;
    public final N3.m $l6Size;
    public final N3.o_2 $sceneShortcut;
    public final N3.l_2 $sceneStatus;
    public final N3.o_2 $sceneText;
    public final N3.l_2 $sceneUpdateResponse;

    public SceneCallbackRegistrar(SceneData sceneData, ContextWrapper contextWrapper, N3.o_2 crosshairRef, N3.l_2 hideL6Ref, N3.l_2 hideL6InfoRef, N3.l_2 hideL6SizeRef, N3.m l6SizeRef, N3.o_2 sceneShortcutRef, N3.l_2 sceneStatusRef, N3.o_2 sceneTextRef, N3.l_2 sceneUpdateResponseRef) {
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

    @Override // M3.l_2
    public final Object invoke(Object obj) {
        FloatCallbacks.Builder registerCallback = (FloatCallbacks.Builder) obj;
        N3.i_2.e(registerCallback, "$this$registerCallback");
        // The argument order must match SceneAttributesBinder's constructor. Several parameters
        // share the type N3.l_2 or N3.o_2, so a swap still compiles but binds a control to the
        // wrong reference.
        registerCallback.createResult(new SceneAttributesBinder(this.$sceneUpdate, this.$activity, this.$crosshairData, this.$hideL6, this.$hideL6Info, this.$hideL6Size, this.$l6Size, this.$sceneShortcut, this.$sceneStatus, this.$sceneText, this.$sceneUpdateResponse));
        return z3.k_2.a;
    }
}
