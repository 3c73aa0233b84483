/*
 * A suspend function object for SyncViewModel. When invoked in a coroutine, it awaits the
 * repository's deleteConfig for the given id and passes that result, with the view model's
 * errorMessage holder, to e2_2.o.
 */
package app.mapping

import android.content.Context
import com.google.android.gms.internal.measurement.e2_2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Deletes a cloud config (cloud mapping files screen); the result goes to errorMessage. */
class ContextPackageCall(private val vm: SyncViewModel, private val context: Context, private val configId: Int,
                         completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        e2_2.o(vm.repository.deleteConfig(context, configId), vm.errorMessage)
    }
}
