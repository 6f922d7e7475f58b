// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout contentrow_video_feed_gif.
package kotlinx.android.synthetic.main.contentrow_video_feed_gif.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.branodex.android.feature.contentlist.R
import com.branodex.android.feature.video.view.player.GifPlayer
import com.branodex.android.feature.video.view.player.SimpleProgressView

val View.authorIcon: ImageView
    get() = requireViewById<ImageView>(R.id.authorIcon)

val View.muteBtn: ImageView
    get() = requireViewById<ImageView>(R.id.muteBtn)

val View.pauseGroup: Group
    get() = requireViewById<Group>(R.id.pauseGroup)

val View.playBtn: ImageView
    get() = requireViewById<ImageView>(R.id.playBtn)

val View.playingGroup: Group
    get() = requireViewById<Group>(R.id.playingGroup)

val View.simpleProgress: SimpleProgressView
    get() = requireViewById<SimpleProgressView>(R.id.simpleProgress)

val View.subtitle: TextView
    get() = requireViewById<TextView>(R.id.subtitle)

val View.thumbnail: ImageView
    get() = requireViewById<ImageView>(R.id.thumbnail)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)

val View.videoView: GifPlayer
    get() = requireViewById<GifPlayer>(R.id.videoView)
