/*
 * BaseViewModel.launch dispatches on these four cases. Error and Msg are Result<Nothing>, so they
 * fit any Result<T> without data.
 */
package com.belnoren.lib_common.constant

/**
 * What ApiCompat.httpRequest makes of an answer: its data (code 200), the data of a refusal (400/401),
 * a failure, or the server's message alone.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class DataError<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    data class Msg(val msg: String?) : Result<Nothing>()
}
