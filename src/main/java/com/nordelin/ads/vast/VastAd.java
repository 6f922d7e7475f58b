package com.nordelin.ads.vast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AndroidRuntimeException;

import com.nordelin.ads.ErrorCode;
import com.nordelin.common.AsyncTasks;
import com.nordelin.common.HttpGetTask;
import com.nordelin.common.Log;
import com.nordelin.common.util.Strings;

import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the data of one parsed VAST ad and sends its tracking URLs. Playback progress is kept in
 * vastEventState, seekTo and wasThroughSkipOffset, and reset() clears only those.
 */
public class VastAd implements Serializable {

    /** The Constant EXT_RESOURCE_DIGEST_MEDIAFILE_TYPE. */
    public static final String EXT_RESOURCE_DIGEST_MEDIAFILE_TYPE = "digest";
    /** The Constant EXT_RESOURCE_END_CREDIT_IMAGE_TYPE. */
    public static final String EXT_RESOURCE_END_CREDIT_IMAGE_TYPE = "end_credit_image";

    /** The Constant EXT_INTERACTION_FULLSCREEN_TYPE. */
    public static final String EXT_INTERACTION_FULLSCREEN_TYPE = "fullscreen";
    /** The Constant EXT_INTERACTION_LOOP_TYPE. */
    public static final String EXT_INTERACTION_LOOP_TYPE = "loop";
    /** The Constant EXT_INTERACTION_AUTO_REDIRECT_TYPE. */
    public static final String EXT_INTERACTION_AUTO_REDIRECT_TYPE = "autoredirect";
    /** The Constant EXT_INTERACTION_AD_TITLE_TYPE. */
    public static final String EXT_INTERACTION_AD_TITLE_TYPE = "adtitle";
    /** The Constant EXT_INTERACTION_LINK_TEXT_TYPE. */
    public static final String EXT_INTERACTION_LINK_TEXT_TYPE = "linktext";

    /** The vast version. */
    private String vastVersion;

    /** The ad id. */
    private String adId;
    /** The ad system. */
    private String adSystem;
    /** The ad title. */
    private String adTitle;
    /** The description. */
    private String description;
    /** The advertiser. */
    private String advertiser;
    /** The creative id. */
    private String creativeId;
    /** The duration string. */
    private String durationString;
    /** The skip offset string. */
    private String skipOffsetString;
    /** The click through. */
    private String clickThrough;

    /** The best media file disk url. */
    private String bestMediaFileDiskUrl;
    /** The best media file network url. */
    private String bestMediaFileNetworkUrl;
    /** The digest media file disk url. */
    private String digestMediaFileDiskUrl;
    /** The digest media file network url. */
    private String digestMediaFileNetworkUrl;
    /** The end credit image url. */
    private String endCreditImageUrl;

    /** The impressions. */
    private ArrayList<URL> impressions = new ArrayList<URL>();
    /** The click trackings. */
    private ArrayList<URL> clickTrackings = new ArrayList<URL>();
    /** The errors. */
    private ArrayList<URL> errors = new ArrayList<URL>();
    /** The media files. */
    private ArrayList<MediaFile> mediaFiles = new ArrayList<MediaFile>();
    /** The tracking events table. */
    private HashMap<String, ArrayList<URL> > trackingEvents = new HashMap<String, ArrayList<URL> >();
    /** The tracking events extensions table. */
    private HashMap<String, ArrayList<URL> > trackingEventExtensions = new HashMap<String, ArrayList<URL> >();

    /** The vast event state. */
    private VastEventState vastEventState;// marks the latest event sent
    /** The start position for playback. */
    private int seekTo;

    /** The link text. */
    private String linkText;

    /** The fullscreen trigger enable flag. */
    private boolean fullscreenEnabled;
    /** The AD title trigger enabled flag. */
    private boolean adTitleEnabled;
    /** The auto-redirect trigger enabled flag. */
    private boolean autoRedirectEnabled;
    /** The loop trigger enabled flag. */
    private boolean loopEnabled;

    /** The flag variable to mark whether or not the ad was redirects through the skip offset timeout **/
    private boolean wasThroughSkipOffset;

    /**
     * Instantiates a new vast ad.
     */
    public VastAd() {
        super();

        // Starts every ad in state NONE with seekTo 0, so compareStateNext treats every progress
        // state as not yet sent.
        reset();
    }

    // -------------------- tracking methods -----------------------------
    /**
     * Fires the event related to creative view impression.
     */
    private void trackCreativeView() {
        trackEvent(VastTrackingEvent.CREATIVE_VIEW);
    }

    /**
     * Accept invitation linear.
     */
    public void acceptInvitationLinear() {
        trackEvent(VastTrackingEvent.ACCEPT_INVITATION_LINEAR);
    }

    /**
     * Click tracking.
     */
    public void click() {
        for (URL clickTracking : clickTrackings) {
            AsyncTasks.safeExecuteOnExecutor(new HttpGetTask(null), clickTracking);
            Log.d("Tracking click: " + clickTracking);
        }
    }

    /**
     * Click through.
     * 
     * @param context the context
     */
    public void clickThrough(Context context) {
        // Click trackers are sent before the redirect. With no clickThrough URL, only the trackers
        // are sent.
        click();

        if (clickThrough != null) {
            Uri uri = Uri.parse(clickThrough.toString());
            // The clickThrough string is parsed as given, without validation, and opened with
            // ACTION_VIEW.
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            Log.d("Click redirect to: " + clickThrough);
        }
    }

    /**
     * Close event.
     */
    public void closeLinear() {
        trackEvent(VastTrackingEvent.CLOSE_LINEAR);
    }

    /**
     * Collapse event.
     */
    public void collapse() {
        trackEvent(VastTrackingEvent.COLLAPSE);
    }

    /**
     * Compare next state.
     * 
     * @param state the state
     * @return true, if successful
     */
    public boolean compareStateNext(VastEventState state) {
        // True when the current state comes before the given one in VastEventState declaration
        // order, so reordering that enum changes this result. The progress methods do not check
        // this themselves, so callers can use it to avoid sending a quartile twice. Throws if the
        // state was set to null with setVastEventState.
        return vastEventState.compareTo(state) < 0;
    }

    /**
     * Complete event.
     */
    public void complete() {
        trackEvent(VastTrackingEvent.COMPLETE);
        // The state is set after the event is sent, so it always names the latest progress event
        // reported.
        vastEventState = VastEventState.COMPLETE;
    }

    /**
     * Exit fullscreen event.
     */
    public void exitFullscreen() {
        trackEvent(VastTrackingEvent.EXIT_FULLSCREEN);
    }

    /**
     * Expand event.
     */
    public void expand() {
        trackEvent(VastTrackingEvent.EXPAND);
    }

    /**
     * First quartile event.
     */
    public void firstQuartile() {
        trackEvent(VastTrackingEvent.FIRST_QUARTILE);
        vastEventState = VastEventState.FIRST_QUARTILE;
    }

    /**
     * Fullscreen event.
     */
    public void fullscreen() {
        trackEvent(VastTrackingEvent.FULLSCREEN);
    }

    /**
     * Gets the ad id.
     * 
     * @return the ad id
     */
    public String getAdId() {
        return adId;
    }

    /**
     * Gets the ad system.
     * 
     * @return the ad system
     */
    public String getAdSystem() {
        return adSystem;
    }

    /**
     * Gets the ad title.
     * 
     * @return the ad title
     */
    public String getAdTitle() {
        return adTitle;
    }

    /**
     * Gets the advertiser.
     * 
     * @return the advertiser
     */
    public String getAdvertiser() {
        return advertiser;
    }

    /**
     * Gets the best media file disk url.
     * 
     * @return the best media file disk url
     */
    public String getBestMediaFileDiskUrl() {
        return bestMediaFileDiskUrl;
    }

    /**
     * Gets the best media file network url.
     * 
     * @return the best media file network url
     */
    public String getBestMediaFileNetworkUrl() {
        return bestMediaFileNetworkUrl;
    }

    /**
     * Gets the best media file url. It can be the remote (HTTP) url or the local one if it exist on disk cache
     * 
     * @return the best media file url
     */
    public String getBestMediaFileUrl() {
        // A cached disk copy wins over the network URL. Returns null only when neither is set.
        String url = null;
        if (bestMediaFileDiskUrl != null) {
            url = bestMediaFileDiskUrl;
        } else {
            url = bestMediaFileNetworkUrl;
        }

        return url;
    }

    /**
     * Gets the click through.
     * 
     * @return the click through
     */
    public String getClickThrough() {
        return clickThrough;
    }

    /**
     * Gets the click trackings.
     * 
     * @return the click trackings
     */
    public ArrayList<URL> getClickTrackings() {
        // Returns the live list: VastRequest appends parsed URLs to it directly, and click() reads
        // it.
        return clickTrackings;
    }

    /**
     * Gets the creative id.
     * 
     * @return the creative id
     */
    public String getCreativeId() {
        return creativeId;
    }

    /**
     * Gets the description.
     * 
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Gets the digest media file disk url.
     * 
     * @return the digest media file disk url
     */
    public String getDigestMediaFileDiskUrl() {
        return digestMediaFileDiskUrl;
    }

    /**
     * Gets the digest media file network url.
     * 
     * @return the digest media file network url
     */
    public String getDigestMediaFileNetworkUrl() {
        return digestMediaFileNetworkUrl;
    }

    /**
     * Gets the digest media file url. It can be the remote (HTTP) url or the local one if it exist on disk cache
     * 
     * @return the digest media file url
     */
    public String getDigestMediaFileUrl() {
        // Same preference as getBestMediaFileUrl: disk copy first, otherwise the network URL.
        String url = null;
        if (digestMediaFileDiskUrl != null) {
            url = digestMediaFileDiskUrl;
        } else {
            url = digestMediaFileNetworkUrl;
        }

        return url;
    }

    /**
     * Gets the duration.
     * 
     * @return the duration
     */
    public int getDuration() {
        try {
            // Any exception from the parser is rethrown as an unchecked AndroidRuntimeException
            // that names the raw string, so callers that need a fallback must catch it.
            return Strings.parseAbsoluteOffset(durationString);
        } catch (Exception e) {
            final String errorMsg = "Invalid VAST duration format:" + durationString;
            throw new AndroidRuntimeException(errorMsg);
        }
    }

    /**
     * Gets the duration string.
     * 
     * @return the duration string
     */
    public String getDurationString() {
        return durationString;
    }

    /**
     * @return the endCreditImageUrl
     */
    public String getEndCreditImageUrl() {
        return endCreditImageUrl;
    }

    /**
     * Gets the errors.
     * 
     * @return the errors array series
     */
    public ArrayList<URL> getErrors() {
        return errors;
    }

    /**
     * Gets the impressions.
     * 
     * @return the impressions
     */
    public ArrayList<URL> getImpressions() {
        // Returns the live list, which VastRequest appends to across wrapper responses.
        return impressions;
    }

    /**
     * @return the linkText
     */
    public String getLinkText() {
        return linkText;
    }

    /**
     * Gets the media files.
     * 
     * @return the media files
     */
    public ArrayList<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    /**
     * @return the seekTo
     */
    public int getSeekTo() {
        return seekTo;
    }

    /**
     * Gets the skip offset.
     * 
     * @return the skip offset or 0 if it could not be parsed
     */
    public int getSkipOffset() {
        // 0 is returned when the string is neither an absolute nor a percentage offset, or when
        // parsing or the duration lookup fails. The failure is logged and not thrown.
        int offset = 0;

        try {
            if (Strings.isAbsoluteTracker(skipOffsetString)) {
                offset = Strings.parseAbsoluteOffset(skipOffsetString);
            } else if (Strings.isPercentageTracker(skipOffsetString)) {
                // A percentage is taken of getDuration() and rounded to the nearest whole value.
                // For example, "25%" with a duration of 30 gives 0.25 * 30 = 7.5, which rounds to
                // 8.
                float perc = Float.parseFloat(skipOffsetString.replace("%", ""));
                perc = perc / 100;
                offset = Math.round(getDuration() * perc);
            } else {
                // Thrown only so the catch below logs it; the caller still gets 0.
                throw new AndroidRuntimeException(String.format("Invalid VAST skipoffset format: %s", skipOffsetString));
            }
        } catch (Exception e) {
            Log.e(ErrorCode.SERVER_ERROR, e);
        }

        return offset;
    }

    /**
     * Gets the skip offset string in the original VAST format.
     * 
     * @return the skip offset string
     */
    public String getSkipOffsetString() {
        return skipOffsetString;
    }

    /**
     * Gets the tracking event extensions table. The keys of the hash map are the event names and the elements are the list of URLs
     * 
     * @return the tracking event extensions
     */
    public HashMap<String, ArrayList<URL> > getTrackingEventExtensions() {
        return trackingEventExtensions;
    }

    /**
     * Gets the tracking events table. The keys of the hash map are the event names and the elements are the list of URLs
     * 
     * @return the tracking events
     */
    public HashMap<String, ArrayList<URL> > getTrackingEvents() {
        // Returns the live map, which VastRequest fills; keys must match
        // VastTrackingEvent.toString() for trackEvent to find them.
        return trackingEvents;
    }

    /**
     * Gets the vast event state.
     * 
     * @return the vast event state
     */
    public VastEventState getVastEventState() {
        return vastEventState;
    }

    /**
     * Gets the vast version.
     * 
     * @return the vast version
     */
    public String getVastVersion() {
        return vastVersion;
    }

    /**
     * Impressions event.
     */
    public void impressions() {

        // Impression URLs go out first, then the creativeView tracking event. The state becomes
        // IMPRESSION last.
        for (URL impression : impressions) {
            AsyncTasks.safeExecuteOnExecutor(new HttpGetTask(null), impression);
            Log.d("Tracking impressions: " + impression);
        }

        trackCreativeView();
        vastEventState = VastEventState.IMPRESSION;
    }

    /**
     * In view event.
     */
    public void inView() {
        trackEvent(VastTrackingEvent.EXT_INVIEW);
    }

    /**
     * Checks if ad title is enabled.
     * 
     * @return true, if is ad title enabled
     */
    public boolean isAdTitleEnabled() {
        return adTitleEnabled;
    }

    /**
     * Checks if auto redirect is enabled.
     * 
     * @return true, if is auto redirect enabled
     */
    public boolean isAutoRedirectEnabled() {
        return autoRedirectEnabled;
    }

    /**
     * Checks if fullscreen is enabled.
     * 
     * @return true, if is fullscreen enabled
     */
    public boolean isFullscreenEnabled() {
        return fullscreenEnabled;
    }

    /**
     * Checks if loop is enabled.
     * 
     * @return true, if is loop enabled
     */
    public boolean isLoopEnabled() {
        return loopEnabled;
    }

    /**
     * Midpoint event.
     */
    public void midpoint() {
        trackEvent(VastTrackingEvent.MIDPOINT);
        vastEventState = VastEventState.MIDPOINT;
    }

    /**
     * Mute event.
     */
    public void mute() {
        trackEvent(VastTrackingEvent.MUTE);
    }

    /**
     * Out view event.
     */
    public void outView() {
        trackEvent(VastTrackingEvent.EXT_OUTVIEW);
    }

    /**
     * Pause event.
     */
    public void pause() {
        trackEvent(VastTrackingEvent.PAUSE);
    }

    /**
     * Progress event.
     */
    public void progress() {
        trackEvent(VastTrackingEvent.PROGRESS);
    }

    /**
     * Reset internal state
     */
    public void reset() {
        // Clears playback progress only. Parsed metadata, media files and tracking URLs are kept,
        // so the same ad can be shown again.
        vastEventState = VastEventState.NONE;
        seekTo = 0;
        wasThroughSkipOffset = false;
    }

    /**
     * Resume event.
     */
    public void resume() {
        trackEvent(VastTrackingEvent.RESUME);
    }

    /**
     * Rewind event.
     */
    public void rewind() {
        trackEvent(VastTrackingEvent.REWIND);
    }

    /**
     * Sets the ad id.
     * 
     * @param adId the new ad id
     */
    public void setAdId(String adId) {
        this.adId = adId;
    }

    /**
     * Sets the ad system.
     * 
     * @param adSystem the new ad system
     */
    public void setAdSystem(String adSystem) {
        this.adSystem = adSystem;
    }

    /**
     * Sets the ad title.
     * 
     * @param adTitle the new ad title
     */
    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    /**
     * Sets the ad title enabled.
     * 
     * @param enabled the new ad title enabled
     */
    public void setAdTitleEnabled(boolean enabled) {
        adTitleEnabled = enabled;
    }

    /**
     * Sets the advertiser.
     * 
     * @param advertiser the new advertiser
     */
    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    /**
     * Sets the auto redirect enabled.
     * 
     * @param enabled the new auto redirect enabled
     */
    public void setAutoRedirectEnabled(boolean enabled) {
        autoRedirectEnabled = enabled;
    }

    /**
     * Sets the best media file disk url.
     * 
     * @param bestMediaFileDiskUrl the new best media file disk url
     */
    public void setBestMediaFileDiskUrl(String bestMediaFileDiskUrl) {
        this.bestMediaFileDiskUrl = bestMediaFileDiskUrl;
    }

    /**
     * Sets the best media file network url.
     * 
     * @param bestMediaFileNetworkUrl the new best media file network url
     */
    public void setBestMediaFileNetworkUrl(String bestMediaFileNetworkUrl) {
        this.bestMediaFileNetworkUrl = bestMediaFileNetworkUrl;
    }

    /**
     * Sets the click through.
     * 
     * @param clickThrough the new click through
     */
    public void setClickThrough(String clickThrough) {
        this.clickThrough = clickThrough;
    }

    /**
     * Sets the click trackings.
     * 
     * @param clickTrackings the new click trackings
     */
    public void setClickTrackings(ArrayList<URL> clickTrackings) {
        // Replaces the list reference; later appends by the parser go to the new list.
        this.clickTrackings = clickTrackings;
    }

    /**
     * Sets the creative id.
     * 
     * @param creativeId the new creative id
     */
    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    /**
     * Sets the description.
     * 
     * @param description the new description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets the digest media file disk url.
     * 
     * @param digestMediaFileDiskUrl the new digest media file disk url
     */
    public void setDigestMediaFileDiskUrl(String digestMediaFileDiskUrl) {
        this.digestMediaFileDiskUrl = digestMediaFileDiskUrl;
    }

    /**
     * Sets the digest media file network url.
     * 
     * @param digestMediaFileNetworkUrl the new digest media file network url
     */
    public void setDigestMediaFileNetworkUrl(String digestMediaFileNetworkUrl) {
        this.digestMediaFileNetworkUrl = digestMediaFileNetworkUrl;
    }

    /**
     * Sets the duration string.
     * 
     * @param durationString the new duration
     */
    public void setDurationString(String durationString) {
        this.durationString = durationString;
    }

    /**
     * @param endCreditImageUrl the endCreditImageUrl to set
     */
    public void setEndCreditImageUrl(String endCreditImageUrl) {
        this.endCreditImageUrl = endCreditImageUrl;
    }

    /**
     * Sets the errors.
     * 
     * @param errors the new errors
     */
    public void setErrors(ArrayList<URL> errors) {
        this.errors = errors;
    }

    /**
     * Sets the fullscreen enabled.
     * 
     * @param enabled the new fullscreen enabled
     */
    public void setFullscreenEnabled(boolean enabled) {
        fullscreenEnabled = enabled;
    }

    /**
     * Sets the impressions.
     * 
     * @param impressions the new impressions
     */
    public void setImpressions(ArrayList<URL> impressions) {
        this.impressions = impressions;
    }

    /**
     * Sets the link text.
     * 
     * @param linkText the new link text
     */
    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    /**
     * Sets the loop enabled.
     * 
     * @param enabled the new loop enabled
     */
    public void setLoopEnabled(boolean enabled) {
        loopEnabled = enabled;
    }

    /**
     * Sets the media files.
     * 
     * @param mediaFiles the new media files
     */
    public void setMediaFiles(ArrayList<MediaFile> mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    /**
     * @param seekTo the seekTo to set
     */
    public void setSeekTo(int seekTo) {
        this.seekTo = seekTo;
    }

    /**
     * Sets the skip offset string.
     * 
     * @param skipOffsetString the new skip offset string
     */
    public void setSkipOffsetString(String skipOffsetString) {
        this.skipOffsetString = skipOffsetString;
    }

    /**
     * Sets the tracking event extensions.
     * 
     * @param trackingEventExtensions the trackingEventExtensions to set
     */
    public void setTrackingEventExtensions(HashMap<String, ArrayList<URL> > trackingEventExtensions) {
        this.trackingEventExtensions = trackingEventExtensions;
    }

    /**
     * Sets the tracking events.
     * 
     * @param trackingEvents the trackingEvents to set
     */
    public void setTrackingEvents(HashMap<String, ArrayList<URL> > trackingEvents) {
        this.trackingEvents = trackingEvents;
    }

    /**
     * Sets the vast event state
     * 
     * @param state the vast event state
     */
    public void setVastEventState(VastEventState state) {
        this.vastEventState = state;
    }

    /**
     * Sets the vast version.
     * 
     * @param vastVersion the new vast version
     */
    public void setVastVersion(String vastVersion) {
        this.vastVersion = vastVersion;
    }

    /**
     * @param wasThroughSkipOffset the wasThroughSkipOffset to set
     */
    public void setWasThroughSkipOffset(boolean wasThroughSkipOffset) {
        this.wasThroughSkipOffset = wasThroughSkipOffset;
    }

    /**
     * Skip event.
     */
    public void skip() {
        trackEvent(VastTrackingEvent.SKIP);
    }

    /**
     * Start event.
     */
    public void start() {
        trackEvent(VastTrackingEvent.START);
        vastEventState = VastEventState.START;
    }

    /**
     * Third quartile event.
     */
    public void thirdQuartile() {
        trackEvent(VastTrackingEvent.THIRD_QUARTILE);
        vastEventState = VastEventState.THIRD_QUARTILE;
    }

    /**
     * Fires the given event.
     * 
     * @param event the tracking event
     */
    public void trackEvent(VastTrackingEvent event) {
        // Keys are the raw "event" attribute strings from the Tracking elements, so an event fires
        // only if event.toString() equals that attribute exactly. An event with no entry sends
        // nothing.
        if (trackingEvents.containsKey(event.toString())) {
            for (URL trackingEvent : trackingEvents.get(event.toString())) {
                // Each URL is handed to the executor and the loop moves on without waiting for a
                // response. Each call sends every URL again, so calling an event twice reports it
                // twice.
                AsyncTasks.safeExecuteOnExecutor(new HttpGetTask(null), trackingEvent);
                Log.d("Tracking " + event.toString() + " : " + trackingEvent);
            }
        }
    }

    /**
     * Unmute event.
     */
    public void unmute() {
        trackEvent(VastTrackingEvent.UNMUTE);
    }

    /**
     * Checks if requested a playback with skip offset timeout
     * 
     * @return true, if the ad was reproduced after touching the skip offset button
     */
    public boolean wasThroughSkipOffset() {
        return this.wasThroughSkipOffset;
    }

}
