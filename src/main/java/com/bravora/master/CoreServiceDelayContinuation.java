package com.bravora.master;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoreServiceDelayContinuation extends ContinuationImpl {
    public final CoreService service;
    public Object result;
    public CoreService serviceRef;
    public long startTimeMillis;
    public long endTimeMillis;
    public int resultFlags;
    public long delayMillis;

    public CoreServiceDelayContinuation(CoreService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks the state machine as resumed
        resultFlags |= Integer.MIN_VALUE;
        CoreService coreService = this.service;
        int initialState = CoreService.INITIAL_STATE;
        return coreService.delayWhileRunning(0L, this);
    }
}
