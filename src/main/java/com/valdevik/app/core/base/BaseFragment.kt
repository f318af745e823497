/*
 * Base class that gives fragments a shared lifecycle. onAttach stores the context in mContext.
 * onCreateView inflates getLayoutId without attaching it to the container. onViewCreated runs
 * initView and then initData once the view exists. mContext is lateinit, so reading it before
 * onAttach throws.
 */
package com.valdevik.app.core.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    protected lateinit var mContext: Context
    protected var loadService: LoadService? = null

    protected abstract fun getLayoutId(): Int
    protected abstract fun initView()
    protected open fun initData() {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    /**
     * Reads mContext, so call this from onAttach onward; the result is not kept until a subclass
     * assigns it to loadService.
     */
    protected fun defaultLoadService() = LoadService(mContext)
    protected fun showLoading() = loadService?.showLoading()
    protected fun showSuccess() = loadService?.showSuccess()
    protected fun showEmpty() = loadService?.showEmpty()
}
