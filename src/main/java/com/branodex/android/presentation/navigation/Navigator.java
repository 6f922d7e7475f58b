/*
 * Turns navigation requests into Android Intents, dialogs or help screens and starts them from the
 * given Context. Article and web URLs go through IntentHandleActivity. Category, channel, list and
 * topic views go to MainActivity. Static pages open in SimpleWebViewActivity, and help uses
 * Zendesk when it is initialized. Most methods return silently on a null context. The class has no
 * fields, so one shared instance serves every caller.
 */
package com.branodex.android.presentation.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;

import com.branodex.android.R;
import com.branodex.android.activity.MainActivity;
import com.branodex.android.entity.SwipeTransitionType;
import com.branodex.android.entity.log.Location;
import com.branodex.android.presentation.modules.intenthandle.IntentHandleActivity;
import com.branodex.android.presentation.modules.webview.SimpleWebViewActivity;
import com.branodex.android.ui.ChannelMenuWebViewActivity;
import com.branodex.android.ui.SupportDialogFragment;
import com.branodex.android.util.DebugOptionsOpener;
import com.branodex.android.util.DialogUtil;
import com.branodex.android.util.PrefUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

import zendesk.configurations.Configuration;
import zendesk.core.Zendesk;
import zendesk.support.guide.HelpCenterActivity;
import zendesk.support.request.RequestActivity;

@Singleton
public class Navigator {

    @Inject
    public Navigator() {
    }

    /**
     * The article id is inserted as the last path segment of a fixed article URL, so id "123" ends
     * the path in "articles/123". Placement is always 0 here.
     */
    public void navigateToArticle(Context context, String articleId, String location) {
        Intent intent = IntentHandleActivity.getCallingIntent(context, String.format("https://news.example/articles/%s", articleId), location, 0);
        context.startActivity(intent);
    }

    /**
     * A null context ends the call without navigating. Otherwise MainActivity builds the intent
     * from the category id, transition type and location.
     */
    public void navigateToCategoryArticle(Context context, long categoryId, SwipeTransitionType swipeTransitionType, Location location) {
        if (context == null) {
            return;
        }
        Intent intent = MainActivity.Companion.getCallingIntentByCategoryId(context, categoryId, swipeTransitionType, location);
        context.startActivity(intent);
    }

    public void navigateToChannelArticle(Context context, String channelId, SwipeTransitionType swipeTransitionType, Location location) {
        if (context == null) {
            return;
        }
        Intent intent = MainActivity.Companion.getCallingIntentByV3ChannelId(context, channelId, swipeTransitionType, location);
        context.startActivity(intent);
    }

    public void navigateToCredit(Context context) {
        // Delegates to navigateToSimpleWebView, so a null context is ignored there.
        navigateToSimpleWebView(context, "https://news.example/about/credit");
    }

    public void navigateToDebugMenu(Context context) {
        if (context == null) {
            return;
        }
        DebugOptionsOpener.open(context);
    }

    public void navigateToExternalModulesPolicy(Context context) {
        // Passes the stored "id" preference, which is an empty string when unset, together with
        // false to SimpleWebViewActivity.
        Intent intent = SimpleWebViewActivity.getCallingIntent(
                context,
                "https://news.example/about/extmod_policy",
                PrefUtil.getString(context, "id", ""),
                false
        );
        context.startActivity(intent);
    }

    public void navigateToHelpDialog(AppCompatActivity activity) {
        if (activity == null) {
            return;
        }
        // When Zendesk is initialized, its help center opens with a preconfigured request form.
        // Otherwise the app falls back to its own SupportDialogFragment.
        if (Zendesk.INSTANCE.isInitialized()) {
            String inquiry = activity.getResources().getString(R.string.support_ticket_subject);
            // The request subject comes from a string resource. The tags carry the app version,
            // the stored user id (empty if unset), the device model and the OS release.
            Configuration config = RequestActivity
                    .builder()
                    .withRequestSubject(inquiry)
                    .withTags(
                            "appVer:7.29.1",
                            "userId:" + PrefUtil.getString(activity, "id", ""),
                            Build.MODEL,
                            Build.VERSION.RELEASE
                    ).config();

            HelpCenterActivity.builder().show(activity, config);
        } else {
            SupportDialogFragment dialogFragment = SupportDialogFragment.newInstance();
            // The dialog is shown with an empty fragment tag.
            DialogUtil.show(dialogFragment, activity.getSupportFragmentManager(), "");
        }
    }

    public void navigateToLicenses(Context context) {
        if (context != null) {
            // The custom-scheme URI is left to the system to resolve. If no activity handles it,
            // startActivity throws ActivityNotFoundException.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("newsapp://licenses"));
            context.startActivity(intent);
        }
    }

    public void navigateToListArticle(Context context) {
        if (context != null) {
            Intent intent = MainActivity.Companion.getCallingIntent(context);
            context.startActivity(intent);
        }
    }

    public void navigateToPrivacyPolicy(Context context) {
        if (context != null) {
            Intent intent = SimpleWebViewActivity.getCallingIntent(
                    context,
                    "https://news.example/about/privacypolicy",
                    PrefUtil.getString(context, "id", ""),
                    false
            );
            context.startActivity(intent);
        }
    }

    /**
     * サイドメニューからWebViewに遷移したときに呼ばれる。
     *
     * @param context context
     * @param url     url
     */
    public void navigateToSideMenuToWebView(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        // Side-menu navigation always reports location "side_menu" and placement 0.
        navigateToWebView(context, url, "side_menu", 0);
    }

    public void navigateToSimpleWebView(Context context, String url) {
        if (context == null || url == null) {
            return;
        }
        // Passes a null user id, unlike the privacy policy and external modules pages, which pass
        // the stored "id" preference.
        Intent intent = SimpleWebViewActivity.getCallingIntent(
                context, url, null, false
        );
        context.startActivity(intent);
    }

    public void navigateToTopicArticle(Context context) {
        if (context != null) {
            Intent intent = MainActivity.Companion.getCallingIntentToTopic(context);
            context.startActivity(intent);
        }
    }

    public void navigateToUserTerms(Context context) {
        navigateToSimpleWebView(context, "https://news.example/about/terms");
    }

    public void navigateToWebView(Context context, String url, String location, int placement) {
        if (context == null || url == null) {
            return;
        }
        // The intent carries location and placement unchanged, so the receiving activity can see
        // where the tap came from.
        Intent intent = IntentHandleActivity.getCallingIntent(context, url, location, placement);
        context.startActivity(intent);
    }


    /**
     * Only the context is checked. url and userId may be null and are still put as extras. The
     * receiving activity can read them only under these same four keys.
     */
    public void navigateToWebViewContents(Context context, String url, String userId, String location, int placement) {
        if (context != null) {
            Intent intent = new Intent(context, ChannelMenuWebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("userId", userId);
            intent.putExtra("location", location);
            intent.putExtra("placement", placement);
            context.startActivity(intent);
        }
    }
}
