/*
 * Paged-load states: Initial, Loading, Error, or Success with page and flags; out T lets
 * Nothing-typed states fit any PagingState<T>.
 */
package com.ai.common

sealed class PagingState<out T> {
    object Initial : PagingState<Nothing>()
    object Loading : PagingState<Nothing>()
    data class Success<T>(
        val data: List<T>,
        val isFirstPage: Boolean,
        val hasMore: Boolean
    ) : PagingState<T>()

    data class Error(val error: Throwable) : PagingState<Nothing>()
}
