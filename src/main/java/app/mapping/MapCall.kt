/*
 * Chooses one of two API calls by variant, passing the map and the two strings: 0 gets key mapping
 * configs, and any other value gets share code usages.
 */
package app.mapping

internal class MapCall(
    private val variant: Int,
    private val map: LinkedHashMap<String, String>,
    private val service: AccountRepository,
) {
    suspend operator fun invoke(
        first: String,
        second: String,
    ) = when (variant) {
        0 -> service.apiService.getKeyMappingConfigs(map, first, second)
        else -> service.apiService.getShareCodeUsages(map, first, second)
    }
}
