// Stand-in for the Zendesk support SDK (zendesk.*), which the registry does not serve: only the members the code calls; the SDK is never initialized, so the app falls back to its own support dialog.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    public boolean isInitialized() {
        return false;
    }
}
