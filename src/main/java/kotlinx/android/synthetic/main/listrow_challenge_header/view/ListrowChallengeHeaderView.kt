// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_challenge_header.
package kotlinx.android.synthetic.main.listrow_challenge_header.view

import android.view.View
import android.widget.ImageView
import com.branodex.android.feature.livetop.R

val View.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)
