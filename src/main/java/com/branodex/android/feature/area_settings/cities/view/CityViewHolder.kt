/*
 * Binds one City to an inflated item layout: the name fills the text view, and a tap anywhere on
 * the row calls the callback's onClick with that City. CityAdapter creates each instance through
 * getInstance.
 */
package com.branodex.android.feature.area_settings.cities.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.entity.City
import com.branodex.android.feature.area_settings.cities.CitiesContract
import com.branodex.android.feature.area_settings.databinding.ItemCityBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

internal class CityViewHolder(private val binding: ItemCityBinding) :
    BaseCallbackViewHolder<City, CitiesContract.CityCallback>(binding.root) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): CityViewHolder {
            // attachToRoot is false because RecyclerView adds the row view itself; the parent only
            // supplies layout params.
            return CityViewHolder(ItemCityBinding.inflate(inflater, parent, false))
        }
    }

    override fun bindItem(item: City, position: Int, callback: CitiesContract.CityCallback) {
        super.bindItem(item, position, callback)
        with(binding) {
            placeText.text = item.name
            // This listener is set after super.bindItem, so it replaces any click listener that
            // was already on the root view.
            root.setOnClickListener { notifyClick(callback, item, it) }
        }
    }

    private fun notifyClick(callback: CitiesContract.CityCallback, item: City, view: View) {
        callback.onClick(item)
    }

    override fun willOverrideClickListener(): Boolean = true
}
