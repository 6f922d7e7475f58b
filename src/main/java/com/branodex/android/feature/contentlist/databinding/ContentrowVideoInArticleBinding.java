/*
 * Binds the in-article video row: a ConstraintLayout root with an image, a play button and four
 * text views, each exposed as a final field. Both inflate overloads end in bind, which looks up
 * the six children in a fixed order. Only when all six are present does bind build the binding
 * through the private constructor; otherwise it throws with the name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.branodex.android.feature.contentlist.R;

public final class ContentrowVideoInArticleBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final TextView duration;

	@NonNull
	public final ImageView image;

	@NonNull
	public final ImageView playBtn;

	@NonNull
	public final TextView publishedAt;

	@NonNull
	public final TextView subtext;

	@NonNull
	public final TextView title;

	private ContentrowVideoInArticleBinding(@NonNull ConstraintLayout rootView,
			@NonNull TextView duration, @NonNull ImageView image, @NonNull ImageView playBtn,
			@NonNull TextView publishedAt, @NonNull TextView subtext, @NonNull TextView title) {
		this.rootView = rootView;
		this.duration = duration;
		this.image = image;
		this.playBtn = playBtn;
		this.publishedAt = publishedAt;
		this.subtext = subtext;
		this.title = title;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ContentrowVideoInArticleBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ContentrowVideoInArticleBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating against the parent with attachToRoot false gives the root LayoutParams derived
		// from the parent while still returning the root itself. The optional addView below
		// requires a non-null parent.
		View root = inflater.inflate(R.layout.contentrow_video_in_article, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ContentrowVideoInArticleBinding bind(@NonNull View rootView) {
		// Each lookup records its id so that a missing view can be reported by name.
		int id;
		// A null from any lookup breaks out while id names that view; control reaches the return
		// only when all six children are found.
		missingId: {
			id = R.id.duration;
			// The found view is cast to the declared type at this assignment, so a child with this
			// id but a different class throws ClassCastException.
			TextView duration = ViewBindings.findChildViewById(rootView, id);
			if (duration == null) {
				break missingId;
			}

			id = R.id.image;
			ImageView image = ViewBindings.findChildViewById(rootView, id);
			if (image == null) {
				break missingId;
			}

			id = R.id.playBtn;
			ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
			if (playBtn == null) {
				break missingId;
			}

			id = R.id.publishedAt;
			TextView publishedAt = ViewBindings.findChildViewById(rootView, id);
			if (publishedAt == null) {
				break missingId;
			}

			id = R.id.subtext;
			TextView subtext = ViewBindings.findChildViewById(rootView, id);
			if (subtext == null) {
				break missingId;
			}

			id = R.id.title;
			TextView title = ViewBindings.findChildViewById(rootView, id);
			if (title == null) {
				break missingId;
			}

			// Because the cast happens here, a root of another class throws ClassCastException
			// after the lookups, not the NullPointerException below.
			return new ContentrowVideoInArticleBinding((ConstraintLayout) rootView, duration, image,
					playBtn, publishedAt, subtext, title);
		}
		// For instance, if publishedAt is absent, duration, image and playBtn bind, the fourth
		// lookup breaks out, and the message carries publishedAt's resource name.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
