/*
 * JVM tests, built on AppTest's helpers, that drive the main tabs, the mine page and the simple
 * screens by clicking views and posting events. They then assert on the visible fragment, the
 * selected tab, started intents, dialogs, toasts and stored preferences. Each test launches its
 * own activity, and where stored state matters it is written through SpUtils before the launch.
 */
package com.velrovan.delivery

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.velrovan.delivery.bean.EventMsg
import com.velrovan.delivery.utlis.SpUtils
import com.velrovan.delivery.view.AboutActivity
import com.velrovan.delivery.view.BalanceActivity
import com.velrovan.delivery.view.FeedbackActivity
import com.velrovan.delivery.view.OrderInfoActivity
import com.velrovan.delivery.view.PrivacyActivity
import com.velrovan.delivery.view.StatisticsActivity
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ScreensTest : AppTest() {

    @Test
    fun tabsShowTheirFragmentsAndHighlightOneTab() {
        val main = launch(MainActivity::class.java)
        val tabs = listOf(R.id.tab_main, R.id.tab_rank, R.id.tab_order, R.id.tab_dt, R.id.tab_mine)
        // check asserts that the fragment returned by fragment() is visible and that exactly one
        // of the five tabs is selected, the given one. The lambda is read after idle, so it sees
        // the fragment in place after the switch.
        fun check(tab: Int, fragment: () -> androidx.fragment.app.Fragment?) {
            idle()
            assertTrue(fragment()!!.isVisible)
            assertEquals(tabs.filter { main.findViewById<TextView>(it).isSelected }, listOf(tab))
        }
        check(R.id.tab_main) { main.mainFragment }
        click(main.findViewById(R.id.tab_rank)); check(R.id.tab_rank) { main.supplyFragment }
        // Clicking tab_order is expected to select tab_dt and show the news fragment, not a
        // fragment of its own.
        click(main.findViewById(R.id.tab_order)); check(R.id.tab_dt) { main.news }
        click(main.findViewById(R.id.tab_mine)); check(R.id.tab_mine) { main.mineFragment }
        // EventMsg codes switch tabs too: 1 goes to the rank tab and 4 to the dt tab. Code 2 is
        // expected to leave the dt tab and the news fragment as they are.
        EventBus.getDefault().post(EventMsg(1)); check(R.id.tab_rank) { main.supplyFragment }
        EventBus.getDefault().post(EventMsg(4)); check(R.id.tab_dt) { main.news }
        EventBus.getDefault().post(EventMsg(2)); check(R.id.tab_dt) { main.news }
        // The first back press only shows the exit prompt toast; only a second press finishes the
        // activity.
        main.onBackPressed()
        assertEquals("再按一次退出速达物流", toast())
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun mineShowsTheStoredPhoneItsRowsOpenTheirScreensAndLogOutClosesMain() {
        // Phone and login state are stored before launch so the mine tab can read them, and the
        // same phone must then appear in tv_name.
        SpUtils.savePhone("13800138000", app)
        SpUtils.saveLoginState(true, app)
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.tab_mine))
        assertEquals("13800138000", main.findViewById<TextView>(R.id.tv_name).text)
        val rows = mapOf(R.id.rl_about to "AboutActivity", R.id.rl_privacy to "隐私政策", R.id.rl_agreement to "用户协议",
            R.id.rl_feedback to "FeedbackActivity", R.id.tv_ddtj to "StatisticsActivity", R.id.sstj to "BalanceActivity")
        for ((id, target) in rows) {
            click(main.findViewById(id))
            val intent = started(main)!!
            // The two rows that open PrivacyActivity are told apart by their type extra. Every
            // other row is matched by the simple name of the started activity; for example,
            // rl_about gives AboutActivity.
            assertEquals(target, intent.getStringExtra("type") ?: intent.component!!.className.substringAfterLast('.'))
        }
        click(main.findViewById(R.id.rl_logout))
        // Logout asks first, and only the confirm button clears the login state and finishes main.
        assertEquals(listOf("确认要退出登录吗", "取消", "确定"), texts(dialog()!!.window!!.decorView))
        click(view(dialog()!!.window!!.decorView, "确定"))
        assertFalse(SpUtils.getLoginState(app))
        assertTrue(main.isFinishing)
    }

    @Test
    fun clearCacheShowsLoadingOnEveryCallThenAToast() {
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.tab_mine))
        // Running this twice means a second click must bring the loading dialog back, not just the
        // first one. Each pass expects the dialog gone after one second, followed by the done
        // toast.
        repeat(2) {
            click(main.findViewById(R.id.rl_cache))
            assertTrue(dialog() != null)
            idle(1000)
            assertNull(dialog())
            assertEquals("清理完成", toast())
        }
    }

    @Test
    fun aboutChecksForUpdatesWithLoadingThenAToast() {
        val about = launch(AboutActivity::class.java)
        assertEquals("关于我们", about.findViewById<TextView>(R.id.tv_title).text)
        click(about.findViewById(R.id.rl_update))
        assertTrue(dialog() != null)
        idle(1000)
        assertNull(dialog())
        assertEquals("暂无更新", toast())
        click(about.findViewById(R.id.rl_back))
        assertTrue(about.isFinishing)
    }

    @Test
    fun feedbackChecksInOrderThenThanksAndCloses() {
        val feedback = launch(FeedbackActivity::class.java)
        val phone = feedback.findViewById<EditText>(R.id.et_phone)
        // Each step fixes one fault at a time: an empty field, ten digits, eleven digits starting
        // with 12, and then a valid number that moves the check on to the empty content. This pins
        // the order of the checks and shows that the prefix is checked as well as the length.
        val steps = listOf("" to "请输入手机号", "1380013800" to "手机号格式不正确",
            "12800138000" to "手机号格式不正确", "13800138000" to "请输入反馈内容")
        for ((text, message) in steps) {
            phone.setText(text)
            click(feedback.findViewById(R.id.rl_right))
            assertEquals(message, toast())
        }
        feedback.findViewById<EditText>(R.id.et_content).setText("配送很快")
        click(feedback.findViewById(R.id.rl_right))
        // Sending is delayed, so the success toast and the finish are expected only after one
        // second.
        idle(1000)
        assertEquals("反馈成功", toast())
        assertTrue(feedback.isFinishing)
    }

    @Test
    fun privacyPageShowsTitleAndTextByType() {
        for ((type, text) in listOf(PrivacyActivity.TYPE_PRIVACY to R.string.privacy_policy_txt,
                PrivacyActivity.TYPE_AGREEMENT to R.string.user_agreement_txt)) {
            val page = launch(PrivacyActivity::class.java, Intent(app, PrivacyActivity::class.java).putExtra("type", type))
            // The title is the type extra itself, and the body is the string resource for that
            // type.
            assertEquals(type, page.findViewById<TextView>(R.id.tv_title).text)
            assertEquals(app.getString(text), page.findViewById<TextView>(R.id.tv_content).text.toString())
        }
    }

    @Test
    fun statisticsBalanceAndOrderInfoOpenOnTheirLayouts() {
        // Each of these layouts is expected to hold a single text, its title.
        assertEquals(listOf("订单统计"), texts(launch(StatisticsActivity::class.java).window.decorView))
        assertEquals(listOf("账户余额"), texts(launch(BalanceActivity::class.java).window.decorView))
        assertEquals(listOf("订单详情"), texts(launch(OrderInfoActivity::class.java).window.decorView))
    }
}
