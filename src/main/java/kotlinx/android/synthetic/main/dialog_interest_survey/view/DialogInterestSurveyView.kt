// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout dialog_interest_survey.
package kotlinx.android.synthetic.main.dialog_interest_survey.view

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.branodex.android.feature.tutorial.R

val View.list: RecyclerView
    get() = requireViewById<RecyclerView>(R.id.list)

val View.next: Button
    get() = requireViewById<Button>(R.id.next)

val View.skip: Button
    get() = requireViewById<Button>(R.id.skip)
