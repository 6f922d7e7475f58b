/*
 * Supplies the rows of the daily news home screen widget list. onGetViewFactory creates a factory,
 * and the factory's onDataSetChanged fetches the paper synchronously over REST using the stored
 * auth token. getCount and getViewAt then read the cached newsPaper to build each row: title,
 * domain, an optional image loaded with a blocking Glide call, and a fill-in intent carrying the
 * article as JSON plus its position. That fill-in intent is merged with the click template set by
 * the provider. The cached paper is null until a load succeeds and is cleared again in onDestroy.
 */
package com.branodex.android.appwidget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.bumptech.glide.Glide;
import com.branodex.android.R;
import com.branodex.android.data.net.adapi.BranodexRestAdapter;
import com.branodex.android.data.net.serviceapi.MyNewsService;
import com.branodex.android.data.net.serviceapi.ServiceApiV1Adapter;
import com.branodex.android.entity.Article;
import com.branodex.android.entity.MyNewsPaper;
import com.branodex.android.extension.CommonExtensionKt;
import com.branodex.android.util.PrefUtil;

import retrofit2.Call;

import timber.log.Timber;

/**
 * 日刊紙の記事リストを提供する。
 */
public class DailyNewsAppWidgetListService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new NewsRemoteViewsFactory(getApplicationContext(), intent);
    }

    /**
     * リストウィジェットのためのクラス。
     */
    private class NewsRemoteViewsFactory implements RemoteViewsFactory {

        /**
         * Application context from onGetViewFactory; it is nulled in onDestroy, so no method may
         * run after that.
         */
        private Context context;
        /**
         * Last successfully loaded paper, or null; while it is null the list shows zero rows.
         */
        private MyNewsPaper newsPaper;

        public NewsRemoteViewsFactory(Context context, Intent intent) {
            this.context = context;

            intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        /**
         * API経由で日刊紙を読み込む。
         */
        private void loadNewsPaper() {
            ServiceApiV1Adapter restAdapter =
                    BranodexRestAdapter.getInstance(context);
            MyNewsService service = restAdapter.getMyNewsService();
            try {
                // Without a stored token no request is made and newsPaper keeps whatever the
                // previous load left, possibly null.
                String authToken = PrefUtil.getString(context, "auth_token", null);
                if (authToken != null) {
                    Call<MyNewsPaper> call = service.listWidget(0, authToken);
                    retrofit2.Response<MyNewsPaper> response = call.execute();
                    // Retrofit gives a null body for a non-success HTTP status, which sets the
                    // paper to null and empties the list.
                    newsPaper = response.body();
                }
            } catch (Exception e) {
                // Any network or parse failure is only logged, and the previous paper stays in
                // place.
                Timber.w(e, "Failed to fetch news paper from widget.");
            }
        }

        @Override
        public int getCount() {
            if (newsPaper != null) {
                return newsPaper.getArticles().size();
            } else {
                return 0;
            }
        }

        @Override
        public RemoteViews getViewAt(int position) {
            RemoteViews row = new RemoteViews(context.getPackageName(),
                    R.layout.listrow_widget_news);

            // Guards against a position beyond the current list, for example when the list shrank
            // after getCount was read; such a row is returned blank and has no click intent.
            if (newsPaper != null && newsPaper.getArticles().size() > position) {
                Article article = newsPaper.getArticles().get(position);
                row.setTextViewText(R.id.label_title, article.getTitle());
                row.setTextViewText(R.id.label_domain, article.getDomain());
                if (article.getImage() != null && !article.getImage().isEmpty()) {
                    try {
                        // get() blocks until the image is loaded, fitted into 80dp square so the
                        // row stays within what RemoteViews can carry to the launcher. A failure
                        // leaves the row without an image but still clickable.
                        int imageSize = Math.round(80 * context.getResources().getDisplayMetrics().density);
                        // On a screen with density 2.0, imageSize is 160, so the bitmap fits
                        // within 160 by 160 pixels with its aspect ratio kept.
                        Bitmap bitmap = Glide.with(context)
                                .asBitmap()
                                .load(article.getImage())
                                .fitCenter()
                                .into(imageSize, imageSize)
                                .get();
                        row.setImageViewBitmap(R.id.image_summary, bitmap);
                    } catch (Exception e) {
                        Timber.e(e.getLocalizedMessage());
                    }
                }

                // Only these extras are set here; the launcher merges them into the provider's
                // PendingIntent template, and onReceive reads them back under the same keys.
                Intent fillInIntent = new Intent();
                fillInIntent.putExtra(DailyNewsAppWidgetProvider.INTENT_KEY_ARTICLE,
                        CommonExtensionKt.toJson(article));
                fillInIntent.putExtra(DailyNewsAppWidgetProvider.INTENT_KEY_ARTICLE_POS, position);
                row.setOnClickFillInIntent(R.id.button_news, fillInIntent);
            }
            return row;
        }

        @Override
        public RemoteViews getLoadingView() {
            // Returning null lets the launcher show its default loading row.
            return null;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions and hasStableIds is false, so rows are not tracked across
            // reloads.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public void onCreate() {
        }

        @Override
        public void onDataSetChanged() {
            // Runs when the list is first bound and after each notifyAppWidgetViewDataChanged from
            // the refresh action; Android allows blocking work here, which is why the synchronous
            // execute call is used.
            loadNewsPaper();
        }

        @Override
        public void onDestroy() {
            // ウィジェット削除時の後処理。
            newsPaper = null;
            context = null;
        }
    }
}
