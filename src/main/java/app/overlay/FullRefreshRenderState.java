/*
 * Immutable snapshot of the settings behind a full overlay redraw: the active scene, two
 * visibility flags, label opacity and several size and text-size values. Value equality covers all
 * nine fields, so two snapshots built from the same settings compare equal and hash alike. That
 * lets a snapshot serve as a change check or as a map key.
 */
package app.overlay;

import com.tortavio.base.mapping.SceneData;

import kotlin.jvm.internal.Intrinsics;
import util.ResourceUtils;

public final class FullRefreshRenderState {
    /**
     * May be null. equals compares it with a null-safe check, and hashCode treats null as 0.
     */
    public final SceneData activeScene;
    public final boolean hideL6;
    public final float labelOpacity;
    public final int mapperSizeOffset;
    public final int mapperTextSizeOffset;
    public final int labelTextSizeOffset;
    public final int largeMapperSize;
    public final int smallMapperSize;
    public final boolean hideInfo;

    public FullRefreshRenderState(SceneData sceneData, boolean hideL6, float labelOpacity, int mapperSizeOffset, int mapperTextSizeOffset, int labelTextSizeOffset, int largeMapperSize, int smallMapperSize, boolean hideInfo) {
        this.activeScene = sceneData;
        this.hideL6 = hideL6;
        this.labelOpacity = labelOpacity;
        this.mapperSizeOffset = mapperSizeOffset;
        this.mapperTextSizeOffset = mapperTextSizeOffset;
        this.labelTextSizeOffset = labelTextSizeOffset;
        this.largeMapperSize = largeMapperSize;
        this.smallMapperSize = smallMapperSize;
        this.hideInfo = hideInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullRefreshRenderState)) {
            return false;
        }
        FullRefreshRenderState fullRefreshRenderState = (FullRefreshRenderState) obj;
        // labelOpacity goes through Float.compare, so two NaN values count as equal while 0.0f and
        // -0.0f do not. This keeps equals consistent with Float.hashCode.
        if (!Intrinsics.areEqual(this.activeScene, fullRefreshRenderState.activeScene) || this.hideL6 != fullRefreshRenderState.hideL6 || Float.compare(this.labelOpacity, fullRefreshRenderState.labelOpacity) != 0 || this.mapperSizeOffset != fullRefreshRenderState.mapperSizeOffset || this.mapperTextSizeOffset != fullRefreshRenderState.mapperTextSizeOffset || this.labelTextSizeOffset != fullRefreshRenderState.labelTextSizeOffset || this.largeMapperSize != fullRefreshRenderState.largeMapperSize || this.smallMapperSize != fullRefreshRenderState.smallMapperSize || this.hideInfo != fullRefreshRenderState.hideInfo) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields into one hash in the same order that equals checks them. It starts from
        // the scene hash times 31 and passes 31 as the multiplier to each ResourceUtils helper.
        // Any field added to equals must also be added here.
        int e = ResourceUtils.hashWithInt(this.smallMapperSize, ResourceUtils.hashWithInt(this.largeMapperSize, ResourceUtils.hashWithInt(this.labelTextSizeOffset, ResourceUtils.hashWithInt(this.mapperTextSizeOffset, ResourceUtils.hashWithInt(this.mapperSizeOffset, (Float.hashCode(this.labelOpacity) + ResourceUtils.hashWithBoolean((this.activeScene == null ? 0 : this.activeScene.hashCode()) * 31, 31, this.hideL6)) * 31, 31), 31), 31), 31), 31);
        return Boolean.hashCode(this.hideInfo) + e;
    }

    @Override
    public final String toString() {
        // Lists every field in declaration order, printing the scene through its own toString or
        // as null.
        StringBuilder sb = new StringBuilder("FullRefreshRenderState(activeScene=");
        sb.append(this.activeScene);
        sb.append(", hideL6=");
        sb.append(this.hideL6);
        sb.append(", labelOpacity=");
        sb.append(this.labelOpacity);
        sb.append(", mapperSizeOffset=");
        sb.append(this.mapperSizeOffset);
        sb.append(", mapperTextSizeOffset=");
        sb.append(this.mapperTextSizeOffset);
        sb.append(", labelTextSizeOffset=");
        sb.append(this.labelTextSizeOffset);
        sb.append(", largeMapperSize=");
        sb.append(this.largeMapperSize);
        sb.append(", smallMapperSize=");
        sb.append(this.smallMapperSize);
        sb.append(", hideInfo=");
        sb.append(this.hideInfo);
        sb.append(")");
        return sb.toString();
    }
}
