/*
 * Shows a program description row either collapsed to two lines with a colored read-more suffix,
 * or fully expanded with tappable web and email links. bindItem picks the mode from the row's
 * expand flag. The collapsed path posts a check that runs after layout, because line counts and
 * line ends need a measured layout. Link taps go through a custom movement method that reports the
 * tapped span's visible text to the callback.
 */
package com.branodex.android.feature.audio_program.view.viewholder

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.branodex.android.feature.audio.R
import com.branodex.android.feature.audio_program.AudioProgramContract
import com.branodex.android.presentation.view.viewholder.BaseCallbackViewHolder

import java.util.regex.Pattern

class AudioProgramDescriptionViewHolder(itemView: View) :
    BaseCallbackViewHolder<AudioProgramContract.Row, AudioProgramContract.Callback>(itemView) {

    companion object {
        fun getInstance(inflater: LayoutInflater, parent: ViewGroup) =
            AudioProgramDescriptionViewHolder(
                inflater.inflate(R.layout.audiorow_program_description, parent, false)
            )
    }

    /**
     * On a finger lift, finds the clickable span under the touch and hands onClickLink the text
     * that span covers, not its URL, so an email link reports the address without the mailto:
     * scheme.
     */
    private class LinkClickMovementMethod(private val onClickLink: (String) -> Unit) : LinkMovementMethod() {

        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            if (event.action == MotionEvent.ACTION_UP) {
                // Converts view coordinates to layout coordinates by removing padding and adding
                // scroll, so the offset lookup stays correct when the text is scrolled.
                val x = (event.x.toInt() - widget.totalPaddingLeft + widget.scrollX)
                val y = (event.y.toInt() - widget.totalPaddingTop + widget.scrollY)
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())

                // A zero-length range at off returns the spans covering that character; only the
                // first match is reported.
                val link = buffer.getSpans(off, off, ClickableSpan::class.java)
                if (link.isNotEmpty()) {
                    val ss = (widget.text as Spannable)
                    val start = ss.getSpanStart(link[0])
                    val end = ss.getSpanEnd(link[0])
                    onClickLink(ss.subSequence(start, end).toString())
                }
            }
            // super always runs, so LinkMovementMethod's own handling, including the span's click
            // action, happens in addition to the callback.
            return super.onTouchEvent(widget, buffer, event)
        }
    }

    /**
     * Sets the plain description and installs the link-reporting movement method. It then adds
     * spans for web URLs and email addresses and strips any URL span without an http, https or
     * mailto scheme.
     */
    private fun setupLinks(textView: TextView, description: String, onClickLink: (String) -> Unit) {
        textView.setBackgroundResource(0)
        textView.text = description
        textView.movementMethod = LinkClickMovementMethod(onClickLink)
        // Limit URL paths to ASCII characters and drop the word-boundary anchor
        Linkify.addLinks(
            textView,
            Pattern.compile(
                Patterns.WEB_URL.toString().replace(
                    "[/\\?](?:(?:[a-zA-Z0-9[\u00a0-\ud7ff\uf900-\ufdcf\ufdf0-\uffef\ud800\udc00-\ud83f\udffd\ud840\udc00-\ud87f\udffd\ud880\udc00-\ud8bf\udffd\ud8c0\udc00-\ud8ff\udffd\ud900\udc00-\ud93f\udffd\ud940\udc00-\ud97f\udffd\ud980\udc00-\ud9bf\udffd\ud9c0\udc00-\ud9ff\udffd\uda00\udc00-\uda3f\udffd\uda40\udc00-\uda7f\udffd\uda80\udc00-\udabf\udffd\udac0\udc00-\udaff\udffd\udb00\udc00-\udb3f\udffd\udb44\udc00-\udb7f\udffd&&[^\u00a0[\u2000-\u200a]\u2028\u2029\u202f\u3000]];/\\?:@&=#~\\-\\.\\+!\\*'\\(\\),_\\\$])|(?:%[a-fA-F0-9]{2}))*",
                    "[/\\?](?:(?:[a-zA-Z0-9;/\\?:@&=#~\\-\\.\\+!\\*',_\\\$])|(?:%[a-fA-F0-9]{2})|(?:\\([a-zA-Z0-9]{1,}\\)))*"
                ).replace(
                    "(?:\\b|\$|^)",
                    ""
                )
            ),
            ""
        )
        // Email matches get the mailto: prefix, so their spans pass the scheme filter below.
        Linkify.addLinks(
            textView,
            Patterns.EMAIL_ADDRESS,
            "mailto:"
        )
        val sp = textView.text as Spannable
        sp.getSpans(0, textView.text.length, URLSpan::class.java).filter {
            !(it.url.startsWith("http://") || it.url.startsWith("https://") || it.url.startsWith("mailto:"))
        }.toList().forEach {
            sp.removeSpan(it)
        }
    }

    /**
     * Defers convertMoreText to the view's message queue so it runs after the text set in bindItem
     * has been laid out; before that, lineCount and layout may not reflect the new text.
     */
    private fun convertMoreTextLater(
        textView: TextView,
        description: String,
        onClickMore: () -> Unit,
        onClickLink: (String) -> Unit
    ) {
        textView.post { convertMoreText(textView, description, onClickMore, onClickLink) }
    }

    private fun convertMoreText(
        textView: TextView,
        description: String,
        onClickMore: () -> Unit,
        onClickLink: (String) -> Unit
    ) {
        // With more than two lines, the text is cut and suffixed to fit two lines; with two or
        // fewer, the full text gets links instead.
        if (textView.lineCount > 2) {
            textView.maxLines = 2
            val readMore = textView.resources.getString(R.string.audio_read_more)
            val gap = "… $readMore"
            // E.g. if line two visibly ends at offset 80 and readMore has 4 characters, gap has 6,
            // so 74 description characters are kept and the result is 80 long. coerceAtLeast(0)
            // stops a very short line from giving a negative end.
            val text = description.substring(0, (textView.layout.getLineVisibleEnd(1) - gap.length).coerceAtLeast(0)) + gap
            val start = text.indexOf(readMore)

            val span = SpannableString(text)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(textView.context, R.color.audio_section_title)),
                start,
                start + readMore.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = span
            // In collapsed mode the text carries no link spans and the whole view is one click
            // target, so any tap goes to onClickMore.
            textView.setOnClickListener { invokeOnClickMore(onClickMore, it) }
        } else {
            setupLinks(textView, description, onClickLink)
        }
    }

    private fun invokeOnClickMore(onClickMore: () -> Unit, view: View) {
        onClickMore()
    }

    /**
     * Holders are reused, so each bind first clears the line cap and click listener left by an
     * earlier collapsed bind; rows that are not Description stop after the base bind.
     */
    override fun bindItem(item: AudioProgramContract.Row, position: Int, callback: AudioProgramContract.Callback) {
        super.bindItem(item, position, callback)
        val row = item as? AudioProgramContract.Row.Description ?: return
        val textView = itemView.findViewById<AppCompatTextView>(R.id.descriptionText)
        textView.setMaxLines(Int.MAX_VALUE)
        textView.setOnClickListener(null)
        if (!row.isExpand) {
            // Clearing the auto-link mask stops setText from adding its own link spans; the full
            // text is set first so the posted check measures the whole description.
            textView.setAutoLinkMask(0)
            textView.text = row.description
            convertMoreTextLater(
                textView,
                row.description,
                { callback.onClickDescriptionMore() },
                { callback.onClickLink(it) })
        } else {
            // Expanded rows show the whole text with links and get no read-more handler.
            setupLinks(textView, row.description) { callback.onClickLink(it) }
        }
    }
}
