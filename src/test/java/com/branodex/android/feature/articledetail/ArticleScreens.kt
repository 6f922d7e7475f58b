package com.branodex.android.feature.articledetail

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupMenu
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.activity.MainActivity
import com.branodex.android.feature.WeatherScreens
import com.branodex.android.feature.savePicture
import com.branodex.android.entity.log.Location
import com.branodex.android.util.PrefUtil
import com.branodex.android.presentation.activity.ArticleDetailActivityContract
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.android.controller.ActivityController

/** Opening article screens the way the feed opens them, and reading what they show. */
object ArticleScreens {

    /** The article link (https://news.example/articles/<share code>) as the app builds it. */
    fun intent(shareCode: String): Intent =
        ArticleDetailActivityContract.intent(RuntimeEnvironment.getApplication(), shareCode, Location("topic:1"), Location("topic:1"), 0)

    /** Cold start from the launcher, which signs the device up: the article screens read its token. */
    fun startApp() {
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, launcher).setup()
        check(waitUntil { PrefUtil.getString(context, "auth_token", null) != null }) { "sign-up did not finish" }
    }

    fun open(intent: Intent): ActivityController<ArticleDetailActivity> =
        Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup()

    /** Idles the main looper until [done] holds or 30 s pass; returns whether it held. */
    fun waitUntil(done: () -> Boolean): Boolean = WeatherScreens.idleUntil(30, done)

    /** Taps the item [id] of the popup menu shown last, as the article screen's menus show them. */
    fun clickMenuItem(id: Int) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
    }

    /**
     * Saves [activity]'s screen with the popup menu shown last drawn over it at its place, to
     * target/[name]: the popup has a window of its own, not a [android.view.Window].
     */
    fun savePictureWithPopup(activity: ArticleDetailActivity, name: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val list = PopupMenu::class.java.getMethod("getMenuListView").invoke(ShadowPopupMenu.getLatestPopupMenu()) as View
        val popup = list.rootView
        val at = popup.layoutParams as WindowManager.LayoutParams
        savePicture(activity.window, name) { canvas ->
            canvas.translate(at.x.toFloat(), at.y.toFloat())
            popup.draw(canvas)
        }
    }

    /** The first view under [view] (itself included) that [predicate] accepts. */
    fun find(view: View, predicate: (View) -> Boolean): View? = when {
        predicate(view) -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it), predicate) }.firstOrNull()
        else -> null
    }

    /** The texts of the cached-article screen, once it is there. */
    fun cacheTexts(activity: ArticleDetailActivity): List<String> =
        activity.supportFragmentManager.findFragmentByTag("ArticleCacheFragment")?.view?.let(::texts).orEmpty()

    /** Every text shown under [view], laying out recycler views so that their rows exist. */
    fun texts(view: View): List<String> {
        if (view is RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 20_000)
        }
        return when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
