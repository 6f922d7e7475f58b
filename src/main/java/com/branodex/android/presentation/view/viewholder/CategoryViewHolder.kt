/*
 * Shows one category row in a list: getInstance inflates the listrow_category layout into a
 * holder, and each bindItem call writes the category's name into the text view and loads its icon
 * URL into the image view.
 */
package com.branodex.android.presentation.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.R
import com.branodex.android.extension.loadWithListener
import com.branodex.android.presentation.model.CategoryListRow
import com.branodex.android.util.ViewUtils

class CategoryViewHolder(itemView: View) : BaseViewHolder<CategoryListRow>(itemView) {


    override fun bindItem(item: CategoryListRow, position: Int) {
        super.bindItem(item, position)
        val category = item.category

        itemView.run {
            findViewById<TextView>(R.id.name).text = category.name

            // The corner radius is 2dp, converted to pixels by ViewUtils.dp2px and truncated to
            // Int, so it follows screen density.
            findViewById<ImageView>(R.id.icon).loadWithListener(
                    category.iconUrl,
                    radius = ViewUtils.dp2px(context, 2f).toInt())
        }


    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): CategoryViewHolder {
            // The view is not attached here; parent only supplies its layout parameters.
            val view = inflater.inflate(R.layout.listrow_category, parent, false)
            return CategoryViewHolder(view)
        }
    }
}
