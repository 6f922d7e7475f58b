// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_brilatro_feed.
package kotlinx.android.synthetic.main.listrow_brilatro_feed.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.branodex.android.feature.articlelist.R
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.video.MicroContentPlayerView

val View.authorIcon: ImageView
    get() = requireViewById<ImageView>(R.id.authorIcon)

val View.brilatroPlayer: MicroContentPlayerView
    get() = requireViewById<MicroContentPlayerView>(R.id.brilatroPlayer)

val View.muteBtn: ImageView
    get() = requireViewById<ImageView>(R.id.muteBtn)

val View.playBtn: ImageView
    get() = requireViewById<ImageView>(R.id.playBtn)

val View.playerGroup: Group
    get() = requireViewById<Group>(R.id.playerGroup)

val View.subtitle: TextView
    get() = requireViewById<TextView>(R.id.subtitle)

val View.thumbnail: ImageView
    get() = requireViewById<ImageView>(R.id.thumbnail)

val View.thumbnailGroup: Group
    get() = requireViewById<Group>(R.id.thumbnailGroup)

val View.title: TextView
    get() = requireViewById<TextView>(R.id.title)
