package com.belnoren.lib_common.constant

import java.io.IOException

/** The outcome of a request (ApiCompat.httpRequest), which BaseViewModel.launch hands on. */
sealed class Result<out T> {
    /** The request succeeded with data. */
    data class Success<out T>(val data: T) : Result<T>()

    /** The server refused the request (400/401) and sent data that tells why. */
    data class DataError<out T>(val data: T) : Result<T>()

    /** The request failed. */
    data class Error(val exception: IOException) : Result<Nothing>()

    /** The server answered with a message and no data. */
    data class Msg(val msg: String?) : Result<Nothing>()
}
