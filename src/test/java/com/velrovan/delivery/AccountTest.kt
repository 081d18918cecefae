/*
 * Drives the login, register and find-password screens against the test server and checks what
 * each does with its input. The form checks come first: each check's toast is asserted in turn,
 * and no screen may open. Then the tests submit to the server and check what SpUtils stored, which
 * screen opened, and that no password travels in the query string. Later steps rely on earlier
 * ones, because registering and resetting change the accounts the server holds.
 */
package com.velrovan.delivery

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import com.velrovan.delivery.utlis.SpUtils
import com.velrovan.delivery.view.FindPwdActivity
import com.velrovan.delivery.view.LoginActivity
import com.velrovan.delivery.view.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountTest : AppTest() {

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /** Each step fills a field, then the submit button refuses with the step's toast. */
    private fun Activity.refuses(vararg steps: Pair<() -> Unit, String>) {
        // Steps run in order and the fields keep their text, so each step fills one more field and
        // reaches the next check; for example, a 10-digit phone passes the empty check but fails
        // the format check.
        for ((fill, message) in steps) {
            fill()
            click(findViewById(R.id.iv_login))
            assertEquals(message, toast())
            // No intent was started, so the refusal came before any request or navigation.
            assertNull(started(this))
        }
    }

    /** Submits, waits for the answer, and gives the screen opened, if any. */
    private fun Activity.submitAndWait(): String? {
        click(findViewById(R.id.iv_login))
        // Waits at most 1.5 seconds and stops early once the activity finishes; a refused submit
        // never finishes, so it waits the full time.
        val until = System.currentTimeMillis() + 1500
        while (!isFinishing && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(20)
        }
        // Gives only the short class name, such as ".MainActivity", or null when nothing was
        // started.
        return started(this)?.component?.shortClassName
    }

    private fun logIn(phone: String, password: String): LoginActivity = launch(LoginActivity::class.java).apply {
        type(R.id.et_phone, phone)
        type(R.id.et_password, password)
        // The agreement box is ticked here because the login checks refuse without it.
        findViewById<CheckBox>(R.id.cb_agree).isChecked = true
    }

    @Test
    fun loginChecksRunInOrderBeforeAnyRequest() {
        launch(LoginActivity::class.java).apply {
            refuses(
                {} to "请输入电话号码",
                { type(R.id.et_phone, "1380013800") } to "请输入正确的电话号码",
                { type(R.id.et_phone, "13800138000") } to "请输入密码",
                { type(R.id.et_password, "123456") } to "请同意隐私政策和用户协议"
            )
        }
    }

    @Test
    fun goodLoginStoresStateAndPhoneAndOpensMainWhileARefusedOneStays() {
        val refused = logIn("13800138000", "wrong")
        assertNull(refused.submitAndWait())
        assertFalse(refused.isFinishing)
        assertFalse(SpUtils.getLoginState(app))

        assertEquals(".MainActivity", logIn("13800138000", "123456").submitAndWait())
        assertTrue(SpUtils.getLoginState(app))
        assertEquals("13800138000", SpUtils.getPhone(app))
        assertEquals("登录成功", toast())
        assertTrue("the password stays out of the address", server.queries.none { "pwd" in it })
    }

    @Test
    fun loginLinksOpenRegisterFindPasswordAndThePages() {
        val activity = launch(LoginActivity::class.java)
        val links = mapOf(R.id.tv_go_register to "RegisterActivity", R.id.tv_go_find to "FindPwdActivity",
            R.id.tv_privacy to "隐私政策", R.id.tv_agree to "用户协议")
        for ((id, target) in links) {
            click(activity.findViewById(id))
            val intent = started(activity)!!
            // Page links carry their title in the "type" extra; screen links are told apart by
            // their class name.
            assertEquals(target, intent.getStringExtra("type") ?: intent.component!!.className.substringAfterLast('.'))
        }
    }

    @Test
    fun registerChecksThenANewPhoneIsRegisteredAndCanLogIn() {
        launch(RegisterActivity::class.java).apply {
            refuses(
                {} to "请输入电话号码",
                { type(R.id.et_phone, "139") } to "请输入正确的电话号码",
                { type(R.id.et_phone, "13800138000") } to "请输入密码"
            )
            type(R.id.et_password, "pass1")
            // 13800138000 logs in elsewhere with 123456, so the server already holds it and
            // refuses to register it again.
            assertNull("a taken phone is refused", submitAndWait())
            assertEquals("注册失败", toast())
            type(R.id.et_phone, "13911112222")
            assertEquals(".MainActivity", submitAndWait())
        }
        assertTrue(SpUtils.getLoginState(app))
        assertEquals("13911112222", SpUtils.getPhone(app))
        assertEquals(".MainActivity", logIn("13911112222", "pass1").submitAndWait())
    }

    @Test
    fun findPasswordChecksThenResetsThePasswordUsedToLogIn() {
        launch(FindPwdActivity::class.java).apply {
            refuses(
                {} to "请输入电话号码",
                { type(R.id.et_phone, "1380013800") } to "请输入正确的电话号码",
                { type(R.id.et_phone, "13800138001") } to "请输入密码",
                { type(R.id.et_password, "newpwd") } to "请再次输入密码",
                { type(R.id.et_pwd_two, "newpw") } to "两次密码输入不一致"
            )
            type(R.id.et_pwd_two, "newpwd")
            click(findViewById(R.id.iv_login))
            waitFor { isFinishing }
        }
        assertEquals("找回密码成功", toast())
        // A password other than the new one is refused, and then the new one opens the main
        // screen.
        assertNull(logIn("13800138001", "abcdef").submitAndWait())
        assertEquals(".MainActivity", logIn("13800138001", "newpwd").submitAndWait())
    }
}
