/*
 * Coroutine body that sends one setInputDeviceTrigger command over the bridge client for an input
 * device, taking the on and strict flags from the first two checkboxes of an OptionViewHolder.
 * invoke makes a fresh instance through create and runs invokeSuspend once; the body never
 * suspends, so it finishes in one step.
 */
package app.mapping.ui;

import java.util.HashMap;

import app.bridge2.BridgeClientHandler;
import app.bridge2.InputClassifier;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetInputDeviceTriggerJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InputClassifier device;
    public final OptionViewHolder viewHolder;

    public SetInputDeviceTriggerJob(InputClassifier inputClassifier, OptionViewHolder optionViewHolder, Continuation continuation) {
        super(2, continuation);
        this.device = inputClassifier;
        this.viewHolder = optionViewHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // A new instance per call keeps each launch's continuation separate, while device and
        // holder are shared.
        SetInputDeviceTriggerJob job = (SetInputDeviceTriggerJob) create(scope, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetInputDeviceTriggerJob(this.device, this.viewHolder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the result passed in is a failure, before any command is built.
        ResultKt.throwOnFailure(obj);
        BridgeClientHandler bridgeClientHandler = BridgeClientHandler.instance;
        int index = this.device.index;
        OptionViewHolder optionViewHolder = this.viewHolder;
        // The checkbox states are read when the job runs, not when it is created.
        boolean isOn = optionViewHolder.option1Check.isChecked();
        boolean isStrict = optionViewHolder.option2Check.isChecked();
        bridgeClientHandler.getClass();
        // All values are strings, e.g. index 3 with box 1 checked and box 2 not gives nativeId
        // "3", isOn "true", isStrict "false"; the codec encodes the map before sending.
        HashMap map = new HashMap();
        map.put("command", "setInputDeviceTrigger");
        map.put("nativeId", Integer.toString(index));
        map.put("isOn", Boolean.toString(isOn));
        map.put("isStrict", Boolean.toString(isStrict));
        bridgeClientHandler.send(bridgeClientHandler.codec.encode(map));
        return Unit.INSTANCE;
    }
}
