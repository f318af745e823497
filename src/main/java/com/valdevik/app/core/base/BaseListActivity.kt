/*
 * Supplies a paged list screen on a shared layout: subclasses give the adapter, layout manager and
 * loadData, and this class wires pull-to-refresh, load-more and a status view around them. Refresh
 * and status-view taps reset currentPage to 1 and call loadData(true), while load-more increments
 * currentPage and calls loadData(false). loadFinished ends a load by settling the refresh layout
 * and showing the empty view when the adapter has no items. The open flags are read inside
 * initView, so overrides must be in place before it runs.
 */
package com.valdevik.app.core.base

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.app.core.R
import com.valdevik.app.core.extension.uiThread
import com.valdevik.app.core.widget.GridSpacingItemDecoration
import com.valdevik.app.core.widget.GridSpacingItemDecoration2
import com.valdevik.app.core.widget.GridSpacingItemDecoration3
import kotlinx.android.synthetic.main.fragment_base_list.*

abstract class BaseListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener {

    protected open var openLoading = true
    protected open var openRefresh = true
    protected open var openloadMore = true
    protected open var openEmpty = true

    protected open fun initViewAfterView() {}

    // Page index starting at 1, shared by refresh, load-more and the status-view retry.
    protected var currentPage = 1

    protected val smartRefreshView
        get() = mSmartRefreshLayout

    // Work is deferred through uiThread with 500. Passing hasMore=false marks the list as
    // exhausted, which blocks further load-more until onRefresh resets it.
    protected fun loadFinished(hasMore: Boolean = true) {
        uiThread(500) {
            showSuccess()
            if (openRefresh) {
                smartRefreshView.finishRefresh(100)
            }
            if (openloadMore) {
                if (!hasMore) {
                    smartRefreshView.finishLoadMoreWithNoMoreData()
                } else {
                    smartRefreshView.finishLoadMore(200)
                }
            }
            // Checked after the finish calls, so an empty result replaces the success state with
            // the empty view.
            if (mAdapter.itemCount == 0) showEmpty()
        }
    }

    override fun getContentView() = R.layout.fragment_base_list


    override fun initData() {
        loadData(true)
    }

    override fun initView() {
        StatusBarUtil.setPaddingSmart(this, llBannerTop)
        imgClose2.setOnClickListener {
            finish()
        }

        // reload from the first page when the status view is tapped
        loadService = defaultLoadService().register(smartRefreshView) {
            currentPage = 1
            loadData(true)
        }

        // Runs after loadService registration but before the listeners and the adapter are
        // attached.
        initViewAfterView()

        if (openRefresh)
            smartRefreshView.setOnRefreshListener(this)
        else
            smartRefreshView.setEnableRefresh(false)

        if (openloadMore)
            smartRefreshView.setOnLoadMoreListener(this)
        else
            smartRefreshView.setEnableLoadMore(false)

        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = layoutManager()

        // With openLoading off, the loading state is dismissed through uiThread(100) without
        // waiting for loadFinished.
        if (!openLoading) {
            uiThread(100) {
                showSuccess()
            }
        }
    }

    protected abstract fun layoutManager(): RecyclerView.LayoutManager

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before loadData, so loadData reads the next page number from
        // currentPage.
        currentPage++
        loadData(false)
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadData(true)
        // Clears the no-more-data state left by loadFinished(false), so load-more works again
        // after a refresh.
        smartRefreshView.resetNoMoreData()
    }

    protected abstract fun loadData(refresh: Boolean)
    protected abstract val mAdapter: RecyclerView.Adapter<*>

    protected val recyclerView
        get() = mRecyclerView

    // Each call adds another decoration, so repeated calls stack their spacing.
    fun set12ItemDecoration() {
        recyclerView.addItemDecoration(GridSpacingItemDecoration(1, 10, true))
    }

    fun set12ItemDecoration2() {
        recyclerView.addItemDecoration(GridSpacingItemDecoration2(1, 10, true))
    }

    fun set12ItemDecoration3() {
        recyclerView.addItemDecoration(GridSpacingItemDecoration3(1, 10, true))
    }

    // Resolved with findViewById on every access rather than cached.
    protected val llHeader: LinearLayout
        get() = findViewById(R.id.ll_head)

    protected val llFooter: LinearLayout
        get() = findViewById(R.id.ll_footer)

    protected val llBannerTop: RelativeLayout
        get() = findViewById(R.id.ll_banner_top)


    protected fun setBannerTitle(title: String, img: Int) {
        llBannerTop.visibility= View.VISIBLE
        tv_title2.text=title
        ll_banner_top.setBackgroundResource(img)

    }


    // The color string is parsed by ColorUtils.string2Int. setGrayBackground applies the same
    // default value.
    fun setBackground(color: String = "#F2F2F7") {
        smartRefreshView.setBackgroundColor(ColorUtils.string2Int(color))
    }

    fun setGrayBackground() {
        smartRefreshView.setBackgroundColor(ColorUtils.string2Int("#F2F2F7"))
    }

}
