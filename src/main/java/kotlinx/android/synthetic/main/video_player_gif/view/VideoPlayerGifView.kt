// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout video_player_gif.
package kotlinx.android.synthetic.main.video_player_gif.view

import android.view.View
import android.widget.ImageView
import com.branodex.android.feature.video.R

val View.gifImageView: ImageView
    get() = requireViewById<ImageView>(R.id.gifImageView)
