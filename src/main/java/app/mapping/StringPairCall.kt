/*
 * Picks an API call by variant, passing mode and the two strings: 0 fetches a key mapping config,
 * 1 generates more share codes, and any other value deletes a key mapping config.
 */
package app.mapping

internal class StringPairCall(
    private val variant: Int,
    private val mode: Int,
    private val service: AccountRepository,
) {
    suspend operator fun invoke(
        first: String,
        second: String,
    ) = when (variant) {
        0 -> service.apiService.getKeyMappingConfig(mode, first, second)
        1 -> service.apiService.generateMoreShareCodes(mode, first, second)
        else -> service.apiService.deleteKeyMappingConfig(mode, first, second)
    }
}
