package com.bravora.master;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreServiceSuspendContinuation extends ContinuationImpl {
    public final CoreService service;
    public Object result;
    public CoreService serviceRef;
    public int state;
    public int resultFlags;

    public CoreServiceSuspendContinuation(CoreService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the state machine as resumed
        resultFlags |= Integer.MIN_VALUE;
        return CoreService.runConnectionLoop(this.service, this);
    }
}
