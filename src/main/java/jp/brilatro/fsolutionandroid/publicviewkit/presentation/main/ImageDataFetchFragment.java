/*
 * Fetches one piece of image data and hands it to the host activity, or ends the screen with an
 * error dialog. newInstance stores the uid and optional fetch type, entry uid, article uid and
 * micro pair as arguments, and onViewCreated reads them back to ask the injected
 * ImageDataFetchPresenter to fetch. The presenter is bound in onAttach, released in onDetach, and
 * paused or resumed as the fragment is hidden or shown. Loaded data goes to the ActivityBridge
 * through dispatchImageData, and failures end in showErrorDialog.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ImageLoader;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.exception.UnrecognizableException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.ImageDataRejectException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoImageDataException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

public class ImageDataFetchFragment extends MultiWindowFragment {
	@Inject
	ImageDataFetchPresenter presenter;

	private ProgressBar progressBar;
	private ImageView centerImage;

	/**
	 * Set from the host in onAttach and cleared in onDetach, after which dispatchImageData does
	 * nothing.
	 */
	private ActivityBridge activityBridge;

	/**
	 * Only non-null options are stored, so onViewCreated can use containsKey to tell a missing
	 * option from a present one. The fetch type is stored as its int value and restored with
	 * ImageFetchType.fromValue.
	 */
	public static ImageDataFetchFragment newInstance(@NonNull String uid, @Nullable ImageFetchType type, @Nullable String entryUid, @Nullable String articleUid, @Nullable Pair<String, Boolean> micro) {
		ImageDataFetchFragment fragment = new ImageDataFetchFragment();

		Bundle args = new Bundle();
		String key_uid = "key.uid";
		args.putString(key_uid, uid);
		if (type != null) {
			String key_type = "key.type";
			args.putInt(key_type, type.getValue());
		}
		if (entryUid != null) {
			String key_entry_uid = "key.entry.uid";
			args.putString(key_entry_uid, entryUid);
		}
		if (articleUid != null) {
			String key_article_uid = "key.article.uid";
			args.putString(key_article_uid, articleUid);
		}
		if (micro != null) {
			String key_micro_uid = "key.micro.uid";
			args.putString(key_micro_uid, micro.first);
			String key_micro_feed_detail = "key.micro.feed.detail";
			// A null second value is saved as false, so a micro pair ("m1", null) is read back
			// later as ("m1", false).
			args.putBoolean(key_micro_feed_detail, micro.second != null ? micro.second : false);
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// Hosts must implement ActivityBridge; any other host fails here with a
		// ClassCastException.
		activityBridge = (ActivityBridge) context;

		// Injection runs only while presenter is null. Without a component, the activity is
		// finished and attach is skipped.
		if (presenter == null) {
			final PublicBrilatroComponent viewKitComponent = PublicBrilatroComponent.extractPublic(context);
			if (viewKitComponent != null) {
				viewKitComponent.getAppComponent().inject(this);
			} else {
				Logger.getInstance().debug("brilatro is disabled. Finishing...");
				getActivity().finish();
				return;
			}
		}
		presenter.attach(this);
	}

	@Override
	public void onDetach() {
		if (presenter != null) {
			// Nulling the presenter lets a later onAttach inject a fresh one.
			presenter.detach();
			presenter = null;
		}
		progressBar = null;
		activityBridge = null;
		super.onDetach();
	}

	@Override
	public void onHidden() {
		presenter.pause();
	}

	@Override
	public void onVisible() {
		presenter.resume();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.brilatro___fragment_image_fetch, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		ViewGroup vRoot = view.findViewById(R.id.brilatro___root);
		progressBar = view.findViewById(R.id.brilatro___progress_bar);
		centerImage = view.findViewById(R.id.brilatro___center_image);

		// Without a uid argument, nothing is fetched and no error is shown.
		if (getArguments().containsKey("key.uid")) {
			String uid = getArguments().getString("key.uid");
			assert uid != null;

			ImageFetchType type = null;
			if (getArguments().containsKey("key.type")) {
				type = ImageFetchType.fromValue(getArguments().getInt("key.type"));
			}

			String articleUid = null;
			if (getArguments().containsKey("key.article.uid")) {
				articleUid = getArguments().getString("key.article.uid");
			}

			String microUid = null;
			Boolean microPopup = null;
			if (getArguments().containsKey("key.micro.uid")) {
				microUid = getArguments().getString("key.micro.uid");
			}
			if (getArguments().containsKey("key.micro.feed.detail")) {
				microPopup = getArguments().getBoolean("key.micro.feed.detail");
			}
			try {
				// The pair is passed whenever either micro argument exists. Since newInstance
				// writes both together, a fragment built there gets a full pair such as ("m1",
				// false), or null when no micro pair was given.
				presenter.fetchImageData(uid, type, articleUid, microUid != null || microPopup != null ? Pair.create(microUid, microPopup) : null);
			} catch (NullPointerException | NumberFormatException e) {
				Logger.getInstance().error("uid error", e);
				showErrorDialog(new UnrecognizableException(getContext()));
			}
		}
	}

	/*
	==========================================================================
	エラー表示処理
	==========================================================================
	 */

	void showErrorDialog(Throwable throwable) {
		// The dismiss listener holds the activity only weakly, so the dialog does not keep it
		// alive; once it is gone, dismissing does nothing.
		WeakReference<FragmentActivity> activityRef = new WeakReference<>(getActivity());

		// バージョン非対応
		if (IntentUtil.handleVersionDeprecated(getActivity(), throwable)) {
			// When IntentUtil reports a version-deprecation case, no dialog is shown here.
			return;
		}

		boolean isNoImage = throwable instanceof NoImageDataException;
		if (isNoImage || throwable instanceof ImageDataRejectException) {
			ImageData imageData = null;
			if (isNoImage) {
				imageData = ((NoImageDataException) throwable).getImageData();
			} else if (throwable instanceof ImageDataRejectException) {
				imageData = ((ImageDataRejectException) throwable).getImageData();
			}
			// For missing or rejected image data, the original image's thumbnail replaces the
			// progress bar, but only when its URL is non-empty.
			if (imageData != null && imageData.getOriginalImageData() != null && !TextUtils.isEmpty(imageData.getOriginalImageData().getThumbnailImageURL())) {
				centerImage.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				ImageLoader.with(getContext())
						.load(Uri.parse(imageData.getOriginalImageData().getThumbnailImageURL()))
						.into(centerImage);
			}
		}

		// Missing image data shows a fixed string resource; every other error shows the
		// throwable's own message.
		String message = isNoImage ? getString(R.string.brilatro___error_no_image_data_close_view) : throwable.getMessage();
		MessageAlertDialog.create(getContext(), message, null, new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Dismissing the dialog closes the host activity, so any error shown here ends the
				// screen.
				if (activityRef.get() != null) {
					activityRef.get().finish();
				}
			}
		});
	}

	/*
	==========================================================================
	画像データ表示処理
	==========================================================================
	 */

	void dispatchImageData(@NonNull jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData imageData, boolean isMicroPopup) {
		if (activityBridge != null) {
			String entryUid = null;
			String argEntryUid = "key.entry.uid";
			// An entry uid from the arguments wins; only without one does the loaded data's input
			// content uid apply, and the result may still be null.
			if (getArguments().containsKey(argEntryUid)) {
				entryUid = getArguments().getString(argEntryUid);
			} else {
				if (imageData.getInputContentUID() != null)
					entryUid = imageData.getInputContentUID();
			}
			activityBridge.showImageData(this, imageData, entryUid, isMicroPopup);
		}
	}

	/**
	 * Implemented by the host activity, which receives this fragment, the loaded data, the
	 * resolved entry uid and the micro popup flag.
	 */
	public interface ActivityBridge {
		void showImageData(Fragment fragment, @NonNull jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData imageData, @Nullable String entryUid, boolean isMicroPopup);
	}
}
