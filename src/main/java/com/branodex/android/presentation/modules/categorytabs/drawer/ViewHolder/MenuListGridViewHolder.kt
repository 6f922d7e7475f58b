/*
 * Shows one drawer menu grid cell as an icon with a title. The data comes from a MenuListRow in
 * one of two forms. A row with a platform link takes precedence over one with a menu type. Each
 * form picks its icon from a fixed mapping and writes the icon and title into the same two views.
 * A type outside either mapping throws, so only rows with supported types may be bound to this
 * holder.
 */
package com.branodex.android.presentation.modules.categorytabs.drawer.ViewHolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.branodex.android.R
import com.branodex.android.presentation.model.MenuListRow
import com.branodex.android.presentation.model.PlatformLink
import com.branodex.android.presentation.modules.categorytabs.drawer.MenuListCallback
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MenuListGridViewHolder(itemView: View) : BaseCallbackViewHolder<MenuListRow, MenuListCallback>(itemView) {

    companion object {

        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MenuListGridViewHolder {
            return MenuListGridViewHolder(
                    inflater.inflate(R.layout.listrow_menu_grid, parent, false)
            )
        }
    }

    /**
     * If the row has both a platform link and a menu type, only the link is shown. If it has
     * neither, the icon and title views are left untouched, so they keep what this recycled view
     * last displayed.
     */
    override fun bindItem(item: MenuListRow, position: Int, callback: MenuListCallback) {
        super.bindItem(item, position, callback)

        val platformLink = item.platformLink
        val menuType = item.menuType

        if (platformLink != null) {
            bindPlatformLink(platformLink)
        } else if (menuType != null) {
            bindMenuType(menuType)
        }
    }

    /**
     * LOGIN and RELOGIN share one icon. Every type not listed falls into the else branch and
     * throws IllegalStateException during binding. For example, a DEBUG row sent to this holder
     * would crash when it is bound.
     */
    private fun bindMenuType(menuType: MenuListRow.MenuType) {
        val drawableResId = when (menuType) {
            MenuListRow.MenuType.REWARD -> R.drawable.ic_reward
            MenuListRow.MenuType.PUSHED_ARTICLE -> R.drawable.ic_push_list
            MenuListRow.MenuType.SUPPORT -> R.drawable.ic_support
            MenuListRow.MenuType.PUSH_SETTING -> R.drawable.ic_push_setting
            MenuListRow.MenuType.ANNOUNCEMENT -> R.drawable.ic_announcement
            MenuListRow.MenuType.VIDEO_SETTING -> R.drawable.ic_video_setting
            MenuListRow.MenuType.CACHE_CLEAR -> R.drawable.ic_cache_clear
            MenuListRow.MenuType.LOGIN, MenuListRow.MenuType.RELOGIN -> R.drawable.ic_login
            else -> throw IllegalStateException()
        }

        itemView.apply {
            findViewById<AppCompatImageView>(R.id.iconImage).setImageResource(drawableResId)
            findViewById<AppCompatTextView>(R.id.titleText).text = menuType.title
        }
    }

    /**
     * The link type must be non-null and either DEALS or HOROSCOPE. A null type, or any other
     * type, throws IllegalArgumentException. The title comes from the link's label, not from a
     * menu type.
     */
    private fun bindPlatformLink(platformLink: PlatformLink) {
        val type = platformLink.type ?: throw IllegalArgumentException()

        val drawableResId = when (type) {
            PlatformLink.Type.DEALS -> R.drawable.ic_hamburger_menue_otoku
            PlatformLink.Type.HOROSCOPE -> R.drawable.ic_fortunes
            else -> throw IllegalArgumentException()
        }

        itemView.apply {
            findViewById<AppCompatImageView>(R.id.iconImage).setImageResource(drawableResId)
            findViewById<AppCompatTextView>(R.id.titleText).text = platformLink.label
        }
    }
}
