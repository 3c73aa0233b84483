/*
 * Invokes StopServiceContinuation on Dispatchers.IO, passing the coroutine scope and null as its
 * arguments.
 */
package com.bravora.master

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DispatchedTaskCoroutine4() {
    withContext(Dispatchers.IO) { (StopServiceContinuation(2, null) as Function2<Any?, Any?, Any?>).invoke(this, null) }
}
