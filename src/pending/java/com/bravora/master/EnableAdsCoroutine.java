package com.bravora.master;

import app.bridge2.BridgeClientHandler;
import continuation.Continuation;
import core.Unit;
import coroutineimpl.SuspendLambda;
import coroutines.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import app.log.AppLogger;
import app.tls.Analytics;

/**
 * Mirror of DisableAdsCoroutine. It sets the stored write-log flag, makes the bridge client log to
 * file and enables the in-process logger.
 */
public final class EnableAdsCoroutine extends SuspendLambda implements Function2 {
   public EnableAdsCoroutine(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CoroutineScope coroutineScope = (CoroutineScope) scope;
      EnableAdsCoroutine coroutine = (EnableAdsCoroutine) this.c((Continuation) completion, coroutineScope);
      Unit unit = Unit.INSTANCE;
      // invokeSuspend never returns the suspended marker, so its result is dropped and Unit is
      // returned.
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation c(Continuation completion, Object value) {
      return new EnableAdsCoroutine(2, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      Analytics.throwOnFailure(result);
      KeymapStore.getInstance().getClass();
      KeymapStore.setWriteLogFlag();
      // Device debugging is not switched back on here.
      BridgeClientHandler.instance.sendLogToFile(true);
      AppLogger.writeLogEnabled = true;
      return Unit.INSTANCE;
   }
}
