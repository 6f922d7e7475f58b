/*
 * Binds a horoscope row: constellation image and name, the rank number, an optional lucky-colour
 * dot, and a rounded background that reports taps. The lucky colour comes from the first lucky
 * content that has a colour; if none has one, the label is hidden.
 */
package com.branodex.android.feature.morning.view

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branodex.android.extension.dp2px
import com.branodex.android.extension.gone
import com.branodex.android.extension.load
import com.branodex.android.extension.makeRound
import com.branodex.android.feature.morning.MorningContract
import com.branodex.android.feature.morning.databinding.RowMorningHoroscopeBinding
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

class MorningHoroscopeViewHolder(private val binding: RowMorningHoroscopeBinding) :
    BaseCallbackViewHolder<MorningContract.Row, MorningContract.Callback>(binding.root) {

    override fun willOverrideClickListener(): Boolean = true

    override fun bindItem(
        item: MorningContract.Row,
        position: Int,
        callback: MorningContract.Callback
    ) {
        super.bindItem(item, position, callback)
        val vm = item as? MorningContract.Row.HoroscopeRow ?: return
        binding.apply {
            val horoscope = vm.horoscope
            constellationImage.load(horoscope.imageUrl)
            constellationText.text = horoscope.constellation.jpName
            numberText.text = horoscope.rank.toString()
            // Only the first entry with a non-null color is used, so colours [null, "#FF0000",
            // "#00FF00"] give a red dot. colorCode must be a form Color.parseColor accepts, such
            // as "#RRGGBB", or it throws IllegalArgumentException.
            horoscope.luckyContents.firstOrNull { it.color != null }?.color?.let { colorCode ->
                luckyColorText.visibility = View.VISIBLE
                val drawable = ShapeDrawable(OvalShape())
                drawable.paint.color = Color.parseColor(colorCode)
                // setCompoundDrawablesWithIntrinsicBounds sizes the drawable from its intrinsic
                // size, so width and height are both set to 24dp first.
                val colorSize = context.dp2px(24).toInt()
                drawable.intrinsicWidth = colorSize
                drawable.intrinsicHeight = colorSize
                luckyColorText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            } ?: kotlin.run {
                luckyColorText.gone()
            }
            backgroundImage.makeRound(backgroundImage.context.dp2px(4))
            backgroundImage.setOnClickListener { onHoroscopeClick(callback, vm, it) }
        }
    }

    private fun onHoroscopeClick(
        callback: MorningContract.Callback,
        vm: MorningContract.Row.HoroscopeRow,
        view: View
    ) {
        // Only the registered flag reaches the callback, not the horoscope itself.
        callback.onClickHoroscope(vm.registered)
    }

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup): MorningHoroscopeViewHolder {
            val binding = RowMorningHoroscopeBinding.inflate(inflater, parent, false)
            return MorningHoroscopeViewHolder(binding)
        }
    }
}
