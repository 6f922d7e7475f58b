// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout fragment_pushed_article_list.
package kotlinx.android.synthetic.main.fragment_pushed_article_list

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.articlelist.R

val Fragment.recycler_view: RecyclerView
    get() = requireView().requireViewById<RecyclerView>(R.id.recycler_view)
