/*
 * Screen that lists announcements and hands user actions to AnnouncementListPresenter. onCreate
 * binds the two views, runs injection, attaches this activity as the presenter's view, wires
 * adapter callbacks and endless scrolling to the presenter, then calls presenter.initialize. The
 * presenter answers through viewAnnouncementList or viewNoAnnouncement, and opens a chosen item
 * through navigateToAnnouncementDetail, which passes to the activity-scoped navigator. Clicks and
 * views from the adapter are turned into a list position before reaching the presenter.
 */
package com.branodex.android.presentation.modules.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.branodex.android.R;
import com.branodex.android.entity.AnnouncementDetail;
import com.branodex.android.entity.log.Location;
import com.branodex.android.presentation.modules.BasePresenterActivity;
import com.branodex.android.presentation.modules.DaggerBaseActivityComponent;
import com.branodex.android.presentation.navigation.ActivityScopedNavigator;
import com.branodex.android.presentation.view.custom.EndlessScrollListener;

import java.util.List;

import javax.inject.Inject;

public class AnnouncementListActivity extends BasePresenterActivity<AnnouncementListPresenter> implements AnnouncementListView {
    /**
     * Injected fields stay null until the inject call in onCreate, so anything using them must run
     * after that point.
     */
    @Inject
    AnnouncementListAdapter announcementListAdapter;
    @Inject
    ActivityScopedNavigator activityScopedNavigator;

    TextView noAnnouncementView;
    ListView announcementListView;

    public AnnouncementListActivity() {}

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, AnnouncementListActivity.class);
    }

    /**
     * Returns the application context rather than this activity.
     */
    public Context context() {
        return this.getApplicationContext();
    }

    @Override
    public void navigateToAnnouncementDetail(@NonNull String link, String url, Location location) {
        activityScopedNavigator.navigateToDeepLink(link, url, location);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_announcement);

        // views
        announcementListView = findViewById(R.id.announcementListView);
        noAnnouncementView = findViewById(R.id.no_announcement);

        // injection
        DaggerBaseActivityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build().inject(this);

        // presenter is filled by the inject call just above, so this call has to follow injection.
        presenter.setView(this);

        // Activity Settings
        setHomeAsUpEnabled();
        setTitle(R.string.setting_announcement);

        // Views Settings
        announcementListAdapter.setOnClickListener(AnnouncementListActivity.this::onClickAnnouncementDetail);
        announcementListAdapter.setOnViewListener(AnnouncementListActivity.this::onViewAnnouncementDetail);
        announcementListView.setAdapter(announcementListAdapter);
        // The scroll listener reports a page number to onLoadMore, and the presenter loads that
        // page, so later pages arrive while scrolling rather than all at once.
        announcementListView.setOnScrollListener(new EndlessScrollListener() {
            @Override
            public void onLoadMore(int page) {
                presenter.fetchAnnouncements(page);
            }
        });

        // initialize
        presenter.initialize();
    }

    /**
     * Every menu item is treated as back; the up arrow enabled in onCreate is the case it serves.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return true;
    }

    @Override
    public void viewAnnouncementList(List<AnnouncementDetail> announcementList) {
        // The empty-state text is hidden before new data is shown; viewNoAnnouncement only shows
        // the text and leaves the list as it is.
        noAnnouncementView.setVisibility(View.GONE);
        announcementListAdapter.setAnnouncements(announcementList);
        // The adapter has to be told its data changed, or the ListView keeps showing the old rows.
        announcementListAdapter.notifyDataSetChanged();
    }

    @Override
    public void viewNoAnnouncement() {
        noAnnouncementView.setVisibility(View.VISIBLE);
    }

    private void onClickAnnouncementDetail(AnnouncementDetail announcementDetail) {
        // The position is read from the adapter's current contents, so it reflects the list as
        // last set by viewAnnouncementList.
        final int position = announcementListAdapter.getPosition(announcementDetail);
        presenter.onClickAnnouncementDetail(announcementDetail, position);
    }

    private void onViewAnnouncementDetail(AnnouncementDetail announcementDetail) {
        final int position = announcementListAdapter.getPosition(announcementDetail);
        presenter.onViewAnnouncementDetail(announcementDetail, position);
    }
}
