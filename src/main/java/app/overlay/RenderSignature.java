/*
 * Immutable value holding every input that affects how the overlay is drawn: container ids, screen
 * size, scene data, fingerprints of the info, crosshair and key mappings, and the size, opacity
 * and visibility settings. equals compares all twenty-one fields, and hashCode combines the same
 * fields, so two signatures are equal only when every one of these inputs matches. toString prints
 * every field by name for logging.
 */
package app.overlay;

import kotlin.jvm.internal.Intrinsics;

public final class RenderSignature {
    public final int keymapContainerId;
    public final int labelContainerId;
    public final int screenWidth;
    public final int screenHeight;
    /**
     * May be null, because both equals and hashCode handle a null value for this field.
     */
    public final String activeSceneName;
    public final String sceneDescription;
    public final int sceneCount;
    public final String infoFingerprint;
    public final String crosshairFingerprint;
    public final boolean hideL6;
    /**
     * Compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, unlike with ==.
     */
    public final float labelOpacity;
    public final int mapperSizeOffset;
    public final int mapperTextSizeOffset;
    public final int labelTextSizeOffset;
    public final int largeMapperSize;
    public final int smallMapperSize;
    public final boolean hideInfo;
    public final int crosshairSizeOffset;
    public final int crosshairOpacityOffset;
    public final String crosshairImagePath;
    /**
     * Must be non-null for hashing, because hashCode calls its hashCode directly, while equals
     * accepts null.
     */
    public final String keyMappingsFingerprint;

    // Represents a lightweight snapshot of the current rendering state.
    // Includes layout-related identifiers, scene metadata, and rendering flags.
    public RenderSignature(int keymapContainerId, int labelContainerId, int screenWidth, int screenHeight, String activeSceneName, String sceneDescription, int sceneCount, String infoFingerprint, String crosshairFingerprint, boolean hideL6, float labelOpacity, int mapperSizeOffset, int mapperTextSizeOffset, int labelTextSizeOffset, int largeMapperSize, int smallMapperSize, boolean hideInfo, int crosshairSizeOffset, int crosshairOpacityOffset, String crosshairImagePath, String keyMappingsFingerprint) {
        this.keymapContainerId = keymapContainerId;
        this.labelContainerId = labelContainerId;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.activeSceneName = activeSceneName;
        this.sceneDescription = sceneDescription;
        this.sceneCount = sceneCount;
        this.infoFingerprint = infoFingerprint;
        this.crosshairFingerprint = crosshairFingerprint;
        this.hideL6 = hideL6;
        this.labelOpacity = labelOpacity;
        this.mapperSizeOffset = mapperSizeOffset;
        this.mapperTextSizeOffset = mapperTextSizeOffset;
        this.labelTextSizeOffset = labelTextSizeOffset;
        this.largeMapperSize = largeMapperSize;
        this.smallMapperSize = smallMapperSize;
        this.hideInfo = hideInfo;
        this.crosshairSizeOffset = crosshairSizeOffset;
        this.crosshairOpacityOffset = crosshairOpacityOffset;
        this.crosshairImagePath = crosshairImagePath;
        this.keyMappingsFingerprint = keyMappingsFingerprint;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RenderSignature)) {
            return false;
        }
        RenderSignature renderSignature = (RenderSignature) other;
        if (this.keymapContainerId != renderSignature.keymapContainerId || this.labelContainerId != renderSignature.labelContainerId || this.screenWidth != renderSignature.screenWidth || this.screenHeight != renderSignature.screenHeight) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activeSceneName, renderSignature.activeSceneName) || !Intrinsics.areEqual(this.sceneDescription, renderSignature.sceneDescription) || this.sceneCount != renderSignature.sceneCount || !Intrinsics.areEqual(this.infoFingerprint, renderSignature.infoFingerprint) || !Intrinsics.areEqual(this.crosshairFingerprint, renderSignature.crosshairFingerprint) || this.hideL6 != renderSignature.hideL6) {
            return false;
        }
        // For labelOpacity, 0.5f against 0.5f gives 0 and passes, while -0.0f against 0.0f gives a
        // nonzero result and the signatures differ.
        if (Float.compare(this.labelOpacity, renderSignature.labelOpacity) != 0 || this.mapperSizeOffset != renderSignature.mapperSizeOffset || this.mapperTextSizeOffset != renderSignature.mapperTextSizeOffset || this.labelTextSizeOffset != renderSignature.labelTextSizeOffset || this.largeMapperSize != renderSignature.largeMapperSize || this.smallMapperSize != renderSignature.smallMapperSize || this.hideInfo != renderSignature.hideInfo || this.crosshairSizeOffset != renderSignature.crosshairSizeOffset || this.crosshairOpacityOffset != renderSignature.crosshairOpacityOffset || !Intrinsics.areEqual(this.crosshairImagePath, renderSignature.crosshairImagePath)) {
            return false;
        }
        // This last string comparison decides the result once every other field has matched.
        if (Intrinsics.areEqual(this.keyMappingsFingerprint, renderSignature.keyMappingsFingerprint)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int result = Integer.hashCode(this.keymapContainerId) * 31;
        result = s0.a_2.e(this.labelContainerId, result, 31);
        result = s0.a_2.e(this.screenWidth, result, 31);
        result = s0.a_2.e(this.screenHeight, result, 31);
        // A null scene name or description contributes 0 before the multiplication by 31.
        result = (result + (this.activeSceneName == null ? 0 : this.activeSceneName.hashCode())) * 31;
        result = (result + (this.sceneDescription == null ? 0 : this.sceneDescription.hashCode())) * 31;
        result = s0.a_2.f(com.google.android.gms.internal.measurement.e2_2.b(com.google.android.gms.internal.measurement.e2_2.b(s0.a_2.e(this.sceneCount,
                result, 31), 31, this.infoFingerprint), 31, this.crosshairFingerprint), 31, this.hideL6);
        // Float.hashCode agrees with the Float.compare test in equals, so signatures that are
        // equal on labelOpacity also hash alike on it.
        result = (Float.hashCode(this.labelOpacity) + result) * 31;
        result = s0.a_2.e(this.mapperSizeOffset, result, 31);
        result = s0.a_2.e(this.mapperTextSizeOffset, result, 31);
        result = s0.a_2.e(this.labelTextSizeOffset, result, 31);
        result = s0.a_2.e(this.largeMapperSize, result, 31);
        result = s0.a_2.f(s0.a_2.e(this.smallMapperSize, result, 31), 31, this.hideInfo);
        result = s0.a_2.e(this.crosshairSizeOffset, result, 31);
        result = s0.a_2.e(this.crosshairOpacityOffset, result, 31);
        result = (result + (this.crosshairImagePath != null ? this.crosshairImagePath.hashCode() : 0)) * 31;
        // The last field is added with no trailing multiplication by 31.
        return this.keyMappingsFingerprint.hashCode() + result;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Fields appear in constructor order, and null strings print as "null".
        return "RenderSignature(keymapContainerId=" + this.keymapContainerId + ", labelContainerId=" + this.labelContainerId + ", screenWidth=" + this.screenWidth + ", screenHeight=" + this.screenHeight + ", activeSceneName=" + this.activeSceneName + ", sceneDescription=" + this.sceneDescription + ", sceneCount=" + this.sceneCount + ", infoFingerprint=" + this.infoFingerprint + ", crosshairFingerprint=" + this.crosshairFingerprint + ", hideL6=" + this.hideL6 + ", labelOpacity=" + this.labelOpacity + ", mapperSizeOffset=" + this.mapperSizeOffset + ", mapperTextSizeOffset=" + this.mapperTextSizeOffset + ", labelTextSizeOffset=" + this.labelTextSizeOffset + ", largeMapperSize=" + this.largeMapperSize + ", smallMapperSize=" + this.smallMapperSize + ", hideInfo=" + this.hideInfo + ", crosshairSizeOffset=" + this.crosshairSizeOffset + ", crosshairOpacityOffset=" + this.crosshairOpacityOffset + ", crosshairImagePath=" + this.crosshairImagePath + ", keyMappingsFingerprint=" + this.keyMappingsFingerprint + ")";
    }
}
