package com.bravora.master

import kotlinx.coroutines.withContext

/**
 * Suspends until ClearOfflineDevicesCoroutine completes in the context U3.B_2.b supplies.
 */
suspend fun portalCoroutine() {
    withContext(U3.B_2.b, ClearOfflineDevicesCoroutine(2, null))
}
