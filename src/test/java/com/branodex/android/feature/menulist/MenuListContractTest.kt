package com.branodex.android.feature.menulist

import com.branodex.android.entity.PlatformLink
import com.branodex.android.feature.menulist.MenuListContract.MenuListRow.MenuType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The Menu tab's rows (job 64): where the server's platform links go, which ones are left out, and
 * which login entry a user sees.
 */
class MenuListContractTest {

    private val links = listOf(
        PlatformLink(PlatformLink.Type.Deals, "Deals", "https://news-app.example/deals"),
        PlatformLink(PlatformLink.Type.Weather, "Weather", "branodex://weather_news"),
        PlatformLink(PlatformLink.Type.Horoscope, "Horoscope", "https://news-app.example/horoscope"),
    )

    private fun grid(rows: List<MenuListContract.MenuListRow>) =
        rows.filter { it.viewType == MenuListContract.MenuListRow.VIEW_TYPE_MENU_GRID }

    @Test
    fun platformLinksSitBetweenRewardsAndPushedArticlesWithoutTheWeatherLink() {
        val rows = MenuListContract.MenuListRow.createMenu(links, isTrial = true, title = "Menu")

        val grid = grid(rows)
        assertEquals(MenuType.REWARD, grid[0].menuType)
        assertEquals(listOf("Deals", "Horoscope"), grid.drop(1).take(2).map { it.platformLink?.label })
        assertEquals(MenuType.PUSHED_ARTICLE, grid[3].menuType)
        assertFalse(rows.any { it.platformLink?.type == PlatformLink.Type.Weather })
    }

    @Test
    fun aTrialUserIsOfferedLoginAndASignedInUserRelogin() {
        val trial = grid(MenuListContract.MenuListRow.createMenu(emptyList(), isTrial = true, title = "Menu"))
        val signedIn = grid(MenuListContract.MenuListRow.createMenu(emptyList(), isTrial = false, title = "Menu"))

        assertTrue(trial.any { it.menuType == MenuType.LOGIN } && trial.none { it.menuType == MenuType.RELOGIN })
        assertTrue(signedIn.any { it.menuType == MenuType.RELOGIN } && signedIn.none { it.menuType == MenuType.LOGIN })
        assertTrue(trial.any { it.menuType == MenuType.CACHE_CLEAR })
    }
}
