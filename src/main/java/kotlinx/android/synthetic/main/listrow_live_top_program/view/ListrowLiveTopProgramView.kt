// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_live_top_program.
package kotlinx.android.synthetic.main.listrow_live_top_program.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.branodex.android.feature.livetop.R

val View.description: TextView
    get() = requireViewById<TextView>(R.id.description)

val View.followSwitch: SwitchCompat
    get() = requireViewById<SwitchCompat>(R.id.followSwitch)

val View.image: ImageView
    get() = requireViewById<ImageView>(R.id.image)

val View.statusBtn: TextView
    get() = requireViewById<TextView>(R.id.statusBtn)
