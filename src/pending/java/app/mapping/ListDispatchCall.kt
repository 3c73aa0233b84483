package app.mapping

internal class ListDispatchCall(
    private val items: List<Any?>,
) {
    suspend fun run() {
        U3.u_2.o(U3.B_2.b) {
            // Builds a new GlobalConfigUpdater from items on every run call.
            GlobalConfigUpdater(items).run()
        }
    }
}
