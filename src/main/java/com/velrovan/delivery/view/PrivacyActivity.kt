/*
 * Text page that shows either the privacy policy or the user agreement. Callers open it through
 * the companion startActivity, which puts the type string in the intent; initView reads it back,
 * uses it as the title and picks the body text. Any type other than TYPE_PRIVACY shows the
 * agreement text.
 */
package com.velrovan.delivery.view

import android.content.Context
import android.content.Intent
import android.widget.RelativeLayout
import android.widget.TextView
import com.velrovan.delivery.R
import com.velrovan.delivery.base.BaseViewActivity

class PrivacyActivity : BaseViewActivity() {

    /**
     * 该页面类型
     */
    private lateinit var type: String

    override fun getLayoutId(): Int {
        return R.layout.activity_privacy
    }

    override fun initView() {
        val bundle = intent.extras
        if (bundle != null) {
            // toString turns a missing value into the text "null", which then falls to the
            // agreement branch.
            type = bundle.getString(KEY_TYPE).toString()
            findViewById<TextView>(R.id.tv_title).text = type
        }
        if (type == TYPE_PRIVACY) {
            findViewById<TextView>(R.id.tv_content).text = resources.getString(R.string.privacy_policy_txt)
        } else {
            findViewById<TextView>(R.id.tv_content).text = resources.getString(R.string.user_agreement_txt)
        }

        findViewById<RelativeLayout>(R.id.rl_back).setOnClickListener { finish() }

    }

    companion object {

        private const val KEY_TYPE = "type"

        /**
         * Each type value also serves as the title shown in tv_title.
         */
        const val TYPE_PRIVACY = "隐私政策"
        const val TYPE_AGREEMENT = "用户协议"

        /**
         * Any Context works; the type string passed here decides the title and the body text.
         */
        fun startActivity(context: Context, type: String) {
            val intent = Intent(context, PrivacyActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }


}
