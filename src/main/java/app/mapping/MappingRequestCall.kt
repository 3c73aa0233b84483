/*
 * Chooses an API call by variant: 0 edits a key mapping config, and any other value generates a
 * share code; mode and the two strings are passed through.
 */
package app.mapping

import com.tortavio.master.models.data.MappingConfigRequest

internal class MappingRequestCall(
    private val variant: Int,
    private val mode: Int,
    private val request: Any,
    private val service: AccountRepository,
) {
    suspend operator fun invoke(
        first: String,
        second: String,
    ) = when (variant) {
        // With variant 0, request must be a MappingConfigRequest, or the cast throws
        // ClassCastException.
        0 -> service.apiService.editKeyMappingConfig(mode, request as MappingConfigRequest, first, second)
        else -> service.apiService.generateShareCode(mode, request as Map<String, String?>, first, second)
    }
}
