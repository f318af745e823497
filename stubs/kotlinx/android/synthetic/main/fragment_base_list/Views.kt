// Stand-in for Kotlin Android Extensions' properties of fragment_base_list.xml (its plugin can't run here):
// platform-typed, and null in a Fragment whose view is gone.
package kotlinx.android.synthetic.main.fragment_base_list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.valdevik.app.core.R

internal inline fun <reified T : View> View?.find(id: Int) = T::class.java.cast(this?.findViewById(id))

/**
 * Looks up the view on every read, unlike Kotlin Android Extensions, which caches the views it
 * finds.
 */
val Activity.mSmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
val Activity.mRecyclerView get() = findViewById<RecyclerView>(R.id.mRecyclerView)
val Activity.imgClose2 get() = findViewById<ImageView>(R.id.imgClose2)
val Activity.tv_title2 get() = findViewById<TextView>(R.id.tv_title2)
val Activity.ll_banner_top get() = findViewById<RelativeLayout>(R.id.ll_banner_top)

val Fragment.mSmartRefreshLayout get() = view.find<SmartRefreshLayout>(R.id.mSmartRefreshLayout)
val Fragment.mRecyclerView get() = view.find<RecyclerView>(R.id.mRecyclerView)
val Fragment.tv_title2 get() = view.find<TextView>(R.id.tv_title2)
val Fragment.ll_banner_top get() = view.find<RelativeLayout>(R.id.ll_banner_top)
val Fragment.ll_head get() = view.find<LinearLayout>(R.id.ll_head)
val Fragment.ll_view get() = view.find<LinearLayout>(R.id.ll_view)
