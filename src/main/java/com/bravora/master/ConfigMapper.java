/*
 * Five shared single-argument function objects, each choosing its behaviour from the kind value
 * set at construction, with invoke switching on that value. Kinds 0 and 1 accept a mapping-config
 * response and return Unit. Kind 2 turns an input classifier into device data, kind 3 filters
 * files during a directory walk, and kind 4 formats one byte as hex. InitLambda uses the kind 3
 * filter and the kind 4 hex formatter while hashing extracted executables.
 */
package com.bravora.master;

import com.tortavio.base.model.DeviceValue;
import com.tortavio.master.models.data.InputDeviceData;
import com.tortavio.master.models.data.MappingConfigResponse;

import kotlin.Unit;
import app.bridge2.InputClassifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.Arrays;

public final class ConfigMapper extends Lambda implements Function1 {
    public static final ConfigMapper mappingConfigCallback = new ConfigMapper(1, 0);
    public static final ConfigMapper mappingConfigCallbackAlt = new ConfigMapper(1, 1);
    public static final ConfigMapper deviceDataMapper = new ConfigMapper(1, 2);
    public static final ConfigMapper soFileFilter = new ConfigMapper(1, 3);
    public static final ConfigMapper hexFormatter = new ConfigMapper(1, 4);
    /**
     * Selects the branch in invoke. Any value other than 0 to 3 falls to the hex formatter, so
     * each singleton's behaviour depends only on this field.
     */
    public final int kind;

    /**
     * The first argument is the arity handed to Lambda, which is 1 for all five singletons. The
     * second argument is the kind.
     */
    public ConfigMapper(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter((MappingConfigResponse) obj, "it");
                return Unit.INSTANCE;
            case 1:
                Intrinsics.checkNotNullParameter((MappingConfigResponse) obj, "it");
                return Unit.INSTANCE;
            case 2: {
                InputClassifier inputClassifier = (InputClassifier) obj;
                DeviceValue deviceValue = inputClassifier.deviceValue;
                String str = deviceValue.showName;
                String str2 = deviceValue.classes;
                // A null classes string becomes empty, so InputDeviceData always receives a
                // non-null class string. showName is passed through unchanged.
                if (str2 == null) {
                    str2 = "";
                }
                // Four of the flags come from hasKeys over fixed groups of key codes. The external
                // flag is copied straight from the classifier.
                return new InputDeviceData(str, str2, inputClassifier.external, inputClassifier.hasKeys(51, 29, 47, 32), inputClassifier.hasKeys(96, 97, 99, 100), inputClassifier.hasKeys(24, 25), inputClassifier.hasKeys(26));
            }
            case 3: {
                File file = (File) obj;
                Intrinsics.checkNotNullParameter(file, "it");
                // Only regular files qualify, so a directory returns false even if its name ends
                // in .so or .sh.
                if (file.isFile()) {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    if (name.endsWith(".so")) {
                        return Boolean.TRUE;
                    }
                    String name2 = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
                    if (name2.endsWith(".sh")) {
                        return Boolean.TRUE;
                    }
                }
                return Boolean.FALSE;
            }
            default:
                // Masks the byte to 0..255 before formatting so negative bytes don't sign-extend.
                // Byte -1 becomes 255 and gives "ff", and byte 10 gives "0a", so the result is
                // always two lowercase hex digits.
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Number) obj).byteValue() & 255)}, 1));
        }
    }
}
