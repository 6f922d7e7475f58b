/*
 * Describes one row of a menu list: a view type plus an optional platform link, menu entry or
 * title, created only through the companion factories. getId turns each row into a Long built from
 * the view type constants and, for menu rows, from the MenuType ordinal or a number derived from
 * the link label.
 */
package com.branodex.android.presentation.model

import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.util.IdGenerator

data class MenuListRow private constructor(
        val viewType: Int,
        val platformLink: PlatformLink? = null,
        val menuType: MenuType? = null,
        val title: String? = null
) {
    /**
     * Declared in the class body, so it is left out of the generated equals, hashCode, toString
     * and copy. Each row builds its own generator from VIEW_TYPE_MENU_GRID.
     */
    private val idGenerator = IdGenerator(VIEW_TYPE_MENU_GRID.toLong())

    /**
     * Fixed rows return their view type, e.g. a divider gives 30. Rows that lack the data their
     * type needs, and unknown view types, give -1.
     */
    fun getId(): Long {
        return when (viewType) {
            VIEW_TYPE_TITLE -> VIEW_TYPE_TITLE.toLong()
            VIEW_TYPE_SEARCH -> VIEW_TYPE_SEARCH.toLong()
            VIEW_TYPE_DIVIDER -> VIEW_TYPE_DIVIDER.toLong()
            VIEW_TYPE_MENU_GRID -> {
                platformLink?.let {
                    // A linked grid row starts at 40 * 3 = 120 and adds the generator's value for
                    // the link label. Any menu type on that row is then ignored.
                    return VIEW_TYPE_MENU_GRID.toLong() * 3 + idGenerator.get(platformLink.label)
                } ?: run {
                    // VIEW_TYPE_MENU_GRID + 0 ~
                    return menuType?.let {
                        // Grid rows without a link use 40 plus the ordinal, e.g. PUSH_SETTING
                        // (ordinal 5) gives 45.
                        VIEW_TYPE_MENU_GRID.toLong() + menuType.ordinal
                    } ?: -1
                }
            }
            VIEW_TYPE_MENU_LINEAR ->
                // VIEW_TYPE_MENU_LINEAR + 0 ~
                menuType?.let {
                    // Linear rows use 50 plus the ordinal, e.g. LOGIN gives 50.
                    VIEW_TYPE_MENU_LINEAR.toLong() + menuType.ordinal
                } ?: -1
            else -> -1
        }

    }

    /**
     * Pairs a display title with the logging target for the tap. Ordinals feed getId, so
     * reordering entries changes the row ids.
     */
    enum class MenuType(val title: String, val target: Location?) {
        LOGIN("ログイン・登録", Target.LoginButton),
        RELOGIN("再ログイン", Target.ReLoginButton),
        PUSHED_ARTICLE("速報記事一覧", Target.PushedArticleButton),
        ANNOUNCEMENT("お知らせ", Target.AnnouncementButton),
        SUPPORT("お問い合わせ", Target.HelpButton),
        PUSH_SETTING("通知設定", Target.PushSettingButton),
        CACHE_CLEAR("キャッシュの\nクリア", Target.ClearCacheButton),
        PRIVACY_POLICY("プライバシーポリシー", Target.PrivacyPolicyButton),
        OPT_OUT("行動ターゲティング広告設定", Target.OptOutSettingButton),
        TERMS("利用規約", Target.TermOfUserButton),
        LICENSE("ライセンス表示", Target.License),
        DEBUG("デバッグメニュー", Target.DebugMenu),
        VIDEO_SETTING("動画設定", Target.VideoSetting),
        REWARD("獲得済み賞品", Target.Reward),
        CREDIT("クレジット", Target.Credit),

    }

    companion object {
        val VIEW_TYPE_TITLE = 10
        val VIEW_TYPE_SEARCH = 20
        val VIEW_TYPE_DIVIDER = 30
        val VIEW_TYPE_MENU_GRID = 40
        val VIEW_TYPE_MENU_LINEAR = 50


        fun titleRow(title: String) =
                MenuListRow(VIEW_TYPE_TITLE, title = title)

        @JvmStatic
        fun searchRow() =
                MenuListRow(VIEW_TYPE_SEARCH)

        fun dividerRow() =
                MenuListRow(VIEW_TYPE_DIVIDER)

        /**
         * If neither argument is given, getId returns -1 for the row.
         */
        fun gridRow(menuType: MenuType? = null, platformLink: PlatformLink? = null) =
                MenuListRow(VIEW_TYPE_MENU_GRID, platformLink, menuType)

        fun linearRow(menuType: MenuType) =
                MenuListRow(VIEW_TYPE_MENU_LINEAR, menuType = menuType)
    }
}
