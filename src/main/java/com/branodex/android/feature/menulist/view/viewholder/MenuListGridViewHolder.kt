/*
 * Shows one menu entry as an icon and title cell in a flexbox grid. Each row item is either a
 * platform link or a menu type. The factory fixes each cell to a third of the line width. bindItem
 * sends the item to one of two private binders, and each binder picks an icon resource and a title
 * and writes both into the binding.
 */
package com.branodex.android.feature.menulist.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import com.google.android.flexbox.FlexboxLayoutManager
import com.branodex.android.R
import com.branodex.android.entity.PlatformLink
import com.branodex.android.feature.menulist.MenuListContract.Callback
import com.branodex.android.feature.menulist.MenuListContract.MenuListRow
import com.branodex.android.feature.menulist.MenuListContract.MenuListRow.MenuType
import com.branodex.android.feature.menulist.databinding.ListrowMenuGridBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MenuListGridViewHolder(
    private val binding: ListrowMenuGridBinding
) : BaseCallbackViewHolder<MenuListRow, Callback>(binding.root) {
    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MenuListGridViewHolder {
            return MenuListGridViewHolder(
                ListrowMenuGridBinding.inflate(inflater, parent, false).apply {
                    // Replacing the inflated layout params with flexbox params is what gives the
                    // cell its flex basis; wrap-content only sets the starting size.
                    root.layoutParams = FlexboxLayoutManager.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Each cell claims a third of the line, so three fit per line; seven
                        // entries, for example, lay out as 3, 3 and 1.
                        flexBasisPercent = 1f / 3f
                    }
                }
            )
        }
    }

    override fun bindItem(item: MenuListRow, position: Int, callback: Callback) {
        super.bindItem(item, position, callback)
        // A platform link takes precedence, and the menu type is used only when platformLink is
        // null. When both are null, neither binder runs and the icon and title are left untouched.
        item.platformLink?.let {
            bindPlatformLink(it)
        } ?: item.menuType?.let { menuType ->
            bindMenuType(menuType)
        }
    }

    private fun bindMenuType(menuType: MenuType) {
        // Most icons come from the feature module's resources, but REWARD uses the app-level R
        // imported above. Any other MenuType throws, so each type sent to this holder needs a case
        // here.
        val iconResId: Int = when (menuType) {
            MenuType.LOGIN, MenuType.RELOGIN -> com.branodex.android.feature.menulist.R.drawable.ic_menu_list_login
            MenuType.PUSHED_ARTICLE -> com.branodex.android.feature.menulist.R.drawable.ic_menu_list_push_list
            MenuType.SUPPORT -> com.branodex.android.feature.menulist.R.drawable.ic_menu_list_support
            MenuType.PUSH_SETTING -> com.branodex.android.feature.menulist.R.drawable.ic_menu_list_push_setting
            MenuType.AREA_SETTING -> com.branodex.android.feature.menulist.R.drawable.ic_menu_list_area_setting
            MenuType.ANNOUNCEMENT -> com.branodex.android.feature.menulist.R.drawable.ic_menu_list_announcement
            MenuType.VIDEO_SETTING -> com.branodex.android.feature.menulist.R.drawable.ic_menu_list_video_setting
            MenuType.CACHE_CLEAR -> com.branodex.android.feature.menulist.R.drawable.ic_menu_list_cache_clear
            MenuType.REWARD -> R.drawable.ic_reward
            else -> throw IllegalStateException()
        }

        binding.apply {
            iconImage.setImageResource(iconResId)
            // The title comes from the menu type's own string resource, so it needs no data from
            // the row.
            titleText.setText(context.getString(menuType.titleResId))
        }
    }

    private fun bindPlatformLink(platformLink: PlatformLink) {
        // Only Horoscope and Deals have icons. Any other link type throws IllegalArgumentException
        // while binding.
        val iconResId: Int = when (platformLink.type) {
            PlatformLink.Type.Horoscope -> com.branodex.android.feature.menulist.R.drawable.ic_menu_list_fortunes
            PlatformLink.Type.Deals -> com.branodex.android.feature.menulist.R.drawable.ic_menu_list_hamburger_menue_otoku
            else -> throw IllegalArgumentException()
        }

        binding.apply {
            iconImage.setImageResource(iconResId)
            // The link's label is shown as given, with no resource lookup.
            titleText.setText(platformLink.label)
        }
    }
}
