// Stands in for the code that the removed Kotlin Android Extensions plugin generated for layout dialog_exchange_confirmation.
package kotlinx.android.synthetic.main.dialog_exchange_confirmation

import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.branodex.android.feature.pointexchange.R

val Fragment.exchangeApplyButton: Button
    get() = requireView().requireViewById<Button>(R.id.exchangeApplyButton)

val Fragment.exchangeCancelButton: Button
    get() = requireView().requireViewById<Button>(R.id.exchangeCancelButton)

val Fragment.terms: TextView
    get() = requireView().requireViewById<TextView>(R.id.terms)
