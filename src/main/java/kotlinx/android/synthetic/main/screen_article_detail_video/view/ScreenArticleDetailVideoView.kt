// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout screen_article_detail_video.
package kotlinx.android.synthetic.main.screen_article_detail_video.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.articledetail.R
import com.branodex.android.feature.video.view.VideoView

val View.recyclerView: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.recyclerView)

val View.videoView: VideoView
    get() = requireViewById<VideoView>(R.id.videoView)
