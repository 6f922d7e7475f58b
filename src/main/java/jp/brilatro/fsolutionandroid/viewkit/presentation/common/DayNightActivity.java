/*
 * Activity base that applies the theme from MetaData.getDarkModeThemeId right after the superclass
 * onCreate, on top of MultiWindowActivity's visibility hooks.
 */
package jp.brilatro.fsolutionandroid.viewkit.presentation.common;

import android.os.Bundle;

import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.common.MetaData;

public abstract class DayNightActivity extends MultiWindowActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(MetaData.getDarkModeThemeId(this));
    }

}
