/*
 * Lookup tables that turn enum ordinals into small case numbers for switch statements over
 * VipFeatureType, MappingType and MacroCommandType. Each array is sized from its enum's values()
 * and filled once in the static initializer, when the class is first used. A switch reads
 * table[constant.ordinal()] and branches on the number it finds. Entries left unset stay 0, which
 * no case number uses, so those constants fall to the default branch. The case numbers are fixed
 * here rather than taken from declaration order, so reordering an enum changes only which slot
 * holds each number.
 */
package app.overlay;

import com.tortavio.base.mapping.MappingType;
import com.tortavio.base.mapping.key.cmd.MacroCommandType;
import com.tortavio.master.models.data.VipFeatureType;

public abstract class MappingEnumSwitchMaps {
    /**
     * Indexed by VipFeatureType ordinal. Sixteen constants get the numbers 1 to 16.
     */
    public static final int[] $SwitchMap$com$lwj6$master$models$data$VipFeatureType;
    /**
     * Indexed by MappingType ordinal. Twenty-one constants, including UNKNOWN, get the numbers 1
     * to 21.
     */
    public static final int[] $SwitchMap$com$lwj6$base$mapping$MappingType;
    /**
     * Indexed by MacroCommandType ordinal. Eight constants get the numbers 1 to 8.
     */
    public static final int[] $SwitchMap$com$lwj6$base$mapping$key$cmd$MacroCommandType;

    static {
        // Sizing from values().length gives one slot per constant present at run time. A constant
        // not listed below still gets a slot, and that slot holds 0.
        int[] featureTypes = new int[VipFeatureType.values().length];
        try {
            // Catching NoSuchFieldError keeps the table building if this constant is missing from
            // the enum at run time. The remaining assignments still run, and only the missing
            // entry is skipped.
            featureTypes[VipFeatureType.AD_FREE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.HYBRID_MODE.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.MULTI_SCENES.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.FREE_LOOK_STICK.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.FREE_LOOK.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.MOBA_CANCEL.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.MOBA_DPAD.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.SWIPE.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.SIMPLE_SWIPE.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.ZOOM_IO.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.FOUR_WAY_SWIPE.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.STICK_MOUSE.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.RECOIL.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.MACRO.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.MOBA_STICK.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            featureTypes[VipFeatureType.MOBA.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        // Assigned once the table is filled. The field is final and never reassigned.
        $SwitchMap$com$lwj6$master$models$data$VipFeatureType = featureTypes;
        // Built the same way as the feature table: each MappingType constant that exists gets its
        // fixed number.
        int[] mappingTypes = new int[MappingType.values().length];
        try {
            mappingTypes[MappingType.Tap.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.Aiming.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.FreeLook.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.DpadStick.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.CameraPanStick.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.StickMouse.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.Swipe.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.Recoil.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.Moba.ordinal()] = 9;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.MobaStick.ordinal()] = 10;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.MobaDpad.ordinal()] = 11;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.MobaCancel.ordinal()] = 12;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.Macro.ordinal()] = 13;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.FreeLookStick.ordinal()] = 14;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.ZoomIo.ordinal()] = 15;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.SimpleSwipe.ordinal()] = 16;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.FourWaySwipe.ordinal()] = 17;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.Dpad.ordinal()] = 18;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.RightButtonMove.ordinal()] = 19;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mappingTypes[MappingType.Info.ordinal()] = 20;
        } catch (NoSuchFieldError unused) {
        }
        try {
            // UNKNOWN gets its own case number, 21, instead of falling to the 0 default.
            mappingTypes[MappingType.UNKNOWN.ordinal()] = 21;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$lwj6$base$mapping$MappingType = mappingTypes;
        // Covers the macro command kinds. A command type absent from this list maps to 0.
        int[] commandTypes = new int[MacroCommandType.values().length];
        try {
            // For example, TapCommand's slot holds 1 whatever its ordinal is, so a switch reads 1
            // for it.
            commandTypes[MacroCommandType.TapCommand.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            commandTypes[MacroCommandType.DelayCommand.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            commandTypes[MacroCommandType.AimingModeCommand.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            commandTypes[MacroCommandType.SwitchSceneCommand.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            commandTypes[MacroCommandType.ShortcutCommand.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        try {
            commandTypes[MacroCommandType.ResetCommand.ordinal()] = 6;
        } catch (NoSuchFieldError unused) {
        }
        try {
            commandTypes[MacroCommandType.RecoilCommand.ordinal()] = 7;
        } catch (NoSuchFieldError unused) {
        }
        try {
            commandTypes[MacroCommandType.VirtualMouseCommand.ordinal()] = 8;
        } catch (NoSuchFieldError unused) {
        }
        // Last table assigned. The class holds no other state.
        $SwitchMap$com$lwj6$base$mapping$key$cmd$MacroCommandType = commandTypes;
    }
}
