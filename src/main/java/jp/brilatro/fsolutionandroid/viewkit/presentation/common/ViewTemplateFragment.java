/*
 * Serves as the abstract base for viewer screens: user actions such as selecting, playing or
 * paying for content are sent to a ViewTemplatePresenter, and the presenter's results come back
 * through the RECEIVE methods and are handed to the host activity through ActivityBridge.
 * Subclasses provide layout geometry, save and message dialogs, and override the empty hooks.
 * Starting content goes from handleDALUserInfo through a background notice check, then
 * ActionEndStartContent and StartContentRunnable on the main thread, and back into
 * getStartContent. Shared state is the master flag, the content start time and a paused flag kept
 * in step with onPause and onResume.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.BundleUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.DateUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.IntentUtil;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.asset.EncodedImageAsset;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.PaymentData;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentSettlementType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.ContentType;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.type.PurchaseType;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.AssetUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.ContentOSException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.ContentRegionException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoContentDataException;
import jp.brilatro.fsolutionandroid.viewkit.exception.content.NoPublicContentException;
import jp.brilatro.fsolutionandroid.viewkit.presentation.history.HistoryListActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.payment.PaymentActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.GuideView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.ListDialogFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

@RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
public abstract class ViewTemplateFragment extends MultiWindowFragment {

    /**
     * Starts false; changed only through setIsUserMaster, and clearIsUserMaster resets it to
     * false.
     */
    protected boolean isUserMaster = false;
    /**
     * Stays null until setContentsStartTime is called; read back through getContentsStartTime.
     */
    private Double contentsStartTime = null;

    /**
     * showError, onNotPublicContent and handleDALUserInfo check this for null, but getContentList,
     * playContent, selectContent, getStartContent, checkUserIsMaster and the dialog click handlers
     * use it directly, so it must be assigned before any of those run.
     */
    protected ViewTemplatePresenter viewTemplatePresenter;

    /**
     * Subclasses report the header size, the player rect and the save button rect; only the save
     * button rect may be null.
     */
    @NonNull
    public abstract Pair<Integer, Integer> getHeaderSize();
    @NonNull
    public abstract Rect getPlayerRect();
    @Nullable
    public abstract Rect getSaveButtonRect();
    public abstract void showSaveAssetDialog(@NonNull ImageData imageData, @Nullable Content content, @Nullable String contentPage, boolean showDismissView, @Nullable Bundle otherData);
    public abstract void showSavedConfirmDialog(@NonNull ImageData imageData, @Nullable Content content, @Nullable String contentPage, boolean showDismissView, @Nullable Bundle otherData);
    /**
     * The hooks with empty bodies do nothing here and are meant to be overridden by subclasses
     * that care about the event.
     */
    public void onGetStartContent(@NonNull Content startContent) {}
    public void onPaymentEnd(@NonNull Content content, @Nullable EncodedImageAsset asset) {}
    public void onSaveGuideDialogDismissed(@Nullable Bundle otherData) {}
    /**
     * Picks how a failure is shown: an interrupted task is silent, a version-deprecated error is
     * consumed by IntentUtil, and every other throwable becomes the presenter's center message,
     * falling back to a MessageAlertDialog only when no presenter is set.
     */
    public void showError(Throwable t) {
        if (t instanceof InterruptedException) {
            // InterruptedException の場合はAlertを表示しない.
            return;
        }

        // When IntentUtil reports it handled the throwable as a deprecated-version case, nothing
        // more is shown.
        if (IntentUtil.handleVersionDeprecated(getActivity(), t)) return;

        // Each content-exception branch returns only when a presenter exists; with no presenter it
        // falls through to the alert dialog below.
        if (t instanceof ContentRegionException) {
            if(viewTemplatePresenter != null) {
                viewTemplatePresenter.onCenterErrorMessage(((ContentRegionException) t).getRequestedContent(), t.getMessage());
                return;
            }
        } else if (t instanceof NoContentDataException) {
            if(viewTemplatePresenter != null) {
                viewTemplatePresenter.onCenterErrorMessage(((NoContentDataException) t).getRequestedContent(), t.getMessage());
                return;
            }
        } else if (t instanceof ContentOSException) {
            if(viewTemplatePresenter != null) {
                viewTemplatePresenter.onCenterErrorMessage(((ContentOSException) t).getRequestedContent(), t.getMessage());
                return;
            }
        } else if (t instanceof NoPublicContentException) {
            if (viewTemplatePresenter != null) {
                // This exception carries no requested content, so the center message is shown with
                // null content.
                viewTemplatePresenter.onCenterErrorMessage(null, t.getMessage());
                return;
            }
        }

        if(viewTemplatePresenter != null) {
            viewTemplatePresenter.onCenterErrorMessage(null, t.getMessage());

        } else {
            // Reached only with no presenter, so the message goes to a standalone alert dialog
            // built on the current activity.
            MessageAlertDialog.create(getActivity(), t.getMessage()).show();
        }
    }
    /**
     *
     * @param otherData ImageDataはbundleに入れること
     */
    public void showErrorAndAutoStart(Throwable t, @Nullable final Bundle otherData) {
        // The dismiss listener holds the fragment only weakly, so the restart is skipped when the
        // fragment is no longer reachable.
        final WeakReference<ViewTemplateFragment> weakFragment = new WeakReference<>(this);
        MessageAlertDialog.create(getActivity(), t.getMessage(), null, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // ImageData and content UID are read from otherData at dismiss time; without an
                // ImageData nothing is started.
                ImageData imageData = BundleUtil.getImageData(otherData);
                if(imageData != null) {
                    if(weakFragment.get() != null) {
                        weakFragment.get().getStartContent(imageData, BundleUtil.getContentUID(otherData));
                    }

                }

            }
        });
    }

    @Nullable
    protected abstract View getBackgroundBlurView();

    public void scrollToTop() {}

    /**
     * Implemented by the host activity; most calls pass the calling fragment so the activity knows
     * which screen reported the event.
     */
    public interface ActivityBridge {
        void setStatusBarColor(ViewTemplateFragment caller, boolean isWhite);
        @Nullable ImageData getCurrentImageData();
        @Nullable Content getCurrentContent();
        void updateCurrentContentPageNum(int pageNum);
        void reloadImageData(int position, boolean isAutoStart);
        void saveEncodedImage(ViewTemplateFragment caller, @Nullable String entryPointType, @Nullable Bundle otherData);
        void saveEncodedImageWithDialog(ViewTemplateFragment caller, @NonNull ImageData imageData, @Nullable String contentPage, @Nullable Double contentsStartTime, @Nullable Bundle otherData, @Nullable AssetUseCase.ProgressListener progressListener);
        boolean isUserSubscribing();
        void subscribeEncodedImage(ViewTemplateFragment caller);
        void onImageSubscriptionStatusRetrived(boolean isUserSubscribing);
        void getContentList(int page, @Nullable String otherData);
        void onGetContents(ViewTemplateFragment caller, int page, @NonNull List<Content> contentList);
        void onGetContent(ViewTemplateFragment caller, @NonNull Content content);
        void onPlayContent(ViewTemplateFragment caller, @NonNull Content content);
        void onSelectContent(ViewTemplateFragment caller, @NonNull Content content);
        void onPaymentSuccess(ViewTemplateFragment caller, @NonNull PurchaseType purchaseType, @NonNull Content content, @Nullable PaymentData paymentData, @Nullable EncodedImageAsset encodedImage);

        void doCurrentContentPayment(@NonNull Boolean isRemindedEncodedPurchase);
        void startHomeActivity(ViewTemplateFragment caller);
        void openGallery(ViewTemplateFragment caller);
        void showExplanationGuide(ViewTemplateFragment caller);
        /**
         * 動画広告の開始を通知
         *
         * @param caller この通知を発行するフラグメント
         * @param isAdPlaying 広告が再生されるなら<code>true</code>,そうでないなら<code>false</code>
         */
        void onPlayAdvertise(ViewTemplateFragment caller, boolean isAdPlaying);
        void deleteBookmark(ViewTemplateFragment caller, @NonNull ImageData imageData, @Nullable String contentUID, @Nullable Bundle otherData);
        void confirmSyncStatus(ViewTemplateFragment fragment);
        void showDeviceList(ViewTemplateFragment caller, @Nullable Content currentContent);
        void showHistoryList(ViewTemplateFragment caller, HistoryListActivity.PageType pageType);
        void showHistoryList(ViewTemplateFragment caller, HistoryListActivity.PageType pageType, boolean isFirstLaunch);
        void showRecommendList(ViewTemplateFragment caller);
        void showRecommendList(ViewTemplateFragment caller, boolean isWhiteUI);
        void showDeviceShare(ViewTemplateFragment caller);

    }
    // Activityとのやり取りを行う為のインターフェース
    protected ActivityBridge activityBridge;

    /**
     * Returns without starting anything when the bundle yields no ImageData; otherwise the
     * bundle's content UID, which may be null, chooses the content to auto-start.
     */
    void startContentFromBundle(boolean isUserSubscribing, @Nullable Bundle data) {
        final ImageData imageData = BundleUtil.getImageData(data);
        if(imageData == null) {
            return;
        }

        getStartContent(imageData, BundleUtil.getContentUID(data));
    }



    //SEND

    /**
     * 画像に紐づくディバイス管理一覧画面を表示する.
     *
     * @param imageData 表示対象ページの元になる{@link ImageData} (必須)
     * @param startContent 表示完了後に再生するコンテンツ (任意)<br>
     *                     指定なし時、 null を渡す。指定時、該当コンテンツを渡す。
     */
    public abstract void showDeviceManageList(@NonNull ImageData imageData,
                                              @Nullable Content startContent);

    /**
     * コンテンツ一覧を取得する
     *
     * @param imageData 対象のアセットのImageData
     * @param position コンテンツ一覧のスタートとするポジション
     */
    public void getContentList(@NonNull ImageData imageData, int position, @Nullable String entryPointType, @Nullable Bundle otherData) {
        // Pure forward to the presenter; the list arrives later through onGetContentList.
        viewTemplatePresenter.getContentList(imageData, position, entryPointType, otherData);
    }

    /**
     * コンテンツをプレビューする
     *
     * @param content 再生するコンテンツ
     * @param startFromFirstPage 先頭のページから再生するなら{@code true}
     */
    public void playContent(@NonNull Content content, boolean startFromFirstPage) {
        viewTemplatePresenter.onGetContentPreview(content, startFromFirstPage);
    }

    /**
     * ユーザに選択されたコンテンツを通知する
     *
     * @param content 選択されたコンテンツ
     */
    public void selectContent(@NonNull Content content) {

        // Chooses preview or direct play. A viewer minimum version above 10 always previews;
        // otherwise paid, unpurchased non-comic content on an image under its device limit
        // previews, and paid content on an image over the limit previews. Example: a paid,
        // unpurchased Comic with minimum version 5 and the device count not exceeded misses all
        // three branches and is played through the bridge.
        if(content.getViewerMinimumVersion() != null && content.getViewerMinimumVersion() > 10) {
            // The second argument is true only when the content has an image that is being
            // subscribed to, and it is passed as startFromFirstPage.
            viewTemplatePresenter.onGetContentPreview(content, content.getImage() != null && content.getImage().isIsSubscribing() ? true : false);

        } else if(content.getImage() != null && !content.getImage().isIsDeviceCountExceed() && content.getType() != ContentType.Comic && content.getSettlementMethod() == ContentSettlementType.Payment && !content.isPurchased()) {
            //コミック以外の未購入の課金コンテンツはプレビュー.
            viewTemplatePresenter.onGetContentPreview(content, content.getImage() != null && content.getImage().isIsSubscribing() ? true : false);

        } else if(content.getImage() != null && content.getImage().isIsDeviceCountExceed() && content.getSettlementMethod() == ContentSettlementType.Payment) {
            //デバイス数超過時の課金コンテンツはプレビュー.
            viewTemplatePresenter.onGetContentPreview(content, content.getImage() != null && content.getImage().isIsSubscribing() ? true : false);
        } else {
            // With no bridge the selection is dropped without any message.
            if (activityBridge != null) {
                activityBridge.onPlayContent(this, content);
            }
        }
    }

    /**
     * Private content never plays here; the presenter is asked to show the distribution-start
     * error, with isPreview passed through.
     */
    public void selectPrivateContent(@NonNull Content content, boolean isPreview) {
        viewTemplatePresenter.showDistributionStartError(content, isPreview);
    }

    /**
     * ユーザがコンテンツに対し再生開始を選択したことを通知する
     *
     * @param imageUid 対象の画像のImageData
     * @param autoStartContent 自動再生するコンテンツ
     */
    public void getStartContent(@NonNull ImageData imageUid, @Nullable String autoStartContent) {
        // The image and optional auto-start content UID go to the presenter, which owns the actual
        // start logic.
        viewTemplatePresenter.getStartContent(imageUid, autoStartContent);
    }

    protected void setIsUserMaster(boolean isUserMaster) {
        this.isUserMaster = isUserMaster;
    }
    /**
     * Package-level reset used so callers outside subclasses can clear the flag without choosing a
     * value.
     */
    void clearIsUserMaster() {
        setIsUserMaster(false);
    }

    /**
     * Only requests the check; any result reaches this fragment through the presenter, not through
     * a return value.
     */
    public void checkUserIsMaster(@NonNull String imageUID) {
        viewTemplatePresenter.checkUserMaster(imageUID);
    }


    public void onMDIGuideDialogDismissed(int point) {
    }

    // RECEIVE

    /**
     * コンテンツ一覧の取得完了通知を受信する
     *
     * @param position コンテンツ一覧のポジション
     * @param contentList 取得したコンテンツ一覧
     */
    public void onGetContentList(int position, @NonNull List<Content> contentList) {
        // Relays the presenter's list to the activity along with this fragment and the requested
        // position.
        activityBridge.onGetContents(this, position, contentList);
    }
    /**
     * Bookmark削除完了通知
     *
     */
    public void onBookmarkDeleted() {

    }

    /**
     * 画像のサブスクリプション状態を通知する
     *
     * @param isSubscribing 画像がサブスクライブされているなら {@code true} (サブスクライブ済)、そうでないなら {@code false} (未サブスクライブ)
     */
    public void onImageSubscriptionStatusRetrived(boolean isSubscribing) {
        // Skipped when no bridge is attached.
        if(activityBridge != null) {
            activityBridge.onImageSubscriptionStatusRetrived(isSubscribing);
        }
    }
    public void onEncodedImageSaved(boolean isSaved) {

    }

    /**
     * ユーザの所有するコンテンツの一覧より再生中コンテンツの情報を特定する
     *
     * @param content ユーザの所有するコンテンツ一覧より再生中コンテンツの情報を特定したコンテンツ情報
     */
    public void updateContent(@NonNull Content content) {
        // The identified content is passed to the activity as the current content; skipped when no
        // bridge is attached.
        if(activityBridge != null) {
            activityBridge.onGetContent(this, content);
        }
    }

    public boolean isContentIncludedInImageData(@NonNull Content content) {
        //判定できない場合もtrueを返す.
        if(activityBridge == null || activityBridge.getCurrentImageData() == null || content.getImage() == null) {
            return true;
        }

        // Only a known current image whose UID differs from the content's image UID leads to
        // false.
        if(content.getImage().getUid().equals(activityBridge.getCurrentImageData().getUid())) {
            return true;
        }

        return false;
    }

    public boolean isCurrentImageData(@NonNull String imageUid) {
        // Lenient in the same way: no bridge or no current image counts as a match; otherwise the
        // UIDs must be equal, so "A" against a current "B" gives false.
        if(activityBridge == null || activityBridge.getCurrentImageData() == null || activityBridge.getCurrentImageData().getUid().equals(imageUid)) {
            return true;
        }

        return false;
    }

    /**
     * 配信開始前のコンテンツであることをエラーメッセージで表示する
     *
     */
    protected void onNotPublicContent(@NonNull Content content) {
        // The message embeds the content's start date formatted by DateUtil; with no presenter
        // nothing is shown.
        if (viewTemplatePresenter != null) {
            viewTemplatePresenter.onCenterErrorMessage(content,
                    getString(R.string.brilatro___message_distribution_start_date_alert, DateUtil.formatDate(getContext(), content.getStartDate(), true)));
        }
    }

    /**
     * androidシステムのBackButtonが押された時のイベント
     *
     * @return trueの場合のみfinish
     */
    public boolean onBackButtonPressed() {
        // Returning true by default lets the host finish; subclasses override it to consume the
        // back press.
        return true;
    }

    /**
     * A reloaded image only triggers a fresh master check for its UID.
     */
    public void getReloadedImageData(@NonNull final ImageData ImageData) {
        checkUserIsMaster(ImageData.getUid());
    }

    /**
     * Bails out when the fragment has lost its activity or intent, rechecks master status, then
     * decides on a background thread whether a notice must be shown before content starts. Every
     * path other than a shown notice (no presenter, empty notice, any exception) calls actionEnd
     * directly, which posts the start back to the main thread.
     */
    protected void handleDALUserInfo(@NonNull final ImageData imageData, @Nullable final String contentUid) {
        if(getActivity() == null || getActivity().getIntent() == null) {
            return;
        }

        checkUserIsMaster(imageData.getUid());

        // Bound to the main looper so both the notice view and the start runnable run on the UI
        // thread even though the decision is made on the executor thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        final ActionEndListener actionEndListener = new ActionEndStartContent(this, handler, imageData, contentUid);

        // A fresh single-thread executor is made per call and used for this one task only.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new Runnable() {
            @Override
            public void run() {
                //お知らせメッセージがあれば表示し、なければコンテンツを開始する.
                try {
                    // The field is copied into a local so the null check and the call see the same
                    // presenter.
                    final ViewTemplatePresenter presenter = viewTemplatePresenter;
                    if(presenter != null) {
                        // get() blocks until the notice is fetched; this happens on the executor
                        // thread, so the UI thread is not held.
                        final String noticeMessage = presenter.fetchNoticeMessage().get();

                        if (!TextUtils.isEmpty(noticeMessage)) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked again because the fragment may have lost its
                                    // activity while the notice was being fetched.
                                    if (getActivity() == null || getActivity().getIntent() == null) {
                                        return;
                                    }
                                    // actionEndListener is handed to the subclass's message view,
                                    // which decides when actionEnd fires and so when content
                                    // starts.
                                    showMessageView(GuideView.GuideType.Message, noticeMessage, getString(R.string.brilatro___title_ok),null, 8, actionEndListener);

                                }
                            });

                        } else {
                            actionEndListener.actionEnd();
                        }

                    } else {
                        actionEndListener.actionEnd();
                    }


                } catch (Exception e) {
                    // A failed fetch is logged and content still starts, so a notice error does
                    // not block playback.
                    Logger.getInstance().error(ViewTemplateFragment.class.getSimpleName(), e);
                    actionEndListener.actionEnd();
                }
            }
        });
        // shutdown stops new tasks but lets the submitted one finish, after which the thread ends.
        executor.shutdown();

    }

    public abstract void addSaveButtonLayoutChangeListener(View.OnLayoutChangeListener layoutChangeListener);
    public abstract void removeSaveButtonOnLayoutChangeListener(View.OnLayoutChangeListener layoutChangeListener);

    @NonNull
    protected abstract GuideView showMessageView(@NonNull GuideView.GuideType type, @Nullable String text, @Nullable String buttonText, @Nullable String subText, int convertToPix, @Nullable ActionEndListener actionEndListener);

    /**
     * Does nothing below API 16; otherwise launches PaymentActivity with the image and content
     * UIDs as the "imageUID" and "contentUID" extras and the current white-UI flag.
     */
    public void startPaymentProcess(@NonNull ImageData imageData, @NonNull Content content, @Nullable Boolean isEncodedPurchase) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Intent intent = new Intent(getActivity(), PaymentActivity.class);
            intent.putExtra("imageUID", imageData.getUid());
            intent.putExtra("contentUID", content.getUid());
            IntentUtil.setIsWhiteUI(intent, ContextCompat.isWhiteUI(getContext()));
            // startActivityForResult is called on the activity, not the fragment, so the result
            // goes to the activity's onActivityResult.
            getActivity().startActivityForResult(intent, 104);

            // The slide transition is applied only on phones; tablets keep the default animation.
            if (!ScreenUtil.isTablet(getContext())) {
                getActivity().overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
            }
        }
    }

    /**
     * Shows a three-choice list dialog; whichever choice is tapped, its index is submitted as the
     * survey answer and then the image subscription is added.
     */
    public void showNotificationSelectAlert(@NonNull final ImageData imageData, @Nullable final Content content, @Nullable final Bundle otherData) {
        ListDialogFragment dialogFragment = ListDialogFragment.newInstance(new CharSequence[]{"アプリ", getString(R.string.brilatro___title_line), "Eメール"},
                "通知手段のアンケート",
                "更新通知を発信する際に、使用したいツールを1つ選択してください。\n（質問期間：βテスト中のみ）",
                null, new ListDialogFragment.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int index, @Nullable Bundle bundle) {
                        // The index is the position in the item array; any other index does
                        // nothing.
                        switch (index) {
                            case 0 :
                                // submitSurvey runs first; if it throws, addImageSubscription is
                                // skipped and the exception is only printed.
                                try {
                                    viewTemplatePresenter.submitSurvey(0);
                                    viewTemplatePresenter.addImageSubscription(imageData, content, false, otherData);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 1 :
                                try {
                                    viewTemplatePresenter.submitSurvey(1);
                                    viewTemplatePresenter.addImageSubscription(imageData, content, false, otherData);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 2 :
                                try {
                                    viewTemplatePresenter.submitSurvey(2);
                                    viewTemplatePresenter.addImageSubscription(imageData, content, false, otherData);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                        }
                    }
        });

        // Ties the dialog to this fragment as its target before it is shown.
        dialogFragment.setTargetFragment(this, 2000);
        dialogFragment.show(getFragmentManager(), "notification_choice");

    }

    /**
     * Asks for confirmation: "no" does nothing, and "yes" asks the presenter to cancel the
     * subscription for the given image UID.
     */
    public void showCancelNotificationConfirmAlert(@NonNull final String imageUid) {
        new AlertDialog.Builder(getActivity(), R.style.BrilatroTheme_AlertDialog_Default)
                .setTitle(R.string.brilatro___notification_cancel_alert_title)
                .setNegativeButton(R.string.brilatro___title_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                })
                .setPositiveButton(R.string.brilatro___title_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        viewTemplatePresenter.requestCancelSubscription(imageUid);
                    }
                })
                .show();

    }

    /**
     * Returns null until a start time has been set.
     */
    public Double getContentsStartTime() {
        return contentsStartTime;
    }

    public void setContentsStartTime(Double contentsStartTime) {
        this.contentsStartTime = contentsStartTime;
    }

    /**
     * Empty by default; subclasses override it to react to the guide view being shown or hidden.
     */
    public void onShowDismissGudieView(boolean show) {
        //TODO クロージングガイドを表示する必要があればOverrideする.
    }

    /**
     * Empty by default; subclasses override it to react to the viewer-version result.
     */
    public void onViewerVersionIsRecent(boolean isViewVersionRecent) {
        //TODO Override.
    }

    @Override
    public void onPause() {
        // The flag is set before super.onPause so it already reads paused during the rest of the
        // pause.
        isFragmentPaused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        // Cleared before super.onResume so code run during resume sees the fragment as active.
        isFragmentPaused = false;
        super.onResume();
    }

    /**
     * Starts true, so before the first onResume the fragment counts as paused.
     */
    protected boolean isFragmentPaused = true;

}
