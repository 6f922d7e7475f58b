/*
 * Home screen widget provider for the daily news list. onUpdate builds one RemoteViews for each
 * widget id, with a title, a refresh button, the list bound to DailyNewsAppWidgetListService, and
 * a click template. Both the button and the template broadcast back to getProviderClass. onReceive
 * handles those two custom actions: a view action decodes the tapped article, logs the click
 * asynchronously and opens the detail screen, while a refresh action asks AppWidgetManager to
 * reload one widget's list. That reload leads to the list factory's onDataSetChanged. Subclasses
 * change only the broadcast target class.
 */
package com.branodex.android.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.google.gson.Gson;
import com.branodex.android.R;
import com.branodex.android.data.net.adapi.BranodexRestAdapter;
import com.branodex.android.data.net.serviceapi.LogsService;
import com.branodex.android.entity.Article;
import com.branodex.android.entity.SuccessResponse;
import com.branodex.android.entity.log.Location;
import com.branodex.android.presentation.activity.ArticleDetailActivityContract;
import com.branodex.android.util.PrefUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class DailyNewsAppWidgetProvider extends AppWidgetProvider {

    /**
     * Action strings are set on the outgoing PendingIntents and matched again in onReceive, so
     * both sides must use these constants.
     */
    public static final String INTENT_ACTION_VIEW_ARTICLE =
            "com.branodex.android.appwidget.VIEW_ARTICLE";
    public static final String INTENT_ACTION_REFRESH_PAPER =
            "com.branodex.android.appwidget.REFRESH_PAPER";

    /**
     * Extra keys are shared with the list service, which fills them per row.
     */
    public static final String INTENT_KEY_ARTICLE = "article";
    public static final String INTENT_KEY_ARTICLE_POS = "position";

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(INTENT_ACTION_VIEW_ARTICLE)) {
            String articleJson = intent.getStringExtra(INTENT_KEY_ARTICLE);
            // Position falls back to -1 when the extra is absent.
            int position = intent.getIntExtra(INTENT_KEY_ARTICLE_POS, -1);
            // Gson returns null for a null string, so a missing article extra takes the error
            // branch below.
            Article article = new Gson().fromJson(articleJson, Article.class);
            if (article != null) {
                String authToken = PrefUtil.getString(context, "auth_token", null);
                String userId = PrefUtil.getString(context, "id", null);
                // Without an auth token the tap is ignored silently; userId may be null and is
                // passed through as is.
                if (authToken != null) {
                    openArticle(context, article, position, article.getUrl(), authToken, userId);
                }
            } else {
                Timber.e("Failed to fetch the article.");
            }
        } else if (intent.getAction().equals(INTENT_ACTION_REFRESH_PAPER)) {
            // A missing id becomes 0, and then that id is the one notified.
            int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            // リストの再描画
            AppWidgetManager.getInstance(context)
                    .notifyAppWidgetViewDataChanged(appWidgetId, R.id.list);
        }

        // The base class still dispatches the standard widget broadcasts to onUpdate, onDeleted
        // and the other callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        updateWidgets(context, appWidgetManager, appWidgetIds);
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    private void updateWidgets(Context context, AppWidgetManager manager, int[] ids) {
        // Each widget id gets its own RemoteViews and intents, keyed by that id.
        for (int appWidgetId : ids) {
            // RemoteViewsのインスタンスを取得する
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_daily_news);

            // ウィジェットに設定するタイトル文字列を設定
            views.setTextViewText(R.id.label_date, "サンプルニュース マイニュース");

            // ウィジェットに更新イベントの設定を行う
            this.setWidgetRefreshIntent(context, views, R.id.button_refresh, appWidgetId);

            Intent listIntent = new Intent(context, DailyNewsAppWidgetListService.class);
            listIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            // Extras are ignored by Intent.filterEquals, so the id is encoded into the data URI to
            // make each widget's service intent distinct and give each widget its own list
            // factory.
            listIntent.setData(Uri.parse(listIntent.toUri(Intent.URI_INTENT_SCHEME)));
            views.setRemoteAdapter(R.id.list, listIntent);

            // A single template intent without position data; each row's fill-in intent adds the
            // article and position at tap time.
            Intent clickIntent = new Intent(context, getProviderClass());
            clickIntent.setAction(INTENT_ACTION_VIEW_ARTICLE);
            PendingIntent clickPI =
                    PendingIntent.getBroadcast(context, 0, clickIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
            views.setPendingIntentTemplate(R.id.list, clickPI);

            // widgetにview（RemoteViews）をセットする
            manager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Target class for all broadcasts this provider creates, so taps return to the provider that
     * is actually registered.
     */
    protected Class getProviderClass() {
        return DailyNewsAppWidgetProvider.class;
    }

    /**
     * ウィジェット更新ボタンのイベントを設定する。
     */
    public void setWidgetRefreshIntent(Context context, RemoteViews views, int viewId,
                                       int appWidgetId) {
        Intent intentRefresh = new Intent(context, getProviderClass());
        intentRefresh.setAction(INTENT_ACTION_REFRESH_PAPER);
        intentRefresh.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);

        // With request code 0 for every widget, the distinct data URI keeps one PendingIntent per
        // widget; otherwise FLAG_UPDATE_CURRENT would overwrite the widget id extra, and every
        // refresh button would refresh the last widget built.
        intentRefresh.setData(Uri.parse(intentRefresh.toUri(Intent.URI_INTENT_SCHEME)));

        PendingIntent pendingIntentRefresh =
                PendingIntent.getBroadcast(context, 0, intentRefresh,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(viewId, pendingIntentRefresh);
    }

    private void sendClickLog(Context context, final long articleId, final int position,
                              final String authToken, String userId) {
        // The log is sent in the background with enqueue, and its outcome is only logged, so
        // opening the article never waits on it.
        LogsService service = BranodexRestAdapter.getInstance(context).getLogsService();
        Call<SuccessResponse> call = service.logClickCall(
                authToken,
                null,
                LogsService.Source.CATEGORY,
                "widget",
                position,
                articleId,
                0L,
                null,
                null,
                null,
                userId);
        call.enqueue(new Callback<SuccessResponse>() {
            @Override
            public void onResponse(Call<SuccessResponse> call,
                                   Response<SuccessResponse> response) {
                Timber.i("Click Log successfully sent. event: [%s], source: [%s], articleId: [%s], location: [%s], placement: [%s], channelId: [%s].",
                        null, LogsService.Source.CATEGORY, Long.valueOf(articleId), "widget",
                        Integer.valueOf(position), null);
            }

            @Override
            public void onFailure(Call<SuccessResponse> call, Throwable t) {
                Timber.w("Failed to send click log: %s.", t.getMessage());
            }
        });
    }

    /**
     * 記事を開く。
     */
    private void openArticle(Context context, Article article, int position, String url,
                             String authToken, String userId) {
        sendClickLog(context, article.getId(), position, authToken, userId);
        Intent intent = ArticleDetailActivityContract.Companion.intent(context, article.getShareCode(), Location.Widget, Location.Widget, null, null, null, null, null);
        // The context here comes from a broadcast receiver rather than an Activity, and starting
        // an activity from it requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
