// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_video_feed_v2.
package kotlinx.android.synthetic.main.listrow_video_feed_v2.view

import android.view.View
import android.widget.TextView
import com.branodex.android.feature.articlelist.R
import com.branodex.android.feature.video.view.VideoView

val View.media: TextView
    get() = requireViewById<TextView>(R.id.media)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)

val View.videoView: VideoView
    get() = requireViewById<VideoView>(R.id.videoView)
