// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout contentrow_live_video.
package kotlinx.android.synthetic.main.contentrow_live_video.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.video.view.player.Mp4Player

val View.commentCount: TextView
    get() = requireViewById<TextView>(R.id.commentCount)

val View.description: TextView
    get() = requireViewById<TextView>(R.id.description)

val View.likeCount: TextView
    get() = requireViewById<TextView>(R.id.likeCount)

val View.thumbnail: ImageView
    get() = requireViewById<ImageView>(R.id.thumbnail)

val View.videoView: Mp4Player
    get() = requireViewById<Mp4Player>(R.id.videoView)

val View.viewCount: TextView
    get() = requireViewById<TextView>(R.id.viewCount)
