package app.mapping.ui;

import java.util.HashMap;

import app.bridge2.BridgeClientHandler;
import app.bridge2.InputClassifier;
import app.tls.Analytics;

/**
 * Coroutine body that sends one setInputDeviceTrigger command for a device over the bridge.
 */
public final class SetInputDeviceTriggerJob extends F3.g_2 implements M3.p_2 {
    public final InputClassifier device;
    public final OptionViewHolder viewHolder;

    public SetInputDeviceTriggerJob(InputClassifier inputClassifier, OptionViewHolder optionViewHolder, D3.f_2 continuation) {
        super(2, continuation);
        this.device = inputClassifier;
        this.viewHolder = optionViewHolder;
    }

    @Override
    public final Object a(Object obj, Object obj2) {
        U3.s_2 scope = (U3.s_2) obj;
        SetInputDeviceTriggerJob job = (SetInputDeviceTriggerJob) c((D3.f_2) obj2, scope);
        z3.k_2 unit = z3.k_2.a;
        job.i(unit);
        return unit;
    }

    @Override
    public final D3.f_2 c(D3.f_2 continuation, Object obj) {
        // Each start gets a fresh copy bound to the new continuation, carrying the same device and
        // row.
        return new SetInputDeviceTriggerJob(this.device, this.viewHolder, continuation);
    }

    @Override
    public final Object i(Object obj) {
        E3.a_2 coroutineSuspended = E3.a_2.COROUTINE_SUSPENDED;
        Analytics.throwOnFailure(obj);
        BridgeClientHandler bridgeClientHandler = BridgeClientHandler.instance;
        int index = this.device.index;
        OptionViewHolder optionViewHolder = this.viewHolder;
        // The checkboxes are read when the job runs, not when it was created.
        boolean isOn = optionViewHolder.option1Check.isChecked();
        boolean isStrict = optionViewHolder.option1Check.isChecked();
        bridgeClientHandler.getClass();
        HashMap map = new HashMap();
        map.put("command", "setInputDeviceTrigger");
        // Every value is sent as a string: the index in decimal and the booleans as "true" or
        // "false".
        map.put("nativeId", Integer.toString(index));
        map.put("isOn", Boolean.toString(isOn));
        map.put("isStrict", Boolean.toString(isStrict));
        bridgeClientHandler.send(bridgeClientHandler.codec.encode(map));
        return z3.k_2.a;
    }
}
