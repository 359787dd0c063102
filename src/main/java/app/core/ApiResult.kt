package app.core

/**
 * The outcome of a group-benefits call that ClaimSession posts to its observers: the loaded data,
 * an error flag, or the loading state.
 */
sealed class ApiResult<out T> {

    data class Success<out T>(val data: T) : ApiResult<T>()

    data class Error<out T>(val error: Boolean) : ApiResult<T>()

    data class Loading(val isLoading: Boolean) : ApiResult<Nothing>()
}
