/*
 * Immutable paging flags; each transition returns a copy, and asLoading keeps any existing error
 * flag while the other two reset loading.
 */
package paging.state

data class PagingState(
    val isLoading: Boolean = false,
    val canLoadMore: Boolean = true,
    val isEmpty: Boolean = true,
    val isError: Boolean = false
) {

    fun withCanLoadMore(canLoadMore: Boolean) =
        copy(isLoading = false, canLoadMore = canLoadMore, isError = false)

    fun asLoading() = copy(isLoading = true)

    fun asError() = copy(isLoading = false, isError = true)

}
