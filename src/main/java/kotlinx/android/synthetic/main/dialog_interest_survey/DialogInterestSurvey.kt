// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout dialog_interest_survey.
package kotlinx.android.synthetic.main.dialog_interest_survey

import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.tutorial.R

val Fragment.list: RecyclerView
    get() = requireView().requireViewById<RecyclerView>(R.id.list)

val Fragment.next: Button
    get() = requireView().requireViewById<Button>(R.id.next)

val Fragment.skip: Button
    get() = requireView().requireViewById<Button>(R.id.skip)
