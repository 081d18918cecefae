/*
 * Checks the home screen, the paged lists with their detail screens, the ranking and the view
 * models against the test server. Helpers wait for rows to arrive, click a row and launch the
 * screen from the intent it started, pull to refresh or load more through the list's own
 * listeners, and make the server fail one request to show that a failed load-more asks again for
 * the same page. Row counts follow the server's page size, which AppTest resets before each test:
 * first pages show ten rows, and eleven once the next page arrives.
 */
package com.velrovan.delivery

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velrovan.delivery.view.CarSourceFragment
import com.velrovan.delivery.view.CcActivity
import com.velrovan.delivery.view.GongYinLianActivity
import com.velrovan.delivery.view.NewsInfoActivity
import com.velrovan.delivery.view.NewsFragment
import com.velrovan.delivery.view.PeiSongActivity
import com.velrovan.delivery.view.RankFragment
import com.velrovan.delivery.view.SupplyFragment
import com.velrovan.delivery.viewmode.FindPwdViewMode
import com.velrovan.delivery.viewmode.LoginViewMode
import com.velrovan.delivery.viewmode.RankingViewMode
import com.velrovan.delivery.viewmode.RegisterViewMode
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class ListTest : AppTest() {

    private fun text(root: Activity, id: Int) = root.findViewById<TextView>(id).text.toString()

    /**
     * Waits until the adapter holds at least one row, because rows arrive asynchronously from the
     * server.
     */
    private fun rows(root: View, id: Int): RecyclerView =
        root.findViewById<RecyclerView>(id).also { list -> waitFor { list.adapter!!.itemCount > 0 } }

    /** Clicks row i of the list and opens the screen it starts. */
    private fun open(host: Activity, list: RecyclerView, i: Int = 0, view: Int = View.NO_ID): Activity {
        // Scrolling and a short idle make the RecyclerView lay out row i; without them,
        // findViewHolderForAdapterPosition returns null for rows off screen.
        list.scrollToPosition(i)
        idle(20)
        val row = list.findViewHolderForAdapterPosition(i)!!.itemView
        click(if (view == View.NO_ID) row else row.findViewById(view))
        val intent = started(host)!!
        // The started intent is replayed into a real launch, so the detail screen reads the same
        // extras the app passed.
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    private fun dials(activity: Activity, root: View, button: Int, phone: String) {
        click(root.findViewById(button))
        val intent = started(activity)!!
        // Action and number are compared as one pair, for example ACTION_DIAL with
        // tel:029-81234576.
        assertEquals(Intent.ACTION_DIAL to "tel:$phone", intent.action to intent.dataString)
    }

    /** Pulls to refresh or loads more, then waits for the list to hold count rows. */
    private fun page(root: View, list: RecyclerView, more: Boolean, count: Int) {
        refresh(root.findViewById<SmartRefreshLayout>(R.id.refresh), more)
        waitFor { list.adapter!!.itemCount == count }
    }

    /** A load-more that fails, then one that asks again for the same page. */
    private fun retriedPage(root: View, list: RecyclerView, count: Int) {
        // The wait ends when the server clears failNext, that is, once the failing request has
        // reached it.
        server.failNext = true
        refresh(root.findViewById<SmartRefreshLayout>(R.id.refresh), true)
        waitFor { !server.failNext }
        // The sleep and idle let the error reach the main thread, where the list steps its page
        // back, before the next load-more is sent.
        Thread.sleep(300)
        idle()
        // Only the retried page adds rows, so count is the first page's rows plus that page's
        // rows.
        page(root, list, true, count)
    }

    private fun <T : Fragment> host(fragment: T): T {
        // A bare FragmentActivity hosts the fragment, so it runs without MainActivity's other
        // tabs.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun homeShowsFiveNewsInTheBannerAndFiveWarehousesWithShortcuts() {
        val main = launch(MainActivity::class.java)
        val home = main.mainFragment!!.requireView()
        assertEquals(5, rows(home, R.id.recycler).adapter!!.itemCount)
        assertEquals(5, rows(home, R.id.recycler1).adapter!!.itemCount)
        val banner = home.findViewById<Banner>(R.id.banner)
        // Each title is read, then 2.5 seconds pass so the banner turns to its next item; single()
        // asserts that only one title is visible at a time.
        val titles = (1..5).map { texts(banner).single().also { idle(2500) } }
        assertEquals(listOf("冷链运输新规发布", "城市配送高峰提醒", "仓储智能化改造案例", "跨省干线运价走势", "春节前物流备货指南"), titles)
        // Five turns bring the banner back to its first item, and this one more turn shows the
        // second, which the click then opens.
        idle(2500)
        click(banner)
        assertEquals("城市配送高峰提醒", text(launch(NewsInfoActivity::class.java, started(main)), R.id.tv_title_s))
        assertEquals("广州东仓储中心", text(open(main, home.findViewById(R.id.recycler)), R.id.tv_title_s))
        for ((id, screen) in listOf(R.id.ll_ps to ".view.CcActivity", R.id.tv_more1 to ".view.CcActivity", R.id.ll_gyl to ".view.GongYinLianActivity")) {
            click(home.findViewById(id))
            assertEquals(screen, started(main)!!.component!!.shortClassName)
        }
        for ((id, tab) in listOf(R.id.ll_gh to { main.supplyFragment }, R.id.ll_dt to { main.news }, R.id.tv_more2 to { main.news })) {
            // Home is clicked first each time, because the previous shortcut switched to another
            // tab and home must be showing again.
            click(main.findViewById(R.id.tab_main))
            click(home.findViewById(id))
            assertEquals(true, tab()?.isVisible)
        }
    }

    @Test
    fun homeShowsAllWhenThereAreFewerThanFive() {
        // Set before launch, so the home lists receive only three rows and show all of them rather
        // than five.
        server.pageSize = 3
        val home = launch(MainActivity::class.java).mainFragment!!.requireView()
        assertEquals(3, rows(home, R.id.recycler).adapter!!.itemCount)
        assertEquals(3, rows(home, R.id.recycler1).adapter!!.itemCount)
    }

    @Test
    fun listsLeftBeforeTheirAnswerStayQuiet() {
        for (fragment in listOf(SupplyFragment(), NewsFragment(), CarSourceFragment())) {
            // The fragment is removed at once, before its request answers; the sleep and idle then
            // deliver the late answer, which must not throw now that the view is gone, since
            // AppTest rethrows any uncaught error.
            host(fragment).parentFragmentManager.beginTransaction().remove(fragment).commitNow()
            Thread.sleep(300)
            idle()
        }
    }

    @Test
    fun supplyListRefreshesAndARowOpensItsDetail() {
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.tab_rank))
        val root = main.supplyFragment!!.requireView()
        val list = rows(root, R.id.recycler)
        // A refresh replaces the rows instead of appending them, so the list ends with ten rows
        // again.
        page(root, list, false, 10)
        val info = open(main, list, 1)
        assertEquals(listOf("杭州", "郑州", "￥890", "货物名称：家电", "收货人：李经理", "发货人：陈经理"),
            listOf(R.id.tv_start, R.id.tv_end, R.id.tv_price, R.id.tv_tag1, R.id.tv_shr, R.id.tv_fhr).map { text(info, it) })
        assertEquals(View.GONE, info.findViewById<View>(R.id.btn_lx).visibility)
    }

    @Test
    fun newsListLoadsMoreRefreshesAndShowsAnItemAsHtml() {
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.tab_dt))
        val root = main.news!!.requireView()
        val list = rows(root, R.id.recycle)
        assertEquals(10, list.adapter!!.itemCount)
        // The retried load-more brings the list to 11 rows, and the refresh then brings it back to
        // 10, because page 1 replaces the list.
        retriedPage(root, list, 11)
        page(root, list, false, 10)
        val info = open(main, list, 2)
        // The item's HTML content is shown as formatted text, so its tags are gone and only the
        // text remains; trim drops the surrounding whitespace.
        assertEquals("仓储智能化改造案例\n\n近期仓储智能要点，供货主与司机参考。", text(info, R.id.tv_content).trim())
    }

    @Test
    fun warehouseListPagesAndItsDetailDials() {
        val cc = launch(CcActivity::class.java)
        val root = cc.window.decorView
        val list = rows(root, R.id.recycle)
        retriedPage(root, list, 11)
        page(root, list, false, 10)
        // Row 9 is the last row of the refreshed first page.
        val info = open(cc, list, 9)
        assertEquals("公司名称：西安通达仓储有限公司", text(info, R.id.tv_tag1))
        dials(info, info.window.decorView, R.id.tv_ljlx, "029-81234576")
    }

    @Test
    fun warehouseDetailShowsEachValueInItsOwnLine() {
        val cc = launch(CcActivity::class.java)
        val info = open(cc, rows(cc.window.decorView, R.id.recycle), 1)
        assertEquals(listOf("仓库类型：冷藏库", "库房面积：2350平方米", "库房层高：7.0米", "消费等级：2级", "仓库结构：砖混结构"),
            listOf(R.id.tv_tag4, R.id.tv_tag8, R.id.tv_tag5, R.id.tv_tag6, R.id.tv_tag7).map { text(info, it) })
    }

    @Test
    fun supplyLoadMoreAfterTheFirstScreenAppendsTheNextPage() {
        val main = launch(MainActivity::class.java)
        click(main.findViewById(R.id.tab_rank))
        val root = main.supplyFragment!!.requireView()
        val list = rows(root, R.id.recycler)
        retriedPage(root, list, 11)
        // Row 0 comes from page 1 and row 10 from page 2, which shows the new page was appended
        // after the first page rather than put in its place.
        assertEquals(listOf("服装", "电子元件"), main.supplyFragment!!.supplyAdapter.dataList.let { listOf(it[0], it[10]) }.map { it.itemName })
    }

    @Test
    fun deliveryListHasNoBackButton() {
        val list = launch(PeiSongActivity::class.java)
        assertEquals(View.GONE, list.findViewById<View>(R.id.rl_back).visibility)
        assertEquals(10, rows(list.window.decorView, R.id.recycle).adapter!!.itemCount)
        retriedPage(list.window.decorView, list.findViewById(R.id.recycle), 11)
    }

    @Test
    fun supplyChainDropsEntriesWithoutACompanyNameAndItsDetailDials() {
        val gyl = launch(GongYinLianActivity::class.java)
        val root = gyl.window.decorView
        val list = rows(root, R.id.recycle)
        // Nine rows from a first page show that the entry with a null companyName is left out.
        assertEquals(9, list.adapter!!.itemCount)
        retriedPage(root, list, 10)
        val info = open(gyl, list, 2)
        assertEquals("成都顺供应链管理有限公司", text(info, R.id.tv_name))
        dials(info, info.window.decorView, R.id.tv_lx, "13351234563")
    }

    @Test
    fun carSourcesDialFromTheRowAndTheDetail() {
        val fragment = host(CarSourceFragment())
        val list = rows(fragment.requireView(), R.id.recycle)
        retriedPage(fragment.requireView(), list, 11)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The call icon on a row dials the owner's number straight from the list.
        dials(fragment.requireActivity(), row, R.id.iv_call, "15061234560")
        val info = open(fragment.requireActivity(), list)
        assertEquals(listOf("李师傅", "粤A·12340", "厢式货车", "4.2米", "2.0吨", "广州顺路运输队", "广东广州"),
            listOf(R.id.tv_name, R.id.tv_cp, R.id.tv_tag1, R.id.tv_tag2, R.id.tv_tag3, R.id.tv_tag4, R.id.tv_tag5).map { text(info, it) })
        dials(info, info.window.decorView, R.id.tv_lx, "15061234560")
    }

    @Test
    fun rankingShowsShopsByOrdersWithMedalsForTheFirstThree() {
        val root = host(RankFragment()).requireView()
        val list = rows(root, R.id.recycler)
        // A short idle lets every row lay out, so each position has a view holder.
        idle(20)
        val shown = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("好运便利店", "青青花店", "家家乐超市", "阳光文具"), shown.take(4).map { it.findViewById<TextView>(R.id.tv_name).text })
        // Only the first three ranks get a background badge; the fourth shows its number as text,
        // which the next line checks.
        assertEquals(listOf(true, true, true, false), shown.take(4).map { it.findViewById<View>(R.id.tv_rank_num).background != null })
        assertEquals(listOf("4", "阳光文具", "54"), texts(shown[3]))
    }

    @Test
    fun viewModelsReceiveTheServersAnswers() {
        val ranking = RankingViewMode().apply { getUserShop() }
        val login = LoginViewMode().apply { loginNew("13800138000", "123456") }
        val register = RegisterViewMode().apply { registerNew("13722223333", "pw") }
        val refused = LoginViewMode().apply { loginNew("13800138000", "bad") }
        // Registration must finish before the reset is sent, because the reset is for the phone
        // just registered.
        waitFor { register.commonLiveData.value != null }
        val reset = FindPwdViewMode().apply { findPwd("13722223333", "pw2") }
        waitFor { listOf(ranking.commonLiveData, login.commonLiveData, reset.commonLiveData).all { it.value != null } }
        assertEquals("128", ranking.commonLiveData.value!![0].shop_num)
        assertEquals("13800138000", login.commonLiveData.value)
        assertEquals("13722223333", register.commonLiveData.value)
        assertEquals("13722223333", reset.commonLiveData.value)
        // A refused login posts nothing, so its value stays null.
        assertNull(refused.commonLiveData.value)
        assertTrue("the password stays out of the address", server.queries.none { "pwd" in it })
    }
}
