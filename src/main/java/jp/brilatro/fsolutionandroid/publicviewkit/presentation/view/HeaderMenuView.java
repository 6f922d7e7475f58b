/*
 * Draws a side menu panel over the screen and reports taps to a listener. initView inflates the
 * layout, applies the white or comic look from XML attributes, fills menuItems and wires a
 * MenuAdapter that holds that same list, so a later rebuild of menuItems followed by
 * notifyDataSetChanged changes the rows. show and hide slide the panel along translationX over 300
 * ms and report the new visibility to the listener. The running hide animator is kept so that show
 * can cancel it. A presenter is injected on first attach and is attached and detached with the
 * window.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;

/**
 * ヘッダと連動するメニュー
 */
public class HeaderMenuView extends FrameLayout {
    /**
     * Receiver of menu taps, visibility changes and update clicks; every call site checks it for
     * null, so events are dropped until setListener is called.
     */
    private EventListener listener;
    private MenuAdapter adapter;
    /**
     * Current notification on/off flag; it picks the Subscription row's state text and is passed
     * along when that row is tapped.
     */
    private boolean notificationSelected = false;
    /**
     * Set from the XML attribute in initView; while true the adapter recolors each row title on
     * every bind.
     */
    private boolean whiteTheme = false;
    /**
     * Set from the XML attribute; it selects the five-item menu and the book variant of the
     * explanation title.
     */
    private boolean comicTheme = false;
    private ViewGroup rootView;
    private ListView menuView;
    /**
     * Update banner that setViewerVersionRecent shows or hides.
     */
    private ViewGroup updateView;
    /**
     * Animator started by the last animated hide; show cancels it and clears it to null.
     */
    private Animator hideAnimator;
    /**
     * Filled by Dagger in onAttachedToWindow; it stays null in the layout editor or when no
     * component is found from the context.
     */
    @Inject HeaderMenuPresenter presenter;

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        View.OnClickListener onBackViewClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        };
        // Inflating with this as root attaches the layout to this view and returns this view, so
        // the click listener covers the whole overlay and any tap that no child consumes hides the
        // menu.
        View rootLayout = LayoutInflater.from(context).inflate(R.layout.brilatro___view_header_menu, this);
        rootLayout.setOnClickListener(onBackViewClickListener);

        rootView = (ViewGroup) rootLayout.findViewById(R.id.brilatro___root_view);
        menuView = (ListView)rootLayout.findViewById(R.id.brilatro___menu_view);
        // Reads the two theme flags; both default to false, which gives the plain look and the
        // three-item menu.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.HeaderMenuView, defStyle, 0);
        if (typedArray.getBoolean(R.styleable.HeaderMenuView_brilatro_header_is_white, false)) {
            rootLayout.findViewById(R.id.brilatro___background_view)
                .setBackgroundColor(
                    ContextCompat.getColor(context, R.color.brilatro___color_base_background_overlay_white));
            rootView.setBackgroundColor(
                ContextCompat.getColor(context, R.color.brilatro___color_header_menu_background_white));
            rootLayout.findViewById(R.id.brilatro___logo_background)
                .setBackgroundColor(
                    ContextCompat.getColor(context, R.color.brilatro___color_header_logo_background_white));
            final ImageView logo = (ImageView)rootLayout.findViewById(R.id.brilatro___logo);
            logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.brilatro___ic_litedisc_white));
            menuView.setSelector(R.drawable.brilatro___bg_list_highlight_gray);
            whiteTheme = true;
        }
        // Checked after the white theme, so if both flags are set the comic logo replaces the
        // white logo while the white colors stay.
        if (typedArray.getBoolean(R.styleable.HeaderMenuView_brilatro_header_is_comic, false)) {
            final ImageView logo = (ImageView)rootLayout.findViewById(R.id.brilatro___logo);
            logo.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.brilatro___ic_litebook));
            comicTheme = true;
        }
        typedArray.recycle();
        updateView = (ViewGroup)rootLayout.findViewById(R.id.brilatro___menu_update_view);

        // Default menu is History, OtherDevice, Recommend; the comic theme gives History,
        // OtherDevice, Series, Recommend, BookInfo. enableOtherDeviceButton rebuilds it in the
        // same order.
        menuItems = new ArrayList<>();
        menuItems.add(MenuItem.History);
        menuItems.add(MenuItem.OtherDevice);
        if (this.comicTheme) {
            menuItems.add(MenuItem.Series);
            menuItems.add(MenuItem.Recommend);
            menuItems.add(MenuItem.BookInfo);
        } else {
            menuItems.add(MenuItem.Recommend);
        }

        // ArrayAdapter keeps a reference to menuItems, so changes to that list appear after
        // notifyDataSetChanged.
        adapter = new MenuAdapter(getContext(), menuItems);
        menuView.setAdapter(adapter);
        menuView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) return;
                // The item is read back by position, so dispatch follows the current menuItems
                // order rather than fixed positions.
                MenuItem item = (MenuItem)parent.getItemAtPosition(position);
                switch (item) {
                    case History:
                        listener.onHistoryListButtonClicked(HeaderMenuView.this);
                        break;
                    case OtherDevice:
                        listener.onOtherDeviceButtonClicked(HeaderMenuView.this);
                        break;
                    case Explanation:
                        listener.onExplanationButtonClicked(HeaderMenuView.this);
                        break;
                    case Subscription:
                        // Passes the current notification flag along with the view.
                        listener.onSubscriptionButtonClicked(HeaderMenuView.this, notificationSelected);
                        break;
                    case Recommend:
                        listener.onRecommendButtonClicked(HeaderMenuView.this);
                        break;
                    case BookInfo:
                        listener.onBookInfoButtonClicked(HeaderMenuView.this);
                        break;
                    case Series:
                        listener.onSeriesButtonClicked(HeaderMenuView.this);
                        break;
                }
            }
        });
    }

    /**
     * Rebuilds the whole list in initView's order rather than inserting or removing one entry;
     * with enable false and no comic theme the menu is just History and Recommend.
     */
    public void enableOtherDeviceButton(boolean enable) {
        this.menuItems.clear();
        this.menuItems.add(MenuItem.History);
        if (enable) this.menuItems.add(MenuItem.OtherDevice);
        if (this.comicTheme) {
            this.menuItems.add(MenuItem.Series);
            this.menuItems.add(MenuItem.Recommend);
            this.menuItems.add(MenuItem.BookInfo);
        } else {
            this.menuItems.add(MenuItem.Recommend);
        }
        // Redraws from the rebuilt list so the row count and contents match it.
        adapter.notifyDataSetChanged();
    }

    public void show() {
        // Cancelling fires the old hide animator's cancel and end callbacks, which set GONE; doing
        // this before setVisibility(VISIBLE) keeps them from hiding the panel after it is shown.
        if (hideAnimator != null) hideAnimator.cancel();
        hideAnimator = null;
        setVisibility(VISIBLE);
        // Below Honeycomb the panel appears without a slide, since translationX and ObjectAnimator
        // need API 11.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            float rootViewWidth = getResources().getDimension(R.dimen.brilatro___dimen_header_menu_width);

            // Starts the panel one menu width to the left, then animates translationX back to 0 so
            // it slides in from the left edge.
            rootView.setTranslationX(-rootViewWidth);
            ObjectAnimator rootAnimator = ObjectAnimator.ofFloat(rootView, "translationX", 0);
            rootAnimator.setDuration(300);
            rootAnimator.start();
        }
        // Reported at once, before the slide-in finishes.
        if (listener != null) listener.onMenuVisibilityChanged(this, VISIBLE);
    }

    public void hide() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            float rootViewWidth = getResources().getDimension(R.dimen.brilatro___dimen_header_menu_width);

            // The animator's listener holds the view only weakly; if the view has been collected
            // the callbacks do nothing.
            final WeakReference<HeaderMenuView> weakView = new WeakReference<>(this);
            ObjectAnimator rootAnimator = ObjectAnimator.ofFloat(rootView, "translationX", -rootViewWidth);
            rootAnimator.setDuration(300);
            // GONE is set both on end and on cancel, so a hide cut short by show still leaves the
            // view GONE until show sets VISIBLE.
            rootAnimator.addListener(new Animator.AnimatorListener() {
                @Override public void onAnimationStart(Animator animation) { }
                @Override public void onAnimationEnd(Animator animation) { if (weakView.get() != null) weakView.get().setVisibility(GONE); }
                @Override public void onAnimationRepeat(Animator animation) { }
                @Override public void onAnimationCancel(Animator animation) { if (weakView.get() != null) weakView.get().setVisibility(GONE); }
            });
            hideAnimator = rootAnimator;
            rootAnimator.start();
        } else {
            setVisibility(GONE);
        }
        // The listener hears GONE immediately, while the slide-out may still be running.
        if (listener != null) listener.onMenuVisibilityChanged(this, GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Injects only once and never in the layout editor; if no component is found the presenter
        // stays null and the attach below is skipped.
        if (presenter == null && !isInEditMode()) {
            PublicBrilatroComponent brilatroComponent = PublicBrilatroComponent.extractPublic(getContext());
            if (brilatroComponent != null) {
                brilatroComponent.getAppComponent().inject(this);
            }
        }
        if (presenter != null) presenter.attach(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The presenter is detached before the base class handles the detach.
        if (presenter != null) presenter.detach();
        super.onDetachedFromWindow();
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Entries the adapter can draw and the click handler can dispatch; the rows actually shown are
     * those in menuItems.
     */
    private enum MenuItem {
        History,
        Subscription,
        OtherDevice,
        Explanation,
        BookInfo,
        Series,
        Recommend,
    }
    /**
     * Shared by initView, enableOtherDeviceButton and the adapter, which holds this same list.
     */
    private List<MenuItem> menuItems;

    public void setNotificationButtonSelected(boolean selected) {
        this.notificationSelected = selected;
        // Rebinds the rows so the Subscription state text follows the new flag.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * true hides the update banner and removes its click handler; false shows it and routes its
     * clicks to onUpdateApp when a listener is set.
     */
    public void setViewerVersionRecent(boolean versionRecent) {
        if (versionRecent) {
            updateView.setVisibility(GONE);
            updateView.setOnClickListener(null);
        } else {
            updateView.setVisibility(VISIBLE);
            updateView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onUpdateApp(HeaderMenuView.this);
                }
            });
        }
    }

    /**
     * Caches a row's two text views so that getView does not look them up again when the row is
     * reused.
     */
    private static class MenuItemViewHolder {
        final TextView title;
        final TextView state;

        private MenuItemViewHolder(View item) {
            item.findViewById(R.id.brilatro___header_root_view);
            this.title = (TextView)item.findViewById(R.id.brilatro___header_text_view);
            this.state = (TextView)item.findViewById(R.id.brilatro___header_text_state);
        }
    }

    /**
     * Binds MenuItem values to rows, reading the outer whiteTheme, comicTheme and
     * notificationSelected fields on every bind.
     */
    private class MenuAdapter extends ArrayAdapter<MenuItem> {
        MenuAdapter(Context context, List<MenuItem> menuItems) {
            super(context, 0, menuItems);
        }

        @NonNull
        @Override
        public MenuItem getItem(int position) {
            // Only re-declares the result as non-null for the switch in getView.
            return super.getItem(position);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            MenuItemViewHolder holder;
            // A recycled row carries the holder stored in its tag when it was first inflated.
            if (convertView != null) {
                holder = (MenuItemViewHolder)convertView.getTag();
            } else {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.brilatro___item_header_menu, parent, false);
                holder = new MenuItemViewHolder(convertView);
                convertView.setTag(holder);
            }

            // Only the white theme overrides the layout's title color.
            if (whiteTheme) {
                holder.title.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.brilatro___color_text_header_menu));
            }

            MenuItem item = this.getItem(position);
            // Every case sets the state view's visibility, because a recycled row may come from a
            // Subscription row with the state shown.
            switch (item) {
                case History: {
                    holder.title.setText(R.string.brilatro___title_menu_history_list);
                    holder.state.setVisibility(GONE);
                    break;
                }
                case Subscription: {
                    holder.title.setText(R.string.brilatro___title_menu_notification);
                    // Only Subscription shows the on/off text, chosen from notificationSelected.
                    holder.state.setVisibility(VISIBLE);
                    holder.state.setText(notificationSelected ?
                        R.string.brilatro___title_menu_notification_on : R.string.brilatro___title_menu_notification_off);
                    break;
                }
                case OtherDevice: {
                    holder.title.setText(R.string.brilatro___title_menu_other_device);
                    holder.state.setVisibility(GONE);
                    break;
                }
                case Explanation: {
                    // The explanation title switches to the book wording under the comic theme.
                    holder.title.setText(comicTheme ?
                        R.string.brilatro___title_menu_explanation_book :
                        R.string.brilatro___title_menu_explanation);
                    holder.state.setVisibility(GONE);
                    break;
                }
                case BookInfo: {
                    holder.title.setText(R.string.brilatro___title_menu_book_info);
                    holder.state.setVisibility(GONE);
                    break;
                }
                case Series: {
                    holder.title.setText(R.string.brilatro___title_menu_series);
                    holder.state.setVisibility(GONE);
                    break;
                }
                case Recommend: {
                    holder.title.setText(R.string.brilatro___title_menu_recommend);
                    holder.state.setVisibility(GONE);
                    break;
                }
            }
            return convertView;
        }
    }

    /**
     * Changes the top margin on the panel's existing layout params object in place.
     */
    public void setTopMargin(int margin) {
        ViewGroup.MarginLayoutParams params = ((MarginLayoutParams)rootView.getLayoutParams());
        params.topMargin = margin;
    }

    /**
     * Callbacks for menu taps, visibility changes and the update banner; each one receives this
     * view.
     */
    public interface EventListener {
        void onHistoryListButtonClicked(HeaderMenuView menuView);
        /**
         * The second argument receives the notification flag at tap time.
         */
        void onSubscriptionButtonClicked(HeaderMenuView menuView, boolean hasInstance);
        void onOtherDeviceButtonClicked(HeaderMenuView menuView);
        void onExplanationButtonClicked(HeaderMenuView menuView);
        void onBookInfoButtonClicked(HeaderMenuView menuView);
        void onSeriesButtonClicked(HeaderMenuView menuView);
        void onRecommendButtonClicked(HeaderMenuView menuView);
        void onMenuVisibilityChanged(HeaderMenuView menuView, int visibility);
        void onUpdateApp(HeaderMenuView menuView);
    }

    public HeaderMenuView(Context context) {
        this(context, null);
    }

    public HeaderMenuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both full constructors run initView; the one- and two-argument constructors reach it through
     * this one.
     */
    public HeaderMenuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * API 21 constructor that also passes a default style resource to the base class; initView
     * still reads attributes with defStyleRes 0.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HeaderMenuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }
}
