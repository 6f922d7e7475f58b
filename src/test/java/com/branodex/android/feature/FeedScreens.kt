package com.branodex.android.feature

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.BranodexApplication
import com.branodex.android.entity.Category
import com.branodex.android.feature.categorychannellist.CategoryChannelListActivity
import com.branodex.stub.FeedRoutes
import com.branodex.stub.StubServer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Signs this device up on the stand-in server the way MainPresenter does at the first start, so
 * that the screens below find the user's token.
 */
fun signUpDevice() {
    val app = RuntimeEnvironment.getApplication() as BranodexApplication
    runBlocking { app.applicationComponent.signUpUseCase().signUp(app) }
}

/**
 * Starts the activity that Android resolves [intent] to (the app's own route intent, as its
 * navigator sends it), through the whole lifecycle to resumed.
 */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> startResolved(intent: Intent): ActivityController<T> {
    val context = RuntimeEnvironment.getApplication()
    val resolved = context.packageManager.resolveActivity(intent.setPackage(context.packageName), 0)
    assertNotNull("no activity for $intent", resolved)
    val type = Class.forName(resolved!!.activityInfo.name) as Class<T>
    return Robolectric.buildActivity(type, Intent(intent).setClassName(context, type.name)).setup()
}

/** [category]'s channel list, opened by the route that the channel sheet sends (branodex://category_v2). */
fun startCategoryList(category: Category): ActivityController<CategoryChannelListActivity> = startResolved(
    Intent(Intent.ACTION_VIEW, Uri.parse("branodex://category_v2?source_location=channel_navigation"))
        .addCategory(Intent.CATEGORY_BROWSABLE)
        .putExtra("intent_key_category", Json.encodeToString(Category.serializer(), category))
)

/** The texts that [view] and its descendants show, in layout order. */
/** The titles of the articles that [server] holds for the user's news tab at [tab] (0 is the first). */
fun tabArticleTitles(server: StubServer, tab: Int): List<String> {
    val channelId = FeedRoutes.tabPreferences(server)["tabpref"]!!.jsonArray[tab].jsonObject["v3_channel_id"]!!.jsonPrimitive.content
    return FeedRoutes.articles(FeedRoutes.channel(server, channelId)!!).map { it["title"]!!.jsonPrimitive.content }
}

fun textsIn(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textsIn(view.getChildAt(it)) }
    else -> emptyList()
}

/** Scrolls [list] to [position] and lays it out again at its size, so that the row there exists. */
private fun scrollTo(list: RecyclerView, position: Int) {
    list.scrollToPosition(position)
    list.measure(
        View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY)
    )
    list.layout(list.left, list.top, list.right, list.bottom)
}

/** The texts of every row of [list], scrolling it from its first row to its last. */
fun textsOfAllRows(list: RecyclerView): List<String> {
    val texts = LinkedHashSet<String>()
    val count = list.adapter?.itemCount ?: 0
    for (position in 0 until count) {
        scrollTo(list, position)
        texts += textsIn(list)
    }
    return texts.toList()
}

/** The row view of [list] that shows [text], scrolled into view. */
fun rowShowing(list: RecyclerView, text: String): View? {
    val count = list.adapter?.itemCount ?: 0
    for (position in 0 until count) {
        scrollTo(list, position)
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { textsIn(it).contains(text) }?.let { return it }
    }
    return null
}
