/*
 * Each call makes a new main-looper Handler and returns postDelayed's result, which tells whether
 * the task was queued.
 */
package com.valdevik.app.core.extension

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment

// Both run block on the main thread after delay ms.
fun Activity.uiThread(delay: Long, block: () -> Unit) = Handler(Looper.getMainLooper()).postDelayed(block, delay)

fun uiThread(fragment: Fragment, delay: Long, block: () -> Unit) = Handler(Looper.getMainLooper()).postDelayed(block, delay)
