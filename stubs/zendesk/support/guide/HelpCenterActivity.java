// Stand-in for the Zendesk support SDK (zendesk.*), which the registry does not serve: only the members the code calls; the SDK is never initialized, so the app falls back to its own support dialog.
package zendesk.support.guide;

import android.content.Context;

import zendesk.configurations.Configuration;

public class HelpCenterActivity {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public void show(Context context, Configuration... configurations) {
            throw new IllegalStateException("The Zendesk SDK is not initialized");
        }
    }
}
