/*
 * Shows a list of brands using a single view type, with one BrandViewHolder per item. Item storage
 * and binding are inherited from the project's ArrayAdapter base class, parameterised on Brand.
 */
package com.branodex.android.feature.contentlist.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.entity.BrandList.Brand
import com.branodex.android.feature.contentlist.view.viewholder.BrandViewHolder
import com.branodex.android.presentation.view.adapter.ArrayAdapter
import com.branodex.android.presentation.view.viewholder.BaseViewHolder

class BrandAdapter(context: Context) : ArrayAdapter<BaseViewHolder<Brand>, Brand>(context) {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): BaseViewHolder<Brand> = BrandViewHolder.getInstance(inflater, parent)
}
