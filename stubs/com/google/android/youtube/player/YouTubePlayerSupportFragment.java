// Stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment, which the registry
// does not serve. There is no YouTube player service here: initialize reports SERVICE_MISSING.
package com.google.android.youtube.player;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment {

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
    }
}
