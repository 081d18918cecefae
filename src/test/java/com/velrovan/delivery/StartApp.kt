package com.velrovan.delivery

import android.content.Intent
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The app's start, run by the README's start command: launches the manifest's launcher activity
 * under Robolectric against the replacement server and prints what the screen shows.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo.name
        val activity = Robolectric.buildActivity(Class.forName(launcher) as Class<android.app.Activity>, intent).setup().get()
        idle(1300)
        println("server: ${server.url}")
        println("screen: ${activity.javaClass.simpleName}")
        println("texts: ${texts(activity.window.decorView)}")
        dialog()?.let { println("dialog: ${texts(it.window!!.decorView)}") }
    }
}
