/*
 * Sends share text and a link to the system chooser, the LINE helper, Twitter's web tweet page or
 * the clipboard, all through the one injected activity. shareInvitationCode picks a message and a
 * URL from its arguments, then dispatches on ShareTarget to one of the other methods. Those
 * methods can also be called on their own.
 */
package com.branodex.android.presentation.navigation

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.branodex.android.entity.Article
import com.branodex.android.entity.ShareTarget
import com.branodex.android.presentation.modules.BaseActivity
import com.branodex.android.util.LINESendUtil
import com.branodex.android.util.ShareUtil
import java.net.URLEncoder
import javax.inject.Singleton

@Singleton
class ShareNavigator(
    private val activity: BaseActivity
) {

    /**
     * システムの共有シートへ飛ばす
     *
     * @param message シェアするテキスト
     * @param url シェアするコンテンツのURL
     */
    fun shareInSystem(message: String, url: String) {
        val intent = ShareUtil.buildShareIntent(
            message,
            url
        )
        // Wrapping the intent in createChooser makes the picker appear every time with this title,
        // instead of going straight to a remembered default app.
        activity.startActivity(Intent.createChooser(intent, "共有先を選択"))
    }

    /**
     * LINEアプリでコンテンツを共有する
     *
     * @param needQuote シェアテキストに引用符("")をつけるかどうか
     */
    fun shareInLine(message: String, url: String, needQuote: Boolean = false) {
        LINESendUtil.send(
            activity,
            message,
            url,
            needQuote
        )
    }

    /**
     * Twitterの投稿画面でコンテンツを共有する
     */
    fun shareInTwitter(message: String, url: String) {

        val shareLink = if (message.isNotBlank()) {
            URLEncoder.encode("$message $url", "UTF-8")
        } else {
            URLEncoder.encode(url, "UTF-8")
        }

        val twitter = Intent(Intent.ACTION_VIEW).apply {
            // The tweet page is opened as a view intent, with these flags set on it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            data = Uri.parse("https://twitter.com/intent/tweet?text=$shareLink")
        }
        activity.startActivity(twitter)
    }

    /**
     * クリップボードへ共有する
     *
     * @param message クリップボードへコピーするテキスト
     */
    fun shareToClipboard(message: String) {
        // The as? cast gives null if the service is not a ClipboardManager. In that case nothing
        // is copied and no error is raised.
        val clipboardManager = activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clipData = ClipData.newPlainText("", message)

        clipboardManager?.let { it.setPrimaryClip(clipData) }
    }

    /**
     * 招待コードを共有する. The message is the share text (or the article's), the link is the
     * article's page when there is one; the clipboard gets the code itself.
     */
    fun shareInvitationCode(shareText: String?, article: Article?, invitationCode: String, shareTarget: ShareTarget) {
        // Falls back in order: the share text, then the article's text, then the code itself. For
        // example, if shareText and article are both null, the message is the invitation code and
        // the URL is empty.
        val message = shareText ?: article?.shareText ?: invitationCode
        val url = article?.shareUrl() ?: ""
        when (shareTarget) {
            // Facebook is not handled separately; it goes through the system chooser just like
            // System.
            ShareTarget.System, ShareTarget.Facebook -> shareInSystem(message, url)
            ShareTarget.Line -> shareInLine(message, url)
            ShareTarget.Twitter -> shareInTwitter(message, url)
            // The clipboard target ignores the chosen message and URL and copies only the
            // invitation code.
            ShareTarget.Clipboard -> shareToClipboard(invitationCode)
        }
    }
}
