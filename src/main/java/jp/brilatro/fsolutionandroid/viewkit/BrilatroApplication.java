package jp.brilatro.fsolutionandroid.viewkit;

import android.app.Application;

/**
 * Base Application of the viewer. Subclasses build the DI component in onCreate, after calling
 * super.onCreate.
 */
public abstract class BrilatroApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
