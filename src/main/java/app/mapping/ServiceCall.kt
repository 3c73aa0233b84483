/*
 * Calls getInitData when variant is 0 and getUserInfo for any other variant, passing both strings.
 */
package app.mapping

internal class ServiceCall(
    private val variant: Int,
    private val service: AccountRepository,
) {
    suspend operator fun invoke(
        first: String,
        second: String,
    ) = when (variant) {
        0 -> service.apiService.getInitData(first, second)
        else -> service.apiService.getUserInfo(first, second)
    }
}
