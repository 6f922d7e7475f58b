/*
 * Builds the contract for the menu list screen: the intents the screen sends, the actions it gets
 * back (one-off events, state updates and view commands), the screen state, and the row model.
 * createMenu assembles every row in display order from platform links, a trial flag and a title.
 * The resulting list fits SetMenuListRows and State. Each row's id is computed from its view type
 * plus either its menu type's ordinal or its platform link's label.
 */
package com.branodex.android.feature.menulist

import androidx.annotation.StringRes
import com.branodex.android.entity.PlatformLink
import com.branodex.android.entity.log.Location
import com.branodex.android.entity.log.Target
import com.branodex.android.extension.switch__2
import com.branodex.android.util.BuildUtil
import com.branodex.android.util.IdGenerator
import com.branodex.android.util.flow.FlowAction
import com.branodex.client.schema.log.ClickMenuCell
import kotlinx.coroutines.flow.Flow

class MenuListContract {

    sealed class Intent {
        object Initialize : Intent()

        data class ClickMenuListRow(val menuListRow: MenuListRow) : Intent()

        object ClickSearchBar : Intent()
    }

    /**
     * Each Action subtype implements FlowAction through this base. Event carries navigation and
     * logging, State replaces the row list, and View drives on-screen progress.
     */
    sealed class Action : FlowAction {

        sealed class Event : Action() {

            object NavigateToSearch : Event()

            data class NavigateToSideMenuToWebView(val url: String) : Event()

            /**
             * menuType is nullable, so this event can be emitted without a menu type.
             */
            data class NavigateToCommonMenu(val menuType: MenuListRow.MenuType?) : Event()

            data class LogClickMenuRow(val target: ClickMenuCell.Target) : Event()
        }

        sealed class State : Action() {

            data class SetMenuListRows(val menuListRows: List<MenuListRow>) : State()
        }

        sealed class View : Action() {

            data class ShowCacheClearProgress(val progressFlow: Flow<Float>) : View()
        }
    }

    /**
     * Holds only the row list; initialize starts it empty until rows are set.
     */
    data class State(val menuListRows: List<MenuListRow>) {

        companion object {

            fun initialize() = State(
                menuListRows = listOf(),
            )
        }
    }

    interface Callback {

        fun onSearchBarClick()
    }

    /**
     * A row is a grid or linear menu entry (menuType or platformLink), or a title, search, divider
     * or version row. title is set only for the title and version rows built in createMenu.
     */
    data class MenuListRow(
        val viewType: Int,
        val platformLink: PlatformLink? = null,
        val menuType: MenuType? = null,
        val title: String? = null,
    ) {

        /**
         * Each entry pairs a string resource for its label with a logging Location. The
         * declaration order matters because id uses ordinal.
         */
        enum class MenuType(
            @StringRes val titleResId: Int,
            val target: Location?,
        ) {
            LOGIN(R.string.menu_list_title_login, Target.LoginButton),
            RELOGIN(R.string.menu_list_title_re_login, Target.ReLoginButton),
            PUSHED_ARTICLE(R.string.menu_list_title_pushed_article, Target.PushedArticleButton),
            ANNOUNCEMENT(R.string.menu_list_title_announcement, Target.AnnouncementButton),
            SUPPORT(R.string.menu_list_title_support, Target.HelpButton),
            PUSH_SETTING(R.string.menu_list_title_push_setting, Target.PushSettingButton),
            AREA_SETTING(R.string.menu_list_title_area_setting, Target.AreaSettingButton),
            CACHE_CLEAR(R.string.menu_list_title_cache_clear, Target.ClearCacheButton),
            PRIVACY_POLICY(R.string.menu_list_title_privacy_policy, Target.PrivacyPolicyButton),
            OPT_OUT(R.string.menu_list_title_opt_out, Target.OptOutSettingButton),
            EXTERNAL_MODULES_POLICY(
                R.string.menu_external_modules_policy,
                Target.ExternalModulesPolicy,
            ),
            TERMS(R.string.menu_list_title_terms, Target.TermOfUserButton),
            LICENSE(R.string.menu_list_title_license, Target.License),
            DEBUG(R.string.menu_list_title_debug, Target.DebugMenu),
            VIDEO_SETTING(R.string.menu_list_title_video_setting, Target.VideoSetting),
            REWARD(R.string.menu_list_title_reward, Target.Reward),
            CREDIT(R.string.menu_list_title_credit, Target.Credit)
        }

        /**
         * Because it is declared in the class body, it is left out of equals, hashCode and copy.
         * Every row creates its own instance.
         */
        private val idGenerator = IdGenerator(40L)

        /**
         * Single rows use their view type as id (title 10, search 20, divider 30). Menu rows add
         * the ordinal, e.g. grid PUSH_SETTING is 40 + 5 = 45. Any view type without a case, such
         * as the version row, gives -1.
         */
        val id: Long
            get() = when (viewType) {
                VIEW_TYPE_TITLE -> VIEW_TYPE_TITLE.toLong()
                VIEW_TYPE_SEARCH -> VIEW_TYPE_SEARCH.toLong()
                VIEW_TYPE_DIVIDER -> VIEW_TYPE_DIVIDER.toLong()
                // When both platformLink and menuType are set, platformLink decides the id.
                VIEW_TYPE_MENU_GRID -> {
                    if (platformLink != null) {
                        // Platform link rows are offset past the menu type ids
                        120L + idGenerator.get(platformLink.label)
                    } else if (menuType != null) {
                        (VIEW_TYPE_MENU_GRID + menuType.ordinal).toLong()
                    } else {
                        -1L
                    }
                }
                // Linear rows ignore platformLink, e.g. TERMS gives 50 + 11 = 61. Inserting or
                // reordering enum entries changes these ids.
                VIEW_TYPE_MENU_LINEAR -> {
                    if (menuType != null) {
                        (VIEW_TYPE_MENU_LINEAR + menuType.ordinal).toLong()
                    } else {
                        -1L
                    }
                }
                else -> -1L
            }

        /**
         * These constants are both the view types and the ids of the single rows.
         */
        companion object {
            const val VIEW_TYPE_TITLE = 10
            const val VIEW_TYPE_SEARCH = 20
            const val VIEW_TYPE_DIVIDER = 30
            const val VIEW_TYPE_MENU_GRID = 40
            const val VIEW_TYPE_MENU_LINEAR = 50
            const val VIEW_TYPE_VERSION = 60

            /**
             * Rows are added in a fixed sequence: title, search, REWARD, platform links, the other
             * grid entries, divider, linear entries, optional DEBUG, then version.
             */
            fun createMenu(
                platformLinks: List<PlatformLink>,
                isTrial: Boolean,
                title: String,
            ): ArrayList<MenuListRow> {
                return arrayListOf<MenuListRow>().apply {
                    add(MenuListRow(VIEW_TYPE_TITLE, title = title))
                    add(MenuListRow(VIEW_TYPE_SEARCH))
                    add(createGridMenuRow(MenuType.REWARD))
                    // Links keep their input order. Weather links are skipped, and an empty list
                    // just places PUSHED_ARTICLE right after REWARD.
                    platformLinks.forEach { platformLink ->
                        if (platformLink.type != PlatformLink.Type.Weather) {
                            add(createGridMenuRow(platformLink = platformLink))
                        }
                    }
                    add(createGridMenuRow(MenuType.PUSHED_ARTICLE))
                    add(createGridMenuRow(MenuType.SUPPORT))
                    add(createGridMenuRow(MenuType.ANNOUNCEMENT))
                    add(createGridMenuRow(MenuType.PUSH_SETTING))
                    add(createGridMenuRow(MenuType.AREA_SETTING))
                    add(createGridMenuRow(MenuType.VIDEO_SETTING))
                    add(createGridMenuRow(MenuType.CACHE_CLEAR))
                    // switch__2 chooses between LOGIN and RELOGIN based on isTrial, so exactly one
                    // of them is shown.
                    add(
                        createGridMenuRow(
                            isTrial.switch__2(MenuType.LOGIN, MenuType.RELOGIN)
                        )
                    )
                    // The divider separates the grid block from the linear block.
                    add(createDividerRow())
                    add(createLinearMenuRow(MenuType.PRIVACY_POLICY))
                    add(createLinearMenuRow(MenuType.OPT_OUT))
                    add(createLinearMenuRow(MenuType.EXTERNAL_MODULES_POLICY))
                    add(createLinearMenuRow(MenuType.TERMS))
                    add(createLinearMenuRow(MenuType.CREDIT))
                    add(createLinearMenuRow(MenuType.LICENSE))
                    // リリース版では表示しない
                    if (BuildUtil.isStagingOrQa()) {
                        add(createLinearMenuRow(MenuType.DEBUG))
                    }
                    // The version text is a literal in this code rather than a build value.
                    add(MenuListRow(VIEW_TYPE_VERSION, title = "7.20.2"))
                }
            }

            private fun createDividerRow(): MenuListRow {
                return MenuListRow(VIEW_TYPE_DIVIDER)
            }

            private fun createLinearMenuRow(menuType: MenuType): MenuListRow {
                return MenuListRow(VIEW_TYPE_MENU_LINEAR, menuType = menuType)
            }

            /**
             * Both parameters default to null. Menu type rows pass the type positionally and link
             * rows pass platformLink by name.
             */
            private fun createGridMenuRow(
                menuType: MenuType? = null,
                platformLink: PlatformLink? = null,
            ): MenuListRow {
                return MenuListRow(
                    viewType = VIEW_TYPE_MENU_GRID,
                    platformLink = platformLink,
                    menuType = menuType
                )
            }
        }
    }
}
