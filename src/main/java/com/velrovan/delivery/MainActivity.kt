/*
 * Hosts four tab pages in one container and switches between them. A page is chosen by tab clicks
 * or by EventBus messages, and both go through showFragment. showFragment hides every page created
 * so far, then shows the requested one, creating it the first time. tabSelect then marks the
 * matching tab. The four nullable fields are the only record of which pages exist, so each page is
 * built once and reused.
 */
package com.velrovan.delivery

import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.velrovan.delivery.base.BaseViewActivity
import com.velrovan.delivery.bean.EventMsg
import com.velrovan.delivery.view.MainFragment
import com.velrovan.delivery.view.MineFragment
import com.velrovan.delivery.view.NewsFragment
import com.velrovan.delivery.view.SupplyFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseViewActivity() {

    var mainFragment: MainFragment? = null
    var supplyFragment: SupplyFragment? = null
    var news: NewsFragment? = null
    var mineFragment: MineFragment? = null

    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first back press always shows the toast.
     */
    var time = 0L
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        showFragment(1)
        // Registered here and unregistered in onDestroy, so event only receives messages between
        // these two calls.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onBackPressed() {
        val current = System.currentTimeMillis()
        // Exit needs two presses within 2000 ms. With a press at t=10000 (toast shown,
        // time=10000), a press at 11500 exits, while a press at 12500 shows the toast again and
        // resets time.
        if (current - time > 2000) {
            showToast("再按一次退出" + resources.getString(R.string.app_name))
            time = current
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Runs on the main thread, as the fragment transaction requires. Type 1 opens page 2 and type
     * 4 opens page 3; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(msg: EventMsg) {
        if (msg.type == 1) {
            showFragment(2)
        }else if(msg.type ==4){
            showFragment(3)
        }
    }

    override fun initListener() {
        findViewById<TextView>(R.id.tab_main).setOnClickListener {
            showFragment(1)
        }
        findViewById<TextView>(R.id.tab_rank).setOnClickListener {
            showFragment(2)
        }
        // Both tab_order and tab_dt open page 3, but tabSelect marks only tab_dt as selected for
        // it.
        findViewById<TextView>(R.id.tab_order).setOnClickListener {
            showFragment(3)
        }
        findViewById<TextView>(R.id.tab_dt).setOnClickListener {
            showFragment(3)
        }
        findViewById<TextView>(R.id.tab_mine).setOnClickListener {
            showFragment(4)
        }

    }

    /**
     * Sets exactly one tab selected for types 1 to 4. Any other type leaves the current selection
     * unchanged.
     */
    fun tabSelect(type: Int) {
        when (type) {
            1 -> {
                findViewById<TextView>(R.id.tab_main).isSelected = true
                findViewById<TextView>(R.id.tab_rank).isSelected = false
                findViewById<TextView>(R.id.tab_order).isSelected = false
                findViewById<TextView>(R.id.tab_mine).isSelected = false
                findViewById<TextView>(R.id.tab_dt).isSelected = false
            }
            2 -> {
                findViewById<TextView>(R.id.tab_main).isSelected = false
                findViewById<TextView>(R.id.tab_rank).isSelected = true
                findViewById<TextView>(R.id.tab_order).isSelected = false
                findViewById<TextView>(R.id.tab_mine).isSelected = false
                findViewById<TextView>(R.id.tab_dt).isSelected = false
            }
            3 -> {
                findViewById<TextView>(R.id.tab_main).isSelected = false
                findViewById<TextView>(R.id.tab_rank).isSelected = false
                findViewById<TextView>(R.id.tab_order).isSelected = false
                findViewById<TextView>(R.id.tab_mine).isSelected = false
                findViewById<TextView>(R.id.tab_dt).isSelected = true
            }
            4 -> {
                findViewById<TextView>(R.id.tab_main).isSelected = false
                findViewById<TextView>(R.id.tab_rank).isSelected = false
                findViewById<TextView>(R.id.tab_order).isSelected = false
                findViewById<TextView>(R.id.tab_mine).isSelected = true
                findViewById<TextView>(R.id.tab_dt).isSelected = false
            }
        }
    }

    fun showFragment(type: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding first leaves the requested page as the only visible one after commit.
        hideAllFragment(transaction)
        when (type) {
            // A missing page is added to R.id.main_fragment once and kept in its field, so later
            // visits show the same instance with its state intact.
            1 -> if (mainFragment != null) {
                transaction.show(mainFragment!!)
            } else {
                mainFragment = MainFragment()
                transaction.add(R.id.main_fragment, mainFragment!!)
                transaction.show(mainFragment!!)
            }
            2 -> if (supplyFragment != null) {
                transaction.show(supplyFragment!!)
            } else {
                supplyFragment = SupplyFragment()
                transaction.add(R.id.main_fragment, supplyFragment!!)
                transaction.show(supplyFragment!!)
            }
            3 -> if (news != null) {
                transaction.show(news!!)
            } else {
                news = NewsFragment()
                transaction.add(R.id.main_fragment, news!!)
                transaction.show(news!!)
            }
            4 -> if (mineFragment != null) {
                transaction.show(mineFragment!!)
            } else {
                mineFragment = MineFragment()
                transaction.add(R.id.main_fragment, mineFragment!!)
                transaction.show(mineFragment!!)
            }
        }
        // For a type outside 1 to 4, all pages stay hidden and the tab selection does not change.
        tabSelect(type)
        transaction.commit()
    }

    /**
     * Only pages already created are hidden. Null fields are skipped because those pages were
     * never added.
     */
    fun hideAllFragment(transaction: FragmentTransaction) {
        if (mainFragment != null) {
            transaction.hide(mainFragment!!)
        }
        if (supplyFragment != null) {
            transaction.hide(supplyFragment!!)
        }
        if (news != null) {
            transaction.hide(news!!)
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment!!)
        }
    }
}
