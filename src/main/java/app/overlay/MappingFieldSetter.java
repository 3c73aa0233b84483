/*
 * One-argument callback that writes a value either into a shared ObjectRef or into the
 * CrosshairData that the ref holds, with kind choosing which. Kinds 0, 1 and 4 store a non-null
 * Shortcut, String or TriggerType as the new element. Kinds 2 and 3 edit the crosshair in place.
 * Any other kind scans a text line for a Hardware entry.
 */
package app.overlay;

import com.tortavio.base.mapping.CrosshairData;
import com.tortavio.base.mapping.PositionData;
import com.tortavio.base.mapping.Shortcut;
import com.tortavio.base.mapping.TriggerType;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.text.StringsKt;
import kotlin.Unit;

public final class MappingFieldSetter extends Lambda implements Function1 {
    public final int kind;
    public final ObjectRef target;

    public MappingFieldSetter(ObjectRef lazyRef, int kind) {
        super(1);
        this.kind = kind;
        this.target = lazyRef;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Shortcut shortcut = (Shortcut) obj;
                Intrinsics.checkNotNullParameter(shortcut, "it");
                this.target.element = shortcut;
                return Unit.INSTANCE;
            case 1:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                this.target.element = str;
                return Unit.INSTANCE;
            case 2:
                ((CrosshairData) this.target.element).isVisible = ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 3:
                PositionData positionData = (PositionData) obj;
                Intrinsics.checkNotNullParameter(positionData, "it");
                ((CrosshairData) this.target.element).position = new PositionData(Math.max(0.0f, positionData.x), Math.max(0.0f, positionData.y));
                return Unit.INSTANCE;
            case 4:
                TriggerType triggerType = (TriggerType) obj;
                Intrinsics.checkNotNullParameter(triggerType, "mode");
                this.target.element = triggerType;
                return Unit.INSTANCE;
            default:
                String line = (String) obj;
                Intrinsics.checkNotNullParameter(line, "line");
                // Takes the value after the colon of a "Hardware" line
                if (StringsKt.startsWith(line, "Hardware", false)) {
                    String hardware = StringsKt.trim((String) StringsKt.split(line, new String[]{":"}, false, 0).get(1)).toString();
                    this.target.element = hardware;
                }
                return Unit.INSTANCE;
        }
    }
}
