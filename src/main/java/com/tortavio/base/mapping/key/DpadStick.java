/*
 * Settings of a stick-driven virtual joystick. The stick is the inherited main shortcut, and an
 * optional second key changes the radius. updateShortcuts adds the radius-key rule on top of the
 * base check.
 */
package com.tortavio.base.mapping.key;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.SingleKeyMappingData;

/**
 * A virtual joystick driven by a gamepad stick (the shortcut).
 */
public class DpadStick extends SingleKeyMappingData {
    public Shortcut changeRadiusShortcut = new Shortcut();
    public boolean enableRadiusChange = false;
    public boolean holdToChangeRadius = false;
    public boolean reverseX = false;
    public boolean reverseY = false;
    public boolean switchXY = false;
    public float radius = 25.0f;
    public float radiusOffsetValue = -10.0f;
    public int frequency = 60;
    public int releaseDelay = 0;
    /**
     * Fraction of the stick travel that is ignored (the editor shows it times 100).
     */
    public float deadZone = 0.1f;
    public int minStepSize = 50;
    public int maxStepSize = 80;

    public DpadStick() {
        mappingType = MappingType.DpadStick;
    }

    /**
     * Valid when the stick is set, and the radius key too when radius change is on.
     */
    @Override
    public boolean updateShortcuts() {
        // super runs first, so collectShortcuts always runs; the && then skips the radius check
        // when the stick is unset. Example: stick set, radius change on and radius key empty gives
        // false.
        return super.updateShortcuts()
                && (!enableRadiusChange || changeRadiusShortcut != null && changeRadiusShortcut.isValid());
    }
}
