/*
 * Shows a list of City items, making one CityViewHolder for each row and handing the optional
 * CitiesContract.CityCallback to the base adapter. The base adapter supplies the items through
 * getItem, and each row's id comes from its City's id.
 */
package com.branodex.android.feature.area_settings.cities.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.entity.City
import com.branodex.android.feature.area_settings.cities.CitiesContract
import com.branodex.android.presentation.view.adapter.ArrayCallbackAdapter
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class CityAdapter(
    context: Context,
    callback: CitiesContract.CityCallback? = null
) : ArrayCallbackAdapter<BaseCallbackViewHolder<City, in CitiesContract.CityCallback>, CitiesContract.CityCallback, City>(context, callback) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): CityViewHolder =
        CityViewHolder.getInstance(inflater, parent)

    /**
     * There is only one row layout, so every position reports view type 0 and onCreateViewHolder
     * ignores viewType.
     */
    override fun getItemViewType(position: Int): Int = 0

    override fun getItemId(position: Int) = getItem(position).id
}
