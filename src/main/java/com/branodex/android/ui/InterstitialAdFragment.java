/*
 * Shows one interstitial advertisement, passed in as a serialized argument, by binding its image,
 * texts, colors and optional download button into an inflated layout. Taps on the ad and on two
 * optional navigation tabs are reported to a listener. The listener comes from the parent fragment
 * in onAttach. Fragment arguments hold the advertisement and the tab titles, so onCreateView
 * rebuilds the views from them, and the tab-title setters both store into the arguments and update
 * any live tab view. A pre-draw pass resizes and horizontally insets the text area to match the
 * image's fixed 640x920 proportions.
 */
package com.branodex.android.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.branodex.android.R;
import com.branodex.android.entity.InterstitialAdvertisement;
import com.branodex.android.extension.ScaleType;
import com.branodex.android.extension.ViewExtensionKt;

public class InterstitialAdFragment extends Fragment {
    /**
     * Set in onAttach from the parent fragment's provider; every click handler checks it for null
     * before calling it.
     */
    private @Nullable InterstitialAdFragmentListener listener;

    /**
     * Assigned only after onCreateView has bound an advertisement; while null, setLeftTabTitle and
     * setRightTabTitle just store the title in the arguments.
     */
    private @Nullable TextView leftTabView;
    private @Nullable TextView rightTabView;

    /**
     * Public no-argument constructor lets the framework re-instantiate the fragment; its data
     * travels in the arguments set by newInstance.
     */
    public InterstitialAdFragment() {
    }

    /**
     * Converts a comma-separated "R,G,B" or "R,G,B,A" string of integers into a packed ARGB color,
     * falling back to the given color resource when the string is null or has any other token
     * count. For example "255,0,0" gives opaque red with alpha 255, and "0,0,0,128" gives
     * half-transparent black. Tokens go straight to Integer.parseInt, so spaces or non-numeric
     * tokens throw NumberFormatException instead of falling back.
     */
    private int parseColor(@Nullable String color, @ColorRes int defaultRes) {
        if (color == null) {
            return getResources().getColor(defaultRes);
        }

        final String delimiter = ",";
        String[] tokens = color.split(delimiter);
        if (tokens.length != 3 && tokens.length != 4) {
            return getResources().getColor(defaultRes);
        }

        int red = Integer.parseInt(tokens[0]);
        int green = Integer.parseInt(tokens[1]);
        int blue = Integer.parseInt(tokens[2]);
        int alpha = tokens.length == 4 ? Integer.parseInt(tokens[3]) : 255;
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * A null view is ignored, a null or empty title hides the tab with GONE so it takes no space,
     * and any other title makes it visible with that text.
     */
    private static void setTextOrHide(@Nullable TextView tabView, @Nullable String text) {
        if (tabView == null) {
            return;
        } else if (text == null || text.isEmpty()) {
            tabView.setVisibility(View.GONE);
        } else {
            tabView.setVisibility(View.VISIBLE);
            tabView.setText(text);
        }
    }

    /**
     * Stores the advertisement as a Serializable argument under "advertisement", which
     * getAdvertisement reads back; tab titles are not set here and stay absent until the setters
     * run.
     */
    @NonNull
    public static InterstitialAdFragment newInstance(@NonNull InterstitialAdvertisement advertisement) {
        InterstitialAdFragment fragment = new InterstitialAdFragment();
        Bundle args = new Bundle();
        args.putSerializable("advertisement", advertisement);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns null when there are no arguments or no "advertisement" key, in which case
     * onCreateView returns the layout unbound and without listeners.
     */
    public @Nullable InterstitialAdvertisement getAdvertisement() {
        if (getArguments() == null || !getArguments().containsKey("advertisement")) {
            return null;
        }

        return (InterstitialAdvertisement) getArguments().getSerializable("advertisement");
    }

    /**
     * Read from the arguments so a title set earlier is applied again whenever the view is
     * re-created; null means the tab is hidden.
     */
    public @Nullable String getLeftTabTitle() {
        if (getArguments() == null || !getArguments().containsKey("leftTabTitle")) {
            return null;
        }

        return getArguments().getString("leftTabTitle");
    }

    public @Nullable String getRightTabTitle() {
        if (getArguments() == null || !getArguments().containsKey("rightTabTitle")) {
            return null;
        }

        return getArguments().getString("rightTabTitle");
    }

    /**
     * The listener is fetched from the parent fragment, not the activity; any other parent,
     * including none, throws IllegalStateException, so this fragment can only be hosted as a child
     * of a provider fragment.
     */
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (getParentFragment() instanceof InterstitialAdFragmentListenerProvider) {
            this.listener = ((InterstitialAdFragmentListenerProvider) getParentFragment()).getInterstitialAdFragmentListener();
        } else {
            throw new IllegalStateException("The activiyt attached to " + InterstitialAdFragment.class + " must implement " + InterstitialAdFragmentListenerProvider.class + ": " + activity.getClass());
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned view to the container.
        View v = inflater.inflate(R.layout.fragment_interstitial_ad, container, false);

        InterstitialAdvertisement advertisement = getAdvertisement();
        if (advertisement != null) {
            ImageView adImageView = v.findViewById(R.id.ad_image);
            View textArea = v.findViewById(R.id.text_area);
            TextView upperTextView = v.findViewById(R.id.label_upper);
            TextView lowerTextView = v.findViewById(R.id.label_lower);
            TextView prTextView = v.findViewById(R.id.pr_text);
            ViewFlipper downloadButton = v.findViewById(R.id.download_button);
            ImageView downloadIcon = v.findViewById(R.id.download_icon);

            // Reference dimensions of the ad artwork and of the text area drawn against it, used
            // only as ratios in the pre-draw pass.
            final int AD_IMAGE_WIDTH = 640;
            final int AD_IMAGE_HEIGHT = 920;
            final int TEXT_AREA_HEIGHT = 200;

            // The image is fit-centered, so its visible width can be narrower than the view; the
            // pre-draw pass relies on this to inset the text area.
            ViewExtensionKt.load(adImageView, advertisement.getFullImage4(), R.drawable.no_image, ScaleType.FitCenter, false);
            // Runs before each draw, after layout has given the views real sizes, so the text area
            // can be sized from the image view's measured height.
            adImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if(adImageView != null && textArea != null) {
                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) textArea.getLayoutParams();
                        int adImageViewHeight = adImageView.getHeight();
                        int adImageViewWidth = adImageView.getWidth();
                        int textAreaHeight = textArea.getHeight();

                        // Gives the text area the same share of the view height that 200 has of
                        // 920, and only ever enlarges it; e.g. a 1380 px tall view gives
                        // 1380*200/920 = 300 px, applied only if the current height is below 300.
                        int textAreaHeightByRatio = adImageViewHeight * TEXT_AREA_HEIGHT / AD_IMAGE_HEIGHT;
                        if (textAreaHeightByRatio > textAreaHeight) {
                            layoutParams.height = textAreaHeightByRatio;
                        }

                        // Width the fit-centered 640x920 image takes at this height; when it is
                        // narrower than the view, the leftover is split into equal side margins.
                        // E.g. height 920 and width 1000 give an image width of 640 and margins of
                        // (1000-640)/2 = 180 px each, lining the text area up with the image.
                        int adImageWidth = (adImageViewHeight * AD_IMAGE_WIDTH) / AD_IMAGE_HEIGHT;
                        int textareaHorizontalMargin = 0;
                        if (adImageWidth < adImageViewWidth) {
                            textareaHorizontalMargin = (adImageViewWidth - adImageWidth) / 2;
                        }
                        layoutParams.setMargins(textareaHorizontalMargin,
                                                layoutParams.topMargin,
                                                textareaHorizontalMargin,
                                                layoutParams.bottomMargin);
                        textArea.setLayoutParams(layoutParams);
                    }
                    
                    //if result is "false", the current drawing pass is cancelled.
                    return true;
                }
            });

            // Missing colors fall back to white for the background, the text and the PR label
            // alike.
            textArea.setBackgroundColor(parseColor(advertisement.getBackgroundColor(), R.color.white));

            int textColor = parseColor(advertisement.getTextColor(), R.color.white);
            upperTextView.setTextColor(textColor);
            lowerTextView.setTextColor(textColor);

            prTextView.setTextColor(parseColor(advertisement.getPrColor(), R.color.white));

            upperTextView.setText(advertisement.getUpperText());
            lowerTextView.setText(advertisement.getLowerText());
            prTextView.setText(advertisement.getPrTypeText());

            // INVISIBLE rather than GONE keeps the button's space in the layout.
            if (!advertisement.isDownloadButtonEnabled()) {
                downloadButton.setVisibility(View.INVISIBLE);
            } else {
                downloadButton.setVisibility(View.VISIBLE);
                String imageUrl = advertisement.getDownloadButtonImage();
                // With no icon URL the flipper shows its second child; otherwise the icon loads
                // into the first child over a transparent placeholder.
                if (imageUrl == null || imageUrl.isEmpty()) {
                    downloadButton.setDisplayedChild(1);
                } else {
                    ViewExtensionKt.load(downloadIcon, imageUrl, R.color.transparent, ScaleType.FitCenter, false);
                    downloadButton.setDisplayedChild(0);
                }
            }

            // A click anywhere on the root reports the whole advertisement to the listener.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onAdClicked(advertisement);
                    }
                }
            });

            // Touches on the root go through this detector, which turns a single tap into
            // performClick so the click listener above fires.
            final GestureDetector detector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return v.performClick();
                }

                @Override
                public boolean onDown(MotionEvent e) {
                    return true; // This makes onSingleTapUp to be called
                }
            });
            // Returning the detector's result consumes the touch sequence once onDown has accepted
            // it.
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });

            TextView leftTabView = v.findViewById(R.id.navigation_left);
            TextView rightTabView = v.findViewById(R.id.navigation_right);

            // Titles come from the arguments, so any set before the view existed are applied now.
            setTextOrHide(leftTabView, getLeftTabTitle());
            setTextOrHide(rightTabView, getRightTabTitle());

            leftTabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNavigatedToLeft(InterstitialAdFragment.this);
                    }
                }
            });
            rightTabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onNavigatedToRight(InterstitialAdFragment.this);
                    }
                }
            });

            // Kept only from here on, so later setter calls can update the live tabs.
            this.leftTabView = leftTabView;
            this.rightTabView = rightTabView;
        }
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Saves the title into the arguments, when there are any, so a later onCreateView applies it,
     * and updates the tab right away if the view is bound; without arguments the title reaches
     * only the current view.
     */
    public void setLeftTabTitle(@Nullable String title) {
        if (getArguments() != null) {
            getArguments().putString("leftTabTitle", title);
        }

        setTextOrHide(leftTabView, title);
    }

    /**
     * Same as setLeftTabTitle, for the right tab.
     */
    public void setRightTabTitle(@Nullable String title) {
        if (getArguments() != null) {
            getArguments().putString("rightTabTitle", title);
        }

        setTextOrHide(rightTabView, title);
    }

    /**
     * Callbacks for taps on the ad and on the two navigation tabs; the tab callbacks pass this
     * fragment so the receiver can tell which page sent them.
     */
    public interface InterstitialAdFragmentListener {
        void onAdClicked(@NonNull InterstitialAdvertisement advertisement);
        void onNavigatedToLeft(@NonNull InterstitialAdFragment interstitialAdFragment);
        void onNavigatedToRight(@NonNull InterstitialAdFragment interstitialAdFragment);
    }

    /**
     * Implemented by the parent fragment so onAttach can obtain the listener from it.
     */
    public interface InterstitialAdFragmentListenerProvider {
        InterstitialAdFragmentListener getInterstitialAdFragmentListener();
    }
}
