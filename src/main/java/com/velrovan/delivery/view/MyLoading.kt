package com.velrovan.delivery.view

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

object MyLoading {
    /**
     * Shows a loading dialog with a spinner and, when given, a message, and returns it.
     */
    fun createLoadingDialog(context: Context?, msg: String): Dialog {
        val dialog = Dialog(context!!)
        val layout = LinearLayout(context)
        layout.setPadding(32, 32, 32, 32)
        layout.addView(ProgressBar(context))
        if (msg.isNotEmpty()) {
            val text = TextView(context)
            text.text = msg
            layout.addView(text)
        }
        dialog.setContentView(layout)
        dialog.setCancelable(false)
        dialog.show()
        return dialog
    }
}
