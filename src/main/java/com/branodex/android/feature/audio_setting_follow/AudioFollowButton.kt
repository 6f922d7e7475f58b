/*
 * A custom button that inflates its own layout and shows either a "follow" or a "followed" style,
 * plus a loading state. onUnFollow and onFollowed set the background, the spinner tint and the
 * label text and colour. onProgress and offProgress swap the label for the spinner and switch the
 * view's enabled state. The two pairs are independent, so a caller combines them: onProgress while
 * a request runs, then offProgress plus one of the style methods.
 */
package com.branodex.android.feature.audio_setting_follow

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.branodex.android.extension.hide
import com.branodex.android.extension.show
import com.branodex.android.feature.audio.R

class AudioFollowButton : ConstraintLayout {

    constructor(context: Context) : super(context) {
        // Each constructor inflates the same layout with attachToRoot true, so the child views
        // become children of this view. That is what lets the findViewById calls below resolve;
        // the children are looked up again on every call rather than cached.
        LayoutInflater.from(context).inflate(R.layout.layout_follow_button, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_follow_button, this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_follow_button, this, true)
    }

    fun onUnFollow() {
        val layout = findViewById<ConstraintLayout>(R.id.layout)
        layout.background = context.getDrawable(R.drawable.bg_btn_enable)

        // One colour is used for both the spinner and the label, so the spinner matches the text
        // it replaces.
        val color = ContextCompat.getColor(context, R.color.white)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)

        val textView = findViewById<AppCompatTextView>(R.id.textView)
        textView.setTextColor(color)
        textView.text = textView.context.getString(R.string.follow)
    }

    fun onFollowed() {
        val layout = findViewById<ConstraintLayout>(R.id.layout)
        layout.background = context.getDrawable(R.drawable.bg_btn_followed)

        val color = ContextCompat.getColor(context, R.color.audio_cell_title)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.indeterminateTintList = ColorStateList.valueOf(color)

        val textView = findViewById<AppCompatTextView>(R.id.textView)
        textView.setTextColor(color)
        textView.text = textView.context.getString(R.string.followed)
    }

    fun onProgress() {
        val textView = findViewById<AppCompatTextView>(R.id.textView)
        textView.hide()

        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.show()

        // A disabled view does not run its click listener, so taps are ignored until offProgress.
        isEnabled = false
    }

    fun offProgress() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.hide()

        val textView = findViewById<AppCompatTextView>(R.id.textView)
        textView.show()

        // offProgress leaves the label text unchanged; call onFollowed or onUnFollow to show the
        // new state.
        isEnabled = true
    }
}
