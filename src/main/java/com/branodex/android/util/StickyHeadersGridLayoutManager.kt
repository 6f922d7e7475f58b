package com.branodex.android.util

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A grid for an adapter that marks its section headers. The grid lays the rows out as
 * GridLayoutManager does; the caller's span size lookup decides how wide each row is.
 */
class StickyHeadersGridLayoutManager<T>(
    context: Context?,
    spanCount: Int
) : GridLayoutManager(context, spanCount) where T : RecyclerView.Adapter<*>, T : StickyHeaders
