package jp.brilatro.fsolutionandroid.viewkit.presentation.device;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.device.Device;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.MultiWindowFragment;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

/**
 * The devices registered for one purchased image, and how many of the allowed devices are in use.
 */
public class DeviceShareFragment extends MultiWindowFragment {
    interface HostCallbacks {
        void onDeviceReleased();
    }

    private static final String ARG_IMAGE_UID = "key.image.uid";
    private static final String ARG_ALLOW_COUNT = "key.allow.count";

    @Inject
    Presenter2 presenter;

    private TextView countText;
    private ArrayAdapter<String> adapter;

    public static DeviceShareFragment newInstance(@Nullable String imageUID, int allowCount) {
        final DeviceShareFragment fragment = new DeviceShareFragment();
        final Bundle args = new Bundle();
        args.putString(ARG_IMAGE_UID, imageUID);
        args.putInt(ARG_ALLOW_COUNT, allowCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (presenter == null) {
            final BrilatroComponent component = BrilatroComponent.extract(context);
            if (component == null) {
                Logger.getInstance().debug("brilatro is disabled. Finishing...");
                if (getActivity() != null) getActivity().finish();
                return;
            }
            component.getAppComponent().inject(this);
        }
        presenter.attach(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        countText = new TextView(inflater.getContext());
        root.addView(countText);
        final ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        root.addView(listView);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.loadDevices(getArguments().getString(ARG_IMAGE_UID));
    }

    @Override
    public void onVisible() {
        if (presenter != null) presenter.resume();
    }

    @Override
    public void onHidden() {
        if (presenter != null) presenter.pause();
    }

    @Override
    public void onDetach() {
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDetach();
    }

    void showDevices(@NonNull List<Device> devices) {
        if (adapter == null) return;
        adapter.clear();
        for (Device device : devices) {
            adapter.add(device.getDeviceModel() != null ? device.getDeviceModel() : device.getUid());
        }
        countText.setText(devices.size() + " / " + getArguments().getInt(ARG_ALLOW_COUNT));
    }

    void onDeviceReleased() {
        if (getActivity() instanceof HostCallbacks) {
            ((HostCallbacks) getActivity()).onDeviceReleased();
        }
    }

    void showError(@NonNull Throwable reason) {
        if (getContext() != null) {
            MessageAlertDialog.create(getContext(), reason.getLocalizedMessage());
        }
    }
}
