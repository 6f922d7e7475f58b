/*
 * Slides up a panel that lists the devices registered for an image's packaged content and lets the
 * user tick deletable ones and delete them until the count is below the allowed limit. newInstance
 * packs the image uid, the packaged content, an optional content, an optional player rect and a
 * white-theme flag into the arguments, and keeps the listener in a field. onAttach injects a
 * DeviceManagePresenter and attaches it. onViewCreated binds the views, applies the theme, cuts a
 * transparent hole over the player, wires the delete button to presenter.deleteDevices, starts
 * presenter.loadDevices and slides the panel in. The package-private setDevices, finishDeletion
 * and showError are not called in this class and are open to the presenter in the same package.
 * Closing slides the panel out and reports isChanged false; a deletion that brings the count under
 * the limit reports true with the optional content.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.view.component;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.common.ContextCompat;
import jp.brilatro.fsolutionandroid.viewkit.common.ScreenUtil;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.Content;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.content.ImageData;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.Device;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.common.TransparentHoleView;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

public class DeviceManageFragment extends MultiWindowFragment {

    /**
     * Argument keys: the image uid, the optional content, the packaged content (required, and read
     * as Content for its allowed device count), the flattened player Rect and the white-theme
     * flag.
     */
    private static String imageUidKey = "key.image.uid";
    private static String contentKey = "key.content";
    private static String packageContentKey = "key.package.content";
    private static String playerRectKey = "key.player.rect";
    private static String isWhiteKey = "key.is.white";
    @Inject
    DeviceManagePresenter presenter;
    private TransparentHoleView holeView;
    private ViewGroup deviceContainer;
    private ListView deviceListView;
    private TextView titleView;
    private Button editButton;
    private Button deleteButton;
    private View separator;
    /**
     * Starts true, so the panel opens with checkboxes shown and the edit button reading as cancel.
     */
    private boolean editMode = true;
    private DeviceAdapter adapter;
    /**
     * Replaced as a whole by setDevices, and it is the same list the adapter wraps, so removing
     * from it changes what the list view shows once notifyDataSetChanged is called.
     */
    private List<Device> devices = new ArrayList<>();
    /**
     * Membership checks use Device.equals through contains and remove.
     */
    private List<Device> selectedDevices = new ArrayList<>();
    private EventListener listener;

    /**
     * 削除処理のキャンセル
     */
    private void notifyCancelled() {
        // Reports isChanged false with no content; it is reached only from the end and cancel
        // callbacks of the hide animation.
        if (listener != null) {
            listener.onDismissed(this, false, null);
        }
    }

    /**
     * 閉じるアニメーション
     */
    private void animateHide() {
        // The animators hold only a weak reference, so a fragment removed mid-animation is not
        // kept alive; every callback skips its work once the reference is cleared.
        final WeakReference<DeviceManageFragment> ref = new WeakReference<>(
                this);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(holeView, "alpha", 1f,
                0f);
        // Drives the container's bottom margin from 0 down to minus its measured height; for
        // example, with a 600px container the margin goes 0 to -600 over 300 ms while the hole
        // view fades out.
        ValueAnimator animator = ValueAnimator.ofInt(0,
                -deviceContainer.getHeight());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (ref.get() != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ref.get().deviceContainer.getLayoutParams();
                    params.bottomMargin = (int) valueAnimator.getAnimatedValue();
                    ref.get().deviceContainer.setLayoutParams(params);
                }
            }
        });
        animatorSet.playTogether(fadeOut, animator);
        // End and cancel both lead to notifyCancelled, so the listener is told the panel closed
        // even if the animation is cut short.
        animatorSet.setDuration(300).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (ref.get() != null) {
                    ref.get().notifyCancelled();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                if (ref.get() != null) {
                    ref.get().notifyCancelled();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animatorSet.start();
    }

    /**
     * 開くアニメーション
     */
    private void animateShow() {
        final WeakReference<DeviceManageFragment> ref = new WeakReference<>(
                this);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(holeView, "alpha", 0f,
                1f);
        // This runs from onViewCreated, before the container is laid out and while its height
        // still reads 0, so the start offset is a fixed 337 passed through
        // ScreenUtil.convertDp2Px.
        int height = (int) ScreenUtil.convertDp2Px(337, getContext());
        // The reverse of animateHide: the margin rises from -height to 0 while the hole view fades
        // in. Nothing is reported when it ends.
        ValueAnimator animator = ValueAnimator.ofInt(-height, 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (ref.get() != null) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ref.get().deviceContainer.getLayoutParams();
                    params.bottomMargin = (int) valueAnimator.getAnimatedValue();
                    ref.get().deviceContainer.setLayoutParams(params);
                }
            }
        });
        animatorSet.playTogether(fadeIn, animator);
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * A Rect is kept as its flattenToString form and parsed back with Rect.unflattenFromString in
     * onViewCreated. The optional content is stored only when present, which is why finishDeletion
     * checks containsKey before reading it.
     */
    public static DeviceManageFragment newInstance(@NonNull ImageData imageData,
                                                   @Nullable Content content,
                                                   @Nullable Rect playerRect,
                                                   boolean isWhite,
                                                   @NonNull EventListener listener) {

        DeviceManageFragment fragment = new DeviceManageFragment();
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putString(imageUidKey, imageData.getUid());
        args.putParcelable(packageContentKey, imageData.getPackagedContent());
        if (content != null) {
            args.putParcelable(contentKey, content);
        }
        if (playerRect != null) {
            args.putString(playerRectKey, playerRect.flattenToString());
        }
        args.putBoolean(isWhiteKey, isWhite);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 選択中のデバイスを除去
     */
    void finishDeletion() {
        // Removes the selected devices from the list the adapter shows, empties the selection,
        // then refreshes the delete button and the rows.
        devices.removeAll(selectedDevices);
        selectedDevices.clear();
        updateDeleteButton();
        adapter.notifyDataSetChanged();

        int max = getArguments()
                .<Content> getParcelable(packageContentKey)
                .getAllowDeviceCount();
        String uid = getArguments().getString(imageUidKey);
        // Notifies only when the remaining count is strictly below the limit. For example, with a
        // limit of 3 and 4 devices, deleting one leaves 3, which is not below 3, so the panel
        // stays open; deleting two leaves 2, so the presenter and the listener are told.
        if (devices.size() < max) {
            if (presenter != null) {
                presenter.onDeviceLimitCleared(uid);
            }
            if (listener != null) {
                Content content = null;
                if (getArguments().containsKey(contentKey)) {
                    content = getArguments().getParcelable(contentKey);
                }
                listener.onDismissed(this, true, content);
            }
        }
    }

    /**
     * タイトルの表示を更新
     */
    void updateTitle(int current, int max) {
        // The string resource receives the two numbers in the order current, max.
        titleView.setText(getString(R.string.brilatro___title_device_list,
                current, max));
    }

    /**
     * デバイスの一覧を更新
     */
    void setDevices(List<Device> devices) {
        this.devices = devices;

        int max = getArguments()
                .<Content> getParcelable(packageContentKey)
                .getAllowDeviceCount();
        // The title shows the remaining free slots, clamped at zero; for example, with a limit of
        // 2 and 3 devices it shows 0 of 2, not -1.
        updateTitle(Math.max(0, max - devices.size()), max);

        // A new adapter is built on every call, wrapping the given list directly.
        adapter = new DeviceAdapter(getContext(), devices);
        deviceListView.setAdapter(adapter);
        deviceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked view may be the checkbox itself or the row containing it, so the
                // checkbox is taken from either one.
                CheckBox checkBox = (CheckBox) (view
                        .getId() == R.id.brilatro___item_check_button ? view :
                        view.findViewById(R.id.brilatro___item_check_button));
                Device device = (Device) adapterView.getItemAtPosition(i);
                // Rows for non-deletable devices ignore clicks; otherwise the click toggles both
                // the selection and the checkbox, then the delete button is refreshed.
                if (device.getDeletable()) {
                    if (selectedDevices.contains(device)) {
                        selectedDevices.remove(device);
                        checkBox.setChecked(false);
                    } else {
                        selectedDevices.add(device);
                        checkBox.setChecked(true);
                    }
                    updateDeleteButton();
                }
            }
        });
    }

    public void dismiss() {
        // Only starts the slide-out; the listener hears of it when the animation ends or is
        // cancelled.
        animateHide();
    }

    /**
     * 削除ボタンの表示を更新
     */
    void updateDeleteButton() {
        deleteButton.setText(getString(R.string.brilatro___title_delete_device, selectedDevices.size()));
        // Enabled only when at least one device is selected; the label carries the selected count.
        deleteButton.setEnabled(selectedDevices.size() > 0);
        // The white theme swaps background and text colors by enabled state. The default theme
        // keeps fixed colors and instead dims the button to half opacity when nothing is selected,
        // on API 11 and above.
        if (getArguments().getBoolean(isWhiteKey, false)) {
            deleteButton.setBackgroundColor(ContextCompat.getColor(getContext(),
                    deleteButton.isEnabled() ? R.color.brilatro___color_delete_btn :
                            R.color.brilatro___color_delete_btn_white));
            deleteButton.setTextColor(ContextCompat.getColor(getContext(),
                    deleteButton.isEnabled() ? R.color.brilatro___color_text_btn :
                            R.color.brilatro___color_text_label_dark));
        } else {
            deleteButton.setBackgroundColor(ContextCompat.getColor(getContext(),
                    R.color.brilatro___color_delete_btn));
            deleteButton.setTextColor(ContextCompat.getColor(getContext(),
                    R.color.brilatro___color_text_btn));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                deleteButton.setAlpha(selectedDevices.size() > 0 ? 1f : 0.5f);
            }
        }
    }

    /**
     * 編集モードの切り替え
     */
    void toggleEditMode() {
        // Flips the mode, relabels the edit button and shows or hides the delete button. The row
        // checkboxes read editMode only when getView rebinds a row.
        editMode = !editMode;
        editButton.setText(editMode ? R.string.brilatro___title_cancel :
                R.string.brilatro___title_edit);
        deleteButton.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }

    /**
     * エラーの表示
     */
    void showError(Throwable throwable) {
        // Shows the throwable's localized message in an alert, whatever its type.
        MessageAlertDialog
                .create(getContext(), throwable.getLocalizedMessage())
                .show();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BrilatroComponent brilatroComponent = BrilatroComponent.extract(getContext());
        // Injection happens only when a BrilatroComponent is found; otherwise presenter stays null.
        if (brilatroComponent != null) {
            brilatroComponent.getAppComponent().inject(this);
        }

        if (presenter != null) {
            // Links the presenter to this fragment; onDetach undoes this before dropping the
            // reference.
            presenter.attach(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.brilatro___fragment_device_manage, container, false);
    }

    @Override
    public void onDetach() {
        if (presenter != null) {
            // Detached first so the presenter no longer refers to this fragment, then the field is
            // cleared; a later attach injects a new one.
            presenter.detach();
        }
        presenter = null;
        super.onDetach();
    }

    @Override
    public void onHidden() {
        // Pairs with onVisible: the presenter is paused while the fragment is hidden and resumed
        // when it becomes visible again.
        presenter.pause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // タップを下のビューへ通さない
            }
        });

        holeView = (TransparentHoleView) view
                .findViewById(R.id.brilatro___transparent_hole_view);
        deviceContainer = (ViewGroup) view
                .findViewById(R.id.brilatro___device_view);
        titleView = (TextView) view.findViewById(R.id.brilatro___list_title);
        editButton = (Button) view.findViewById(R.id.brilatro___list_edit_button);
        deleteButton = (Button) view
                .findViewById(R.id.brilatro___list_delete_button);
        deviceListView = (ListView) view
                .findViewById(R.id.brilatro___device_list_view);
        separator = view.findViewById(R.id.brilatro___separator);

        // Matches editMode starting true, so the button first reads as cancel.
        editButton.setText(R.string.brilatro___title_cancel);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 削除モード終了時
                if (editMode) {
                    // Pressing while in edit mode starts the slide-out and also toggles the mode.
                    dismiss();
                }
                toggleEditMode();
            }
        });

        // 白の場合
        if (getArguments().getBoolean(isWhiteKey, false)) {
            deviceContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_base_background_white));
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_text_title_black));
            ContextCompat.setDrawable(separator, getContext(), R.drawable.brilatro___bg_border_white);
            deviceListView.setSelector(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___bg_list_highlight_white));
            deleteButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_delete_btn_white));
            // The edit button's text color is a fixed literal in the white theme rather than a
            // resource.
            editButton.setTextColor(Color.parseColor("#307EDB"));
        }

        // The hole is set only if newInstance was given a player rect.
        if (getArguments().containsKey(playerRectKey)) {
            setHole(Rect.unflattenFromString(getArguments()
                    .getString(playerRectKey)));
        }

        final String imageUid = getArguments().getString(imageUidKey);
        final Content content = getArguments()
                .getParcelable(packageContentKey);

        // Without an image uid there is no loading and no delete handler, but the panel still
        // animates in.
        if (imageUid != null) {
            updateDeleteButton();

            // Shows 0 of the limit until the presenter supplies the device list. The packaged
            // content must be non-null here.
            updateTitle(0, content.getAllowDeviceCount());

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks both the enabled state and the selection size, so the presenter is
                    // never asked to delete an empty set.
                    if (deleteButton.isEnabled() &&
                            selectedDevices.size() > 0) {
                        // UidをSetで保持
                        Set<String> uids = new HashSet<>();
                        for (Device device : selectedDevices) {
                            uids.add(device.getUid());
                        }
                        // 削除処理の発行
                        presenter.deleteDevices(imageUid, uids);
                    }
                }
            });
            // データの取得
            presenter.loadDevices(imageUid);
        }

        // アニメーション開始
        animateShow();
    }

    @Override
    public void onVisible() {
        presenter.resume();
    }

    public void relayout() {
        // Asks the listener for the current player rect and moves the hole to it; a null rect
        // leaves the previous hole in place.
        if (listener != null) {
            Rect playerRect = listener.getPlayerRect(this);
            if (playerRect != null) {
                setHole(playerRect);
            }
        }
    }

    /**
     * 透明の穴の領域を設定する
     */
    public void setHole(@Nullable Rect rect) {
        // Accepts null and passes it straight to the hole view.
        holeView.setHoleViewRect(rect);
    }

    /**
     * An inner, non-static class, so it can read editMode, selectedDevices and the fragment's
     * arguments while binding rows. Resource id 0 is passed because getView always inflates its
     * own row layout.
     */
    private class DeviceAdapter extends ArrayAdapter<Device> {

        private DeviceAdapter(Context context, List<Device> devices) {
            super(context, 0, devices);
        }

        @NonNull @Override
        public View getView(int position, @Nullable View convertView,
                            @NonNull ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a new row is inflated and tagged with its holder only when there
            // is no convertView to reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext())
                        .inflate(R.layout.brilatro___item_device_list, parent,
                                false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            Device device = getItem(position);
            if (device != null) {
                holder.deviceText.setText(device.getDeviceModel());
                // A deletable device shows a checkbox (only in edit mode), its checked state taken
                // from selectedDevices so recycled rows stay correct, and a relative last-use
                // time. Any other device is marked as the current device with an icon and no
                // checkbox.
                if (device.getDeletable()) {
                    holder.checkBox
                            .setVisibility(editMode ? View.VISIBLE :
                                    View.GONE);
                    holder.checkBox.setChecked(selectedDevices.contains(device));
                    // Clears any icon left over from a recycled current-device row.
                    holder.stateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    holder.stateText.setText(getString(
                            R.string.brilatro___title_device_use_date,
                            DateUtils.getRelativeTimeSpanString(device
                                    .getModifyDate()
                                    .getTime())));
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                    holder.stateText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.brilatro___ic_device_on, 0, 0, 0);
                    holder.stateText.setText(R.string.brilatro___title_current_device);
                }

                // 白を設定している場合
                if (getArguments() != null && getArguments().getBoolean(isWhiteKey, false)) {
                    holder.deviceText.setTextColor(ContextCompat.getColor(getContext(), R.color.brilatro___color_text_title_black));
                    holder.checkBox.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.brilatro___bg_red_checkbox_white));
                }
            }
            // ListViewのアイテムクリックで選択を処理するため、チェックボックスのフォーカスを抑制する
            holder.checkBox.setFocusable(false);
            holder.checkBox.setFocusableInTouchMode(false);
            return convertView;
        }
    }

    /**
     * Looks up a row's three child views once per inflated row so that binding avoids repeated
     * findViewById calls.
     */
    private static class ViewHolder {

        final CheckBox checkBox;
        final TextView deviceText;
        final TextView stateText;

        private ViewHolder(View view) {
            checkBox = (CheckBox) view
                    .findViewById(R.id.brilatro___item_check_button);
            deviceText = (TextView) view
                    .findViewById(R.id.brilatro___item_device_text_view);
            stateText = (TextView) view
                    .findViewById(R.id.brilatro___item_state_text_view);
        }
    }

    public interface EventListener {

        /**
         * isChanged is true, with the optional content if one was passed, only after a deletion
         * brings the count below the limit; it is false, with null, after the hide animation.
         */
        void onDismissed(DeviceManageFragment fragment, boolean isChanged,
                         @Nullable Content content);

        /**
         * Used by relayout; returning null keeps the current hole.
         */
        @Nullable Rect getPlayerRect(DeviceManageFragment fragment);
    }
}
