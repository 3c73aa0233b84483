/*
 * Each call builds a new blur with radius 25 on both axes; CLAMP repeats the edge pixels, so the
 * blur does not fade out at the borders.
 */
package com.bravora.master;

import android.graphics.RenderEffect;
import android.graphics.Shader;

/** The blur behind the portal's tutorial card (API 31 and up). */
public final class RenderEffectFactory {
    private RenderEffectFactory() {
    }

    public static RenderEffect createEffect() {
        return RenderEffect.createBlurEffect(25f, 25f, Shader.TileMode.CLAMP);
    }
}
