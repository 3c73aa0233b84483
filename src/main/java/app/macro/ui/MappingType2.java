package app.macro.ui;

import com.tortavio.base.mapping.MappingData;
import com.tortavio.base.mapping.key.CameraPanStick;
import com.tortavio.base.mapping.key.DpadStick;

/** The entries of the add-mapping menus, in the order the hint texts of LabelFormatter expect. */
public enum MappingType2 {
    Tap,
    Dpad,
    SimpleSwipe,
    Swipe,
    ZoomIo,
    FourWaySwipe,
    Macro,
    Aiming,
    FreeLook,
    Recoil,
    GamepadDpad,
    MovementStick,
    CameraStick,
    FreeLookStick,
    RecoilForGamepad,
    MobaStick,
    MobaLStick,
    StickMouse,
    RightButtonMove,
    Moba,
    MobaCancel,
    MobaDpad,
    TapAndAimOff,
    TapAndAimOn,
    BackpackPro,
    TapAndVirtualMouseOn,
    TmpMouse,
    DrivePro,
    LongPress,
    OrderTap;

    /** A new mapping of the model type behind this entry (the macro presets are macros). */
    public MappingData newMapping() {
        switch (this) {
            case Tap:
                return new com.tortavio.base.mapping.key.Tap();
            case Dpad:
            case GamepadDpad:
                return new com.tortavio.base.mapping.key.Dpad();
            case SimpleSwipe:
                return new com.tortavio.base.mapping.key.SimpleSwipe();
            case Swipe:
                return new com.tortavio.base.mapping.key.Swipe();
            case ZoomIo:
                return new com.tortavio.base.mapping.key.ZoomIo();
            case FourWaySwipe:
                return new com.tortavio.base.mapping.key.FourWaySwipe();
            case Aiming:
                return new com.tortavio.base.mapping.key.Aiming();
            case FreeLook:
                return new com.tortavio.base.mapping.key.FreeLook();
            case Recoil:
            case RecoilForGamepad:
                return new com.tortavio.base.mapping.key.Recoil();
            case MovementStick:
                return new DpadStick();
            case CameraStick:
                return new CameraPanStick();
            case FreeLookStick:
                return new com.tortavio.base.mapping.key.FreeLookStick();
            case MobaStick:
            case MobaLStick:
                return new com.tortavio.base.mapping.key.MobaStick();
            case StickMouse:
                return new com.tortavio.base.mapping.key.StickMouse();
            case RightButtonMove:
                return new com.tortavio.base.mapping.key.RightButtonMove();
            case Moba:
                return new com.tortavio.base.mapping.key.Moba();
            case MobaCancel:
                return new com.tortavio.base.mapping.key.MobaCancel();
            case MobaDpad:
                return new com.tortavio.base.mapping.key.MobaDpad();
            default:
                return new com.tortavio.base.mapping.key.Macro();
        }
    }
}
