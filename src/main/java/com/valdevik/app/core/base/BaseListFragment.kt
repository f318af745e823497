/*
 * Base fragment that wraps a RecyclerView in a SmartRefreshLayout and runs page-based loading for
 * subclasses. initView registers a load service, turns pull-to-refresh and load-more on or off
 * from the open flags, attaches the subclass adapter and layout manager, and pauses image requests
 * while scrolling. onRefresh and onLoadMore set currentPage and then call the abstract loadData.
 * Subclasses call loadFinished after each load; it closes the refresh and load-more indicators and
 * shows the empty state when the adapter has no items.
 */
package com.valdevik.app.core.base

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ColorUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.xzwzz.raisebook.core.utils.StatusBarUtil
import com.valdevik.app.core.extension.uiThread
import com.valdevik.app.core.glide.GlideApp
import com.valdevik.app.core.R
import com.valdevik.app.core.widget.GridSpacingItemDecoration
import com.valdevik.app.core.widget.GridSpacingItemDecoration2
import com.valdevik.app.core.widget.GridSpacingItemDecoration3

import kotlinx.android.synthetic.main.fragment_base_list.*
import kotlinx.android.synthetic.main.fragment_base_list.view.*

import org.jetbrains.anko.backgroundColor

abstract class BaseListFragment : BaseFragment(), OnRefreshListener,
    OnLoadMoreListener {

    /**
     * Page counter for loadData: reset to 1 on refresh and retry, and incremented before each
     * load-more.
     */
    protected var currentPage = 1
    /**
     * Subclasses override these flags; initView reads them only once, while loadFinished reads the
     * refresh and load-more flags again on every call.
     */
    protected open var openLoading = true
    protected open var openloadMore = true
    protected open var openRefresh = true

    /**
     * Attached in initView; its itemCount decides in loadFinished whether the empty view is shown.
     */
    protected abstract val mAdapter: RecyclerView.Adapter<*>

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_list
    }

    protected val llBannerTop: RelativeLayout
        get() = ll_banner_top

    protected val llContain: LinearLayout
        get() = ll_head

    protected val llView get() = ll_view

    protected val recyclerView get() = mRecyclerView

    protected val smartRefreshView get() = mSmartRefreshLayout

    override fun initData() {
        loadData(true)
    }

    override fun initView() {

        StatusBarUtil.setPaddingSmart(mContext, llBannerTop)

        // Retry from the load-service state view shows loading and restarts from page 1 with a
        // refresh load.
        loadService = defaultLoadService().register(mSmartRefreshLayout) {
            showLoading()
            currentPage = 1
            loadData(true)
        }

        // This hook runs before the listeners, adapter and layout manager are set.
        initViewAfterView()

        if (openRefresh) {

            mSmartRefreshLayout.setOnRefreshListener(this)
        } else {

            mSmartRefreshLayout.setEnableRefresh(false)
        }

        if (openloadMore) {

            mSmartRefreshLayout.setOnLoadMoreListener(this)
        } else {

            mSmartRefreshLayout.setEnableLoadMore(false)
        }

        mRecyclerView.adapter = mAdapter
        mRecyclerView.layoutManager = layoutManager()

        // Glide requests pause while the list is dragged or settling and resume once it is idle;
        // any exception from these calls is swallowed.
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                try {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        GlideApp.with(mContext).resumeRequests()
                    } else {
                        GlideApp.with(mContext).pauseRequests()
                    }

                } catch (e: Exception) {
                }
            }
        })

        // The loading view stays until loadFinished calls showSuccess; without openLoading,
        // content shows at once.
        if (openLoading) {
            showLoading()
        } else {
            showSuccess()
        }
    }

    /**
     * 设置初始化加载布局
     */
    protected open fun initViewAfterView() {}

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before loading, so loadData(false) sees the next page, e.g. 1 becomes 2.
        currentPage++
        loadData(false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        currentPage = 1
        loadData(true)
        // Clears the state left by finishLoadMoreWithNoMoreData, so load-more works again after a
        // refresh.
        mSmartRefreshLayout.resetNoMoreData()
    }

    /**
     * @param refresh 下拉刷新
     */
    protected abstract fun loadData(refresh: Boolean)

    protected abstract fun layoutManager(): RecyclerView.LayoutManager

    /**
     * @param hasMore 是否还有更多
     */
    protected fun loadFinished(hasMore: Boolean = true) {
        // The body runs 500 ms later and returns early if the refresh layout is null by then.
        uiThread(this, delay = 500) {
            if (mSmartRefreshLayout == null) return@uiThread

            showSuccess()

            if (openRefresh) {
                mSmartRefreshLayout.finishRefresh(100)
            }

            if (openloadMore) {
                if (!hasMore) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mSmartRefreshLayout.finishLoadMore(200)
                }
            }

            // This check comes after showSuccess, so an empty adapter ends on the empty view
            // rather than the content.
            if (mAdapter.itemCount == 0) {
                showEmpty()
            }
        }
    }

    /**
     * 悬浮顶部标题
     */
    protected fun setBannerTitle(title: String, img:Int,slogo:Int = -1) {
        llBannerTop.visibility = View.VISIBLE
        tv_title2.text = title
        ll_banner_top.setBackgroundResource(img)
        // -1 means no logo; only when a logo resource is given is the close icon hidden and the
        // logo set.
        if (slogo!=-1) {
            llBannerTop.imgClose2.visibility = View.GONE
            llBannerTop.img_slogo.setImageResource(slogo)
        }
    }

    /**
     * Each call adds another decoration, so calling it twice stacks the spacing.
     */
    fun set12ItemDecoration() {
        recyclerView.addItemDecoration(GridSpacingItemDecoration(1, 10, true))
    }

    fun set12ItemDecoration2() {
        recyclerView.addItemDecoration(GridSpacingItemDecoration2(1, 10, true))
    }

    fun set12ItemDecoration3() {
        recyclerView.addItemDecoration(GridSpacingItemDecoration3(1, 10, true))
    }

    /**
     * The color goes on the refresh layout, which sits behind the list.
     */
    fun setGrayBackground() {

        smartRefreshView.backgroundColor = ColorUtils.string2Int("#F2F2F7")
    }

    fun setWhiteBackground() {

        smartRefreshView.backgroundColor = ColorUtils.string2Int("#FFFFFF")
    }
}
