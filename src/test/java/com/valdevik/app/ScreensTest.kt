/*
 * Robolectric tests that drive the list screens through their public hooks and check what the
 * views show. ListActivity and ListFragment record every currentPage they are asked to load in
 * pages, and let a test end a load by hand. Items is an adapter whose size the test sets. settle
 * advances the main looper so delayed posts run, and statusOf finds the status text that
 * LoadService placed just before the list. Each test class builds its screen in field
 * initializers, so every test starts on a freshly set-up screen.
 */
package com.valdevik.app

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valdevik.app.core.R
import com.valdevik.app.core.base.BaseListActivity
import com.valdevik.app.core.base.BaseListFragment
import com.valdevik.app.core.glide.GlideApp
import com.valdevik.app.main.fragment.ExamCenterFragment
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Holds no data: its size is whatever count was last set, and each row is a blank View.
 */
class Items(var count: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = count
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(View(parent.context)) {}
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
}

class ListActivity : BaseListActivity() {
    val pages = ArrayList<Int>()
    override val mAdapter = Items()
    override fun layoutManager() = LinearLayoutManager(this)
    override fun loadData(refresh: Boolean) { pages += currentPage }
    /**
     * Sets count before loadFinished so the adapter already has the new size when it runs, then
     * settles so delayed posts run.
     */
    fun finished(hasMore: Boolean, count: Int) { mAdapter.count = count; loadFinished(hasMore); settle() }
    fun banner() = setBannerTitle("标题", android.R.color.white)
}

class ListFragment : BaseListFragment() {
    val pages = ArrayList<Int>()
    override val mAdapter = Items()
    override fun layoutManager() = LinearLayoutManager(mContext)
    override fun loadData(refresh: Boolean) { pages += currentPage }
    fun finished() = loadFinished(false)
    /**
     * Passes an empty title plus a drawable; the banner test expects this to hide the close button
     * and fill the slogan image.
     */
    fun banner() = setBannerTitle("", android.R.color.white, android.R.drawable.star_on)
}

/**
 * Runs main-looper tasks that fall due within the next two seconds.
 */
fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

/**
 * Assumes LoadService put its status directly before the registered view in the same parent.
 */
fun statusOf(list: View) = (list.parent as ViewGroup).run { getChildAt(indexOfChild(list) - 1) as TextView }

@RunWith(RobolectricTestRunner::class)
class FragmentActivityTest {
    /**
     * The type extra picks what the container holds: 1 gives the exam list, and 0 leaves it empty.
     */
    private fun launch(type: Int) =
        buildActivity(com.valdevik.app.main.FragmentActivity::class.java, Intent().putExtra("type", type)).setup().get()

    @Test
    fun selfTestShowsExamsPageByPage() {
        val activity = launch(1)
        assertEquals("学习自测", activity.actionBar!!.title)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as ExamCenterFragment
        settle()
        val recycler = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        assertEquals("英语四级模拟测试", (recycler.getChildAt(0) as TextView).text)
        assertEquals(5, recycler.adapter!!.itemCount)
        val list = activity.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
        fragment.onLoadMore(list)
        settle()
        // With six titles, page two adds only one, so loadFinished reports no more and auto
        // load-more is turned off.
        assertEquals(6, recycler.adapter!!.itemCount)
        assertFalse(list.autoLoadMore())
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun otherTypeLeavesContainerEmpty() {
        assertNull(launch(0).supportFragmentManager.findFragmentById(R.id.container))
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseListActivityTest {
    private val activity = buildActivity(ListActivity::class.java).setup().get()
    private val list = activity.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)

    @Test
    fun firstPageLoadsThenContentOrEmptyStateWhoseTapReloadsPageOne() {
        assertEquals("加载中…", statusOf(list).text)
        activity.finished(true, 3)
        assertEquals(View.VISIBLE, list.visibility)
        activity.onLoadMore(list)
        activity.finished(true, 0)
        // A load-more that ends with zero items hides the list behind the empty status.
        assertEquals(View.GONE, list.visibility)
        statusOf(list).performClick()
        // Page 1 is the first load and page 2 the load-more; the tap on the empty status loads
        // page 1 again.
        assertEquals(listOf(1, 2, 1), activity.pages)
    }

    @Test
    fun noMoreDataLastsUntilRefreshFromPageOne() {
        activity.onLoadMore(list)
        activity.finished(false, 3)
        assertFalse(list.autoLoadMore())
        activity.onRefresh(list)
        assertEquals(listOf(1, 2, 1), activity.pages)
        assertTrue(list.autoLoadMore())
    }

    @Test
    fun bannerShowsTitleAndCloseFinishes() {
        activity.banner()
        assertEquals("标题", activity.findViewById<TextView>(R.id.tv_title2).text)
        activity.findViewById<View>(R.id.imgClose2).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun itemDecorationSpacesItemsEvenly() {
        activity.set12ItemDecoration()
        activity.finished(true, 2)
        val recycler = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        val second = Rect().also { recycler.getItemDecorationAt(0).getItemOffsets(it, recycler.getChildAt(1), recycler, RecyclerView.State()) }
        // Child 1 is the second item; the expected rect fixes the offsets that set12ItemDecoration
        // gives it.
        assertEquals(Rect(10, 0, 10, 10), second)
    }
}

@RunWith(RobolectricTestRunner::class)
class BaseListFragmentTest {
    /**
     * This is androidx's FragmentActivity, not the app's com.valdevik.app.main.FragmentActivity.
     */
    private val activity = buildActivity(FragmentActivity::class.java).setup().get()
    private val fragment = ListFragment().also {
        // commitNow attaches the fragment and creates its view at once, so list below can already
        // be found.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }
    private val list = activity.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)

    @Test
    fun retryFromEmptyShowsLoadingAndReloadsPageOne() {
        fragment.onLoadMore(list)
        fragment.finished()
        settle()
        statusOf(list).performClick()
        assertEquals("加载中…", statusOf(list).text)
        assertEquals(listOf(1, 2, 1), fragment.pages)
    }

    /**
     * Glide requests must pause while the list scrolls and resume once it stops.
     */
    @Test
    fun glidePausesWhileListScrolls() {
        val recycler = activity.findViewById<RecyclerView>(R.id.mRecyclerView)
        recycler.smoothScrollBy(0, 100)
        assertTrue(GlideApp.with(activity).isPaused)
        recycler.stopScroll()
        assertFalse(GlideApp.with(activity).isPaused)
    }

    @Test
    fun bannerWithSloganHidesClose() {
        fragment.banner()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.imgClose2).visibility)
        assertNotNull(activity.findViewById<ImageView>(R.id.img_slogo).drawable)
    }

    @Test
    fun loadFinishedAfterViewIsGoneDoesNothing() {
        fragment.finished()
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Passes as long as nothing that loadFinished posted throws after the fragment's view is
        // gone.
        settle()
    }
}
