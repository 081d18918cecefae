/*
 * Makes an activity draw its content beneath a fully transparent status bar.
 */
package com.velrovan.delivery.utlis

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

object StatusBarUtil {
    /** Lays the screen out under a transparent status bar. */
    fun transparencyBar(activity: Activity) {
        val window = activity.window
        // Translucent status is cleared and the window draws the bar backgrounds, or
        // statusBarColor would have no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }
}
