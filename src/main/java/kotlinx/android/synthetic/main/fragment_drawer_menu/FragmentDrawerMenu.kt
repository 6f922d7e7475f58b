// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout fragment_drawer_menu.
package kotlinx.android.synthetic.main.fragment_drawer_menu

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.R

val Fragment.recyclerView: RecyclerView
    get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
