/*
 * Hosts one settings fragment that is chosen by class name. The static builders store the
 * fragment's fully qualified class name under the "fragment_name" extra. onCreate sets the layout,
 * injects dependencies, requires that extra, creates the class reflectively and places it in
 * R.id.container.
 */
package com.branodex.android.presentation.modules.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.branodex.android.R;
import com.branodex.android.presentation.modules.BaseActivity;
import com.branodex.android.presentation.navigation.Navigator;

import javax.inject.Inject;

import timber.log.Timber;

public class SettingsActivity extends BaseActivity {

    @Inject
    Navigator navigator;

    /**
     * Uses the fully qualified class name, which Class.forName in onCreate resolves back to the
     * class.
     */
    public static Intent getCallingIntentWidget(Context context, Class<? extends Fragment> clazz) {
        return getCallingIntentWidget(context, clazz.getName());
    }

    public static Intent getCallingIntentWidget(Context context, String fragmentName) {
        final Intent intent = new Intent(context, SettingsActivity.class);
        intent.putExtra("fragment_name", fragmentName);
        return intent;
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setHomeAsUpEnabled();

        getApplicationComponent().inject(this);

        // A null intent, absent extras or an absent "fragment_name" key ends creation with
        // IllegalArgumentException.
        if (getIntent() == null || getIntent().getExtras() == null || !getIntent().getExtras().containsKey("fragment_name")) {
            throw new IllegalArgumentException();
        }

        String title = getIntent().getExtras().getString("fragment_name");

        // Runs only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard that state.
        if (savedInstanceState == null) {
            try {
                // The named class needs an accessible no-argument constructor and must be a
                // Fragment. Lookup and instantiation failures are only logged, which leaves the
                // container empty.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, (Fragment) Class.forName(title).newInstance())
                        .commit();
            }
            catch (InstantiationException e) {
                Timber.e(e, e.getMessage());
            }
            catch (IllegalAccessException e) {
                Timber.e(e, e.getMessage());
            }
            catch (ClassNotFoundException e) {
                Timber.e(e, e.getMessage());
            }
        }
    }
}
