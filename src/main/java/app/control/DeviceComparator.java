package app.control;

import com.tortavio.base.model.DeviceValue;

import java.util.Comparator;

import kotlin.Pair;

/**
 * Two orders under one name: without a kind, input devices by device node path, then descriptor,
 * then name (a stable order for loadInputDevices); kind 6, (relative path, file) pairs by the
 * path, as the exe digest needs them.
 */
public final class DeviceComparator implements Comparator<Object> {
    public final int kind;

    public DeviceComparator() {
        this(0);
    }

    public DeviceComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (this.kind == 6) {
            return ((String) ((Pair) a).getFirst()).compareTo((String) ((Pair) b).getFirst());
        }
        DeviceValue left = (DeviceValue) a;
        DeviceValue right = (DeviceValue) b;
        int byPath = left.path.compareTo(right.path);
        if (byPath != 0) {
            return byPath;
        }
        int byDescriptor = left.descriptor.compareTo(right.descriptor);
        return byDescriptor != 0 ? byDescriptor : left.showName.compareTo(right.showName);
    }
}
