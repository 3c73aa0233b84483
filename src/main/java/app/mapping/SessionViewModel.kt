/*
 * Every instance holds StoreProvider's one Store, so all screens observe the same LiveData.
 */
package app.mapping

import androidx.lifecycle.ViewModel

/**
 * Gives the screens the app-wide session store (token, user, membership).
 */
class SessionViewModel : ViewModel() {
    @JvmField val stateStore: StoreProvider.Store = StoreProvider.getStore()
}
