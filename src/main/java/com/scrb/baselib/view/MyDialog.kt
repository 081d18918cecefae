/*
 * Shows msg in a dialog that cannot be cancelled; confirm dismisses it and hands msg back to the
 * listener, while cancel only dismisses.
 */
package com.scrb.baselib.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import com.scrb.baselib.entity.DialogType

/**
 * A message with a confirm button, and a cancel button too for [DialogType.NORMAL_DIALOG].
 */
class MyDialog(context: Context?, private val msg: String, type: DialogType) : Dialog(context!!) {
    private var listener: OnDialogListener? = null

    init {
        setCancelable(false)
        val sure = context!!.dialogButton("确定", Color.parseColor("#1E88E5")) {
            dismiss()
            // The dialog's own msg is passed back, so one listener can serve several dialogs.
            listener?.onSure(msg)
        }
        val buttons = if (type == DialogType.NORMAL_DIALOG) {
            // Cancel sits left of confirm, because the row adds buttons in list order.
            listOf(context.dialogButton("取消", Color.parseColor("#9E9E9E")) { dismiss() }, sure)
        } else {
            listOf(sure)
        }
        setDialogViews(context.dialogText(msg), buttons = buttons)
    }

    fun setDialogListener(listener: OnDialogListener) {
        this.listener = listener
    }

    interface OnDialogListener {
        fun onSure(string: String)
    }
}
