/*
 * Reads and writes the intent extras and data URIs that pass content ids, image ids, bundles, URI
 * lists and UI flags between screens, and launches the viewer, web pages and external apps.
 * Incoming links (https short or "/scan" links, intent: URIs and the app's own scheme) are
 * normalized by extractPlayerIntentData into an app-scheme URI that carries uid plus app and ffd
 * parameters. openContentUID, openMicroContent and openContentUri build on that normalization and
 * start a viewer activity loaded by class name. External links go through startDirectLink, which
 * may first confirm with a dialog, or through startWebViewActivity. handleVersionDeprecated turns
 * a deprecation error into a dialog that can finish the activity; all methods are static and keep
 * no state.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import jp.brilatro.fsolutionandroid.viewkit.R;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.microcontent.PlayedAdvertiseMap;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.DeviceUseCase;
import jp.brilatro.fsolutionandroid.viewkit.exception.deprecated.ContentViewerDeprecatedException;
import jp.brilatro.fsolutionandroid.viewkit.exception.deprecated.ViewerDeprecatedException;
import jp.brilatro.fsolutionandroid.viewkit.infra.api.response.microcontent.MicroContent;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.ActionEndListener;
import jp.brilatro.fsolutionandroid.viewkit.presentation.common.WebViewActivity;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.ConfirmAlertDialog;
import jp.brilatro.fsolutionandroid.viewkit.presentation.view.dialog.MessageAlertDialog;

public class IntentUtil {

    /**
     * Returns (uid, entry) only for intents that isAppViewIntent accepts and that carry data, else
     * null. An opaque URI, or one without uid, is first normalized with extractPlayerIntentData.
     * If that gives null the original URI is kept, so the pair can still hold a null uid. The uid
     * is read only from hierarchical URIs because getQueryParameter throws on opaque ones.
     */
    @Nullable
    public static Pair<String, String> getUid(@NonNull Context context, @Nullable Intent intent) {
        if (isAppViewIntent(context, intent)) {
            Uri uri = intent.getData();
            if (uri == null) {
                return null;
            } else if (uri.isOpaque() || uri.getQueryParameter("uid") == null) {
                // Passing false means ffd=false is appended when the link has no ffd of its own.
                Uri newUri = extractPlayerIntentData(context, uri, false);
                if (newUri != null) {
                    uri = newUri;
                }
            }
            String entry;
            // An opaque URI makes getQueryParameter throw, so the entry becomes null instead of
            // the call failing.
            try {
                entry = uri.getQueryParameter("entry");
            } catch (Exception e) {
                entry = null;
            }
            return Pair.create(uri.isOpaque() ? null : uri.getQueryParameter("uid"), entry);
        } else {
            return null;
        }
    }

    /**
     * True only when the URI has series=true. A missing series parameter makes equals run on null,
     * and an opaque URI throws; both fall into the catch and give false.
     */
    public static boolean isSeries(@NonNull Context context, @Nullable Intent intent) {
        if (isAppViewIntent(context, intent)) {
            Uri uri = intent.getData();
            try {
                return uri.getQueryParameter("series").equals("true");
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Counterpart of setImageUID; null when the intent is null or has no such extra.
     */
    @Nullable
    public static String getImageUID(@Nullable Intent intent) {
        if (intent != null && intent.hasExtra("imageUID")) {
            return intent.getStringExtra("imageUID");
        } else {
            return null;
        }
    }

    public static void setImageUID(@NonNull Intent intent, @NonNull String imageUid) {
        intent.putExtra("imageUID", imageUid);
    }

    @Nullable
    public static Uri getImageUri(@Nullable Intent intent) {
        if (isImageShareIntent(intent)) {
            return intent.getParcelableExtra(Intent.EXTRA_STREAM);
        } else {
            return null;
        }
    }

    /**
     * Reads the nested bundle written by setBundle, or null when absent.
     */
    @Nullable
    public static Bundle getBundle(@Nullable Intent intent) {
        if (intent != null && intent.hasExtra("bundle")) {
            return intent.getBundleExtra("bundle");
        } else {
            return null;
        }
    }

    public static void setBundle(@NonNull Intent intent, @NonNull Bundle bundle) {
        intent.putExtra("bundle", bundle);
    }

    /**
     * Reads the list stored by setDismissUriList under the same key; null when the intent or the
     * extra is missing.
     */
    @Nullable
    public static ArrayList<CharSequence> getDismissUriList(@Nullable Intent intent) {
        if (intent != null && intent.hasExtra("dismissUriList")) {
            return intent.getCharSequenceArrayListExtra("dismissUriList");
        } else {
            return null;
        }
    }

    public static void setDismissUriList(@NonNull Intent intent, @NonNull ArrayList<CharSequence> dismissUriList) {
        intent.putExtra("dismissUriList", dismissUriList);
    }

    /**
     * Reads the list stored by setErrorUriList; null when the intent or the extra is missing.
     */
    @Nullable
    public static ArrayList<CharSequence> getErrorUriList(@Nullable Intent intent) {
        if (intent != null && intent.hasExtra("errorUriList")) {
            return intent.getCharSequenceArrayListExtra("errorUriList");
        } else {
            return null;
        }
    }

    public static void setErrorUriList(@NonNull Intent intent, @NonNull ArrayList<CharSequence> errorUriList) {
        intent.putExtra("errorUriList", errorUriList);
    }

    public static void setIsDialogWhenLarge(@NonNull Intent intent, boolean isDialogWhenLarge) {
        intent.putExtra("isDialogWhenLarge", isDialogWhenLarge);
    }

    /**
     * Defaults to false when setIsDialogWhenLarge was never called on this intent.
     */
    public static boolean isDialogWhenLarge(@NonNull Intent intent) {
        return intent.getBooleanExtra("isDialogWhenLarge", false);
    }

    public static void setIsWhiteUI(@NonNull Intent intent, boolean isWhiteUI) {
        intent.putExtra("isWhiteUI", isWhiteUI);
    }

    /**
     * Defaults to false when setIsWhiteUI was never called on this intent.
     */
    public static boolean isWhiteUI(@NonNull Intent intent) {
        return intent.getBooleanExtra("isWhiteUI", false);
    }

    public static void setWebUri(@NonNull Intent intent, @NonNull Uri uri) {
        intent.putExtra("webUri", uri);
    }

    /**
     * Read by WebViewActivity's launcher path in startWebViewActivity's fallback; null when
     * absent.
     */
    @Nullable
    public static Uri getWebUri(@Nullable Intent intent) {
        if (intent != null && intent.hasExtra("webUri")) {
            return intent.getParcelableExtra("webUri");
        } else {
            return null;
        }
    }

    /**
     * With canDeeplink false the link opens in-app through startWebViewActivity. Otherwise an app
     * name is looked up from deeplinkComponentUri by calling get() on duc.appName; any exception
     * is logged and leaves the name null. Without a deeplinkUri the link opens at once. With one,
     * a confirm dialog is shown. Its text depends on whether any activity resolves the probe URI
     * and whether the name is known. OK then calls the four-argument startDirectLink, which
     * repeats the resolve check itself.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void startDirectLink(@NonNull Context context, @NonNull Uri linkUri, boolean canDeeplink, @Nullable Uri deeplinkComponentUri, @Nullable Uri deeplinkUri, @NonNull DeviceUseCase duc) {
        if (canDeeplink) {
            String appName = null;
            if (deeplinkComponentUri != null) {
                try {
                    appName = duc.appName(deeplinkComponentUri.toString()).get();
                } catch (Exception e) {
                    Logger.getInstance().error(IntentUtil.class.getSimpleName(), e);
                }
            }
            if (deeplinkUri == null) {
                startDirectLink(context, linkUri, null, null);
            } else {
                String title = null, message = null;
                Intent installIntent = null;
                // The probe that decides between "open" and "install" wording targets
                // deeplinkComponentUri when given, else linkUri.
                Intent appOpenIntent = new Intent(Intent.ACTION_VIEW, linkUri);
                if (deeplinkComponentUri != null) {
                    appOpenIntent = new Intent(Intent.ACTION_VIEW, deeplinkComponentUri);
                }
                PackageManager packageManager = context.getPackageManager();
                List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(appOpenIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // No app can handle the link: ask to install it instead
                if (resolveInfos.size() == 0) {
                    if (appName != null) {
                        title = context.getString(R.string.brilatro___title_app_install_confirm, appName);
                        message = context.getString(R.string.brilatro___message_app_install_confirm, appName, appName);
                    } else {
                        title = context.getString(R.string.brilatro___title_unknown_app_install_confirm);
                        message = context.getString(R.string.brilatro___message_unknown_app_install_confirm);
                    }
                    installIntent = new Intent(Intent.ACTION_VIEW, deeplinkUri);
                }
                // Reached when at least one activity resolved the probe, so the dialog asks to
                // open the link directly.
                if (installIntent == null) {
                    if (appName != null) {
                        title = context.getString(R.string.brilatro___title_app_direct_open_confirm, appName);
                        message = context.getString(R.string.brilatro___message_app_direct_open_confirm, appName);
                    } else {
                        title = context.getString(R.string.brilatro___title_unknown_app_direct_open_confirm);
                        message = context.getString(R.string.brilatro___message_unknown_app_direct_open_confirm);
                    }
                    new Intent(Intent.ACTION_VIEW, linkUri);
                }
                // The dialog is not cancelable, so the user must press OK or Cancel, and only OK
                // launches anything.
                ConfirmAlertDialog.create(context, title, message, context.getString(R.string.brilatro___title_ok), context.getString(R.string.brilatro___title_cancel), new ConfirmAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(@NonNull ConfirmAlertDialog dialog, boolean isPositive) {
                        if (isPositive) {
                            startDirectLink(context, linkUri, deeplinkComponentUri, deeplinkUri);
                        }
                    }
                }).setCancelable(false);
            }
        } else {
            startWebViewActivity(context, linkUri);
        }
    }

    /**
     * Every reflective step (loading the builder class, finding setShowTitle, setToolbarColor,
     * build or launchUrl, and launching) shares one catch. So any failure there, including a
     * launch error, opens WebViewActivity with the URI stored through setWebUri.
     */
    public static void startWebViewActivity(@NonNull Context context, @NonNull Uri linkUri) {
        // Custom Tabs is used via reflection when available; otherwise falls back to the internal WebView
        try {
            Object builder = Class.forName("androidx.browser.customtabs.CustomTabsIntent$Builder").getConstructor().newInstance();
            builder.getClass().getDeclaredMethod("setShowTitle", boolean.class).invoke(builder, true);
            builder.getClass().getDeclaredMethod("setToolbarColor", int.class).invoke(builder, ContextCompat.getColor(context, R.color.brilatro___color_base_background_white));
            Object customTabsIntent = builder.getClass().getDeclaredMethod("build").invoke(builder);
            customTabsIntent.getClass().getMethod("launchUrl", Context.class, Uri.class).invoke(customTabsIntent, context, linkUri);
        } catch (Exception e) {
            Intent webIntent = new Intent(context, WebViewActivity.class);
            IntentUtil.setWebUri(webIntent, linkUri);
            context.startActivity(webIntent);
        }
    }

    /**
     * Builds appScheme + "?uid=<uid>&app=true" and appends "&entry=<entryId>" when given. For
     * example, uid "abc" and entry "e1" give "<scheme>?uid=abc&app=true&entry=e1". Values are
     * concatenated without encoding. Unless the app scheme itself starts with "https",
     * openContentUri launches this URI unchanged, so isFFD adds no ffd parameter here.
     */
    public static boolean openContentUID(@NonNull String uid, @Nullable String entryId, boolean isFFD, @NonNull Context context) {
        String uriStr = MetaData.getUriScheme(context) + "?uid=" + uid + "&app=true";
        if (entryId != null) {
            uriStr = uriStr + "&entry=" + entryId;
        }
        return openContentUri(Uri.parse(uriStr), isFFD, context, null, null);
    }

    /**
     * Same as the five-argument form with no flags and no extra intent.
     */
    public static boolean openContentUri(@NonNull Uri uri, boolean isFFD, @NonNull Context context) {
        return openContentUri(uri, isFFD, context, null, null);
    }

    /**
     * Parses the micro content's dal link and turns elapsedRealtimeMillis into seconds as
     * startFrame; for example, 12345 ms gives 12.345. It normalizes the link, appending startFrame
     * and microUID, and returns false when normalization gives null or when anything throws
     * (logged).
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean openMicroContent(@NonNull MicroContent microContent, boolean isFFD, @Nullable Set<String> uids, @NonNull Context context, long elapsedRealtimeMillis, @Nullable Integer intentFlags) {
        try {
            Uri uri = Uri.parse(microContent.getDal());
            double startFrame = elapsedRealtimeMillis / 1000.0;
            uri = extractPlayerIntentData(context, uri, microContent, startFrame, isFFD);
            if (uri == null) {
                return false;
            } else {
                // Floors the seconds for the ad record; 12.345 becomes 12.
                int startFrameInt = (int)Math.floor(startFrame);
                Intent intent = null;
                // The null check comes first because comparing a null Boolean with true would
                // unbox it and throw.
                if (microContent.getEqualContent() != null && microContent.getEqualContent() == true) {
                    // This carrier intent exists only to hold extras; openContentUri copies
                    // microAd and microEq=true onto the viewer intent.
                    intent = new Intent();
                    String entryId = uri.getQueryParameter("entry");
                    intent.putExtra("microAd", new PlayedAdvertiseMap(microContent.getUid(), entryId, uids, startFrameInt, microContent.getAdvertiseMaps()));
                    intent.putExtra("microEq", true);
                }
                return openContentUri(uri, isFFD, context, intentFlags, intent);
            }
        } catch (Exception e) {
            Logger.getInstance().error(IntentUtil.class.getSimpleName(), e);
            return false;
        }
    }

    /**
     * Only links starting with "https" are normalized; any other URI, such as one already in the
     * app scheme, is launched as is. Returns true once startActivity returns, and false on a null
     * URI or on any exception, which is logged.
     */
    public static boolean openContentUri(@NonNull Uri uri, boolean isFFD, @NonNull Context context, @Nullable Integer intentFlags, @Nullable Intent intent) {
        try {
            if (uri.toString().startsWith("https")) {
                uri = extractPlayerIntentData(context, uri, isFFD);
            }
            if (uri == null) {
                return false;
            } else {
                String activityName = "jp.brilatro.fsolutionandroid.publicviewkit.presentation.main.ViewTemplateActivity";
                // Loading the viewer by name means a missing class surfaces as an exception,
                // caught below, that returns false.
                Class<? extends Activity> playerClass = (Class<? extends Activity>) Class.forName(activityName);
                Intent playerIntent = new Intent(context, playerClass);
                playerIntent.setData(uri);
                if (intent != null) {
                    playerIntent.putExtras(intent);
                }
                if (intentFlags != null) {
                    // setFlags replaces any flags rather than adding to them, so the caller's
                    // value is the whole flag set.
                    playerIntent.setFlags(intentFlags);
                }
                // The action is forced to VIEW after the extras are merged.
                playerIntent.setAction(Intent.ACTION_VIEW);
                context.startActivity(playerIntent);
                // overridePendingTransition exists only on Activity; other contexts keep the
                // default transition.
                if (context instanceof Activity) {
                    ((Activity) context).overridePendingTransition(R.anim.brilatro___anim_slide_in_left, R.anim.brilatro___anim_slide_out_left);
                }
                return true;
            }
        } catch (Exception e) {
            Logger.getInstance().error(IntentUtil.class.getSimpleName(), e);
            return false;
        }
    }

    /**
     * Opens deeplinkUri only when one is given and no activity resolves the probe
     * (deeplinkComponentUri if given, else uri); otherwise opens uri. For example, with an
     * unresolvable component URI and a deeplinkUri, the deeplinkUri is opened. Launch failures are
     * logged, not thrown.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void startDirectLink(@NonNull Context context, @NonNull Uri uri, @Nullable Uri deeplinkComponentUri, @Nullable Uri deeplinkUri) {
        Intent intent = null;
        if (deeplinkUri != null) {
            Intent appOpenIntent = new Intent(Intent.ACTION_VIEW, uri);
            if (deeplinkComponentUri != null) {
                appOpenIntent = new Intent(Intent.ACTION_VIEW, deeplinkComponentUri);
            }
            PackageManager packageManager = context.getPackageManager();
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(appOpenIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos.size() == 0) {
                intent = new Intent(Intent.ACTION_VIEW, deeplinkUri);
            }
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        // NEW_TASK lets a non-Activity context, such as the application context, start the
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.getInstance().error(IntentUtil.class.getSimpleName(), e);
        }
    }

    /**
     * Normalizes with the three-argument form, then appends startFrame as its decimal string
     * (12.345 gives "12.345"). It also appends microUID from microContent when the incoming URI
     * had none. A null normalized result is returned unchanged.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Nullable
    public static Uri extractPlayerIntentData(@NonNull Context context, @NonNull Uri uri, @Nullable MicroContent microContent, double startFrame, boolean isFFD) {
        Uri result = extractPlayerIntentData(context, uri, isFFD);
        if (result != null) {
            Uri.Builder builder = result.buildUpon();
            builder.appendQueryParameter("startFrame", String.valueOf(startFrame));
            if (uri.getQueryParameter("microUID") == null && microContent != null) {
                builder.appendQueryParameter("microUID", microContent.getUid());
            }
            result = builder.build();
        }
        return result;
    }

    /**
     * Accepts only URIs with a non-empty scheme and host and returns null for everything else.
     * Three kinds of link are handled: https links on five fixed hosts whose path is "/scan" or a
     * "/l/" short link, intent: URIs that are rebuilt from their scheme= part, and URIs already in
     * the app scheme. Each accepted result is an app-scheme URI with uid and with app and ffd
     * added when missing.
     */
    @Nullable
    public static Uri extractPlayerIntentData(@NonNull Context context, @NonNull Uri uri, @Nullable Boolean isFFD) {
        if (uri.getScheme() != null && uri.getScheme().length() != 0 && uri.getHost() != null && uri.getHost().length() != 0) {
            try {
                String appScheme = MetaData.getUriScheme(context);

                String path, query;
                if (uri.getScheme().equals("https")) {
                    // Any https host other than these five yields null.
                    if (!uri.getHost().equals("contentviewer.example") && !uri.getHost().equals("app.contentviewer.example") && !uri.getHost().equals("gapp.contentviewer.example") && !uri.getHost().equals("api.contentviewer.example") && !uri.getHost().equals("demo.contentviewer.example")) {
                        return null;
                    }
                    path = uri.getPath();
                    query = uri.getQuery();
                    if (path == null) {
                        return null;
                    } else {
                        // Short links "/l/<uid>[/<cuid>]" are rewritten to the "/scan" form
                        if (path.startsWith("/l/")) {
                            // For example, path "/l/abc/def" with query "x=1" gives query
                            // "uid=abc&cuid=def&x=1" and path "/scan", while "/l/abc" with no
                            // query gives "uid=abc".
                            String[] pathArr = path.substring(3).split("/");
                            String appendUri = "uid=" + pathArr[0];
                            if (pathArr.length > 1) {
                                appendUri += "&cuid=" + pathArr[1];
                            }
                            if (query != null) {
                                query = appendUri + "&" + query;
                            } else {
                                query = appendUri;
                            }
                            path = "/scan";
                        }
                        if (!path.startsWith("/scan")) {
                            return null;
                        } else {
                            // Parsing "?" plus the query yields a relative URI whose parameters
                            // can be read. A null query becomes the text "null" here, which has no
                            // uid, so null is returned.
                            Uri dataUri = Uri.parse("?" + query);
                            if (dataUri.getQueryParameter("uid") == null) {
                                return null;
                            } else {
                                // app=true is added only when neither app nor series is present,
                                // so series links get no app flag. For example, "uid=abc" with
                                // isFFD true becomes "<scheme>?uid=abc&app=true&ffd=true".
                                if (dataUri.getQueryParameter("app") == null && dataUri.getQueryParameter("series") == null) {
                                    query = query + "&app=true";
                                }
                                // An ffd already in the link wins; a null isFFD adds nothing.
                                if (dataUri.getQueryParameter("ffd") == null && isFFD != null) {
                                    query = query + "&ffd=" + (isFFD ? "true" : "false");
                                }
                                return Uri.parse(appScheme + "?" + query);
                            }
                        }
                    }
                } else {
                    if (uri.getScheme().equals("intent")) {
                        String scheme = null;
                        String[] schemeArr = uri.toString().split(";");
                        int partCount = schemeArr.length;
                        for (int i = 0; i < partCount; ++i) {
                            String s = schemeArr[i];
                            if (s.startsWith("scheme=")) {
                                scheme = s.substring("scheme=".length());
                                break;
                            }
                        }
                        // When the first part holds no "#Intent", the raw intent: URI is kept and
                        // goes on to the app-scheme check below.
                        int schemeIndex = schemeArr[0].indexOf("#Intent");
                        if (schemeIndex >= 0) {
                            uri = Uri.parse(scheme + "://" + schemeArr[0].substring("intent://".length(), schemeIndex));
                        }
                    }
                    // Accepted only when the whole string starts with the app scheme and has a
                    // uid. app=true, and ffd when isFFD is given, are added through the builder,
                    // so "<scheme>?uid=1" with isFFD false becomes
                    // "<scheme>?uid=1&app=true&ffd=false".
                    if (appScheme != null && uri.toString().startsWith(appScheme) && uri.getQueryParameter("uid") != null) {
                        Uri.Builder builder = uri.buildUpon();
                        if (uri.getQueryParameter("app") == null) {
                            builder.appendQueryParameter("app", "true");
                        }

                        if (uri.getQueryParameter("ffd") == null && isFFD != null) {
                            builder.appendQueryParameter("ffd", isFFD ? "true" : "false");
                        }
                        return builder.build();
                    } else {
                        return null;
                    }
                }
            } catch (Exception e) {
                // Any failure, such as getQueryParameter throwing on an opaque URI, is logged and
                // gives null.
                Logger.getInstance().error(IntentUtil.class.getSimpleName(), e);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns false unless the activity is non-null and e is a ViewerDeprecatedException; in that
     * case it shows one dialog and returns true. Listeners reach the activity only through a weak
     * reference, so the dialog does not keep it alive.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean handleVersionDeprecated(@Nullable Activity activity, @NonNull Throwable e) {
        if (activity != null && e instanceof ViewerDeprecatedException) {
            ViewerDeprecatedException vdException = (ViewerDeprecatedException) e;
            final WeakReference activityRef = new WeakReference(activity);
            // A ContentViewerDeprecatedException leaves the activity open after the dialog; any
            // other deprecation finishes it.
            final boolean finishOnAction = !(e instanceof ContentViewerDeprecatedException);

            // Prefer the bottom sheet from the public view kit when it is on the classpath
            try {
                // The static newInstance(exception, listener) is looked up and invoked
                // reflectively. The fragment is shown only on an AppCompatActivity; otherwise, or
                // if any reflective step throws, control falls through to the built-in dialogs
                // below.
                Class<?> OEMFragmentClass = Class.forName("jp.brilatro.fsolutionandroid.publicviewkit.presentation.view.BottomMessageDialogFragment");
                Object newInstanceClass = OEMFragmentClass;
                Method OEMMethod = OEMFragmentClass.getMethod("newInstance", ViewerDeprecatedException.class, ActionEndListener.class);
                Object OEMObject = OEMMethod.invoke(newInstanceClass, (ViewerDeprecatedException) e, new ActionEndListener() {
                    @Override
                    public void actionEnd() {
                        if (finishOnAction) {
                            ((Activity) activityRef.get()).finish();
                        }
                    }
                });
                DialogFragment dialogFragment = (DialogFragment) OEMObject;
                if (activity instanceof AppCompatActivity) {
                    dialogFragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), dialogFragment.getClass().getSimpleName());
                    return true;
                }
            } catch (Exception ex) {
                Logger.getInstance().error(IntentUtil.class.getSimpleName(), ex);
            }

            // With an update URL, the positive button opens it with ACTION_VIEW. Either button
            // then finishes the activity when finishOnAction is set.
            if (vdException.getUpdateUrl() != null) {
                ConfirmAlertDialog.create(activity, e.getLocalizedMessage(), null, activity.getString(R.string.brilatro___title_update), activity.getString(R.string.brilatro___title_close), new ConfirmAlertDialog.OnClickListener() {
                    @Override
                    public void onClick(@NonNull ConfirmAlertDialog dialog, boolean isPositive) {
                        // If the activity has already been collected, the reference is empty and
                        // the click does nothing.
                        if (activityRef.get() != null) {
                            if (isPositive) {
                                ((Activity) activityRef.get()).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((ViewerDeprecatedException) e).getUpdateUrl())));
                            }
                            if (finishOnAction) {
                                ((Activity) activityRef.get()).finish();
                            }
                        }
                    }
                });
            } else {
                // Without an update URL only a message is shown, and dismissing it finishes the
                // activity when finishOnAction is set.
                MessageAlertDialog.create(activity, e.getLocalizedMessage(), null, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (activityRef.get() != null && finishOnAction) {
                            ((Activity) activityRef.get()).finish();
                        }
                    }
                });
            }
            return true;
        } else {
            return false;
        }
    }

    private static boolean isAppViewIntent(@NonNull Context context, @Nullable Intent intent) {
        boolean result = false;
        if (intent == null) {
            return false;
        }
        String action = intent.getAction();
        Uri intentUri = intent.getData();
        String appScheme = MetaData.getUriScheme(context);
        if (appScheme == null) {
            return false;
        }
        int schemeIndex = appScheme.indexOf("://");
        if (schemeIndex == -1) {
            return false;
        }
        String appSchemeHead = appScheme.substring(0, schemeIndex);
        if (action != null && ("android.intent.action.VIEW".equals(action) || action.startsWith("com.facebook.application.")) && intentUri != null) {
            if (!appSchemeHead.equalsIgnoreCase(intentUri.getScheme())) {
                if (intentUri.getHost() == null || !intentUri.getHost().endsWith("contentviewer.example")) {
                    return false;
                }
            }

            result = true;
        }

        return result;
    }

    /**
     * True only for ACTION_SEND whose MIME type starts with "image/".
     */
    private static boolean isImageShareIntent(@Nullable Intent intent) {
        boolean result = false;
        if (intent == null) {
            return false;
        } else {
            String action = intent.getAction();
            String type = intent.getType();
            if (Intent.ACTION_SEND.equals(action) && type != null && type.startsWith("image/")) {
                result = true;
            }

            return result;
        }
    }

}
