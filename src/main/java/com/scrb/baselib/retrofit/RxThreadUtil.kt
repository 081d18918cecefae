package com.scrb.baselib.retrofit

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxThreadUtil {
    /**
     * The request runs on an IO thread and its result arrives on the main thread.
     */
    fun <T> rxObservableSchedulerHelper(): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        }
    }
}
