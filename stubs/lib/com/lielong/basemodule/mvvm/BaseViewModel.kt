// Stand-in for the MVVM base library com.lielong.basemodule, which no registry serves.
package com.lielong.basemodule.mvvm

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lielong.basemodule.bean.KResponse
import com.lielong.basemodule.mvvm.livedata.CommonLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.ParameterizedType

/**
 * A view-model with a repository of the type given as R, made with its no-argument constructor.
 */
abstract class BaseViewModel<R> : ViewModel() {

    private val repositoryInstance: R by lazy {
        @Suppress("UNCHECKED_CAST")
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<R>
        type.newInstance()
    }

    fun getRepository(): R {
        return repositoryInstance
    }

    /**
     * Runs the request on an IO thread; a successful answer's data is set on liveData on the
     * main thread. A failed request sets nothing.
     */
    fun <T> superLaunchRequest(liveData: CommonLiveData<T>, request: suspend () -> KResponse<T>) {
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) { request() }
                if (response.isSuccess()) {
                    liveData.value = response.getKData()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.w("BaseViewModel", "request failed", e)
            }
        }
    }
}
