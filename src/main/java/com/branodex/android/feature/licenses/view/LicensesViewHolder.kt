/*
 * Row holder for one LicensesMenu entry. It binds the entry's label text and routes taps on the
 * whole row to the list callback.
 */
package com.branodex.android.feature.licenses.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.branodex.android.feature.licenses.databinding.ContentrowLicensesBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class LicensesViewHolder(
    val binding: ContentrowLicensesBinding
) : BaseCallbackViewHolder<LicensesMenu, LicensesListCallBack>(binding.root) {

    /**
     * Returns true to report that this holder installs its own click listener, which bindItem
     * does.
     */
    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: LicensesMenu,
        position: Int,
        callback: LicensesListCallBack
    ) {
        super.bindItem(item, position, callback)
        binding.licenseMenu.text = context.getString(item.nameResId)

        // The listener is replaced on each bind, so a recycled row reports the item it was last
        // bound to.
        binding.root.setOnClickListener {
            callback.onClickItem(item)
        }
    }

    companion object {
        fun getInstance(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LicensesViewHolder {
            // attachToParent is false because the RecyclerView attaches the row itself.
            val binding = ContentrowLicensesBinding.inflate(inflater, parent, false)
            return LicensesViewHolder(binding)
        }
    }
}
