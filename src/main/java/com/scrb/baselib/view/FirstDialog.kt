/*
 * Shows a consent dialog that cannot be cancelled, whose two link texts and two buttons report to
 * the one OnDialogListener set through setOnDialogListener. The links leave the dialog open, while
 * each button dismisses it before calling its listener method.
 */
package com.scrb.baselib.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color

/**
 * The consent asked on first launch: the user agreement and privacy policy links, agree and
 * decline.
 */
class FirstDialog(context: Context) : Dialog(context) {
    private var listener: OnDialogListener? = null

    init {
        // Back presses and outside touches cannot close it, so only the two buttons end it.
        setCancelable(false)
        val link = Color.parseColor("#1E88E5")
        val agreement = context.dialogText("《用户协议》", link)
        // The listener is read at click time, so it may be set after construction; with none set,
        // a link does nothing and a button only dismisses.
        agreement.setOnClickListener { listener?.onUserAgreement() }
        val privacy = context.dialogText("《隐私政策》", link)
        privacy.setOnClickListener { listener?.onPrivacy() }
        setDialogViews(
            context.dialogText("欢迎使用！在使用我们的服务前，请仔细阅读并同意以下协议："),
            agreement, privacy,
            buttons = listOf(
                context.dialogButton("不同意", Color.parseColor("#9E9E9E")) {
                    dismiss()
                    listener?.onNotAgree()
                },
                context.dialogButton("同意", link) {
                    dismiss()
                    listener?.onAgree()
                })
        )
    }

    fun setOnDialogListener(listener: OnDialogListener) {
        this.listener = listener
    }

    interface OnDialogListener {
        fun onNotAgree()
        fun onAgree()
        fun onUserAgreement()
        fun onPrivacy()
    }
}
