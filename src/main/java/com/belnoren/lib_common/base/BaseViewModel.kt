/*
 * Each view model gets its own coroutine scope on the main dispatcher, and onCleared cancels it.
 * launch runs a suspending request that yields a Result and routes each case to the caller's
 * callbacks. Failures store errorMessage and post Error on the given StateLiveData. The shorter
 * overload passes an empty errorBlock.
 */
package com.belnoren.lib_common.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.belnoren.lib_common.constant.Result
import com.wzq.mvvmsmart.event.StateLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The base of the app's view models: runs requests while the view model lives and reports their state.
 */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {

    /** The state of the requests, which screens observe. */
    @JvmField
    val stateLiveData = StateLiveData()

    /** The message of the last failed request. */
    @JvmField
    var errorMessage: String? = null

    /**
     * With SupervisorJob, one failing request does not cancel the others or the scope. The main
     * dispatcher lets the callbacks touch views and LiveData directly.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun getStateLiveData(): StateLiveData = stateLiveData

    fun setErrorMessage(message: String?) {
        errorMessage = message
    }

    /**
     * In this form a DataError still posts Error, but its data goes to an empty block.
     */
    fun <T> launch(loadingView: StateLiveData, request: suspend () -> Result<T>, successBlock: (T) -> Unit): Job =
        launch(loadingView, request, successBlock, {})

    /**
     * Runs request on the main thread (it switches to IO itself) and hands its result on: data to successBlock;
     * the data of a refused request (400/401) to errorBlock, then Error on loadingView; a failure or a message
     * without data becomes errorMessage, then Error on loadingView. completeBlock runs last in every case.
     */
    fun <T> launch(
        loadingView: StateLiveData,
        request: suspend () -> Result<T>,
        successBlock: (T) -> Unit,
        errorBlock: (T) -> Unit,
        completeBlock: () -> Unit = {}
    ): Job = scope.launch {
        // Exceptions from request, successBlock or errorBlock all reach the catch below.
        try {
            when (val result = request()) {
                is Result.Success -> successBlock(result.data)
                is Result.DataError -> {
                    errorBlock(result.data)
                    // errorBlock runs before Error is posted, so observers of loadingView already
                    // see whatever it set.
                    loadingView.postError()
                }
                is Result.Error -> {
                    // The exception's message may be null, and then errorMessage becomes null.
                    setErrorMessage(result.exception.message)
                    loadingView.postError()
                }
                is Result.Msg -> {
                    // The server's message is kept for display, and the screen gets the Error
                    // state.
                    setErrorMessage(result.msg)
                    loadingView.postError()
                }
            }
        } catch (e: Exception) {
            setErrorMessage(e.message)
            loadingView.postError()
        } finally {
            // In finally, so completeBlock runs after both the success path and every error path.
            completeBlock()
        }
    }

    override fun onCleared() {
        // Cancels every request launched through this view model before the superclass cleanup.
        scope.cancel()
        super.onCleared()
    }
}
