package com.scrb.baselib.entity

/**
 * How many buttons a MyDialog shows.
 */
enum class DialogType {
    /** Only a confirm button. */
    ONLY_BTN_DIALOG,

    /** Confirm and cancel. */
    NORMAL_DIALOG
}
