/*
 * Shows and edits push notification settings as an androidx preference screen. onViewCreated adds
 * the preference XML, makes this fragment the change listener and attaches the presenter; each
 * onResume reads the stored registration ID, fetches a device ID and loads the setting, whose
 * reply fills the four time slot lists and two switches. A user change rebuilds a full
 * NotificationSetting from the screen, overrides the changed field and posts it; followed-program
 * switches go only to the presenter, and the badge switch goes to the presenter and still triggers
 * the post. The presenter is injected in onCreate, before onViewCreated uses it.
 */
package com.branodex.android.presentation.modules.notification_setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;

import com.branodex.android.BranodexApplication;
import com.branodex.android.R;
import com.branodex.android.data.net.serviceapi.DeviceServiceUtil;
import com.branodex.android.data.net.serviceapi.BranodexRestV2Adapter;
import com.branodex.android.data.util.DeviceIdFetcher;
import com.branodex.android.entity.DeviceInfo;
import com.branodex.android.entity.FollowingLivePrograms;
import com.branodex.android.entity.NotificationSetting;
import com.branodex.android.migrate.NotificationTimeConverter;
import com.branodex.android.ui.LoadablePreferenceFragment;
import com.branodex.android.util.DeviceTokenPusher;
import com.branodex.android.util.PrefUtil;

import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NotificationSettingsFragment extends LoadablePreferenceFragment
        implements Preference.OnPreferenceChangeListener, NotificationSettingView {

    @Inject
    NotificationSettingPresenter presenter;

    /**
     * Read from shared preferences in onCreate and sent with every load and save request; stays
     * null when no token is stored.
     */
    private String authToken;
    /**
     * Refreshed on each load from the stored registration ID and sent as the device token in both
     * the load and the save request.
     */
    private String registrationId;
    /**
     * Filled by the device ID fetch callback; it stays null until a fetch completes, and a save
     * made before that sends a null device ID.
     */
    private String deviceId;
    /**
     * Created in onCreate and released in onDestroy; its callback can arrive after the fragment is
     * detached, hence the isAdded checks inside it.
     */
    private DeviceIdFetcher deviceIdFetcher;

    /**
     * Left empty; the preference XML is added in onViewCreated instead, and only when no screen
     * exists yet.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A screen that already exists is kept as is, so the XML is not added a second time on top
        // of it.
        if (getPreferenceScreen() == null) {
            addPreferencesFromResource(R.xml.preference_notifications);
        }
        PreferenceGroup preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            int count = preferenceScreen.getPreferenceCount();
            // Listeners are set one level deep: direct children, and the children of each
            // category; deeper nesting is not walked.
            for (int i = 0; i < count; ++i) {
                Preference child = preferenceScreen.getPreference(i);
                if (child instanceof PreferenceCategory) {
                    PreferenceCategory category = (PreferenceCategory) child;
                    for (int j = 0, c = category.getPreferenceCount(); j < c; ++j) {
                        category.getPreference(j).setOnPreferenceChangeListener(this);
                    }
                } else {
                    preferenceScreen.getPreference(i).setOnPreferenceChangeListener(this);
                }
            }
        }

        // The presenter was injected in onCreate, which runs earlier, so it is non-null here;
        // setUp hands it this view and is called before onAttachView.
        presenter.setUp(this);
        presenter.onAttachView();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment is already attached to its activity once super.onAttach returns, so the
        // title can be set here.
        Activity activity = getActivity();
        activity.setTitle(R.string.drawer_tab_push_setting);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        // A missing token yields null, which is passed unchanged to the device service calls.
        authToken = PrefUtil.getString(activity, "auth_token", null);
        deviceIdFetcher = new DeviceIdFetcher();
        BranodexApplication application = ((BranodexApplication) activity.getApplication());
        // Injection must happen here, before onViewCreated calls the presenter; done any later,
        // presenter would still be null there.
        application.getApplicationComponent().inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Register again the OnPreferenceChangeListener removed in onPause.
        PreferenceGroup screen = getPreferenceScreen();
        // Categories are skipped because they hold no value of their own; preferences nested in
        // categories are not walked here and keep the listener set in onViewCreated.
        if (screen != null) {
            for (int i = 0, c = screen.getPreferenceCount(); i < c; ++i) {
                Preference child = screen.getPreference(i);
                if (!(child instanceof PreferenceCategory)) {
                    child.setOnPreferenceChangeListener(this);
                }
            }
        }
        // Runs on every resume, so returning to the screen reloads the setting from the server.
        loadNotificationSetting();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregister OnPreferenceChangeListener.
        PreferenceGroup screen = getPreferenceScreen();
        // Every direct child is cleared, categories included; preferences nested inside categories
        // are not reached by this loop.
        if (screen != null) {
            for (int i = 0, c = screen.getPreferenceCount(); i < c; ++i) {
                screen.getPreference(i).setOnPreferenceChangeListener(null);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with onAttachView in onViewCreated, so the presenter is detached together with the
        // view it was given.
        presenter.onDetachView();
    }

    @Override
    public void onDestroy() {
        // Null only if onCreate never ran; the fetcher is released before the superclass tears the
        // fragment down.
        if (deviceIdFetcher != null) {
            deviceIdFetcher.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Captured now so the success callback can refresh this list's summary; it is null for
        // switches, which updateListPreferenceSummary then ignores.
        ListPreference time = (preference instanceof ListPreference) ? (ListPreference) preference : null;
        // Built from the screen's current values, which still hold the old value of the changing
        // preference because this listener runs before the change is stored; the switch below
        // overwrites only that one field.
        NotificationSetting newSetting = buildNotificationSetting();
        // Example: picking a new morning time converts the picked entry value into a TimeSlot and
        // sets only the morning slot, while the other three slots and both switches keep their
        // screen values.
        switch (preference.getKey()) {
            case "breaking_notification_flag":
                // Switch preferences deliver their new state as a Boolean, which is what this cast
                // relies on.
                newSetting.setBreaking((Boolean) newValue);
                break;
            case "morning_notification_time":
                if (newValue instanceof String) {
                    newSetting.getTimes().setMorning(NotificationTimeConverter.fromPreferenceValue((String) newValue));
                }
                break;
            case "noon_notification_time":
                if (newValue instanceof String) {
                    newSetting.getTimes().setNoon(NotificationTimeConverter.fromPreferenceValue((String) newValue));
                }
                break;
            case "evening_notification_time":
                if (newValue instanceof String) {
                    newSetting.getTimes().setEvening(NotificationTimeConverter.fromPreferenceValue((String) newValue));
                }
                break;
            case "night_notification_time":
                if (newValue instanceof String) {
                    newSetting.getTimes().setNight(NotificationTimeConverter.fromPreferenceValue((String) newValue));
                }
                break;
            case "key_enable_content_push":
                newSetting.setContentPushEnabled((Boolean) newValue);
                break;
            // The badge change goes to the presenter, and the break then still leads to posting
            // the full setting below.
            case "key_enable_icon_badge":
                presenter.onBadgeSettingChange((Boolean) newValue);
                break;
            // Any key not listed above is taken to be a followed-program switch; the presenter
            // handles it, and the early return skips the device service post.
            default:
                // followed live notification setting.
                presenter.updateFollowState(preference.getKey(), (Boolean) newValue);
                return true;
        }

        // deviceId and registrationId come from the last load; the post runs on an IO thread and
        // its result is handled on the main thread.
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDeviceId(deviceId);
        deviceInfo.setDeviceToken(registrationId);
        deviceInfo.setNotification(newSetting);

        BranodexRestV2Adapter.getInstance(getActivity()).getDeviceService()
                .postNotificationSetting(authToken, deviceInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(settings -> updateListPreferenceSummary(time, settings),
                        error -> showSaveError(deviceInfo, error));

        // Returning true lets the preference keep the new value before the server answers; a
        // failed save only logs and shows a toast, and the screen keeps the new value.
        return true;
    }

    @Override
    public void showLoadingError() {
        // isAdded guards against showing a toast after the fragment has left its activity; the
        // text matches showFetchError.
        if (isAdded()) {
            Toast.makeText(getActivity(), "設定の取得に失敗しました。時間をおいてから再度お試しください。", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showUpdateError() {
        // Same guard; the text matches the one showSaveError uses.
        if (isAdded()) {
            Toast.makeText(getActivity(), "設定の変更に失敗しました。しばらく時間をおいてから再度お試しください。", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the device ID and then loads the notification setting from the API.
     */
    private void loadNotificationSetting() {
        Activity activity = getActivity();

        registrationId = DeviceTokenPusher.getStoredRegistrationId(activity);
        // Without a stored registration ID nothing is requested: the ID is logged and the load
        // error toast is shown.
        if (registrationId != null && !registrationId.isEmpty()) {
            // The fetch is asynchronous, so the callback checks isAdded before touching the
            // fragment or its views.
            deviceIdFetcher.fetch(activity, new DeviceIdFetcher.Callback() {
                @Override
                public void onFetched(@Nullable String deviceId) {
                    if (isAdded()) {
                        NotificationSettingsFragment.this.deviceId = deviceId;

                        // A null device ID ends the load quietly, with no request and no error
                        // toast.
                        if (deviceId != null) {
                            // The method references point at the callback's own private methods,
                            // which route the reply to applyDeviceInfo or the error to
                            // showFetchError.
                            BranodexRestV2Adapter.getInstance(getActivity())
                                    .getDeviceService()
                                    .getNotificationSetting(authToken, deviceId, registrationId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(this::onSettingLoaded,
                                            this::onSettingLoadFailed);
                        }
                    }
                }

                private void onSettingLoaded(DeviceInfo deviceInfo) {
                    applyDeviceInfo(deviceInfo);
                }

        private void onSettingLoadFailed(Throwable error) {
            showFetchError();
        }
    });
  } else {
    Timber.i("The registration ID is not yet ready: %s.", registrationId);
    showFetchError();
  }
}

    /**
     * Logs a failure to save the notification setting and shows an error toast.
     */
    private void showSaveError(DeviceInfo deviceInfo, Throwable error) {
        // Logs the full device info along with the error message, then shows the same text as
        // showUpdateError.
        Timber.w("Failed to save notification setting. deviceInfo=[%s]: %s.", deviceInfo,
            error.getMessage());

        if (isAdded()) {
            CharSequence message = "設定の変更に失敗しました。しばらく時間をおいてから再度お試しください。";
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows an error toast when the notification setting could not be loaded.
     */
    private void showFetchError() {
        if (isAdded()) {
            CharSequence message = "設定の取得に失敗しました。時間をおいてから再度お試しください。";
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reflects the loaded notification setting in the preferences.
     */
    private void applyDeviceInfo(DeviceInfo deviceInfo) {
        // Within this fragment, loading is hidden only here, on a successful reply.
        if (isAdded()) {
            hideLoading();
            NotificationSetting notification = deviceInfo.getNotification();
            NotificationSetting.TimeSetting timeSetting = notification.getTimes();
            NotificationSetting.TimeSetting.TimeSlot morningTime = timeSetting.getMorning();
            NotificationSetting.TimeSetting.TimeSlot noonTime = timeSetting.getNoon();
            NotificationSetting.TimeSetting.TimeSlot eveningTime = timeSetting.getEvening();
            NotificationSetting.TimeSetting.TimeSlot nightTime = timeSetting.getNight();
            boolean breakingEnabled = notification.isBreaking();
            boolean contentPushEnabled = notification.isContentPushEnabled();

            // setValue and setChecked do not invoke the change listener, so applying the server's
            // values does not post them back.
            setTimeSlotPreference("morning_notification_time", morningTime);
            setTimeSlotPreference("noon_notification_time", noonTime);
            setTimeSlotPreference("evening_notification_time", eveningTime);
            setTimeSlotPreference("night_notification_time", nightTime);

            // The casts assume these keys are switches in the preference XML; if a key were
            // missing, findPreference would return null and setChecked would throw.
            SwitchPreference breakingSwitch = (SwitchPreference) findPreference("breaking_notification_flag");
            breakingSwitch.setChecked(breakingEnabled);
            SwitchPreference contentPushSwitch = (SwitchPreference) findPreference("key_enable_content_push");
            contentPushSwitch.setChecked(contentPushEnabled);
        }
    }

    /**
     * The summary comes from the preference's currently selected entry rather than from the server
     * response.
     */
    private void updateListPreferenceSummary(ListPreference preference, String value) {
        if (isAdded() && preference != null) {
            preference.setSummary(preference.getEntry());
        }
    }

    /**
     * Builds the notification setting from the current preference values.
     *
     * @return the branodex API notification setting instance
     */
    private NotificationSetting buildNotificationSetting() {
        // Each list value is converted to a TimeSlot; the casts and getValue calls require all
        // four list preferences to exist on the screen.
        ListPreference morningTimePreference = (ListPreference) findPreference("morning_notification_time");
        NotificationSetting.TimeSetting.TimeSlot morningTime = NotificationTimeConverter.fromPreferenceValue(morningTimePreference.getValue());

        ListPreference noonTimePreference = (ListPreference) findPreference("noon_notification_time");
        NotificationSetting.TimeSetting.TimeSlot noonTime = NotificationTimeConverter.fromPreferenceValue(noonTimePreference.getValue());

        ListPreference eveningTimePreference = (ListPreference) findPreference("evening_notification_time");
        NotificationSetting.TimeSetting.TimeSlot eveningTime = NotificationTimeConverter.fromPreferenceValue(eveningTimePreference.getValue());

        ListPreference nightTimePreference = (ListPreference) findPreference("night_notification_time");
        NotificationSetting.TimeSetting.TimeSlot nightTime = NotificationTimeConverter.fromPreferenceValue(nightTimePreference.getValue());

        NotificationSetting.TimeSetting timeSetting = new NotificationSetting.TimeSetting();
        timeSetting.setMorning(morningTime);
        timeSetting.setNoon(noonTime);
        timeSetting.setEvening(eveningTime);
        timeSetting.setNight(nightTime);

        // 速報通知の設定
        SwitchPreference breakingPreference = (SwitchPreference) findPreference("breaking_notification_flag");
        boolean breakingEnabled = breakingPreference.isChecked();

        // コンテンツプッシュの設定
        SwitchPreference contentPushPreference = (SwitchPreference) findPreference("key_enable_content_push");
        boolean contentPushEnabled = contentPushPreference.isChecked();

        NotificationSetting notification = new NotificationSetting();
        notification.setTimes(timeSetting);
        notification.setBreaking(breakingEnabled);
        notification.setContentPushEnabled(contentPushEnabled);
        // The offset from DeviceServiceUtil is attached to every setting built here and so is sent
        // with each save.
        notification.setTimeOffset(DeviceServiceUtil.getOffset());

        return notification;
    }

    private void setTimeSlotPreference(String key,
                                       NotificationSetting.TimeSetting.TimeSlot timeSlot) {
        ListPreference preference = (ListPreference) findPreference(key);
        if (preference != null) {
            // A missing slot selects the first list entry; for example, a reply without a night
            // slot shows the first night option.
            if (timeSlot == null) {
                preference.setValueIndex(0);
            } else {
                String value = NotificationTimeConverter.toPreferenceValue(timeSlot);
                preference.setValue(value);
            }
            // The summary shows the entry label for the chosen value, not the raw stored value.
            preference.setSummary(preference.getEntry());
        }
    }

    /**
     * Assumes the key names an existing switch; followed-program switches are created in
     * addFollowingPrograms.
     */
    @Override
    public void updateFollowingState(@NotNull String key, boolean enabled) {
        ((SwitchPreference) findPreference(key)).setChecked(enabled);
    }

    /**
     * Called by the presenter after a badge change; the switch shows whatever value the presenter
     * reports.
     */
    @Override
    public void onBadgeSettingFinish(boolean enabled) {
        ((SwitchPreference) findPreference("key_enable_icon_badge")).setChecked(enabled);
    }

    @Override
    public void addFollowingPrograms(
            @NotNull List<FollowingLivePrograms.LiveVideoProgram> programList) {
        // Without a context no switch can be built, so the whole list is dropped.
        Context context = getPreferenceManager().getContext();
        // context is null
        if (context == null) {
            return;
        }
        PreferenceCategory category = (PreferenceCategory) findPreference(
                "key_live_notification_section");
        for (FollowingLivePrograms.LiveVideoProgram video : programList) {
            // Each key is the presenter's prefix followed by the program id, for example the
            // prefix then 42 for id 42; onPreferenceChange sends these keys to its default branch.
            String key = NotificationSettingPresenter.getKEY_FOLLOWING_PROGRAM_PREF() + video.getId();
            SwitchPreference preference = (SwitchPreference) findPreference(key);
            // Existing switches are reused, so reloading the list adds no duplicates; new ones are
            // not persisted, default to on and report changes to this fragment.
            if (preference == null) {
                preference = new SwitchPreference(context);
                preference.setKey(key);
                preference.setTitle(video.getTitle());
                preference.setPersistent(false);
                preference.setDefaultValue(true);
                preference.setOnPreferenceChangeListener(this);
                category.addPreference(preference);
            }
            // Every listed program is shown as followed, whether its switch is new or reused.
            preference.setChecked(true);
        }
    }
}
