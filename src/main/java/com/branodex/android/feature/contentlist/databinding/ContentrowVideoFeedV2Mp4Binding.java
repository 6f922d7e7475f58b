/*
 * Wraps one inflated row layout that holds an Mp4Player together with its thumbnail, play, mute
 * and progress controls and text labels, and exposes each of these views as a final field. Callers
 * either inflate the layout through one of the two inflate overloads or pass an existing root view
 * to bind. Both paths end in bind, which finds every required child and only then builds the
 * object through the private constructor. A missing child stops binding with an exception that
 * names the first absent id, so every instance that is returned has all its fields set.
 */
package com.branodex.android.feature.contentlist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.branodex.android.feature.contentlist.R;
import com.branodex.android.feature.video.view.player.Mp4Player;
import com.branodex.android.feature.video.view.player.SimpleProgressView;
import com.branodex.android.presentation.view.custom.FixedAspectFrameLayout;

public final class ContentrowVideoFeedV2Mp4Binding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final View durationContainer;

	/**
	 * Guidelines draw nothing; they only anchor the constraints of other views in the root
	 * ConstraintLayout.
	 */
	@NonNull
	public final Guideline guidelineEnd;

	@NonNull
	public final Guideline guidelineStart;

	@NonNull
	public final Guideline guidelineTop;

	@NonNull
	public final TextView media;

	@NonNull
	public final ImageView muteBtn;

	/**
	 * pauseGroup and playingGroup are ConstraintLayout Groups: a Group's visibility is applied to
	 * every view it references in the layout, so one call can switch a whole set of controls.
	 */
	@NonNull
	public final Group pauseGroup;

	@NonNull
	public final ImageView playBtn;

	@NonNull
	public final LottieAnimationView playingAnimation;

	@NonNull
	public final Group playingGroup;

	@NonNull
	public final TextView remaining;

	@NonNull
	public final SimpleProgressView simpleProgress;

	@NonNull
	public final ImageView thumbnail;

	@NonNull
	public final TextView title;

	@NonNull
	public final FixedAspectFrameLayout videoContainer;

	@NonNull
	public final Mp4Player videoView;

	/**
	 * Private, so the only way to get an instance is through bind, which checks every view before
	 * calling this.
	 */
	private ContentrowVideoFeedV2Mp4Binding(@NonNull ConstraintLayout rootView,
			@NonNull View durationContainer, @NonNull Guideline guidelineEnd,
			@NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
			@NonNull TextView media, @NonNull ImageView muteBtn, @NonNull Group pauseGroup,
			@NonNull ImageView playBtn, @NonNull LottieAnimationView playingAnimation,
			@NonNull Group playingGroup, @NonNull TextView remaining,
			@NonNull SimpleProgressView simpleProgress, @NonNull ImageView thumbnail,
			@NonNull TextView title, @NonNull FixedAspectFrameLayout videoContainer,
			@NonNull Mp4Player videoView) {
		this.rootView = rootView;
		this.durationContainer = durationContainer;
		this.guidelineEnd = guidelineEnd;
		this.guidelineStart = guidelineStart;
		this.guidelineTop = guidelineTop;
		this.media = media;
		this.muteBtn = muteBtn;
		this.pauseGroup = pauseGroup;
		this.playBtn = playBtn;
		this.playingAnimation = playingAnimation;
		this.playingGroup = playingGroup;
		this.remaining = remaining;
		this.simpleProgress = simpleProgress;
		this.thumbnail = thumbnail;
		this.title = title;
		this.videoContainer = videoContainer;
		this.videoView = videoView;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams
	 * until the root is added to some parent later.
	 */
	@NonNull
	public static ContentrowVideoFeedV2Mp4Binding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ContentrowVideoFeedV2Mp4Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can build matching LayoutParams from the
		// root's layout attributes. attachToRoot stays false so that inflate returns the row's own
		// root rather than the parent; attaching is done by hand just below.
		View root = inflater.inflate(R.layout.contentrow_video_feed_v2_mp4, parent, false);
		// When attachToParent is true the caller must supply a non-null parent, because the parent
		// is used directly here.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ContentrowVideoFeedV2Mp4Binding bind(@NonNull View rootView) {
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// Every lookup sits inside this labeled block. The first one that returns null breaks out
		// while id still holds that view's id, and the code after the block turns it into an
		// exception. Reaching the return means all sixteen children were found.
		missingId: {
			id = R.id.durationContainer;
			// findChildViewById searches the descendants of the root, and the result is cast to
			// the declared variable type. A view with the right id but a different class therefore
			// fails with ClassCastException instead of coming back as null.
			View durationContainer = ViewBindings.findChildViewById(rootView, id);
			if (durationContainer == null) {
				break missingId;
			}

			id = R.id.guidelineEnd;
			Guideline guidelineEnd = ViewBindings.findChildViewById(rootView, id);
			if (guidelineEnd == null) {
				break missingId;
			}

			id = R.id.guidelineStart;
			Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
			if (guidelineStart == null) {
				break missingId;
			}

			id = R.id.guidelineTop;
			Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
			if (guidelineTop == null) {
				break missingId;
			}

			id = R.id.media;
			TextView media = ViewBindings.findChildViewById(rootView, id);
			if (media == null) {
				break missingId;
			}

			id = R.id.muteBtn;
			ImageView muteBtn = ViewBindings.findChildViewById(rootView, id);
			if (muteBtn == null) {
				break missingId;
			}

			id = R.id.pauseGroup;
			Group pauseGroup = ViewBindings.findChildViewById(rootView, id);
			if (pauseGroup == null) {
				break missingId;
			}

			id = R.id.playBtn;
			ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
			if (playBtn == null) {
				break missingId;
			}

			id = R.id.playingAnimation;
			LottieAnimationView playingAnimation = ViewBindings.findChildViewById(rootView, id);
			if (playingAnimation == null) {
				break missingId;
			}

			id = R.id.playingGroup;
			Group playingGroup = ViewBindings.findChildViewById(rootView, id);
			if (playingGroup == null) {
				break missingId;
			}

			id = R.id.remaining;
			TextView remaining = ViewBindings.findChildViewById(rootView, id);
			if (remaining == null) {
				break missingId;
			}

			id = R.id.simpleProgress;
			SimpleProgressView simpleProgress = ViewBindings.findChildViewById(rootView, id);
			if (simpleProgress == null) {
				break missingId;
			}

			id = R.id.thumbnail;
			ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
			if (thumbnail == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			id = R.id.videoContainer;
			FixedAspectFrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
			if (videoContainer == null) {
				break missingId;
			}

			id = R.id.videoView;
			Mp4Player videoView = ViewBindings.findChildViewById(rootView, id);
			if (videoView == null) {
				break missingId;
			}

			// The root is cast only after all lookups have passed; a root that is not a
			// ConstraintLayout fails here with ClassCastException.
			return new ContentrowVideoFeedV2Mp4Binding((ConstraintLayout) rootView,
					durationContainer, guidelineEnd, guidelineStart, guidelineTop, media, muteBtn,
					pauseGroup, playBtn, playingAnimation, playingGroup, remaining,
					simpleProgress, thumbnail, title, videoContainer, videoView);
		}
		// Example: if the layout lacks muteBtn, the first five lookups succeed and the sixth
		// breaks out with id set to R.id.muteBtn. getResourceName then gives the full
		// package:id/muteBtn name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
