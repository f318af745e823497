/*
 * Puts a status TextView into the registered view's parent, directly before that view and with its
 * layout params, then shows one or the other. register must run first: every show method reads
 * target and status, which are lateinit and throw until it has.
 */
package com.valdevik.app.core.base

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.valdevik.app.core.R

/** Loading and empty texts in the registered view's place; a tap on the empty one reloads. */
class LoadService(private val context: Context) {

    private lateinit var target: View
    private lateinit var status: TextView

    fun register(view: View, reload: () -> Unit): LoadService {
        target = view
        status = TextView(context)
        status.gravity = Gravity.CENTER
        // Reload fires only while the empty text is showing, so a tap during loading does nothing.
        status.setOnClickListener { if (status.text == context.getText(R.string.load_empty)) reload() }
        val parent = view.parent as ViewGroup
        // Adding the status at the view's index moves the view one slot later, so the status sits
        // just before it; a parent that is not a ViewGroup makes the cast throw.
        parent.addView(status, parent.indexOfChild(view), view.layoutParams)
        showLoading()
        return this
    }

    fun showLoading() = show(R.string.load_loading)

    fun showEmpty() = show(R.string.load_empty)

    fun showSuccess() {
        status.visibility = View.GONE
        target.visibility = View.VISIBLE
    }

    private fun show(text: Int) {
        target.visibility = View.GONE
        status.visibility = View.VISIBLE
        status.setText(text)
    }
}
