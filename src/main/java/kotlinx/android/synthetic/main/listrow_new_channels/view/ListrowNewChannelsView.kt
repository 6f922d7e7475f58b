// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout listrow_new_channels.
package kotlinx.android.synthetic.main.listrow_new_channels.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.channelnavigation.R

val View.list: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.list)
