/*
 * A two-argument editor callback that writes values into the object it was built with. The kind
 * decides how target and the arguments are cast, so the kind and the target type must match, or
 * the casts throw ClassCastException.
 */
package app.range;

import com.tortavio.base.mapping.key.DpadStick;
import com.tortavio.base.mapping.key.MobaDpad;
import com.tortavio.base.mapping.key.Recoil;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Writes a pair of values picked in the editor: kind 2 the step-size range of a DpadStick, kind 3
 * that of a MobaDpad (both from a RangeSeekBar), kind 4 the level and frequency steps of a Recoil
 * (from its step list, MappingAdapter2).
 */
public final class RangeChangeCallback extends Lambda implements Function2 {
    public final int kind;
    public final Object target;

    public RangeChangeCallback(int kind, Object target) {
        super(2);
        this.kind = kind;
        this.target = target;
    }

    /** The Recoil's step lists changed: copies both into it. */
    public final void onChanged(List levels, ArrayList frequencies) {
        Recoil recoil = (Recoil) this.target;
        recoil.levels = new ArrayList<Integer>(levels);
        recoil.frequencies = new ArrayList<Integer>(frequencies);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 2: {
                DpadStick stick = (DpadStick) this.target;
                // intValue truncates, so a slider value of 3.8 stores a step size of 3.
                stick.minStepSize = ((Number) first).intValue();
                stick.maxStepSize = ((Number) second).intValue();
                break;
            }
            case 3: {
                MobaDpad dpad = (MobaDpad) this.target;
                dpad.minStepSize = ((Number) first).intValue();
                dpad.maxStepSize = ((Number) second).intValue();
                break;
            }
            // Kind 4, and any kind other than 2 or 3, takes this branch and treats the arguments
            // as the Recoil's two step lists.
            default:
                onChanged((List) first, new ArrayList((List) second));
                break;
        }
        return Unit.INSTANCE;
    }
}
