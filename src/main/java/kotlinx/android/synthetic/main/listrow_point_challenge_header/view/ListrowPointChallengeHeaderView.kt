// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_point_challenge_header.
package kotlinx.android.synthetic.main.listrow_point_challenge_header.view

import android.view.View
import android.widget.ImageView
import com.branodex.android.feature.pointtop.R

val View.help: ImageView
    get() = requireViewById<ImageView>(R.id.help)
