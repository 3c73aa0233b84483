/*
 * DiffUtil calls areItemsTheSame to pair old and new rows, and then areContentsTheSame for each
 * pair; a false there makes the adapter rebind that row instead of keeping it.
 */
package app.mapping.ui;

import androidx.recyclerview.widget.DiffUtil;

import app.bridge2.InputClassifier;

import com.tortavio.base.model.DeviceValue;

import java.util.Objects;

/**
 * Compares the device rows of DeviceAdapter: a row is the same device when the descriptor is the
 * same, and it is redrawn when a shown value (name, options, offline, excluded) changed.
 */
public final class DeviceDiffCallback extends DiffUtil.ItemCallback<InputClassifier> {
    @Override
    public boolean areItemsTheSame(InputClassifier oldItem, InputClassifier newItem) {
        // Two rows whose descriptors are both null count as the same device, since Objects.equals
        // treats two nulls as equal.
        return Objects.equals(oldItem.deviceValue.descriptor, newItem.deviceValue.descriptor);
    }

    @Override
    public boolean areContentsTheSame(InputClassifier oldItem, InputClassifier newItem) {
        DeviceValue a = oldItem.deviceValue;
        DeviceValue b = newItem.deviceValue;
        // Besides the shown values, isOn, isStrict and sources are compared too, so a change to
        // any of them also rebinds the row.
        return Objects.equals(a.showName, b.showName) && Objects.equals(a.classes, b.classes)
                && a.isOn == b.isOn && a.isStrict == b.isStrict && a.isOffline == b.isOffline
                && a.sources == b.sources && oldItem.isExcluded() == newItem.isExcluded();
    }
}
