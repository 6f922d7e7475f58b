// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_live_top_header_with_point.
package kotlinx.android.synthetic.main.listrow_live_top_header_with_point.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.branodex.android.feature.livetop.R

val View.challengeActivateBtn: TextView
    get() = requireViewById<TextView>(R.id.challengeActivateBtn)

val View.challengeCompleteView: ImageView
    get() = requireViewById<ImageView>(R.id.challengeCompleteView)

val View.challengeDescription: TextView
    get() = requireViewById<TextView>(R.id.challengeDescription)

val View.challengeIcon: ImageView
    get() = requireViewById<ImageView>(R.id.challengeIcon)

val View.challengeNavigation: TextView
    get() = requireViewById<TextView>(R.id.challengeNavigation)

val View.challengeProgressBar: ProgressBar
    get() = requireViewById<ProgressBar>(R.id.challengeProgressBar)

val View.challengeProgressText: TextView
    get() = requireViewById<TextView>(R.id.challengeProgressText)

val View.challengeTitle: TextView
    get() = requireViewById<TextView>(R.id.challengeTitle)

val View.pointSectionOverlay: View
    get() = requireViewById<View>(R.id.pointSectionOverlay)

val View.pointSum: TextView
    get() = requireViewById<TextView>(R.id.pointSum)

val View.progress: ProgressBar
    get() = requireViewById<ProgressBar>(R.id.progress)

val View.userName: TextView
    get() = requireViewById<TextView>(R.id.userName)
