/*
 * Tests the start path through WellcomeActivity: the copy of the order database, the consent
 * dialog with its decline notice and links, and the routing to MainActivity or LoginActivity once
 * SplashRequest answers. splash launches the screen and waits. landsOn waits for the screen to
 * finish and reads which activity it started. Flags stored through SpUtils before launch pick the
 * branch, and two tests point RetrofitUtil's server setting at an address where nothing listens to
 * take the failed-request path.
 */
package com.velrovan.delivery

import com.scrb.baselib.retrofit.RetrofitUtil
import com.velrovan.delivery.utlis.SpUtils
import com.velrovan.delivery.view.LoginActivity
import com.velrovan.delivery.view.PrivacyActivity
import com.velrovan.delivery.view.WellcomeActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class StartTest : AppTest() {

    private fun splash(): WellcomeActivity = launch(WellcomeActivity::class.java).also { idle(1250) }

    /**
     * Returns null if the activity finished without starting another.
     */
    private fun landsOn(activity: WellcomeActivity): String? {
        waitFor { activity.isFinishing }
        return started(activity)?.component?.shortClassName
    }

    @Test
    fun orderDatabaseIsCopiedOnceAndAnExistingCopyKept() {
        val db = app.getDatabasePath("order")
        // The database exists before copy is called here, so the app copies the asset on start. A
        // second copy must leave the existing file untouched.
        assertArrayEquals(app.assets.open("order").readBytes(), db.readBytes())
        db.writeText("kept")
        app.copy()
        assertEquals("kept", db.readText())
    }

    @Test
    fun declinedConsentShowsTheNoticeWhoseButtonBringsTheConsentBack() {
        splash()
        click(view(dialog()!!.window!!.decorView, "不同意"))
        val notice = texts(dialog()!!.window!!.decorView)
        assertEquals(listOf("您需要同意速达物流《用户协议》与《隐私政策》，才可以使用相关服务", "确定"), notice)
        click(view(dialog()!!.window!!.decorView, "确定"))
        // Confirming the notice brings the consent dialog back, with the agree button as its last
        // text, and the first-launch flag stays set.
        assertEquals("同意", texts(dialog()!!.window!!.decorView).last())
        assertTrue(SpUtils.getFirst(app))
    }

    @Test
    fun consentLinksOpenTheAgreementAndThePolicy() {
        val activity = splash()
        for (link in listOf("用户协议", "隐私政策")) {
            click(view(dialog()!!.window!!.decorView, "《$link》"))
            val intent = started(activity)!!
            assertEquals(PrivacyActivity::class.java.name, intent.component!!.className)
            assertEquals(link, intent.getStringExtra("type"))
        }
    }

    @Test
    fun agreeingWithNoServerStoresTheChoiceAndRoutesToLogin() {
        System.setProperty(RetrofitUtil.SERVER_SETTING, "http://127.0.0.1:9")
        val activity = splash()
        click(view(dialog()!!.window!!.decorView, "同意"))
        assertFalse(SpUtils.getFirst(app))
        assertEquals(".view.LoginActivity", landsOn(activity))
    }

    @Test
    fun laterLaunchSkipsConsentAndAFailedKeyRequestStillRoutesByLoginState() {
        System.setProperty(RetrofitUtil.SERVER_SETTING, "http://127.0.0.1:9")
        SpUtils.saveIsFirst(false, app)
        SpUtils.saveLoginState(true, app)
        val activity = splash()
        assertNull(dialog())
        assertEquals(".MainActivity", landsOn(activity))
    }

    @Test
    fun theKeyGoesToSplashRequestWhichRoutesToMainWhenLoggedInElseToLogin() {
        SpUtils.saveIsFirst(false, app)
        SpUtils.saveLoginState(true, app)
        assertEquals(".MainActivity", landsOn(splash()))
        // The key is seen reaching SplashRequest.init through the log line that SplashRequest
        // writes.
        assertTrue(ShadowLog.getLogsForTag("SplashRequest").any { it.msg.endsWith("with key splash-key-2026") })
        SpUtils.saveLoginState(false, app)
        assertEquals(".view.LoginActivity", landsOn(splash()))
    }
}
