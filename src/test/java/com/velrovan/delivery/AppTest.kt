package com.velrovan.delivery

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import deliveryserver.DeliveryServer
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Starts the app as Android does: the replacement server on this machine with the setting
 * pointing at it, then the content providers that the manifest declares (Robolectric creates
 * the app's Application but starts no provider).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val app: Application get() = RuntimeEnvironment.getApplication() as Application

    @Before
    fun startApp() {
        server.pageSize = DeliveryServer.PAGE_SIZE
        // An error that reaches no handler ends the test, as it ends the app on a device.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> throw e }
        System.setProperty(RetrofitUtil.SERVER_SETTING, server.url)
        RetrofitUtil.getInstance().initRetrofit()
        val infos = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        infos?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get().also { idle() }

    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets the requests and their main-thread callbacks run until done is true. */
    fun waitFor(done: () -> Boolean) {
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("timed out", done())
    }

    fun click(view: View) {
        assertTrue(view.performClick())
        idle()
    }

    /** The view under root that shows text. */
    fun view(root: View, text: String): View =
        if (root is TextView && root.text.toString() == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { runCatching { view(g.getChildAt(it), text) }.getOrNull() } }
            ?: throw AssertionError("no view shows $text")

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /** Calls the list's own pull-to-refresh or load-more listener. */
    fun refresh(layout: SmartRefreshLayout, more: Boolean) {
        val field = SmartRefreshLayout::class.java.getDeclaredField(if (more) "mLoadMoreListener" else "mRefreshListener")
        field.isAccessible = true
        if (more) (field.get(layout) as OnLoadMoreListener).onLoadMore(layout)
        else (field.get(layout) as OnRefreshListener).onRefresh(layout)
    }

    companion object {
        val server: DeliveryServer by lazy { DeliveryServer().start() }

        /** The texts shown under view, in order. */
        fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            view is TextView && view.text.isNotEmpty() -> listOf(view.text.toString())
            else -> emptyList()
        }
    }
}
