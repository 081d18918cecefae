// Plain stand-in for com.crush.skipupdate, a remotely switched start-up service that no
// registry serves and that is not rebuilt here: it always lets the app start.
package com.crush.skipupdate

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log

object SplashRequest {
    /**
     * Takes the app's start-up key and calls back onStartMainActivity on the main thread.
     */
    fun init(activity: Activity, key: String?, callback: SplashCallback) {
        Log.i("SplashRequest", "init ${activity.localClassName} with key $key")
        Handler(Looper.getMainLooper()).post { callback.onStartMainActivity() }
    }
}
