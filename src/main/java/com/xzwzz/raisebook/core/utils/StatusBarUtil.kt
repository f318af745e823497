/*
 * Makes room for the status bar by reading the platform's status_bar_height dimension and adding
 * it to a view's top padding.
 */
package com.xzwzz.raisebook.core.utils

import android.content.Context
import android.view.View

object StatusBarUtil {

    /** Grows the view's top padding, and its height when fixed, by the status bar's height. */
    fun setPaddingSmart(context: Context, view: View) {
        val res = context.resources
        val bar = res.getDimensionPixelSize(res.getIdentifier("status_bar_height", "dimen", "android"))
        // Only a fixed positive height grows; MATCH_PARENT and WRAP_CONTENT are negative and keep
        // their values.
        view.layoutParams?.let { if (it.height > 0) it.height += bar }
        view.setPadding(view.paddingLeft, view.paddingTop + bar, view.paddingRight, view.paddingBottom)
    }
}
