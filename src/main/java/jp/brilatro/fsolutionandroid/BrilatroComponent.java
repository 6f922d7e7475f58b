/*
 * Holds the app-wide component that the Application supplies through IBrilatroApplication, and
 * gates it behind an enabled flag. extract resolves it through the application context, so an
 * Activity or Service context yields the same instance. Callers must treat a null result as the
 * feature being switched off.
 */
package jp.brilatro.fsolutionandroid;

import android.content.Context;

import androidx.annotation.Nullable;

import jp.brilatro.fsolutionandroid.viewkit.common.Logger;
import jp.brilatro.fsolutionandroid.viewkit.presentation.ViewKitPresentationComponent;

public abstract class BrilatroComponent {
  private boolean enabled;

  /**
   * Starts enabled, so extract returns the component until setEnabled(false) is called.
   */
  protected BrilatroComponent() {
    this.enabled = true;
  }

  /**
   * Returns null only when disabled; a non-IBrilatroApplication application or a null component
   * throws AssertionError instead.
   */
  @Nullable
  public static BrilatroComponent extract(Context context) {
    if (!(context.getApplicationContext() instanceof IBrilatroApplication))
      throw new AssertionError("Application must extend IBrilatroApplication");

    BrilatroComponent brilatroComponent = ((IBrilatroApplication)context.getApplicationContext()).getBrilatroComponent();

    if (brilatroComponent == null) {
      throw new AssertionError("Application must return BrilatroComponent");
    }


    if (!brilatroComponent.isEnabled())
    {
      Logger.getInstance().debug("brilatro is disabled. Finishing...");

      return null;
    }
    return brilatroComponent;
  }

  public abstract ViewKitPresentationComponent getAppComponent();

  public boolean isEnabled()
  {
    return this.enabled;
  }

  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
}
