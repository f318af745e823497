/*
 * Base class that sets up a screen in a fixed order: onCreate sets the subclass's layout, hides
 * the action bar unless hasToolbar returns true, then runs initView before initData. The inherited
 * onCreate does not create loadService. It stays null until a subclass assigns it, and until then
 * showSuccess and showEmpty do nothing.
 */
package com.valdevik.app.core.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

abstract class BaseActivity : FragmentActivity() {

    protected var loadService: LoadService? = null

    protected abstract fun getContentView(): Int

    protected open fun hasToolbar() = false
    protected abstract fun initView()
    protected open fun initData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getContentView())
        if (!hasToolbar()) actionBar?.hide()
        initView()
        initData()
    }

    protected fun setToolbar(title: String, back: Boolean) {
        actionBar?.title = title
        actionBar?.setDisplayHomeAsUpEnabled(back)
    }

    /**
     * The up arrow finishes the activity and reports the event as handled.
     */
    override fun onNavigateUp() = true.also { finish() }

    protected fun defaultLoadService() = LoadService(this)
    protected fun showSuccess() = loadService?.showSuccess()
    protected fun showEmpty() = loadService?.showEmpty()
}
