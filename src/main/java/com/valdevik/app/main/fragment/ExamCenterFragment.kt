/*
 * Lists exam titles from a string-array resource, PAGE_SIZE at a time. BaseListFragment supplies
 * currentPage and loadFinished. Each loadData call reads the whole array again and slices out the
 * current page. A refresh clears the list first, and a load-more appends to it.
 */
package com.valdevik.app.main.fragment

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valdevik.app.core.R
import com.valdevik.app.core.base.BaseListFragment

private const val PAGE_SIZE = 5

/** 考试中心: res/values' exam titles, a page at a time. */
class ExamCenterFragment : BaseListFragment() {

    private val titles = ArrayList<String>()

    override val mAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = titles.size
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(40, 30, 40, 30) }) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = titles[position]
        }
    }

    override fun layoutManager() = LinearLayoutManager(mContext)

    override fun loadData(refresh: Boolean) {
        val exams = resources.getStringArray(R.array.exam_titles)
        if (refresh) titles.clear()
        // Page 2 of a 6-title array drops 5 and takes what is left, one title, so the list grows
        // to 6.
        titles += exams.drop((currentPage - 1) * PAGE_SIZE).take(PAGE_SIZE)
        mAdapter.notifyDataSetChanged()
        // More pages remain while the pages shown so far cover less than the array: with 6 titles,
        // 1*5<6 is true and 2*5<6 is false.
        loadFinished(currentPage * PAGE_SIZE < exams.size)
    }
}
