package com.velrovan.delivery.view

import android.content.Intent
import com.crush.skipupdate.SplashCallback
import com.velrovan.delivery.MainActivity
import com.velrovan.delivery.utlis.SpUtils

 internal  class SplashStartCallback( private val owner: SplashInitConsumer) : SplashCallback {
    /**
     * Uses the same routing as the error path in requestKey. The splash activity is finished
     * either way, so Back does not return to it.
     */
    override fun onStartMainActivity() {
        if (SpUtils.getLoginState(owner.activity)){
            owner.activity.startActivity(Intent(owner.activity, MainActivity::class.java))
            owner.activity.finish()
        }else{
            owner.activity.startActivity(Intent(owner.activity,LoginActivity::class.java))
            owner.activity.finish()
        }
    }


}
