package jp.brilatro.fsolutionandroid.viewkit.presentation.view.video;

import com.google.android.exoplayer2.Player;

/**
 * The player's playback states, by the values ExoPlayer reports.
 */
public final class PlaybackStates {
    private static final PlaybackStates instance = new PlaybackStates();

    public final int idle = Player.STATE_IDLE;
    public final int buffering = Player.STATE_BUFFERING;
    public final int ready = Player.STATE_READY;
    public final int ended = Player.STATE_ENDED;
    /**
     * The same value as idle.
     */
    public final int IDLE = Player.STATE_IDLE;
    public final int stateIdle = Player.STATE_IDLE;
    public final int stateBuffering = Player.STATE_BUFFERING;
    public final int stateReady = Player.STATE_READY;
    public final int stateEnded = Player.STATE_ENDED;

    private PlaybackStates() {
    }

    public static PlaybackStates getInstance() {
        return instance;
    }
}
