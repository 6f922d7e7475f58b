/*
 * Hosts the viewer. It turns the launching intent into either a decoding step for a shared image
 * or a data-fetch step for an image uid, then shows a video or comic fragment for the fetched data
 * and answers that fragment's bridge calls. The presenter does the loading, bookmarking and saving
 * and calls back into the package-private methods here, which forward results to the current
 * fragment, found by tag. The current image, content, page, subscription flag and colour stash are
 * kept in the instance state. Leaving always goes through exitActivity, which may first show a
 * one-time dismiss guide.
 */
package jp.brilatro.fsolutionandroid.publicviewkit.presentation.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import jp.brilatro.fsolutionandroid.internal.ImageResult;
import jp.brilatro.fsolutionandroid.publicviewkit.PublicBrilatroComponent;
import jp.brilatro.fsolutionandroid.publicviewkit.R;
import jp.brilatro.fsolutionandroid.publicviewkit.common.OpenType;
import jp.brilatro.fsolutionandroid.publicviewkit.common.Preferences;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicDetailActivity;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicPackagePurchaseFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicRelatedActivity;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicRelatedFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicSampleEndFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.comic.ComicTOCActivity;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.BottomFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.TabletContentsListFragment;
import jp.brilatro.fsolutionandroid.publicviewkit.presentation.video.VideoFragment;
import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.GalleryUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.LocalServer;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;
import jp.brilatro.fsolutionandroid.viewkit.common.NetworkUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.TextUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PlayTime;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.microcontent.PlayedAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageFetchType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ImageType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.BillingUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ContentUseCase;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.SnsLoginUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.permission.ImageSavePermissionException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.content.OwnerTemplateInfo;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActivityMessageHandler;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ViewTemplateFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.decoding.DecodingFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.device.DeviceShareActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.help.HelpActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.HistoryListActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.RecommendListActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.AbstractViewTemplateActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.main.IActivityManager;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentSelectFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.GuideView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.ProgressView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.TopMessageView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.component.MDIPlayGuideFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

import org.greenrobot.eventbus.EventBus;

@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public final class ViewTemplateActivity extends AbstractViewTemplateActivity implements ViewTemplateFragment.ActivityBridge, VideoFragment.ActivityBridge, BottomFragment.ActivityBridge, TabletContentsListFragment.ActivityBridge, DecodingFragment.ActivityBridge, ImageDataFetchFragment.ActivityBridge, ActivityCompat.OnRequestPermissionsResultCallback, ComicFragment.ActivityBridge, PaymentSelectFragment.ActivityBridge {

	/**
	 * Page type of the table of contents. It is taken from the result under code 108, passed back
	 * when the TOC screen is next opened and kept in the instance state.
	 */
	@Nullable
	private String tocPageType;

	@Inject ViewTemplateActivityPresenter presenter;
	@Inject IActivityManager activityManager;
	@Inject AssetUseCase assetUseCase;
	@Inject @Named("pltGson") Gson gson;
	@Inject BillingUseCase billingUseCase;
	@Inject @Named("pltEventBus") EventBus eventBus;
	@Inject SnsLoginUseCase snsLoginUseCase;


	/**
	 * Content the user selected. Whenever a list page with the same uid arrives, it is repointed
	 * at the fresh object.
	 */
	@Nullable protected Content currentContent;
	protected ImageData currentImageData;
	protected boolean isSubscribing;
	/**
	 * Last page number the fragment reported; the list loaders use it when a caller passes a
	 * negative page.
	 */
	protected int currentContentPage = 0;
	/**
	 * First saved asset for the current image, or the asset written after decoding; openGallery
	 * forgets it when the gallery cannot open its uri.
	 */
	@Nullable protected EncodedImageAsset savedContentAsset;
	@Nullable protected HashMap<String, Boolean> entryTicketStatus;

	/**
	 * Set when the user saves the image or a DRM image is confirmed; together with
	 * userSawDismissGuide, it keeps the dismiss guide from showing.
	 */
	private boolean userSavedEncodedImage = false;
	private boolean userSawDismissGuide = false;
	/**
	 * Passed to setResult on exit. It starts as cancelled and becomes OK when going home, or when
	 * code 105 returns OK under the App fetch type.
	 */
	private int resultCode = RESULT_CANCELED;
	/**
	 * Set when leaving for another activity; late content callbacks and image reloads then stop
	 * before they reach the fragment.
	 */
	protected boolean forceFinish = false;
	/**
	 * Primary colour in effect before the first override, as (r, (g, b)); restorePrimaryColor
	 * writes it back.
	 */
	@Nullable private Pair<Integer, Pair<Integer, Integer>> primaryColorStash = null;
	/**
	 * When set, a granted answer to permission code 2305 reopens the save dialog with this content
	 * uid and bundle.
	 */
	@Nullable private Pair<String, Bundle> pendingSaveRequest = null;
	/**
	 * Payment result waiting for the packaged content or the content pages to load;
	 * handlePaymentResult clears it when it runs.
	 */
	@Nullable Bundle pendingPaymentExtra = null;
	
	/**
	 * Paused in onPause and resumed in onResume.
	 */
	private final ActivityMessageHandler messageHandler = new ActivityMessageHandler(this);

	// Callback
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Intentを作り直す

		Intent newIntent = new Intent(this, ViewTemplateActivity.class);
		// Instead of reusing this instance, a fresh task is started with a copy of the new intent;
		// CLEAR_TASK drops this activity from the old task.
		newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

		newIntent.setDataAndType(intent.getData(), intent.getType());
		newIntent.setAction(intent.getAction());

		Bundle extras = intent.getExtras();
		if (extras != null)
			newIntent.putExtras(extras);

		Uri stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
		if (stream != null)
			newIntent.putExtra(Intent.EXTRA_STREAM, stream);

		// Marks the relaunch as allowed to decode; onCreate decodes an image uri only when this
		// flag is true.
		newIntent.putExtra("brilatro_allowDecodingImage", true);

		startActivity(newIntent);
	}

	@Override
	public void finish() {
		// Every finish() call, including those from dialogs and the guide, runs the exit logic
		// with pushOtherActivity false. A play-guide fragment, the fragment's back handling or the
		// dismiss guide can therefore hold it back.
		exitActivity(false);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The billing and login use cases see every result first, whatever the request code.
		if (billingUseCase != null)
			billingUseCase.onActivityResult(requestCode, resultCode, data);

		if (snsLoginUseCase != null) {
			snsLoginUseCase.onActivityResult(requestCode, resultCode, data);
		}

		switch (requestCode) {

		// Code 105 is used by the help, history, recommend and comic related screens. An OK result
		// ends the viewer with RESULT_OK only when the first fetch type was App; setting the guide
		// flag keeps the dismiss guide away.
		case 105:
			ImageFetchType type = jp.brilatro.fsolutionandroid.viewkit.common.Preferences.getInstance(this).getFirstImageFetchType();
			if (type != null && type == ImageFetchType.App) {
				if (resultCode == RESULT_OK) {
					userSawDismissGuide = true;
					this.resultCode = RESULT_OK;
					// Passing true skips the fragment's back handling and the guide, and sets
					// forceFinish.
					exitActivity(true);
					return;
				}
			}
			break;

		// After refreshing the sync status, the image is reloaded with 1002, and
		// onImageDataReloaded follows that code with a content list load.
		case 101:
			if (resultCode == RESULT_OK) {
				presenter.getSyncStatus(null, null);

				if (currentImageData != null) {
					presenter.requestImageData(currentImageData.getUid(), null, true, 1002);
				}
			}
			break;

		// 102 is the device share screen's code; on OK, the image is reloaded for the current
		// content.
		case 102:
			if (resultCode == RESULT_OK) {
				if (currentImageData != null) {
					presenter.requestImageData(currentImageData.getUid(), currentContent != null ? currentContent.getUid() : null, true, 1002);
				}
			}
			break;
		// Any older pending extra is dropped first. If the packaged content is not loaded yet, the
		// new extra waits for onImageDataReloaded; otherwise it is handled now.
		case 104:
			pendingPaymentExtra = null;
			if (resultCode == RESULT_OK) {
				if (currentImageData != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					Bundle extra = data.getBundleExtra("extra");
					if (currentImageData.getPackagedContent() == null) {
						pendingPaymentExtra = extra;
					} else {
						handlePaymentResult(extra);
					}
				}
			}
			break;
		// 108 is the TOC screen. Its page type is kept even when the result is not OK, and an OK
		// result moves the comic to the chosen index, or 0 if none is given.
		case 108:
			if (data != null && data.hasExtra("key_page_type")) {
				tocPageType = data.getStringExtra("key_page_type");
			}
			if (resultCode == RESULT_OK) {
				final ComicFragment comicFragment = (ComicFragment)getCurrentFragment();
				if (comicFragment != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					comicFragment.moveToPage(data.getIntExtra("key_selected_index", 0), false);
				}
			}

			break;
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.brilatro___activity_view_template);

		// Injection happens only while the fields are unset. With no component the activity closes
		// before attach, so nothing below runs.
		if (presenter == null) {
			PublicBrilatroComponent component = PublicBrilatroComponent.extractPublic(this);
			if (component == null) {
				// 無効な場合にはこのActivityを閉じる
				Logger.getInstance().debug("brilatro is disabled. Finishing...");
				finish();
				return;
			} else {
				component.getAppComponent().inject(this);
			}
		}

		// The presenter and use cases get this activity before any presenter call below; onResume
		// hands it to the use cases again.
		presenter.attach(this);
		billingUseCase.setActivity(this);
		snsLoginUseCase.setActivity(this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// getSupportActionBar can return null for a theme without an action bar, so the
				// exception is swallowed.
				getSupportActionBar().hide();
			} catch (NullPointerException ignored) {}
		}

		// Below Lollipop only an error dialog is shown, and dismissing it finishes the activity.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {			
			MessageAlertDialog
					.create(this,
							getString(R.string.brilatro___error_minimum_android_version_title),
                            getString(R.string.brilatro___error_minimum_android_version_message),
							getString(R.string.brilatro___title_go_back), new DialogInterface.OnDismissListener() {
								@Override
								public void onDismiss(DialogInterface dialog) {
									finish();
								}
							});
		} else {			
			// On recreation, the keys written by onSaveInstanceState are read back. The saved
			// asset is not stored, so it is looked up again from the image uid.
			if (savedInstanceState != null) {
				currentImageData = savedInstanceState.getParcelable("currentImageData");
				currentContent = savedInstanceState.getParcelable("currentContent");
				currentContentPage = savedInstanceState.getInt("currentContentPage");
				isSubscribing = savedInstanceState.getBoolean("isSubscribing");
				
				if (currentImageData != null) {
					List<EncodedImageAsset> assets = presenter.findAssetsByEncodedImageUid(currentImageData.getUid());
					if (assets != null && assets.size() > 0) {
						savedContentAsset = assets.get(0);
					}
				}
				userSavedEncodedImage = savedInstanceState.getBoolean("isUserSavedEncodedImage");
				userSawDismissGuide = savedInstanceState.getBoolean("isUserSeeDismissGuide");
				// All three colour channels are saved together, so the red key stands for the
				// whole stash.
				if (savedInstanceState.containsKey("primaryColorStash_r")) {
					primaryColorStash = Pair.create(savedInstanceState.getInt("primaryColorStash_r"), Pair.create(savedInstanceState.getInt("primaryColorStash_g"), savedInstanceState.getInt("primaryColorStash_b")));					
				}
				tocPageType = savedInstanceState.getString("tocPageType");
				// Reapplies the override for the restored image; the stash read above keeps the
				// original colour from being captured again.
				applyPrimaryColor();
			}

			setStatusBarColor(null, isWhiteUiEnabled());

			// No restored image means a fresh start, so the intent decides between decoding a
			// shared image and fetching by uid.
			if (currentImageData == null) {

				Intent intent = getIntent();

				Uri imgUri = IntentUtil.getImageUri(intent);
				androidx.core.util.Pair<String, String> uid = IntentUtil.getUid(this, intent);

				// An image uri is decoded only when the relaunch flag from onNewIntent is set;
				// otherwise the uid read from the intent is used.
				if (imgUri != null && intent.getBooleanExtra("brilatro_allowDecodingImage", false)) {
					Uri contentUri = GalleryUtil.getContentUriFromThirdPartyContentUri(this, imgUri);
					
					EncodedImageAsset asset = presenter.findAssetByUri(contentUri);
					
					jp.brilatro.fsolutionandroid.viewkit.common.Preferences.getInstance(this).setFirstImageFetchType(ImageFetchType.Image);
					
					// An unknown image, or an asset without an encoded uid, goes to the decoding
					// fragment and onCreate stops. A known asset reuses its uid, along with the
					// content its play time last recorded.
					if (asset == null || asset.getEncodedImageUID() == null) {
						DecodingFragment df = DecodingFragment.newInstance(contentUri, false);
						getSupportFragmentManager()
							.beginTransaction()
							.replace(R.id.brilatro___container, df, DecodingFragment.class.getName())
							.commit();
						return;
					} else {
						savedContentAsset = asset;					
						PlayTime pt = presenter.findPlayTime(asset.getEncodedImageUID());
						uid = androidx.core.util.Pair.create(asset.getEncodedImageUID(), pt != null && pt.getContentUID() != null ? pt.getContentUID() : null);
					}
				}

				// The fetch type defaults to URL; series=true wins over app=true when both are
				// set.
				if (uid != null) {
					ImageFetchType type = ImageFetchType.URL;
					
					Uri data = intent.getData();
					
					if (data != null && data.getQueryParameter("series") != null && data.getQueryParameter("series").equals("true")) { 

						type = ImageFetchType.Series;
						
					} else if (data != null && data.getQueryParameter("app") != null && data.getQueryParameter("app").equals("true")) {						
						type = ImageFetchType.App;						
					}
					
					// 特定コンテンツが指定されていたら（articleパラメータ経由）
					String cidString = null;
					if (data != null && data.getQueryParameter("article") != null)
						cidString = data.getQueryParameter("article");

					// 特定マイクロコンテンツが指定されていたら（microUIDパラメータ経由）
					String microUid = null;
					if (data != null && data.getQueryParameter("microUID") != null)
						microUid = data.getQueryParameter("microUID");

					// ffdパラメータがtrueか
					Boolean ffd = null;
					// ffd stays null when the parameter is absent, so absent differs from false;
					// for example, ffd=yes gives false.
					if (data != null && data.getQueryParameter("ffd") != null) {
						String v = data.getQueryParameter("ffd");
						if (v != null) {
							ffd = v.equals("true");
						}
					}

					jp.brilatro.fsolutionandroid.viewkit.common.Preferences pref = jp.brilatro.fsolutionandroid.viewkit.common.Preferences.getInstance(this);

					// シリーズ以外の場合にはfirstImageFetchTypeを設定
					if (type != ImageFetchType.Series) {
						pref.setFirstImageFetchType(type);
					}

					// The micro pair is sent only when microUID or ffd was given; for example,
					// ffd=true alone gives (null, true).
					ImageDataFetchFragment idff = ImageDataFetchFragment.newInstance(uid.first, type, uid.second, cidString, (microUid != null || ffd != null) ? Pair.create(microUid, ffd) : null);

					getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.brilatro___container, idff, ImageDataFetchFragment.class.getName())
						.commit();

				} else {
					// With neither an image uri nor a uid, an error dialog is shown, and
					// dismissing it finishes.
					MessageAlertDialog.create(this, getString(R.string.brilatro___error_no_contents_selected), null, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
				}

			} else {

				// The viewer fragment is rebuilt only if the fragment manager did not already
				// restore one.
				if (getCurrentFragment() == null) {
					showImageData(null, currentImageData, currentContent != null ? currentContent.getUid() : null, isSubscribing);
				}
			}
		}
	}	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Puts the primary colour preference back to its value from before this screen overrode
		// it.
		restorePrimaryColor();

		if (presenter != null) {
			presenter.detach();
			// A null presenter makes the guarded callbacks (onHidden, onVisible, onResume,
			// openGallery) skip it from now on.
			presenter = null;
		}
		LocalServer.stopServer();
	}
	
	@Override
	protected void onHidden() {
		// Pauses presenter work while hidden; onVisible resumes it.
		if (presenter != null) {
			presenter.pause();
		}
	}

    @Override
	public void onFetchEpisodesList(int page) {
		if (currentImageData != null) {						
			// A negative page reloads the last page the fragment reported.
			presenter.loadContentList(currentImageData, page >= 0 ? page : currentContentPage, null, null);
		}	
	}

	@Override
	public void onGetContent(ViewTemplateFragment fragment, @NonNull Content content) {
		if (currentImageData == null)
			return;

        // Swaps the fragment's new Content object into the cached page entry with the same uid.
        // The incoming object takes the current image and the cached entry flag. The page list is
        // copied before the swap, so the map gets a new list and the old one is left as it was.
        // Only the first match is replaced.
        boolean found = false;
        for (Integer page : currentImageData.getContentPage().keySet()) {
            List<Content> contents = currentImageData.getContentPage().get(page);
            for (int i = 0; i < contents.size(); i++) {
                Content c = contents.get(i);

                if (c.getUid().equals(content.getUid())) {
                    found = true;

                    // Nothing to do when the cached entry is already this object.
                    if (c != content) {

                        content.setImage(currentImageData);
                        content.setIsEntryed(c.getEntryed());

                        ArrayList<Content> pageContents = new ArrayList<Content>(contents);
                        pageContents.set(i, content);
                        currentImageData.getContentPage().put(page, pageContents);
                    }
                    break;
                }
            }
            if (found)
                break;
        }		
	}

	@Override
	public void onGetContents(ViewTemplateFragment fragment, int page, @NonNull List<Content> contents) {
		if (currentImageData != null) {
			// The page list is stored as given and replaces any earlier list for that page.
			currentImageData.getContentPage().put(page, contents);
		}
		
		// Repoints currentContent at the same-uid object in the new page, so both refer to one
		// instance.
		if (currentContent != null) {
evalContent:
			for (Content c : contents) {
				if (c.getUid().equals(currentContent.getUid())) {
					currentContent = c;
					break evalContent;
				}
			}
		}
	}


	@Override
	public boolean isUserSubscribing() {
		return isSubscribing;
	}	

	@Override
	public void onPlayContent(ViewTemplateFragment fragment, @NonNull Content content) {
		// Selection comes first: it updates currentContent and posts the sticky event before
		// playback starts.
		onSelectContent(fragment, content);

		fragment.playContent(content, isSubscribing);
	}

	@Override
	public void onReceiveContent(@NonNull Content content) {

		// Ignored once exiting, or when no fragment is attached to a context.
		if (forceFinish)
			return;

		ViewTemplateFragment fragment = getCurrentFragment();

		if (fragment == null || fragment.getContext() == null)
			return;

		// Flagged for refresh before the fragment selects it.
		content.setNeedRefresh(true);
		fragment.selectContent(content);
	}

	@Override
	public void onReceivePrivateContent(@NonNull Content content) {
		ViewTemplateFragment fragment = getCurrentFragment();

		if (fragment == null || fragment.getContext() == null)
			return;

		fragment.selectPrivateContent(content, isSubscribing);
	}

	@Override
	public void onPlayAdvertise(ViewTemplateFragment fragment, boolean contentRelated) {
	}

	@Override
	public void onSelectContent(ViewTemplateFragment fragment, @NonNull Content content) {
		currentContent = content;
		// A sticky post, so subscribers that register later still receive the last selection.
		eventBus.postSticky(new ContentUseCase.GotContentSelect(currentContent, null));
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		if (presenter != null) {
			presenter.resume();
		}

		// The override is applied again each time the screen shows.
		applyPrimaryColor();

		// FLAG_SECURE keeps the window out of screenshots; any failure to set it is ignored.
		try {
			// 画面キャプチャ禁止
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		} catch (Exception ignored) { }

		// Checks the current image's bookmark again on every show, under code 8051.
		if (currentImageData != null) {
			presenter.checkImageBookmark(
					currentImageData,
					currentContent != null ? currentContent.getUid() : null,
					null, 8051);

		}
	}

	/**
	 * Package access lets GuideEventHandler read the theme through the activity.
	 */
	final boolean isWhiteUiEnabled() {
		return isWhiteUiTheme();
	}

	private boolean isWhiteUiTheme() {
		return ContextCompat.isWhiteUI(this);
	}

	/**
	 * Writes the stashed channels back into the preference, then clears the stash so that a second
	 * call does nothing.
	 */
	private void restorePrimaryColor() {
		if (primaryColorStash != null) {
			jp.brilatro.fsolutionandroid.viewkit.common.Preferences.getInstance(this).setPrimaryColor(primaryColorStash.first, primaryColorStash.second.first, primaryColorStash.second.second);
			primaryColorStash = null;
		}
	}

	/**
	 * Overrides the primary colour preference for the current image with the base primary resource
	 * colour, or with the owner's r, g and b parsed from the image's JSON colour info. The colour
	 * in effect before the first override is stashed once, so repeated calls never lose the
	 * original. A parse failure keeps the base colour; a failure outside it leaves the preference
	 * unchanged. Without image data nothing happens.
	 */
	private void applyPrimaryColor() {
		if (currentImageData == null)
			return;

		if (primaryColorStash == null) {
			int primaryColor = ContextCompat.getPrimaryColor(this);
			primaryColorStash = Pair.create(Color.red(primaryColor), Pair.create(Color.green(primaryColor), Color.blue(primaryColor)));
		}

		try {
			int r = Color.red(ContextCompat.getColor(this, R.color.brilatro___base_primary));
			int g = Color.green(ContextCompat.getColor(this, R.color.brilatro___base_primary));
			int b = Color.blue(ContextCompat.getColor(this, R.color.brilatro___base_primary));

			try {
				// オーナライイズカラー設定がある場合には、そちらを優先

				if (currentImageData.getOwnerTemplateColorInfo() != null) {

					OwnerTemplateInfo info = gson.fromJson(currentImageData.getOwnerTemplateColorInfo(), OwnerTemplateInfo.class);

					if (info != null) {
						r = info.getR();
						g = info.getG();
						b = info.getB();
					}

				}

			} catch (Exception e) {
				Logger.getInstance().error(ViewTemplateActivity.class.getSimpleName(), e);
			}

			jp.brilatro.fsolutionandroid.viewkit.common.Preferences pref = jp.brilatro.fsolutionandroid.viewkit.common.Preferences.getInstance(this);
			pref.setPrimaryColor(r, g, b);

		} catch (Exception e) {
			Logger.getInstance().error(ViewTemplateActivity.class.getSimpleName(), e);
		}
	}
	
	@Override
	protected void onPause() {	
		super.onPause();
		messageHandler.pause();
	}


	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (getSupportFragmentManager() != null) {
			// A decoding fragment, when present, takes every permission result, and nothing else
			// runs.
			Fragment f = getSupportFragmentManager().findFragmentByTag(DecodingFragment.class.getName());
			if (f != null && f instanceof DecodingFragment) {
				((DecodingFragment)f).onRequestPermissionsResult(this, requestCode, permissions, grantResults);
				return;
			}
			
			// Only code 2305 is handled here. A pending save reopens its dialog when the
			// permission is granted, shows a permission error when it is denied, and is then
			// cleared. With no save pending, the asset use case gets the result.
			if (requestCode == 2305) {
				if (pendingSaveRequest != null) {
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						ViewTemplateFragment fragment = getCurrentFragment();
						if (fragment != null) {
							// The pending uid wins; otherwise the current content's uid is used,
							// or null.
							fragment.showSaveAssetDialog(currentImageData, currentContent, pendingSaveRequest.first != null ? pendingSaveRequest.first : currentContent != null ? currentContent.getUid() : null, true, pendingSaveRequest.second);
						}
					} else {
						MessageAlertDialog.create(this, new ImageSavePermissionException(this).getLocalizedMessage());
					}
					pendingSaveRequest = null;
				
				} else {

					assetUseCase.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
				}
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		messageHandler.resume();
		
		// Hands the activity to the use cases again, but only while a presenter exists; it is null
		// after onDestroy.
		if (presenter != null) {
			billingUseCase.setActivity(this);
			snsLoginUseCase.setActivity(this);
		}
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putParcelable("currentImageData", currentImageData);
		outState.putParcelable("currentContent", currentContent);
		outState.putInt("currentContentPage", currentContentPage);
		outState.putBoolean("isSubscribing", isSubscribing);
		outState.putBoolean("isUserSavedEncodedImage", userSavedEncodedImage);
		outState.putBoolean("isUserSeeDismissGuide", userSawDismissGuide);
		// The stash is stored as three ints because Pair is not a bundle type.
		if (primaryColorStash != null) {
			outState.putInt("primaryColorStash_r", primaryColorStash.first);
			outState.putInt("primaryColorStash_g", primaryColorStash.second.first);
			outState.putInt("primaryColorStash_b", primaryColorStash.second.second);
		}
		// Clearing the stash means onDestroy leaves the override in place, while the recreated
		// activity reads the original colour from the bundle and restores it later.
		primaryColorStash = null;

		outState.putString("tocPageType", tocPageType);
	}

	/**
	 * Receives the result of the version check that showImageData starts and forwards it to the
	 * current fragment.
	 */
	void onVersionRecentChecked(boolean isLastVersion) {
		ViewTemplateFragment fragment = getCurrentFragment();
		if (fragment != null) {
			fragment.onViewerVersionIsRecent(isLastVersion);
		}
	}
	
	void onSaveFailed() {
		// Closes the progress view that saveEncodedImage opened.
		ProgressView.hideAll(true);
	}

	/**
	 * The new asset becomes the gallery target and the guide is suppressed. The fragment is told
	 * with false, whereas notifyEncodedImageSaved sends true.
	 */
	void onSavedAssetReady(@Nullable final EncodedImageAsset asset) { 
		savedContentAsset = asset;
		userSavedEncodedImage = true;
		
		ViewTemplateFragment fragment = getCurrentFragment();
		if (fragment != null) {
			fragment.onEncodedImageSaved(false);
		}
	}
	
	/**
	 * Closes the progress view from saveEncodedImage. It then shows the save dialog, or for DRM
	 * the saved-confirm dialog, which also marks the image as saved. The uid falls back to the
	 * current content's uid.
	 */
	void showSaveOrConfirmDialog(@Nullable String contentUid, boolean isDrm, @Nullable Bundle savedInstanceState) {
		
		ProgressView.hideAll(true);
		
		if (isDrm) {
			userSavedEncodedImage = true;
		}
		
		ViewTemplateFragment fragment = getCurrentFragment();
		if (fragment != null) {
			if (!isDrm) {
				fragment.showSaveAssetDialog(currentImageData, currentContent, contentUid != null ? contentUid : currentContent != null ? currentContent.getUid() : null, true, savedInstanceState);
			} else {
				fragment.showSavedConfirmDialog(currentImageData, currentContent, contentUid != null ? contentUid : currentContent != null ? currentContent.getUid() : null, true, savedInstanceState);
			}
		}	
	}
	
	/**
	 * Only ever raises the flag; false leaves it as it is.
	 */
	void setUserSavedEncodedImage(boolean isSaved) {
		if (isSaved) {
			userSavedEncodedImage = true;
		}
	}
	
	void showError(Throwable t) {
		ProgressView.hideAll(true);
		// A deprecated-version error gets its own handling; any other error shows its message in a
		// dialog.
		if (!IntentUtil.handleVersionDeprecated(this, t)) {
			MessageAlertDialog.create(this, t.getMessage());	
		}		
	}

	void setDeviceCountExceed(@NonNull String imgUid, boolean isExceed) {
		// Ignored unless the uid matches the current image.
		if (currentImageData != null && currentImageData.getUid().equals(imgUid)) {
			currentImageData.setIsDeviceCountExceed(isExceed);
		}
	}

	void notifyEncodedImageSaved() {

		ViewTemplateFragment fragment = getCurrentFragment();
		if (fragment != null) {
			fragment.onEncodedImageSaved(true);
		}
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	void handlePaymentResult(Bundle extra) {
		pendingPaymentExtra = null;
		String contentUid = extra.getString("contentUID");
		final EncodedImageAsset savedAsset = extra.getParcelable("savedAsset");

		Content packagedContent = null;
		if (currentImageData.getPackagedContent() != null && currentImageData.getPackagedContent().getUid().equals(contentUid)) {
			packagedContent = currentImageData.getPackagedContent();
		} else if (currentImageData.getContentPage() != null) {
			for (Integer page : currentImageData.getContentPage().keySet()) {
				List<Content> contents = currentImageData.getContentPage().get(page);
				if (contents != null) {
					for (Content content : contents) {
						if (content.getUid().equals(contentUid)) {
							packagedContent = content;
							break;
						}
					}
					if (packagedContent != null)
						break;
				}
			}
		}

		if (packagedContent != null) {
			onPaymentSuccess(
				getCurrentFragment(),
				PurchaseType.fromValue(extra.getInt("purchaseType", PurchaseType.Normal.getValue())),
				packagedContent,
				(PaymentData) extra.getParcelable("contentPayment"),
				savedAsset
			);
		}
	}

	@Override
	public void onImageSubscriptionStatusRetrived(boolean isSubscribing) {
		// Keeps the activity flag and the cached image in step.
		this.isSubscribing = isSubscribing;
		if (currentImageData != null) {
			currentImageData.setIsSubscribing(isSubscribing);
		}		
	}

    @Override
    public void confirmSyncStatus(ViewTemplateFragment fragment) {
		presenter.getSyncStatus(null, null);
    }

    @Override
	public void showImageData(Fragment fragment, @NonNull ImageData imageData, @Nullable String resultContentUid, boolean isSubscribing) {
		
		// Fetching, restoring and decoding all end here; the image becomes current before any
		// fragment is built.
		currentImageData = imageData;
		this.isSubscribing = isSubscribing;

		// Comics skip the saved-asset lookup, and an asset already set, such as one from decoding,
		// is kept.
		if (savedContentAsset == null && imageData.getImageType() != ImageType.Comic) {
			List<EncodedImageAsset> assets = presenter.findAssetsByEncodedImageUid(imageData.getUid());
			if (assets != null && assets.size() > 0) {
				savedContentAsset = assets.get(0);
			}
		}

		applyPrimaryColor();
		
		Uri data = getIntent().getData();
		
		// The open type is the first match of: an image uri, his=1 (which also records a history
		// access), a series intent, or app=true. Otherwise it is URL.
		OpenType openType = OpenType.URL;

		if (IntentUtil.getImageUri(getIntent()) != null) {			
			openType = OpenType.Image;

		} else if (data != null && data.getQueryParameter("his") != null && data.getQueryParameter("his").equals("1")) {
			openType = OpenType.History;
			presenter.updateHistoryAccess(imageData.getUid(), true);

		} else if (IntentUtil.isSeries(this, getIntent())) {
			openType = OpenType.Series;
			
		} else if (data != null && data.getQueryParameter("app") != null && data.getQueryParameter("app").equals("true")) {
			openType = OpenType.App;
		}

		// payment-save with an "extra" bundle holds the payment until the pages load and turns
		// pay-save off for the comic fragment.
		boolean paySave = true;
		if (data != null && data.getQueryParameter("payment-save") != null) {
			Bundle extra = getIntent().getBundleExtra("extra");
			if (extra != null) {
				pendingPaymentExtra = extra;
				paySave = false;
			}
		}

		boolean payDirect = data != null && data.getQueryParameter("payment-direct") != null && data.getQueryParameter("payment-direct").equals("1");

		// startFrame stays null when it is missing or not a number, for example "abc".
		Double startFrame = null;
		if (data != null && data.getQueryParameter("startFrame") != null) {
			try {
				startFrame = Double.parseDouble(data.getQueryParameter("startFrame"));
			} catch (Exception ignored) {
				// Doubleにparseできないごみデータ対策
			}
		}

		String microUID = null;
		if (data != null && data.getQueryParameter("microUID") != null)
			microUID = data.getQueryParameter("microUID");

		PlayedAdvertiseMap microAd = getIntent().getParcelableExtra("microAd");
		boolean isMicroEq = getIntent().getBooleanExtra("microEq", false);

		// When micro content is disabled, the micro uid is always dropped; the start frame is kept
		// only when the microEq extra is true.
		if (imageData.getDisableMicroContent() != null && imageData.getDisableMicroContent() && microUID != null) {
			if (isMicroEq) {
				microUID = null;
			} else {
				microUID = null;
				startFrame = null;
			}
		}
		
		// The old fragment is removed in its own commit before the new one replaces the container.
		FragmentManager fm = getSupportFragmentManager();
		Fragment existingFragment = fm.findFragmentById(R.id.brilatro___container);
		if (existingFragment != null) {
			fm.beginTransaction()
			.remove(existingFragment)
			.commit();
		}


		// Only video and comic get a fragment, tagged with the class name that getCurrentFragment
		// looks up; other types leave the container empty. Below KitKat the activity finishes
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			Fragment newFragment = null;
			switch (imageData.getImageType()) {
				case Video:
					newFragment = VideoFragment.newInstance(
							imageData,
							resultContentUid,
							openType,
							isSubscribing,
							startFrame, microUID, microAd);
					
					fm.beginTransaction()
							.replace(R.id.brilatro___container, newFragment, VideoFragment.class.getName())
							.commit();
					break;
				case Comic:
					newFragment = ComicFragment.newInstance(
							imageData,
							resultContentUid,
							openType,
							isSubscribing,
							paySave,
							startFrame,
							payDirect);
					
					fm.beginTransaction()
							.replace(R.id.brilatro___container, newFragment, ComicFragment.class.getName())
							.commit();
					break;
				default:
					break;
			}
			
			if (presenter != null) {
				presenter.checkVersion();
			}
			
		} else {
			finish();
		}
	}
	
	@Override
	public void setRotationLock(boolean enable) {
		
		// Unlocking hands orientation back to the system. Locking fixes the orientation that
		// matches the current rotation: ROTATION_270 gives reverse landscape, and ROTATION_0 falls
		// to portrait.
		if (!enable) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

		} else {
			
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			switch (display.getRotation())
			{                
			case Surface.ROTATION_90:
				 
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);				
				break;
			case Surface.ROTATION_180:
				
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				break;
			case Surface.ROTATION_270:
                
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                break;
			default:
				
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);				
				break;
			}			
		}
	}
	
	/**
	 * The guide shows only if the app-wide preference says it was never shown, the user has
	 * neither seen it nor saved here, and the asset is not saved. The uid checked is the current
	 * content's input image, otherwise the image data's uid. Image-uri opens then always qualify,
	 * and other opens qualify unless series=true.
	 */
	private boolean shouldShowDismissGuide() {

        if (Preferences.getInstance(this).isSnackBarShowed()) {
            return false;
        }

		String uid = null;
		if (currentContent != null && currentContent.getInputImage() != null) {
			uid = currentContent.getInputImage().getUid();
		} else if (currentImageData != null) {
			uid = currentImageData.getUid();
		}
				
		if (!userSawDismissGuide && !userSavedEncodedImage && uid != null && !assetUseCase.isAssetSaved(uid)) {
			if (IntentUtil.getImageUri(getIntent()) != null) {
				return true;
				
			} else {
				Uri data = getIntent().getData();
				return !(data != null && data.getQueryParameter("series") != null && data.getQueryParameter("series").equals("true"));
			}
		}
		
		return false;
	}
	
	@Override
	public void updateCurrentContentPageNum(int pageNum) {
		currentContentPage = pageNum;
	}

	/**
	 * Lays the guide over the container and marks it seen at once, so later exits skip it even if
	 * it never finishes. The current orientation is captured for the handler to restore. With a
	 * fragment, the view scrolls to the top and the save button's rect is read 100 ms later. If it
	 * is found, the guide points at it, tracks it and starts; otherwise the flow ends at once.
	 * Without a fragment the guide starts straight away.
	 */
	private void showDismissGuide(final ViewTemplateFragment fragment, final ActionEndListener listener) {
		
		final int orientation = getRequestedOrientation();

		final GuideView guide = new TopMessageView(this, GuideView.GuideType.Dismiss);

		if (fragment != null) {
			Pair<Integer, Integer> headerSize = fragment.getHeaderSize();
			// The header area becomes a hole in the guide.
			guide.setHoleRect(new Rect(0, 0, headerSize.first, headerSize.second));
		}
		
		final ViewGroup container = (ViewGroup)findViewById(R.id.brilatro___container);
		
		FrameLayout.LayoutParams paramsEncompassedForm = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		container.addView(guide, paramsEncompassedForm);
		
		userSawDismissGuide = true;
		Preferences.getInstance(this).incrementSnackBarShow();

		// Keeps the highlight on the save button while the layout moves; GuideEventHandler removes
		// it.
		final View.OnLayoutChangeListener scrollLayoutChangeListener = new View.OnLayoutChangeListener() {

			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
				if (fragment != null) {
					Rect saveButtonRect = fragment.getSaveButtonRect();
					if (saveButtonRect != null)
						guide.setSaveButtonRect(saveButtonRect);
				}
			}
		};

		final ActionEndListener endAction = new GuideShowAction(this, container, guide, fragment, scrollLayoutChangeListener, orientation, listener);
		
		if (fragment != null) {
			
			fragment.scrollToTop();
			
			container.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					final Rect saveButtonRect = fragment != null ? fragment.getSaveButtonRect() : null;

					if (saveButtonRect != null) {

						if (fragment instanceof VideoFragment) {
							// While the guide is up, video viewers are held in portrait on phones
							// and follow the sensor on tablets.
							setRequestedOrientation(ScreenUtil.isTablet(ViewTemplateActivity.this) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
						}					

						guide.setSaveButtonRect(saveButtonRect);
						
						fragment.addSaveButtonLayoutChangeListener(scrollLayoutChangeListener);

						fragment.onShowDismissGudieView(true);
						setStatusBarColor(fragment, false);
						
						endAction.actionEnd();
						
						// A second read 500 ms later updates the rect; it is skipped once the
						// activity is finishing or destroyed.
						container.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								boolean flag = !isFinishing();
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
									flag &= !isDestroyed();
								}
								if (flag) {
									Rect saveButtonRect = fragment.getSaveButtonRect();
									if (saveButtonRect != null) {
										guide.setSaveButtonRect(saveButtonRect);
									}
								}
							}
						}, 500);						
						
					} else {
						// No save button was found, so the guide is skipped and the caller's end
						// action, or finish, runs.
						if (listener != null) {
							listener.actionEnd();
						} else {
							finish();
						}
					}						
				}
			}, 100);			
			
		} else {
			
			endAction.actionEnd();			
		}		
	}

	/**
	 * The common exit. With pushOtherActivity false (back or finish), an open play-guide fragment
	 * absorbs the call and is dismissed only if closable. The fragment may veto the exit by
	 * returning false from onBackButtonPressed, and the dismiss guide may be shown instead. With
	 * true, progress is hidden, forceFinish is set and those checks are skipped. The real finish
	 * sets the stored result and slides out unless the first fetch type was Image.
	 */
	private void exitActivity(boolean pushOtherActivity) {

		if (!pushOtherActivity && getSupportFragmentManager() != null) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(MDIPlayGuideFragment.class.getSimpleName());

			if (fragment != null) {
				if (fragment instanceof MDIPlayGuideFragment) {
					if (((MDIPlayGuideFragment)fragment).isClosable()) {
						((MDIPlayGuideFragment)fragment).dismiss();
					}
				}
				return;
			}
		} else {
			ProgressView.hideAll();
			forceFinish = true;
		}

		ViewTemplateFragment fragment = getCurrentFragment();
		
		if (fragment != null) {
			if (!pushOtherActivity) {
				if (!fragment.onBackButtonPressed()) {
					return;
				}
			}
			// The fragment is paused directly before the finish or the guide.
			fragment.onPause();
		}

		// Show app dismiss guide
		if (!pushOtherActivity && shouldShowDismissGuide()) {
			// With no listener, the guide's end calls finish(), which comes back here with the
			// guide already seen.
			showDismissGuide(fragment, null);
			return;
		}
		
		setResult(resultCode);
		ImageFetchType firstImageFetchType = jp.brilatro.fsolutionandroid.viewkit.common.Preferences.getInstance(this).getFirstImageFetchType();
		super.finish();
		
		if (firstImageFetchType == null || firstImageFetchType != ImageFetchType.Image) {
			overridePendingTransition(jp.brilatro.fsolutionandroid.viewkit.R.anim.brilatro___anim_slide_in_right, jp.brilatro.fsolutionandroid.viewkit.R.anim.brilatro___anim_slide_out_right);
		}
	}
	
	/**
	 * URL and Image first-fetch types close the whole task, sliding out only for URL. Otherwise
	 * the result becomes OK. The App type then finishes only this activity; other types start the
	 * start activity named in metadata in a cleared task, or close the task when none is declared.
	 * A class name that does not load just finishes.
	 */
	private void goHome() {
		ImageFetchType firstImageFetchType = jp.brilatro.fsolutionandroid.viewkit.common.Preferences.getInstance(this).getFirstImageFetchType();
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN
				&& firstImageFetchType != null
				&& (firstImageFetchType == ImageFetchType.URL || firstImageFetchType == ImageFetchType.Image)
		) {
			finishAffinity();

			if (firstImageFetchType != ImageFetchType.Image) {
				overridePendingTransition(jp.brilatro.fsolutionandroid.viewkit.R.anim.brilatro___anim_slide_in_right, jp.brilatro.fsolutionandroid.viewkit.R.anim.brilatro___anim_slide_out_right);
			}
			
		} else {
			
			resultCode = RESULT_OK;
			
			if (firstImageFetchType != null && firstImageFetchType == ImageFetchType.App) {
				// 自ActivityのみをFinishさせる
				finish();
				
			} else {
				String homeActivity = MetaData.getStartActivity(this);

				if (homeActivity != null) {
					try {
						Intent i = new Intent(getApplicationContext(), Class.forName(homeActivity));
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(i);
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
						finish();
					}					
					
				} else {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						finishAffinity();
						overridePendingTransition(jp.brilatro.fsolutionandroid.viewkit.R.anim.brilatro___anim_slide_in_right, jp.brilatro.fsolutionandroid.viewkit.R.anim.brilatro___anim_slide_out_right);
					} else {
						finish();
					}					
				}
			}
		}
	}
	
	// ActivityBridge

	@Override
	public void startHomeActivity(ViewTemplateFragment fragment) {
		// Going home waits for the guide to end when it should be shown.
		if (shouldShowDismissGuide()) {
			showDismissGuide(fragment, new ActionEndListener() {
				@Override
				public void actionEnd() {
					goHome();
				}
			});
		} else {
			goHome();
		}
	}

	@Override
	public void getContentList(int page, @Nullable String cid) {
		if (currentImageData != null) {
			// A negative page uses the stored page; cid is passed on to the load.
			presenter.loadContentList(currentImageData, page >= 0 ? page : currentContentPage, cid, null);	
		}		
	}

	@Override
	@Nullable
	public Content getCurrentContent() {
		return currentContent;
	}

	@Nullable
	@Override
	public ImageData getCurrentImageData() {
		return currentImageData;
	}

	@Override
	public void onGetDecodingResult(Fragment source, @Nullable final ImageResult result) {
		// A null result finishes the screen.
		if (result == null) {
			finish();
			return;
		}

		// The original image file is deleted once decoding is done; failures are ignored.
		try {
			if (result.getOriginalImageFile() != null && result.getOriginalImageFile().exists()) {
				result.getOriginalImageFile().delete();
			}
		} catch (Exception ignored) {}


		final Uri imgUri = IntentUtil.getImageUri(getIntent());
		
		if (imgUri != null) {
			final Uri contentUri = GalleryUtil.getContentUriFromThirdPartyContentUri(this, imgUri);
	
			final Handler handler = new Handler(Looper.getMainLooper());
	
			// The posted task holds the activity weakly and does nothing once the activity is
			// gone.
			final WeakReference<ViewTemplateActivity> activityRef = new WeakReference<ViewTemplateActivity>(this);
	
			handler.post(new Runnable() {
	
				@Override
				public void run() {
					if (activityRef.get() != null) {
						// The asset for the shared uri is stored and saved first. A second asset
						// is saved for the gallery copy when insertion returns a uri, and the
						// bitmap is recycled after the insert.
						EncodedImageAsset asset = EncodedImageAsset.from(activityRef.get(), contentUri, result);
						activityRef.get().savedContentAsset = asset;
						activityRef.get().presenter.saveAsset(asset);
	
						// DecoderResultのimageがnullかrecycleされている場合には保存処理を行わない
						if (result.getTargetImage() != null && !result.getTargetImage().isRecycled()){
							Uri addedUri = GalleryUtil.insertImage(activityRef.get(), getContentResolver(), result.getTargetImage(), result.getTitle(), null, null);
							if (addedUri != null) {
								asset = EncodedImageAsset.from(activityRef.get(), addedUri, result);
								activityRef.get().presenter.saveAsset(asset);
							}
							result.getTargetImage().recycle();
	
						}
					}
				}
			});
		}
		
		// The decoding fragment is removed, then an Image fetch starts for the decoded uid.
		FragmentManager fm = getSupportFragmentManager();
		Fragment existingFragment = fm.findFragmentById(R.id.brilatro___container);
		if (existingFragment != null) {
			fm.beginTransaction()
			.remove(existingFragment)
			.commit();
		}		

		PlayTime pt = null;

		// A failed play-time lookup is logged, and the fetch starts without a content uid.
		try {
			pt = presenter.findPlayTime(result.getEncodedImageUID());
		} catch (Exception e) {
			Logger.getInstance().error("playtime fetch error", e);
		}

		ImageDataFetchFragment idff = ImageDataFetchFragment.newInstance(result.getEncodedImageUID(), ImageFetchType.Image, pt != null && pt.getContentUID() != null ? pt.getContentUID() : null, null, null);

		fm.beginTransaction()
		.replace(R.id.brilatro___container, idff, ImageDataFetchFragment.class.getName())
		.commit();		
	}

	@Override
	public void showDeviceList(ViewTemplateFragment fragment, @Nullable Content currentContent) {
		fragment.showDeviceManageList(currentImageData, currentContent);
	}

	@Override
	public void showDeviceShare(ViewTemplateFragment fragment) {

		// The result comes back under 102, which reloads the image. The allowed device count is
		// read from the packaged content.
		if (currentImageData != null) {
			Intent intent = new Intent(this, DeviceShareActivity.class);
			IntentUtil.setIsWhiteUI(intent, isWhiteUiTheme());
			IntentUtil.setIsDialogWhenLarge(intent, ScreenUtil.isTablet(this));

			intent.putExtra("key.image.uid", currentImageData.getUid());
			intent.putExtra("key.allow.count", currentImageData.getPackagedContent().getAllowDeviceCount());

			startActivityForResult(intent, 102);

			// Phones slide in; tablets keep the default transition.
			if (!ScreenUtil.isTablet(getApplicationContext())) {
				overridePendingTransition(jp.brilatro.fsolutionandroid.viewkit.R.anim.brilatro___anim_slide_in_left, jp.brilatro.fsolutionandroid.viewkit.R.anim.brilatro___anim_slide_out_left);
			}
		}
	}

	@Override
	public void showExplanationGuide(ViewTemplateFragment fragment) {
		Intent intent = new Intent(this, HelpActivity.class);
		IntentUtil.setIsWhiteUI(intent, isWhiteUiTheme());

		// The image type defaults to Video when no image data is loaded.
		ImageType type = currentImageData != null ? currentImageData.getImageType() : ImageType.Video;
		intent.putExtra("key.image.type", type.getValue());
		
		if (currentImageData != null) {
			String companyUID = currentImageData.getCompanyUID();
			String imageUID = currentImageData.getUid();
			intent.putExtra("key.company.uid", companyUID);
			intent.putExtra("key.image.uid", imageUID);
		}
		
		startActivityForResult(intent, 105);

		if (!ScreenUtil.isTablet(getApplicationContext())) {
			overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
		}
	}

	@Override
	public void openGallery(ViewTemplateFragment fragment) {
		if (savedContentAsset == null) {
			return;
		}
		
		// If the gallery cannot open the uri, the asset record is deleted and forgotten, so later
		// calls return early.
		if (!GalleryUtil.openGallery(this, savedContentAsset.getUri())) {
			if (presenter != null) {
				presenter.deleteAsset(savedContentAsset);
			}
			savedContentAsset = null;			
		}
	}

	@Override
	public void reloadImageData(int requestCode, boolean isExceededAlert) {
		if (currentImageData != null) {
			// The caller's request code decides in onImageDataReloaded whether a list load
			// follows.
			presenter.requestImageData(currentImageData.getUid(), currentContent != null ? currentContent.getUid() : null, isExceededAlert, requestCode);			
		}
	}

	@Override
	public void saveEncodedImage(final ViewTemplateFragment fragment, @Nullable String uid, @Nullable final Bundle extra) {

		// Offline, a dialog is shown, and its dismissal tells the fragment, held weakly, that the
		// save guide closed. Online, progress is shown and the bookmark check runs under 8010;
		// onSaveFailed, showSaveOrConfirmDialog and showError each hide that progress.
		if (!NetworkUtil.isOnline(this)) {
			
			final WeakReference<ViewTemplateFragment> fragmentRef = fragment != null ? new WeakReference<ViewTemplateFragment>(fragment) : null;
			
			MessageAlertDialog.create(
					this, 
					getString(R.string.brilatro___error_no_internet), 
					null,
					new DialogInterface.OnDismissListener() {
						
						@Override
						public void onDismiss(DialogInterface d) {
							if (fragmentRef != null && fragmentRef.get() != null) {
								fragmentRef.get().onSaveGuideDialogDismissed(null);
							}						
						}
					});
			
		} else {
		
			ProgressView.create(this, true);
			presenter.checkImageBookmark(currentImageData, uid != null ? uid : currentContent != null ? currentContent.getUid() : null, extra, 8010);
		}
	}

	@Override
	public void saveEncodedImageWithDialog(final ViewTemplateFragment fragment, @NonNull final ImageData currentImageData, @Nullable final String savedTitle, @Nullable final Double startFrame, @Nullable final Bundle savedInstanceState, final @Nullable AssetUseCase.ProgressListener timeListener) {
		
		// The play time is saved before the bookmark when a start frame is given; this parameter
		// currentImageData hides the field.
		if (startFrame != null) {
			presenter.savePlayTime(currentImageData.getUid(), null, startFrame);			
		}

		presenter.addImageBookmark(this, currentImageData, savedTitle, savedInstanceState, timeListener);

	}

	@Override
	public void showHistoryList(ViewTemplateFragment fragment, final HistoryListActivity.PageType type) {

		Intent intent = new Intent(this, HistoryListActivity.class);
		intent.putExtra("key.default.page.type", type);
		IntentUtil.setIsWhiteUI(intent, isWhiteUiTheme());

		// Both history variants use 105, so their OK results are handled like help's.
		startActivityForResult(intent, 105);
		overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
	}

	@Override
	public void showHistoryList(ViewTemplateFragment fragment, HistoryListActivity.PageType type, boolean forceGuide) {
		Intent intent = new Intent(this, HistoryListActivity.class);
		intent.putExtra("key.default.page.type", type);
		// Same as the variant above, with the forceGuide flag added.
		intent.putExtra("key.default.guid", forceGuide);
		IntentUtil.setIsWhiteUI(intent, isWhiteUiTheme());

		startActivityForResult(intent, 105);
		overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
	}

	@Override
	public void showRecommendList(ViewTemplateFragment fragment) {
		showRecommendList(fragment, false);
	}

	@Override
	public void showRecommendList(ViewTemplateFragment fragment, boolean forceGuide) {

		// Comic viewers open the related screen on its recommend page instead.
		if (fragment instanceof ComicFragment) {
			showComicSeriesFragment((ComicFragment)fragment, ComicRelatedFragment.PageType.RECOMMEND, forceGuide);
			return;
		}

		Intent intent = new Intent(this, RecommendListActivity.class);
		intent.putExtra("key.company.uid", currentImageData.getCompanyUID());
		intent.putExtra("key.image.uid", currentImageData.getUid());
		intent.putExtra("key.image.type", currentImageData.getImageType().getValue());
		intent.putExtra("key.default.guid", forceGuide);
		// White UI is used if the launching intent asked for it or the theme is white.
		IntentUtil.setIsWhiteUI(intent, IntentUtil.isWhiteUI(getIntent()) || isWhiteUiTheme());

		startActivityForResult(intent, 105);
		overridePendingTransition(jp.brilatro.fsolutionandroid.viewkit.R.anim.brilatro___anim_slide_in_left, jp.brilatro.fsolutionandroid.viewkit.R.anim.brilatro___anim_slide_out_left);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////
	// ComicFragment.ActivityBridge
	////////////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public void setStatusBarColor(ViewTemplateFragment fragment, boolean isWhiteUI) {
		// From M on, the status bar (and from O on, the navigation bar) takes the theme's base
		// background colour, with the light-icon flags set for white UI and cleared otherwise.
		// Errors are logged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			try {
				Window window = getWindow();
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				int color = ContextCompat.getColor(this, isWhiteUI ? R.color.brilatro___color_base_background_white : R.color.brilatro___color_base_background);
				window.setStatusBarColor(color);

				int flag = window.getDecorView().getSystemUiVisibility();
				// Only the light-status bit changes; other visibility bits are kept.
				flag = isWhiteUI ? (flag | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flag & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					flag = isWhiteUI ? (flag | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR) : (flag & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
					window.setNavigationBarColor(color);
				}

				window.getDecorView().setSystemUiVisibility(flag);
			} catch (Exception e) {
				Logger.getInstance().error(ComicFragment.class.getSimpleName(), e);
			}
		}
	}

	@Override
	public void showComicDetailFragment(@NonNull ComicFragment fragment) {
		// Needs the packaged content and a current content.
		if (currentImageData != null && currentImageData.getPackagedContent() != null && currentContent != null) {
			startActivity(ComicDetailActivity.newInstance(this, currentImageData.getUid(), currentContent.getUid()));
			if (!ScreenUtil.isTablet(getApplicationContext())) {
				overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
			}
		}
	}

	@Override
	public void showComicSeriesFragment(@NonNull ComicFragment fragment, @Nullable ComicRelatedFragment.PageType defaultPageType) {
		if (currentImageData != null && currentContent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			startActivityForResult(ComicRelatedActivity.newInstance(this, TextUtil.localizedString(currentContent.getTitle(), currentContent.getLocalizedTitle()), currentImageData.getUid(), currentContent.getUid(), currentImageData.getCompanyUID(), defaultPageType), 105);
			overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
		}
	}

	@Override
	public void showComicSeriesFragment(@NonNull ComicFragment fragment, @Nullable ComicRelatedFragment.PageType defaultPageType, boolean forceGuide) {
		if (currentImageData == null)
			return;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// The title comes from the current content, otherwise from the image; the content uid
			// may be null.
			String title = currentContent != null ? TextUtil.localizedString(currentContent.getTitle(), currentContent.getLocalizedTitle())
					: TextUtil.localizedString(currentImageData.getTitle(), currentImageData.getLocalizedTitle());
			startActivityForResult(ComicRelatedActivity.newInstance(this, title, currentImageData.getUid(), currentContent != null ? currentContent.getUid() : null, currentImageData.getCompanyUID(), defaultPageType, forceGuide), 105);
			overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
		}
	}

	@Override
	public void showTOCActivity(@NonNull ComicFragment fragment) {
		if (currentImageData != null && currentContent != null) {
			// Passes the last TOC page type; the result arrives under 108.
			startActivityForResult(
					ComicTOCActivity.newInstance(this, TextUtil.localizedString(currentContent.getTitle(), currentContent.getLocalizedTitle()), currentImageData.getUid(), currentContent.getUid(), tocPageType),
					108
			);
			if (!ScreenUtil.isTablet(getApplicationContext())) {
				overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
			}
		}
	}

	@Override
	public void subscribeEncodedImage(ViewTemplateFragment fragment) {
		
		if (currentImageData != null) {

			// Subscribed users are offered cancellation, others a selection.
			if (isSubscribing) {
				fragment.showCancelNotificationConfirmAlert(currentImageData.getUid());

			} else {
				fragment.showNotificationSelectAlert(currentImageData, null, null);
			}
		}
	}


	@Override
	public void deleteBookmark(ViewTemplateFragment fragment, @NonNull ImageData image, @Nullable String contentUid, @Nullable Bundle extra) {
		presenter.deleteImageBookmark(image, contentUid, extra);		
	}

	void notifyBookmarkDeleted() {
		ViewTemplateFragment fragment = getCurrentFragment();
		if (fragment != null) {
			fragment.onBookmarkDeleted();
		}
	}

	/**
	 * The reload is stored even when exiting, but only otherwise does it reach the fragment.
	 */
	void onImageDataReloaded(@NonNull ImageData imageData, int requestCode) {
		currentImageData = imageData;
		if (forceFinish)
			return;

		ViewTemplateFragment fragment = getCurrentFragment();
		if (fragment != null) {
			fragment.getReloadedImageData(imageData);
		}

		// Codes 1002, 1003, 1004 and 1007 go on to reload the current list page with the code in
		// its bundle. Any other code handles a pending payment, but only once pages are cached.
		if (requestCode == 1002 || requestCode == 1003 || requestCode == 1004 || requestCode == 1007) {
			presenter.loadContentList(imageData, currentContentPage, null, BundleUtil.requestCodeBundle(requestCode));
		} else if (pendingPaymentExtra != null && imageData.getContentPage() != null && imageData.getContentPage().size() > 0
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			handlePaymentResult(pendingPaymentExtra);
		}
	}
	
	void notifyPaymentEnd(@NonNull Content c) {
		ViewTemplateFragment fragment = getCurrentFragment();
		if (fragment != null) {
			// Keeps video from restarting when it resumes. The fragment then gets the content and
			// the asset from the payment, which is used only once.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && fragment instanceof VideoFragment) {
				((VideoFragment)fragment).stopPlayWhenResume();
			}
			fragment.onPaymentEnd(c, paidEncodedImage);
		}
		paidEncodedImage = null;
	}

	/**
	 * Asset from the latest payment, handed over in notifyPaymentEnd.
	 */
	@Nullable private EncodedImageAsset paidEncodedImage = null;

	@Override
	public void onPaymentSuccess(ViewTemplateFragment fragment, @NonNull PurchaseType purchaseType, @NonNull final Content content, @Nullable final PaymentData paymentData, @Nullable final EncodedImageAsset savedAsset) {
		if (savedAsset != null) {
			paidEncodedImage = savedAsset;
			// A saved asset from a payment also keeps the dismiss guide away.
			userSawDismissGuide = true; // Payment後のGuideのダイアログ表示を抑制する
		}

		// Paying for the packaged content reloads the image with 1007, which then reloads the
		// list. A single content gets its payment and ends at once.
		if (currentImageData.getPackagedContent().getUid().equals(content.getUid())) {
			presenter.requestImageData(currentImageData.getUid(), currentContent != null ? currentContent.getUid() : null, true, 1007);

		} else {
			content.setPayment(paymentData);
			notifyPaymentEnd(content);
		}
	}

	@Override
	public void onPaymentSuccess(PaymentSelectFragment fragment, @NonNull final PurchaseType purchaseType, @NonNull final Content content, @Nullable final EncodedImageAsset savedAsset) {
		if (fragment == null)
			return;

		// If the package purchase screen is on the back stack, pop it and reopen the contents
		for (int i = fragment.getFragmentManager().getBackStackEntryCount() - 1; i >= 0; i--) {
			if (fragment.getFragmentManager().getBackStackEntryAt(i).getName().equals(ComicPackagePurchaseFragment.class.getName())) {
				fragment.getFragmentManager().popBackStack(ComicPackagePurchaseFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

				// 500 ms later, the contents are reopened through the activity manager with a
				// payment-save query and the purchase in an "extra" bundle; the new screen's
				// showImageData holds that bundle as pending.
				final Handler handler = new Handler();
				final WeakReference<ViewTemplateActivity> activityRef = new WeakReference<ViewTemplateActivity>(this);

				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						if (activityRef.get() != null && activityRef.get().activityManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
							Bundle extra = new Bundle();
							extra.putInt("purchaseType", purchaseType.getValue());
							extra.putString("contentUID", content.getUid());
							if (content.getPayment() != null) {
								extra.putParcelable("contentPayment", content.getPayment());
							}
							if (savedAsset != null) {
								extra.putParcelable("savedAsset", savedAsset);
							}
							activityRef.get().activityManager.openContents(activityRef.get(), content.getImage().getUid(), content.getUid(), Boolean.TRUE, "payment-save=" + purchaseType.getValue(), extra);
						}
					}
				}, 500);
				return;
			}
		}

		// Otherwise the sample-end screen is popped, and the cached copy of the paid content gets
		// the payment before success is reported. The given content is used when no copy is
		// cached.
		fragment.getFragmentManager().popBackStack(ComicSampleEndFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);

		Content paidContent = null;
		if (!currentImageData.getPackagedContent().getUid().equals(content.getUid())) {
			for (Integer page : currentImageData.getContentPage().keySet()) {
				List<Content> contents = currentImageData.getContentPage().get(page);
				if (contents != null) {
					for (Content c : contents) {
						if (c.getUid().equals(content.getUid())) {
							paidContent = c;
							break;
						}
					}
					if (paidContent != null)
						break;
				}
			}
		} else {
			paidContent = currentImageData.getPackagedContent();
		}

		if (content.getPayment() != null && paidContent != null) {
			paidContent.setPayment(content.getPayment());
		}

		onPaymentSuccess(getCurrentFragment(), purchaseType, paidContent != null ? paidContent : content, content.getPayment(), savedAsset);
	}

	@Override
	public void doCurrentContentPayment(@NonNull Boolean previewExpired) {
		if (currentImageData != null && currentContent != null) {
			// A device-count overrun shows the device list instead of starting payment.
			if (currentImageData.isIsDeviceCountExceed()) {
				showDeviceList(getCurrentFragment(), currentContent);
			} else {
				ViewTemplateFragment fragment = getCurrentFragment();
				if (fragment != null) {
					fragment.startPaymentProcess(currentImageData, currentContent, previewExpired);
				}
			}
		}
	}

	/**
	 * Finds the viewer by the tags used in showImageData, trying video first. It returns null when
	 * neither tag is found or the tagged fragment is not a ViewTemplateFragment.
	 */
	@Nullable ViewTemplateFragment getCurrentFragment() {
		if (getSupportFragmentManager() != null) {
			Fragment f = getSupportFragmentManager().findFragmentByTag(VideoFragment.class.getName());
			if (f == null) {
				f = getSupportFragmentManager().findFragmentByTag(ComicFragment.class.getName());
			}
			if (f instanceof ViewTemplateFragment) {
				return (ViewTemplateFragment)f;
			}
		}
		return null;
	}

}
