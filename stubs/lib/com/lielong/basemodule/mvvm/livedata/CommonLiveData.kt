// Stand-in for the MVVM base library com.lielong.basemodule, which no registry serves.
package com.lielong.basemodule.mvvm.livedata

import androidx.lifecycle.MutableLiveData

/**
 * Carries the data of a successful request to the screen.
 */
class CommonLiveData<T> : MutableLiveData<T>()
