package com.velrovan.delivery.view

import com.crush.skipupdate.SplashRequest
import io.reactivex.functions.Consumer

 /**
  * Handles a successful startKey() response. It passes the emitted key and the activity to
  * SplashRequest.init.
  */
 internal class SplashInitConsumer( val activity: WellcomeActivity):Consumer<String>{
    override fun accept(key: String?) {
        SplashRequest.init(activity, key, SplashStartCallback(this))
    }
}
