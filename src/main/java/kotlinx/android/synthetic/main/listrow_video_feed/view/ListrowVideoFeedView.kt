// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_video_feed.
package kotlinx.android.synthetic.main.listrow_video_feed.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.video.view.VideoView

val View.authorIcon: ImageView
    get() = requireViewById<ImageView>(R.id.authorIcon)

val View.subtitle: TextView
    get() = requireViewById<TextView>(R.id.subtitle)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)

val View.videoView: VideoView
    get() = requireViewById<VideoView>(R.id.videoView)
