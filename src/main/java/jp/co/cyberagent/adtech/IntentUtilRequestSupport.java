/*
 * Builds ready-to-start Intents for common requests. These cover launching an activity of this app
 * with extras, opening a URL, calling or dialing, composing mail, opening a store page, camera
 * capture, image or video picking, APK install and speech recognition. The activity and picker
 * builders read the shared context from ContextUtilContextSupport. Several builders log through
 * LoggerBase under IntentUtil's class and return null on bad input or when no handler exists, so
 * callers must check for null before starting the result.
 */
package jp.co.cyberagent.adtech;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.RecognizerIntent;

import java.io.File;

public class IntentUtilRequestSupport
{
    // # ---- REQUEST ----

    public static Intent get(
            Class activityClass
        )
    {
        return get(activityClass, null);
    }

    public static Intent getBrowser(
            String url
        )
    {
        Uri uri = Uri.parse(url);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent getCall(
            String phoneNumber
        )
    {

        // The number goes into the URI as given, so "0312345678" becomes tel:0312345678.
        // ACTION_CALL places the call at once, unlike getDial below, and needs the call-phone
        // permission.
        Uri uri = Uri.parse(StringUtil.format("tel:%s", phoneNumber));

        return new Intent(Intent.ACTION_CALL, uri);
    }

    public static Intent getCameraPicker(
        )
    {
        // The cast selects the Uri overload, since a bare null would be ambiguous among the
        // String, File and Uri overloads.
        return getCameraPicker((Uri)null);
    }

    public static Intent getCameraPicker(
            String path
        )
    {
        // When StringUtilEmptySupport.empty reports the path empty, no intent is built. Otherwise
        // the path is wrapped in a File and passed on.
        if (StringUtilEmptySupport.empty(path)) {

            LoggerBase.error(
                IntentUtil.class, "getCameraPicker", "path is null.", new Object[0]
                );

            return null;
        }

        return getCameraPicker(new File(path));
    }

    public static Intent getCameraPicker(
            File file
        )
    {
        if (file == null) {

            LoggerBase.error(
                IntentUtil.class, "getCameraPicker", "file is null.", new Object[0]
                );

            return null;
        }

        LoggerBase.trace(
            IntentUtil.class, "getCameraPicker",
            "file '%s' is set.", new Object[]{file.getAbsolutePath()}
            );

        return getCameraPicker(Uri.fromFile(file));
    }

    protected static Intent getCameraPicker(
        Uri uri
        )
    {

            Intent intent = new Intent();

            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            // Without a URI the camera app returns only a small thumbnail in the result data. With
            // EXTRA_OUTPUT it writes the full image to that location instead.
            if (uri != null) {

                LoggerBase.trace(
                    IntentUtil.class, "getCameraPicker",
                    "EXTRA_OUTPUT is set.", new Object[0]
                    );

                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            }

        return intent;
    }

    public static Intent getDial(
            String phoneNumber
        )
    {

        Uri uri = Uri.parse(StringUtil.format("tel:%s", phoneNumber));

        return new Intent(Intent.ACTION_DIAL, uri);
    }

    public static Intent getImagePicker(
        )
    {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // LOCAL_ONLY asks the picker to offer only content already stored on the device.
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);

        // Requires ContextUtilContextSupport to hold a context, because getContext() is called
        // here without a hasContext() check.
        PackageManager manager = ContextUtilContextSupport.getContext().getPackageManager();
        // If no default-category activity can handle the pick, the result is null, and the caller
        // must handle that rather than start it.
        if (manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() < 1) {
            LoggerBase.error(
                IntentUtil.class, "getImagePicker",
                "no image picker intent on this hardware.", new Object[0]
                );

            intent = null;
        }

        return intent;
    }

    public static Intent getInstaller(
            String apkPath
        )
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        // The APK path becomes a file URI typed as a package archive, so the system package
        // installer is chosen to handle it.
        intent.setDataAndType(
                Uri.fromFile(new File(apkPath)),
                "application/vnd.android.package-archive"
            );

        return intent;
    }

    public static Intent get(
            Class activityClass, HashMapEX params
        )
    {
        // An explicit component intent needs a context, so without one this logs and returns null.
        if (!ContextUtilContextSupport.hasContext()) {
            LoggerBase.error(
                IntentUtil.class, "get",
                "context is null.", new Object[0]
                );

            return null;
        }

        Intent intent = new Intent(
                ContextUtilContextSupport.getContext(), activityClass
            );

        // With null params the bare explicit intent is returned. Otherwise get(Intent, HashMapEX)
        // copies the map entries in as extras.
        if (params == null) {
            return intent;
        }

        return get(intent, params);
    }

    public static Intent getMailto(
            String address
        )
    {
        Uri uri = Uri.parse(StringUtil.format("mailto:%s", address));

        return new Intent(Intent.ACTION_SENDTO, uri);
    }

    public static Intent getMailto(
            String address, String subject, String text
        )
    {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse(StringUtil.format("mailto:%s", address)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);

        return intent;
    }

    public static Intent getMarket(
        )
    {
        // Targets this app's own store listing, using the package name from
        // PackageManagerUtilBase.
        return getMarket(PackageManagerUtilBase.getPackageName());
    }

    public static Intent getMarket(
            String packageName
        )
    {
        String url = String.format("market://details?id=%s", packageName);

        Uri uri;
        uri = Uri.parse(url);

        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static Intent getMoviePicker(
        )
    {
        Intent intent = new Intent();

        intent.setAction(Intent.ACTION_PICK);
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.LOCAL_ONLY", true);

        PackageManager manager = ContextUtilContextSupport.getContext().getPackageManager();
        if (manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() < 1) {
            LoggerBase.error(
                IntentUtil.class, "getMoviePicker",
                "no video picker intent on this hardware.", new Object[0]
                );

            intent = null;
        }

        return intent;
    }

    public static Intent getRecognizer(
            String prompt
        )
    {

        // Any exception while building the intent is caught, and the method falls through to log
        // an error and return null.
        try {
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(
                    RecognizerIntent.EXTRA_PROMPT, prompt
                );

            return intent;
        } catch (Exception e) {}

        LoggerBase.error(
            IntentUtil.class, "getRecognizer",
            "failed to create RecognizerIntent.", new Object[0]
            );

        return null;
    }

    public static Intent get(
            Intent intent, HashMapEX params
        )
    {
        // When HashMapEX.empty reports the map empty, the intent is returned unchanged.
        if (HashMapEX.empty(params)) {
            return intent;
        }

        for (String key : params.keySet()) {
            // Each entry becomes an extra under its own key. An extra already present under the
            // same key is replaced.
            intent.putExtra(key, params.get(key));
        }

        return intent;
    }
}
