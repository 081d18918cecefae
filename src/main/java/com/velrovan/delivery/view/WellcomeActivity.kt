/*
 * After a 1250 ms delay, a stored first-launch flag picks the path: on a first launch a consent
 * dialog is shown, otherwise requestKey runs at once. Declining consent shows a notice whose
 * confirm button reopens the consent dialog, so the loop ends only by agreeing or by leaving the
 * screen. requestKey subscribes to startKey(). A success hands the key to SplashInitConsumer,
 * whose callback repeats the same routing, while an error routes at once. Either way the saved
 * login state chooses MainActivity or LoginActivity, and the splash is finished.
 */
package com.velrovan.delivery.view

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.velrovan.delivery.MainActivity
import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity
import com.velrovan.delivery.utlis.SpUtils
import com.velrovan.delivery.utlis.StatusBarUtil
import com.scrb.baselib.entity.DialogType
import com.scrb.baselib.retrofit.RetrofitUtil
import com.scrb.baselib.retrofit.RxThreadUtil
import com.scrb.baselib.view.FirstDialog
import com.scrb.baselib.view.MyDialog
import io.reactivex.functions.Consumer

/**
 * Splash screen. It asks for consent on first launch, then requests a key from startKey() and
 * routes the user to the main screen or the login screen.
 */
class WellcomeActivity : BaseViewActivity(){
    override fun getLayoutId(): Int {
        return R.layout.activity_wellcome;
    }

    override fun initView() {
        StatusBarUtil.transparencyBar(this)
        runApp()
    }

    /**
     * Bound to the main looper, so the delayed check runs on the UI thread and can show dialogs.
     * It is kept as a field so onDestroy can cancel what runApp posted.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun runApp() {
        // Posted once per initView call; the delay keeps the splash layout on screen before any
        // dialog or network request starts.
        handler.postDelayed(object :Runnable {
            override fun run() {
                if (SpUtils.getFirst(this@WellcomeActivity)){
                    showFirstDialog()
                }else{
                    requestKey()
                }
            }
        }, 1250)
    }

    override fun onDestroy() {
        // Leaving during the delay drops the decision, so no dialog opens on a closed screen.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun showFirstDialog(){
        val dialog = FirstDialog(this)
        dialog.setOnDialogListener(object : FirstDialog.OnDialogListener{
            override fun onNotAgree() {
                showDialog()
            }

            override fun onAgree() {
                // This is saved before the request, so later launches skip consent even if
                // startKey() fails.
                SpUtils.saveIsFirst(false, this@WellcomeActivity)
                requestKey()
            }

            override fun onUserAgreement() {
                PrivacyActivity.startActivity(this@WellcomeActivity, PrivacyActivity.TYPE_AGREEMENT)
            }

            override fun onPrivacy() {
                PrivacyActivity.startActivity(this@WellcomeActivity, PrivacyActivity.TYPE_PRIVACY)
            }
        })
        dialog.show()
    }

    private fun showDialog(){
        // One-button dialog telling the user that agreeing to both documents is required; its only
        // action leads back to the consent dialog.
        val dialog = MyDialog(this, "您需要同意"+resources.getString(R.string.app_name)+"《用户协议》与《隐私政策》，才可以使用相关服务", DialogType.ONLY_BTN_DIALOG)
        dialog.setDialogListener(object : MyDialog.OnDialogListener{
            override fun onSure(string: String) {
                showFirstDialog()
            }
        })
        dialog.show()
    }

    fun requestKey() {
        // initRetrofit runs on every requestKey call, before Api() is used to build the startKey()
        // request.
        RetrofitUtil.getInstance().initRetrofit()
        RetrofitUtil.getInstance().Api().startKey()
            .compose(RxThreadUtil.rxObservableSchedulerHelper())
            .subscribe(SplashInitConsumer(this@WellcomeActivity), Consumer { e ->
                e.suppressed
                // Errors of every kind end here with no retry, so the app still opens without a
                // key.
                if (SpUtils.getLoginState(this@WellcomeActivity)){
                    startActivity(Intent(this@WellcomeActivity,MainActivity::class.java))
                    finish()
                }else{
                    startActivity(Intent(this@WellcomeActivity,LoginActivity::class.java))
                    finish()
                }
            })
    }
}
