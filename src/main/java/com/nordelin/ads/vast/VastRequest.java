/*
 * Loads a VAST ad by fetching an ad tag URL with AdRequestTask, parsing the XML reply and
 * following wrapper replies up to a depth limit until an inline ad is parsed. load resets the
 * wrapper count and starts the first request. onPostExecute parses the body with document type
 * declarations disabled, copies the custom response headers into the PlacementInfo and hands the
 * document to parseVast. A wrapper adds its impressions, errors, trackings and extension data to
 * the same VastAd before the next tag is requested, so the final ad holds tracking URLs from every
 * hop. The listener rewrites each tag URL before it is fetched and gets back either the loaded ad
 * with its placement info or an error code.
 */
package com.nordelin.ads.vast;

import com.nordelin.ads.AdRequestTask;
import com.nordelin.ads.ErrorCode;
import com.nordelin.ads.PlacementInfo;
import com.nordelin.common.AsyncTasks;
import com.nordelin.common.Log;

import java.io.ByteArrayInputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class VastRequest implements AdRequestTask.AdRequestTaskListener {

    /**
     * Header names read by applyResponseHeaders; for each one only the first value in its list is
     * used.
     */
    public static final String RESPONSE_HEADER_REFRESH_TIME = "X-Refreshtime";
    public static final String RESPONSE_HEADER_SKIPOFFSET = "X-AdVideo-Skipoffset";
    public static final String RESPONSE_HEADER_SOUND_ENABLED = "X-AdVideo-Soundenabled";
    public static final String RESPONSE_HEADER_ERROR_URL = "X-Errorurl";

    /**
     * buildVastAdTagUrl is called for the first tag and for each wrapper's tag, and the URL it
     * returns is the one actually requested.
     */
    public interface VastRequestListener {

        void vastAdDidLoaded(PlacementInfo placementInfo, VastAd vastAd);

        void failedToLoadVastAd(ErrorCode errorCode);

        URL buildVastAdTagUrl(URL url);
    }

    /**
     * Maximum number of wrapper responses followed for one request, as recommended by the VAST
     * specification.
     */
    private static final int MAX_WRAPPER_DEPTH = 5;

    /**
     * Task for the hop now in flight; requestAdTag replaces it on every hop, so cancel reaches the
     * latest request.
     */
    private AdRequestTask adRequestTask;
    private VastRequestListener listener;
    /**
     * Number of wrapper documents followed since the last load; load sets it to zero and parseVast
     * increments it.
     */
    private int wrapperDepth;
    private PlacementInfo placementInfo;
    /**
     * One instance for all hops of a load; wrapper and inline parsing both append to its lists.
     * onCancelled sets it to null.
     */
    private VastAd vastAd;

    public VastRequest(VastRequestListener listener) {
        this.listener = listener;

        placementInfo = new PlacementInfo();
        vastAd = new VastAd();
    }

    /**
     * Scans every Extension element in the document and returns the last one whose type is
     * apv_extension, or null. getAttribute gives an empty string when type is absent, so the
     * equals check still runs.
     */
    private Element findApvExtension(Document xml) {

        NodeList extensionNodes = xml.getElementsByTagName("Extension");
        Element apvExtension = null;
        for (int i = 0; i < extensionNodes.getLength(); i++) {
            Element e = (Element) extensionNodes.item(i);
            String type = e.getAttribute("type");

            if (type.equals("apv_extension")) {
                apvExtension = e;
            }
        }

        return apvExtension;
    }

    /**
     * Decides between wrapper and inline by whether any VASTAdTagURI element exists anywhere in
     * the document.
     */
    private void parseVast(Document xmlDocument) throws MalformedURLException {
        // parse Ad Tag URI for wrapper VAST elements
        NodeList vastTagUriParentNode = xmlDocument.getElementsByTagName("VASTAdTagURI");
        if (vastTagUriParentNode.getLength() > 0) {
            // The increment comes before the check: with a limit of 5 the fifth wrapper gives
            // depth 5 and is followed, and the sixth gives 6 and fails with SERVER_ERROR without
            // being parsed.
            if (++wrapperDepth > MAX_WRAPPER_DEPTH) {
                ErrorCode errorCode = ErrorCode.SERVER_ERROR;
                Log.e(errorCode);
                listener.failedToLoadVastAd(errorCode);

                return;
            }
            // Wrapper data is parsed before the next request, so this hop's URLs sit in the VastAd
            // before the inline reply adds its own. A malformed URL throws out to the catch in
            // onPostExecute.
            parseImpressions(xmlDocument);
            parseErrors(xmlDocument);
            parseTrackings(xmlDocument);

            parseInteractionsAndResources(xmlDocument);

            // Only the first VASTAdTagURI is followed, and its text must form a valid URL.
            requestAdTag(new URL(vastTagUriParentNode.item(0).getTextContent()));
        } else {
            parseInline(xmlDocument);
        }
    }

    /**
     * Parse NordeLin specific headers
     *
     * @param responseHeaders the response headers of the ad server
     */
    private void applyResponseHeaders(Map<String, List<String>> responseHeaders) {

        // sound enabled
        if (responseHeaders.containsKey(RESPONSE_HEADER_SOUND_ENABLED)) {
            // Each header is parsed in its own try, so a bad value only logs a warning and leaves
            // that field alone. Headers are applied on every hop, so a later reply overwrites
            // values set by an earlier one. Sound counts as enabled only when the value is exactly
            // 1.
            try {
                placementInfo.setSoundEnabled(responseHeaders.get(RESPONSE_HEADER_SOUND_ENABLED).get(0).equals("1"));
            } catch (Exception exception) {
                Log.w(ErrorCode.SERVER_ERROR.toString(), exception);
            }
        }

        // skip offset
        if (responseHeaders.containsKey(RESPONSE_HEADER_SKIPOFFSET)) {
            try {
                // A non-numeric value throws NumberFormatException, and an empty value list throws
                // on get(0); the catch below handles both.
                placementInfo.setSkipOffset(Integer.valueOf(responseHeaders.get(RESPONSE_HEADER_SKIPOFFSET).get(0)));
            } catch (Exception exception) {
                Log.w(ErrorCode.SERVER_ERROR.toString(), exception);
            }
        }

        // error URL
        if (responseHeaders.containsKey(RESPONSE_HEADER_ERROR_URL)) {
            try {
                placementInfo.setErrorUrl(new URL(responseHeaders.get(RESPONSE_HEADER_ERROR_URL).get(0)));
            } catch (Exception exception) {
                Log.w(ErrorCode.SERVER_ERROR.toString(), exception);
            }
        }

        // refresh time
        if (responseHeaders.containsKey(RESPONSE_HEADER_REFRESH_TIME)) {
            try {
                placementInfo.setRefreshTime(Integer.valueOf(responseHeaders.get(RESPONSE_HEADER_REFRESH_TIME).get(0)));
            } catch (Exception exception) {
                Log.w(ErrorCode.SERVER_ERROR.toString(), exception);
            }
        }
    }

    /**
     * Builds a new task for each hop and keeps it so that cancel can reach it.
     */
    private void requestAdTag(URL adTagURI) {
        adRequestTask = new AdRequestTask(this);
        AsyncTasks.safeExecuteOnExecutor(adRequestTask, listener.buildVastAdTagUrl(adTagURI));
    }

    /**
     * Parse an inline VAST response
     *
     * @param xmlDocument the parsed VAST document
     */
    private void parseInline(Document xmlDocument) {
        // A null document returns at once with no listener callback.
        if (xmlDocument == null) {
            return;
        }

        // Any exception in this block is reported once as SERVER_ERROR by the catch at the end. A
        // missing VAST, InLine, Creative or Linear element gives a NullPointerException, and a bad
        // MediaFile URL gives a MalformedURLException.
        try {
            // VAST element
            Element vast = (Element) xmlDocument.getElementsByTagName("VAST").item(0);
            vastAd.setVastVersion(vast.getAttribute("version"));

            // Ad element
            Element ad = (Element) vast.getElementsByTagName("Ad").item(0);
            // A VAST element with no Ad child counts as an empty reply and is reported as NO_AD,
            // not as a server error.
            if (ad == null) {
                ErrorCode errorCode = ErrorCode.NO_AD;
                Log.d(errorCode.toString());
                listener.failedToLoadVastAd(errorCode);

                return;
            }
            vastAd.setAdId(ad.getAttribute("id"));

            // InLine element
            Element inLine = (Element) ad.getElementsByTagName("InLine").item(0);

            // AdSystem element
            Element adSystem = (Element) inLine.getElementsByTagName("AdSystem").item(0);
            if (adSystem != null) {
                vastAd.setAdSystem(adSystem.getTextContent());
            }

            // AdTitle element
            Element adTitle = (Element) inLine.getElementsByTagName("AdTitle").item(0);
            if (adTitle != null) {
                vastAd.setAdTitle(adTitle.getTextContent());
            }

            // Description element
            Element description = (Element) inLine.getElementsByTagName("Description").item(0);
            if (description != null) {
                vastAd.setDescription(description.getTextContent());
            }

            // Advertiser element
            Element advertiser = (Element) inLine.getElementsByTagName("Advertiser").item(0);
            if (advertiser != null) {
                vastAd.setAdvertiser(advertiser.getTextContent());
            }

            // Creative element
            Element creative = (Element) inLine.getElementsByTagName("Creative").item(0);
            // Only the first Creative, and inside it the first Linear, is read.
            vastAd.setCreativeId(creative.getAttribute("id"));

            // Linear element
            Element linear = (Element) creative.getElementsByTagName("Linear").item(0);
            // getAttribute returns an empty string when skipoffset is absent, so the stored string
            // is empty rather than null.
            vastAd.setSkipOffsetString(linear.getAttribute("skipoffset"));

            // Duration element
            Element duration = (Element) linear.getElementsByTagName("Duration").item(0);
            if (duration != null) {
                vastAd.setDurationString(duration.getTextContent());
            }

            // ClickThrough element
            Element clickThrough = (Element) linear.getElementsByTagName("ClickThrough").item(0);
            if (clickThrough != null) {
                vastAd.setClickThrough(clickThrough.getTextContent());
            }

            // Parse MediaFiles
            NodeList mediaFileNodes = linear.getElementsByTagName("MediaFile");
            // Every MediaFile element under the Linear is added; choosing among them is left to
            // other code.
            for (int i = 0; i < mediaFileNodes.getLength(); i++) {
                Element mediaFileElement = (Element) mediaFileNodes.item(i);
                if (mediaFileElement != null) {
                    MediaFile mediaFile = new MediaFile();
                    mediaFile.setDelivery(mediaFileElement.getAttribute("delivery"));
                    mediaFile.setType(mediaFileElement.getAttribute("type"));

                    // bitrate
                    try {
                        // Each numeric attribute is parsed on its own. An absent or non-numeric
                        // value logs a warning and skips only that setter, so the remaining
                        // attributes and the URL are still read.
                        mediaFile.setBitrate(Integer.parseInt(mediaFileElement.getAttribute("bitrate")));
                    } catch (NumberFormatException e) {
                        Log.w(e.getMessage());
                    }

                    // width
                    try {
                        mediaFile.setWidth(Integer.valueOf(mediaFileElement.getAttribute("width")));
                    } catch (NumberFormatException e) {
                        Log.w(e.getMessage());
                    }

                    // height
                    try {
                        mediaFile.setHeight(Integer.valueOf(mediaFileElement.getAttribute("height")));
                    } catch (NumberFormatException e) {
                        Log.w(e.getMessage());
                    }

                    // url
                    mediaFile.setUrl(new URL(mediaFileElement.getTextContent()));

                    // add to array
                    vastAd.getMediaFiles().add(mediaFile);
                }
            }

            // Parse impressions, errors and trackings
            parseImpressions(xmlDocument);
            // These scan the whole document, not just the InLine, and append to lists that may
            // already hold entries from wrapper hops.
            parseErrors(xmlDocument);
            parseTrackings(xmlDocument);

            // Parse interactions and resources
            parseInteractionsAndResources(xmlDocument);

            // Notify external listener
            listener.vastAdDidLoaded(placementInfo, vastAd);
        } catch (Exception e) {
            // Reached on any failure in the inline parse, including a listener exception thrown
            // from vastAdDidLoaded.
            ErrorCode errorCode = ErrorCode.SERVER_ERROR;
            Log.e(errorCode, e);

            listener.failedToLoadVastAd(errorCode);
        }
    }

    /**
     * Each Error element's text becomes a URL. The first malformed one throws and ends the loop,
     * but the URLs added before it remain.
     */
    private void parseErrors(Document xml) throws MalformedURLException {

        NodeList errorNodeSeries = xml.getElementsByTagName("Error");
        for (int i = 0; i < errorNodeSeries.getLength(); i++) {
            Node error = errorNodeSeries.item(i);
            vastAd.getErrors().add(new URL(error.getTextContent()));
        }
    }

    private void parseInteractionsAndResources(Document xml) throws MalformedURLException {

        Element apvExtension = findApvExtension(xml);

        // Abort if there is no APV extension
        if (apvExtension == null) {
            // A document without the extension leaves the interaction flags and resource URLs
            // unchanged.
            return;
        }

        // Parse interactions
        NodeList interactions = apvExtension.getElementsByTagName("Interaction");
        for (int i = 0; i < interactions.getLength(); i++) {
            // A failure in one Interaction is logged, and the loop goes on to the next.
            try {
                Element interaction = (Element) interactions.item(i);
                String type = interaction.getAttribute("type");

                // A missing type attribute gives an empty string, which falls through to default.
                switch (type) {
                case VastAd.EXT_INTERACTION_FULLSCREEN_TYPE:
                    // Only the exact lowercase value true enables the flag. Any other value,
                    // including an absent attribute, sets it to false.
                    vastAd.setFullscreenEnabled((interaction.getAttribute("enabled") != null && interaction
                            .getAttribute("enabled").equals("true")));
                    break;

                case VastAd.EXT_INTERACTION_LOOP_TYPE:
                    vastAd.setLoopEnabled((interaction.getAttribute("enabled") != null && interaction
                            .getAttribute("enabled").equals("true")));
                    break;

                case VastAd.EXT_INTERACTION_AUTO_REDIRECT_TYPE:
                    vastAd.setAutoRedirectEnabled((interaction.getAttribute("enabled") != null && interaction
                            .getAttribute("enabled").equals("true")));
                    break;

                case VastAd.EXT_INTERACTION_AD_TITLE_TYPE:
                    vastAd.setAdTitleEnabled((interaction.getAttribute("enabled") != null && interaction
                            .getAttribute("enabled").equals("true")));
                    break;

                case VastAd.EXT_INTERACTION_LINK_TEXT_TYPE:
                    String linkText = interaction.getTextContent();
                    if (linkText != null) {
                        // The link text is URL-decoded as UTF-8, so Learn%20More and Learn+More
                        // both become Learn More.
                        vastAd.setLinkText(URLDecoder.decode(linkText, "UTF-8"));
                    }
                    break;

                default:
                    break;
                }
            } catch (Exception e) {
                Log.e(ErrorCode.UNSPECIFIED, e);
            }
        }

        // Parse resources
        NodeList resourceNodeSeries = apvExtension.getElementsByTagName("Resource");
        // Resource URLs are stored as raw text without being checked. Only the network digest URL
        // is set here; VastAd.getDigestMediaFileUrl prefers a disk URL whenever one has been set.
        for (int i = 0; i < resourceNodeSeries.getLength(); i++) {
            try {
                Element resource = (Element) resourceNodeSeries.item(i);
                String type = resource.getAttribute("type");
                String url;

                switch (type) {
                case VastAd.EXT_RESOURCE_DIGEST_MEDIAFILE_TYPE:
                    url = resource.getTextContent();
                    vastAd.setDigestMediaFileNetworkUrl(url);
                    break;

                case VastAd.EXT_RESOURCE_END_CREDIT_IMAGE_TYPE:
                    url = resource.getTextContent();
                    vastAd.setEndCreditImageUrl(url);
                    break;

                default:
                    break;
                }
            } catch (Exception e) {
                Log.e(ErrorCode.UNSPECIFIED, e);
            }
        }
    }

    /**
     * Every Impression element in the document is appended, across wrapper hops as well; a
     * malformed one throws and stops the loop.
     */
    private void parseImpressions(Document xml) throws MalformedURLException {

        NodeList impressionNodeSeries = xml.getElementsByTagName("Impression");
        for (int i = 0; i < impressionNodeSeries.getLength(); i++) {
            Node impression = impressionNodeSeries.item(i);
            vastAd.getImpressions().add(new URL(impression.getTextContent()));
        }
    }

    /**
     * ClickTracking URLs go into one flat list. Tracking URLs are grouped by their event
     * attribute, so two Tracking elements with event start give a start entry holding two URLs,
     * which VastAd.trackEvent later looks up by the event's string name.
     */
    private void parseTrackings(Document xml) throws MalformedURLException {

        NodeList clickTrackingNodeSeries = xml.getElementsByTagName("ClickTracking");
        for (int i = 0; i < clickTrackingNodeSeries.getLength(); i++) {
            Node clickTracking = clickTrackingNodeSeries.item(i);
            vastAd.getClickTrackings().add(new URL(clickTracking.getTextContent()));
        }

        NodeList trackingNodeSeries = xml.getElementsByTagName("Tracking");
        for (int i = 0; i < trackingNodeSeries.getLength(); i++) {
            Element tracking = (Element) trackingNodeSeries.item(i);
            String event = tracking.getAttribute("event");

            // create array for event type
            if (vastAd.getTrackingEvents().get(event) == null) {
                ArrayList<URL> trackingNodeSet = new ArrayList<URL>();
                vastAd.getTrackingEvents().put(event, trackingNodeSet);
            }

            // add item
            vastAd.getTrackingEvents().get(event).add(new URL(tracking.getTextContent()));
        }
    }

    /**
     * Ad server returned an ad document
     *
     * @param responseHeaders the response headers
     * @param responseContent the response body
     */
    @Override
    public void onPostExecute(Map<String, List<String>> responseHeaders, String responseContent) {
        // A null header map or body is treated as a failed request.
        if (responseHeaders == null || responseContent == null) {
            ErrorCode errorCode = ErrorCode.SERVER_ERROR;
            Log.e(errorCode);
            listener.failedToLoadVastAd(errorCode);

            return;
        }

        try {
            // Parse response into XML document and apply NordeLin specific headers
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Reject document type declarations so no external entities get resolved
            try {
                // This feature makes any DOCTYPE a parse error. A parser that does not support it
                // throws ParserConfigurationException, which is ignored, and then only the
                // entity-expansion setting below applies.
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // feature not supported by this parser
            }
            factory.setExpandEntityReferences(false);
            Document xml = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(responseContent.getBytes("utf-8")));
            // Headers are applied only after the body parses, so a malformed body leaves
            // placementInfo unchanged for this hop.
            applyResponseHeaders(responseHeaders);

            // Parse VAST tags
            parseVast(xml);
        } catch (Exception e) {
            ErrorCode errorCode = ErrorCode.SERVER_ERROR;
            Log.e(errorCode, e);

            listener.failedToLoadVastAd(errorCode);
        }
    }

    /**
     * Ad server request was cancelled
     */
    @Override
    public void onCancelled() {
        // Drops the request's state; getVastAd returns null after this.
        adRequestTask = null;
        vastAd = null;
        placementInfo = null;
    }

    /**
     * Cancel current request
     */
    public void cancel() {
        if (adRequestTask != null) {
            // Affects only the task stored by the latest requestAdTag call, and does nothing
            // before the first load.
            adRequestTask.cancel(true);
        }
    }

    /**
     * Start loading a VAST ad tag
     *
     * @param adTagURI the ad tag URL
     */
    public void load(URL adTagURI) {
        // Resets the wrapper count so each load can follow up to MAX_WRAPPER_DEPTH wrappers. The
        // VastAd and PlacementInfo are kept from before.
        wrapperDepth = 0;
        requestAdTag(adTagURI);
    }

    /**
     * @return the vastAd
     */
    public VastAd getVastAd() {
        // Returns the shared instance, which may hold partial wrapper data before a load finishes.
        return vastAd;
    }
}
