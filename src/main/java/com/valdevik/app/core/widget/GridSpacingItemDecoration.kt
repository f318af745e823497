/*
 * Sets item offsets so that each pair of neighbouring columns shares spacing between them. Each
 * column's left and right parts come from integer division by spanCount. The typealiases at the
 * end give the same class under two more names.
 */
package com.valdevik.app.core.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Even [spacing] between the items of a [spanCount]-column grid or list, outer edges too when [includeEdge]. */
class GridSpacingItemDecoration(private val spanCount: Int, private val spacing: Int, private val includeEdge: Boolean) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With spanCount 2, spacing 10 and includeEdge, position 1 is column 1: left 10-1*10/2=5,
        // right 2*10/2=10, top 0 because it is not in the first row, bottom 10.
        val column = position % spanCount
        if (includeEdge) {
            outRect.set(spacing - column * spacing / spanCount, if (position < spanCount) spacing else 0,
                (column + 1) * spacing / spanCount, spacing)
        } else {
            // Without edges, the first row gets no top offset and no item gets a bottom offset.
            // Column 0 of 2 with spacing 10 gets left 0 and right 10-1*10/2=5.
            outRect.set(column * spacing / spanCount, if (position >= spanCount) spacing else 0,
                spacing - (column + 1) * spacing / spanCount, 0)
        }
    }
}

typealias GridSpacingItemDecoration2 = GridSpacingItemDecoration
typealias GridSpacingItemDecoration3 = GridSpacingItemDecoration
