/*
 * Builds the plain text views and buttons that the dialogs use, then stacks the given views in a
 * white vertical column with one row of buttons at the bottom, and makes that column the dialog's
 * content.
 */
package com.scrb.baselib.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The plain views that the base library's dialogs are built from.
 */
internal fun Context.dialogText(text: String, color: Int = Color.DKGRAY): TextView {
    val view = TextView(this)
    view.text = text
    view.setTextColor(color)
    view.setPadding(24, 24, 24, 24)
    return view
}

internal fun Context.dialogButton(text: String, background: Int, onClick: () -> Unit): TextView {
    val view = dialogText(text, Color.WHITE)
    view.gravity = Gravity.CENTER
    view.setBackgroundColor(background)
    view.setOnClickListener { onClick() }
    // A zero width with weight 1 makes the buttons share the row equally, so two buttons each take
    // half of it.
    view.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    return view
}

internal fun Dialog.setDialogViews(vararg views: View, buttons: List<View>) {
    val column = LinearLayout(context)
    column.orientation = LinearLayout.VERTICAL
    column.setBackgroundColor(Color.WHITE)
    views.forEach { column.addView(it) }
    val row = LinearLayout(context)
    buttons.forEach { row.addView(it) }
    // The button row is added last, so it always sits below every view passed in.
    column.addView(row)
    setContentView(column)
}
