// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_header_ad_banner.
package kotlinx.android.synthetic.main.listrow_header_ad_banner.view

import android.view.View
import android.widget.ImageView
import com.branodex.android.feature.articlelist.R

val View.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)
