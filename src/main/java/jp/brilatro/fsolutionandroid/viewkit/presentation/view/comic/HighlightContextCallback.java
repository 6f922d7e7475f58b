/*
 * Last step of highlight creation. It locates the new span in the document HTML and keeps up to 30
 * characters of raw markup on each side. It then builds the BookHighlight from the data carried
 * through the chain, makes it the selected highlight, registers it in highlightsById, saves it,
 * remembers the colour and reports it to the listener. Any exception reports onHighlighted(null)
 * instead.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.comic;

import android.webkit.ValueCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.BookHighlight;

class HighlightContextCallback implements ValueCallback<String> {
    final HighlightAppliedCallback parent;
    final String elmId;

    HighlightContextCallback(HighlightAppliedCallback parent, String elmId) {
        this.parent = parent;
        this.elmId = elmId;
    }

    @Override
    public void onReceiveValue(String pageHTML) {
        try {
            if (pageHTML != null) {
                // The HTML arrives JSON-escaped. Only newlines and the escaped "<" are decoded,
                // and the quotes stay as \", which the pattern below matches literally.
                pageHTML = pageHTML
                        .replaceAll("\\\\n", "\n")
                        .replaceAll("\\\\u003C", "<")
                ;
            } else {
                // A null result becomes empty text, so no match is found and both tag windows stay
                // empty, but the highlight is still saved.
                pageHTML = "";
            }

            String preStrWithTag = "";
            String postStrWithTag = "";

            // elmId is placed into the regex unquoted. The lazy group matches the span's content
            // up to the first closing span tag.
            Pattern pattern = Pattern.compile("<span data-id=\\\\\"brilatro-highlight\\\\\" onclick=\\\\\".*?\\\\\" class=\\\\\"(.*?)\\\\\" id=\\\\\"" + elmId + "\\\\\">((.|\\s)*?)" + "</span>");
            Matcher matcher = pattern.matcher(pageHTML);

            if (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();

                // The window runs from 30 characters before the match, clipped at 0. For example,
                // start 100 gives characters 70 to 100, while start 12 gives 0 to 12.
                if (start > 30) {
                    preStrWithTag = pageHTML.substring(start - 30, start);
                } else {
                    preStrWithTag = pageHTML.substring(0, start);
                }

                // The window runs to 30 characters after the match, clipped at the end. For
                // example, end 480 in a 500-character string gives 480 to 500.
                if (pageHTML.length() >= end + 30) {
                    postStrWithTag = pageHTML.substring(end, end + 30);
                } else {
                    postStrWithTag = pageHTML.substring(end, pageHTML.length());
                }
            }

            parent.callback.owner.selectedHighlight = new BookHighlight();
            // The unique key joins the content uid and the elmId with an underscore.
            parent.callback.owner.selectedHighlight.setUniqueKey(parent.callback.owner.contentUid + "_" + elmId);
            parent.callback.owner.selectedHighlight.setContentUID(parent.callback.owner.contentUid);
            parent.callback.owner.selectedHighlight.setHighlightColor(parent.callback.color.name());
            parent.callback.owner.selectedHighlight.setOriginalPageNum(parent.callback.owner.originalPageNum);
            parent.callback.owner.selectedHighlight.setHighlightText(parent.text);
            parent.callback.owner.selectedHighlight.setElmId(elmId);
            parent.callback.owner.selectedHighlight.setPreStr(parent.preText);
            parent.callback.owner.selectedHighlight.setPostStr(parent.postText);
            parent.callback.owner.selectedHighlight.setPreStrWithTag(preStrWithTag);
            parent.callback.owner.selectedHighlight.setPostStrWithTag(postStrWithTag);
            // offsets must hold "start" and "end" objects. If either is missing, the exception
            // path reports null.
            parent.callback.owner.selectedHighlight.setStartOffsetJson(parent.offsets.getJSONObject("start").toString());
            parent.callback.owner.selectedHighlight.setEndOffsetJson(parent.offsets.getJSONObject("end").toString());
            parent.callback.owner.selectedHighlight.setRect(parent.callback.rect);

            // Registering the highlight lets a tap on the new span and later merges find it.
            parent.callback.owner.highlightsById.put(elmId, parent.callback.owner.selectedHighlight);

            if (parent.callback.owner.presenter != null) {
                parent.callback.owner.presenter.saveHighlight(parent.callback.owner.selectedHighlight, parent.callback.owner.eventListener);
            }

            if (parent.callback.owner.getContext() != null) {
                ComicWebViewPreference.saveTextHighlightMode(parent.callback.owner.getContext(), parent.callback.color);
            }

            if (parent.callback.listener != null) {
                parent.callback.listener.onHighlighted(parent.callback.owner.selectedHighlight);
            }
        } catch (Exception e) {
            Logger.getInstance().error(ComicWebView.class.getSimpleName(), e);
            if (parent.callback.listener != null) {
                parent.callback.listener.onHighlighted(null);
            }
        }
    }
}
