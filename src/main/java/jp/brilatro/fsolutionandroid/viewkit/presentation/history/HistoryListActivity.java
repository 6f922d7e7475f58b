/*
 * Hosts the history screen: a custom action bar, two menu buttons that switch list fragments in
 * one container, and a grid/list layout toggle. The current page is held in pageType. Each show
 * method replaces the container fragment, tagged with its class name, which lets the layout toggle
 * find it and call reload. The activity serves as ActivityBridge for all three list fragments and
 * sends every opened asset to the injected activity manager. Child results, permission results and
 * back presses are routed here, and pageType and the grid flag are saved across recreation.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.history;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import java.util.HashMap;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActivityMessageHandler;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.DayNightActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.SimpleLITEWebViewActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.BrilatroActionBar;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuideFragment;

public class HistoryListActivity extends DayNightActivity implements
        AccessListFragment.ActivityBridge,
        PurchasedListFragment.ActivityBridge,
        BookmarkedListFragment.ActivityBridge {

    /**
     * Created in the constructor, paused in onHidden and resumed in onVisible.
     */
    private final ActivityMessageHandler messageHandler;

    public static final String KEY_DEFAULT_PAGE_TYPE = "key.default.page.type";
    /**
     * Intent extra that makes the layout button start selected, which puts new list fragments in
     * grid mode.
     */
    public static final String KEY_DEFAULT_GRID = "key.default.guid";

    /**
     * Null until the first show call, so that call always runs; after that it stops the page
     * already shown from being reloaded.
     */
    private PageType pageType;
    /**
     * The left button opens first (BOOKMARKED_LIST) and the right button opens second
     * (WATCHED_LIST); PURCHASED_LIST has no button and is reached only through
     * KEY_DEFAULT_PAGE_TYPE.
     */
    private Pair<PageType, PageType> menuTypes = Pair.create(PageType.BOOKMARKED_LIST, PageType.WATCHED_LIST);

    /**
     * Set only from the intent extra in onCreate; it is the value onSaveInstanceState stores under
     * KEY_DEFAULT_GRID.
     */
    private boolean defaultGrid = false;

    private BrilatroActionBar actionBar;

    public enum PageType {
        WATCHED_LIST, BOOKMARKED_LIST, PURCHASED_LIST
    }

    @Inject
    IActivityManager activityManager;
    @Inject
    AssetUseCase assetUseCase;

    private View leftMenuBorder;
    private View rightMenuBorder;

    private ImageButton layoutButton;

    public HistoryListActivity() {
        messageHandler = new ActivityMessageHandler(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView for the white style to
        // reach the inflated views.
        if (IntentUtil.isWhiteUI(getIntent())) {
            setTheme(R.style.BrilatroTheme_Default_White);
        }

        super.onCreate(savedInstanceState);

        setContentView(R.layout.brilatro___activity_history);

        // Default result; only onActivityResult replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED);

        // Phones are locked to portrait, while tablets keep any orientation.
        if (!ScreenUtil.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // ActionBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The support action bar is hidden because the custom bar below is used instead; a
            // missing support bar surfaces as NullPointerException and is ignored.
            try {
                ActionBar actionBar = getSupportActionBar();
                actionBar.hide();
            } catch (NullPointerException e) {

            }
        }
        this.actionBar = findViewById(R.id.brilatro___action_bar);
        this.actionBar.setBackButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HistoryListActivity.this.finish();
            }
        });
        this.actionBar.setTitle(getString(R.string.brilatro___title_menu_history_list));

        this.layoutButton = findViewById(R.id.brilatro___layout_button);
        // With the grid extra the button starts selected, and the show methods read that selection
        // when they create fragments.
        if (getIntent().getBooleanExtra(KEY_DEFAULT_GRID, false)) {
            this.layoutButton.setSelected(true);
            defaultGrid = true;
        }
        this.layoutButton = findViewById(R.id.brilatro___layout_button);
        this.layoutButton.setSelected(defaultGrid);
        this.layoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the mode, then reloads each list fragment found under its class-name tag
                // with the new state; fragments created later read it from the button.
                layoutButton.setSelected(!layoutButton.isSelected());

                BookmarkedListFragment bookmarkedListFragment = (BookmarkedListFragment) getSupportFragmentManager().findFragmentByTag(BookmarkedListFragment.class.getName());
                if (bookmarkedListFragment != null) {
                    // The list fragments require API 16 (JELLY_BEAN), matching their RequiresApi
                    // annotation, so they are only touched at that level or above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        bookmarkedListFragment.reload(layoutButton.isSelected());
                    }
                }

                AccessListFragment accessListFragment = (AccessListFragment) getSupportFragmentManager().findFragmentByTag(AccessListFragment.class.getName());
                if (accessListFragment != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        accessListFragment.reload(layoutButton.isSelected());
                    }
                }

                PurchasedListFragment purchasedListFragment = (PurchasedListFragment) getSupportFragmentManager().findFragmentByTag(PurchasedListFragment.class.getName());
                if (purchasedListFragment != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        purchasedListFragment.reload(layoutButton.isSelected());
                    }
                }
            }
        });


        this.leftMenuBorder = findViewById(R.id.brilatro___left_menu_border);
        this.rightMenuBorder = findViewById(R.id.brilatro___right_menu_border);
        Button leftMenuButton = findViewById(R.id.brilatro___left_menu);
        leftMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dispatches by the page type assigned to this side rather than by a fixed page,
                // so menuTypes alone decides what each button opens.
                switch (menuTypes.first) {
                    case BOOKMARKED_LIST:
                        HistoryListActivity.this.showBookmarkedList();
                        break;
                    case PURCHASED_LIST:
                        HistoryListActivity.this.showPurchasedList();
                        break;
                    case WATCHED_LIST:
                        HistoryListActivity.this.showWatchedList();
                        break;
                }
            }
        });
        Button rightMenuButton = findViewById(R.id.brilatro___right_menu);
        rightMenuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (menuTypes.second) {
                    case BOOKMARKED_LIST:
                        HistoryListActivity.this.showBookmarkedList();
                        break;
                    case PURCHASED_LIST:
                        HistoryListActivity.this.showPurchasedList();
                        break;
                    case WATCHED_LIST:
                        HistoryListActivity.this.showWatchedList();
                        break;
                }
            }
        });

        // Button labels are taken from menuTypes as well, keeping the text consistent with the
        // dispatch above.
        setMenuButtonText(leftMenuButton, menuTypes.first);
        setMenuButtonText(rightMenuButton, menuTypes.second);

        // Injection runs once; when no component can be found, the activity is finished.
        if (this.activityManager == null) {
            BrilatroComponent component = BrilatroComponent.extract(this);

            if (component != null) {
                component.getAppComponent().inject(this);
            } else {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                finish();
            }
        }

        // Saved state wins over the intent, so a recreated activity goes back to the page last
        // shown even if the intent asked for another one.
        Object obj = savedInstanceState != null
                ? savedInstanceState.getSerializable(HistoryListActivity.KEY_DEFAULT_PAGE_TYPE)
                : getIntent().getSerializableExtra(HistoryListActivity.KEY_DEFAULT_PAGE_TYPE);
        // With no value, or a value that is not a PageType, the left button's page
        // (BOOKMARKED_LIST) is shown.
        PageType defaultPageType = this.menuTypes.first;
        if (obj != null && obj instanceof PageType) {
            defaultPageType = (PageType) obj;
        }

        switch (defaultPageType) {
            case WATCHED_LIST:
                showWatchedList();
                break;
            case BOOKMARKED_LIST:
                showBookmarkedList();
                break;
            case PURCHASED_LIST:
                showPurchasedList();
                break;
            default:
                showWatchedList();
                break;
        }
    }

    private void setMenuButtonText(Button menuButton, PageType pageType) {
        switch (pageType) {
            case WATCHED_LIST:
                menuButton.setText(getString(R.string.brilatro___title_menu_watched_list));
                break;
            case BOOKMARKED_LIST:
                menuButton.setText(getString(R.string.brilatro___title_menu_bookmarked_list));
                break;
            case PURCHASED_LIST:
                menuButton.setText(getString(R.string.brilatro___title_menu_purchased_list));
                break;
        }
    }

    private void showWatchedList() {
        // Selecting the current page again does nothing, so its fragment and web view are not
        // reloaded.
        if (pageType == PageType.WATCHED_LIST) {
            return;
        }

        pageType = PageType.WATCHED_LIST;

        // Borders mark the active button; for a page outside menuTypes, such as PURCHASED_LIST,
        // both borders are hidden.
        rightMenuBorder.setVisibility(pageType == menuTypes.second ? View.VISIBLE : View.GONE);
        leftMenuBorder.setVisibility(pageType == menuTypes.first ? View.VISIBLE : View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            boolean isWhite = IntentUtil.isWhiteUI(getIntent());
            // The new fragment takes the white flag from the intent and the grid mode from the
            // button's current selection.
            AccessListFragment fragment = AccessListFragment.newInstance(isWhite, layoutButton.isSelected());
            // replace swaps out the list fragment currently in the container; the class-name tag
            // is what the layout button searches for.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.brilatro___container, fragment, AccessListFragment.class.getName()).commit();
        }
    }

    private void showBookmarkedList() {
        if (pageType == PageType.BOOKMARKED_LIST) {
            return;
        }

        pageType = PageType.BOOKMARKED_LIST;

        rightMenuBorder.setVisibility(pageType == menuTypes.second ? View.VISIBLE : View.GONE);
        leftMenuBorder.setVisibility(pageType == menuTypes.first ? View.VISIBLE : View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            boolean isWhite = IntentUtil.isWhiteUI(getIntent());
            BookmarkedListFragment fragment = BookmarkedListFragment.newInstance(isWhite, layoutButton.isSelected());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.brilatro___container, fragment, BookmarkedListFragment.class.getName()).commit();
        }
    }

    private void showPurchasedList() {
        if (pageType == PageType.PURCHASED_LIST) {
            return;
        }

        pageType = PageType.PURCHASED_LIST;

        rightMenuBorder.setVisibility(pageType == menuTypes.second ? View.VISIBLE : View.GONE);
        leftMenuBorder.setVisibility(pageType == menuTypes.first ? View.VISIBLE : View.GONE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            boolean isWhite = IntentUtil.isWhiteUI(getIntent());
            PurchasedListFragment fragment = PurchasedListFragment.newInstance(isWhite, layoutButton.isSelected());
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.brilatro___container, fragment, PurchasedListFragment.class.getName()).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For request 105, the screen finishes with RESULT_OK only when the result is OK and the
        // stored first image fetch type is App; any other code or result leaves it open.
        if (requestCode == 105) {
            ImageFetchType imageFetchType = Preferences.getInstance(this).getFirstImageFetchType();
            if (imageFetchType != null && imageFetchType == ImageFetchType.App
                    && resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void finish() {
        // Every finish, including the custom back button and the home item, plays the
        // slide-out-right animation.
        super.finish();
        overridePendingTransition(R.anim.brilatro___anim_slide_in_right, R.anim.brilatro___anim_slide_out_right);
    }

    @Override
    public void openAsset(PurchasedListFragment fragment, @NonNull String assetUid, @Nullable String contentsUid) {
        // All three bridge overloads forward to the activity manager in the same way, whichever
        // fragment asks.
        activityManager.openContents(this, assetUid, contentsUid, true);
    }

    @Override
    public void openAsset(AccessListFragment fragment, String assetUid, @Nullable String contentsUid) {
        activityManager.openContents(this, assetUid, contentsUid, true);
    }

    @Override
    public void openAsset(BookmarkedListFragment fragment, @NonNull String assetUid, @Nullable String contentsUid) {
        activityManager.openContents(this, assetUid, contentsUid, true);
    }

    @Override
    public void showNextActivity(@NonNull String title, @NonNull String url, @Nullable HashMap<String, String> params) {
        // White UI sends Comic as the image type to the next screen, otherwise Video; that screen
        // is started with request code 110 and the slide-in-left animation.
        boolean isWhite = IntentUtil.isWhiteUI(getIntent());
        ImageType imageType = ImageType.Video;
        if (isWhite) {
            setTheme(R.style.BrilatroTheme_Default_White);
            imageType = ImageType.Comic;
        }
        startActivityForResult(SimpleLITEWebViewActivity.newInstance(this, title, url, imageType, params), 110);
        overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
    }

    @Override
    public void onBackPressed() {

        // A play guide found under its simple class name tag is dismissed and consumes the back
        // press; default back handling runs only when none is found.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(MDIPlayGuideFragment.class.getSimpleName());
        if (fragment != null && fragment instanceof MDIPlayGuideFragment) {
            MDIPlayGuideFragment playGuideFragment = (MDIPlayGuideFragment) fragment;
            playGuideFragment.dismiss();
            return;
        }

        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes through the overridden finish, so it gets the same exit animation.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 2305 is forwarded to the asset use case.
        if (requestCode == 2305) {
            this.assetUseCase.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // pageType may be null if no page was ever shown; onCreate then falls back to the default
        // page.
        outState.putSerializable(KEY_DEFAULT_PAGE_TYPE, pageType);
        outState.putBoolean(KEY_DEFAULT_GRID, defaultGrid);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onHidden() {
        messageHandler.pause();
    }

    @Override
    protected void onVisible() {
        messageHandler.resume();
        // The portrait lock is applied again on phones each time the activity becomes visible.
        if (!ScreenUtil.isTablet(getApplicationContext())) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
