// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout activity_point_history.
package kotlinx.android.synthetic.main.activity_point_history

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.pointhistory.R

val Activity.list: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.list)
