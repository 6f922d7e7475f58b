/*
 * Builds image loads for an ImageView or a callback target from several sources. Drawable
 * resources, URLs, URIs and files go straight to Picasso. On-demand resources are fetched through
 * FileRepository into a local file and decoded on a worker thread. Encrypted comic pages are
 * decrypted by ComicPageUseCase and then scaled or cropped. ImageLoader.with makes a loader, a
 * load overload picks the backend, and ImageRequestor holds at most one of a RequestCreator, a
 * FileBitmapLoader or a DecryptingPageLoader, so sizing calls and into act only on whichever is
 * set. The two custom loaders post results to the main thread through ImageHolder.Target, which is
 * also the Picasso target type.
 */
package jp.brilatro.fsolutionandroid.viewkit.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import jp.brilatro.fsolutionandroid.BrilatroComponent;
import jp.brilatro.fsolutionandroid.internal.func.Either;
import jp.brilatro.fsolutionandroid.viewkit.domain.model.comic.ComicPageData;
import jp.brilatro.fsolutionandroid.viewkit.domain.repository.FileRepository;
import jp.brilatro.fsolutionandroid.viewkit.domain.usecase.ComicPageUseCase;

/**
 * イメージロード用クラス。
 * ダウンロード不要のドローアブルリソースなどはsquareup.Picassoクラスを使用する。
 * オンデマンドリソースにはローカルキャッシュを併用し、暗号化されたページは復号してから表示する。
 * ImageLoader.with(Context).load(resource, url, uri, or file).into(imageView);
 */
public class ImageLoader {

    /**
     * Filled by member injection in the constructor when BrilatroComponent.extract finds a
     * component for the context; otherwise it stays null and is passed on as null to on-demand
     * loads.
     */
    @Inject FileRepository fileRepository;
    @Inject ComicPageUseCase comicPageUseCase;

    /**
     * Null when neither Picasso.get nor Picasso.with could be called; see createPicasso.
     */
    private final @Nullable Picasso picasso;
    private final Context context;

    private ImageLoader(@NonNull Context context) {
        picasso = createPicasso(context);
        this.context = context;
        // The injected fields have no initializer, so on a fresh instance this check passes each
        // time and injection depends only on a component being found.
        if (fileRepository == null) {
            BrilatroComponent component = BrilatroComponent.extract(context);
            if (component != null) component.getAppComponent().inject(this);
        }
    }

    /**
     * Finding the static accessor by reflection lets the same code run against a Picasso that
     * offers get() or one that offers with(Context). It tries get first; if that lookup or call
     * throws, it logs at debug level and tries with(Context). If both fail it logs an error and
     * returns null.
     */
    private static @Nullable Picasso createPicasso(@NonNull Context context) {
        try {
            return (Picasso) Picasso.class.getMethod("get").invoke(null);
        } catch (Exception ex) {
            Logger.getInstance().debug(ex.getMessage());
            try {
                return (Picasso)Picasso.class.getMethod("with", Context.class).invoke(null, context);
            } catch (Exception e) {
                Logger.getInstance().error(ImageLoader.class.getSimpleName(), e);
                return null;
            }
        }
    }

    /**
     * Each call builds a new loader and runs injection again; nothing is shared between calls.
     */
    public static ImageLoader with(@NonNull Context context) {
        return new ImageLoader(context);
    }

    public ImageRequestor load(Uri uri) {
        return new ImageRequestor(picasso, context, uri);
    }

    public ImageRequestor loadOnDemandResource(String resName) {
        return loadOnDemandResource(resName, false);
    }

    public ImageRequestor load(String url) {
        return new ImageRequestor(picasso, context, url);
    }

    /**
     * Builds a density-specific remote path from the device's densityDpi. Only the six exact
     * bucket constants get their own folder; any value between buckets, such as 420 or 560, keeps
     * the xhdpi default.
     */
    public ImageRequestor loadOnDemandResource(String resName, boolean useCloudFront) {
        String rootUrl = "https://cdn.example/app-resources";
        int density = context.getResources().getDisplayMetrics().densityDpi;
        String densityString = "xhdpi";
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                densityString = "ldpi";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityString = "mdpi";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityString = "hdpi";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityString = "xhdpi";
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                densityString = "xxhdpi";
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                densityString = "xxxhdpi";
                break;
        }
        // Example: resName "icon.png" on a 480 dpi device gives rootUrl +
        // "/drawable-xxhdpi/icon.png".
        String url = rootUrl + "/drawable-" + densityString + "/" + resName;

        // Uses the file-backed constructor, so this load bypasses Picasso; useCloudFront picks the
        // repository's cache area over private storage inside FileBitmapLoader.
        return new ImageRequestor(Uri.parse(url), context, fileRepository, useCloudFront);
    }

    public ImageRequestor load(File imageFile) {
        return new ImageRequestor(picasso, context, imageFile);
    }

    /**
     * Encrypted pages go through decryption; other pages are loaded by Picasso from the page's
     * file when it has one, else from its URL.
     */
    public ImageRequestor load(ComicPageData pageData) {
        return new ImageRequestor(picasso, context, pageData, comicPageUseCase);
    }

    public ImageRequestor load(@DrawableRes int resourceId) {
        return new ImageRequestor(picasso, context, resourceId);
    }

    /**
     * Wraps one pending load. The source is fixed at construction, centerCrop and centerInside
     * then adjust whichever backend is present, and into starts the load. Only Picasso-backed
     * loads record a weak reference that close can cancel.
     */
    public static class ImageRequestor {
        private final @Nullable FileBitmapLoader fileLoader;
        private @Nullable RequestCreator requestCreator;
        private @Nullable DecryptingPageLoader pageLoader;
        private @Nullable WeakReference<ImageView> imageViewRef = null;
        private @Nullable WeakReference<ImageHolder.Target> targetRef = null;

        private final Context context;

        private ImageRequestor(@NonNull Picasso picasso, Context context, Uri uri) {
            this.context = context;
            requestCreator = picasso.load(uri);
            fileLoader = null;
            pageLoader = null;
        }

        private ImageRequestor(@NonNull Picasso picasso, Context context, String url) {
            this.context = context;
            requestCreator = picasso.load(url);
            fileLoader = null;
            pageLoader = null;
        }

        private ImageRequestor(@NonNull Picasso picasso, Context context, File imageFile) {
            this.context = context;
            requestCreator = picasso.load(imageFile);
            fileLoader = null;
            pageLoader = null;
        }

        private ImageRequestor(@NonNull Picasso picasso, Context context, ComicPageData pageData, ComicPageUseCase comicPageUseCase) {
            this.context = context;
            if (pageData != null && pageData.isEncrypted()) {
                pageLoader = new DecryptingPageLoader(pageData, comicPageUseCase);
                fileLoader = null;
                requestCreator = null;
            } else {
                pageLoader = null;
                fileLoader = null;
                if (pageData.getImageFile() != null) requestCreator = picasso.load(pageData.getImageFile());
                else requestCreator = picasso.load(pageData.getImageUrl());
            }
        }

        private ImageRequestor(@NonNull Picasso picasso, Context context, @DrawableRes int id) {
            this.context = context;
            requestCreator = picasso.load(id);
            fileLoader = null;
            pageLoader = null;
        }

        /**
         * Backs on-demand resources only; no Picasso request or page decryption is set up.
         */
        private ImageRequestor(Uri uri, Context context, FileRepository fileRepository, boolean useCloudFront) {
            this.context = context;
            requestCreator = null;
            fileLoader = new FileBitmapLoader(uri, fileRepository, useCloudFront);
            pageLoader = null;
        }

        /**
         * Non-positive sizes leave the request unchanged. Picasso resizes and then crops. The
         * decrypting loader only records the size and applies it after decryption. A file-backed
         * request ignores the call.
         */
        public ImageRequestor centerCrop(int width, int height) {
            if (width <= 0 || height <= 0) return this;
            if (requestCreator != null) {
                requestCreator = requestCreator.resize(width, height).centerCrop();
            }
            else if (pageLoader != null) pageLoader = pageLoader.setCenterCropSize(width, height);
            return this;
        }

        public ImageRequestor centerInside() {
            // Fits within the full screen size reported by ScreenUtil.
            return centerInside(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        }

        /**
         * Unlike centerCrop, the sizes are not checked here. A file-backed request ignores the
         * call. The decrypting loader stores the box as its fit size, which then takes priority
         * over any crop size.
         */
        public ImageRequestor centerInside(int maxWidth, int maxHeight) {
            if (requestCreator != null) {
                requestCreator = requestCreator.resize(maxWidth, maxHeight).centerInside();
            }
            else if (pageLoader != null) pageLoader = pageLoader.setFitSize(maxWidth, maxHeight);
            return this;
        }

        /**
         * Only the Picasso path remembers the view for close. The other paths wrap the view in a
         * listener-less Target, which at once blanks the view's image and tags the view with
         * itself.
         */
        public void into(ImageView imgView) {
            if (requestCreator != null) {
                imageViewRef = new WeakReference<>(imgView);
                requestCreator.into(imgView);
            }
            else if (fileLoader != null) fileLoader.loadInto(new ImageHolder.Target(imgView, null));
            else if (pageLoader != null) pageLoader.decryptInto(new ImageHolder.Target(imgView, null));
        }

        /**
         * Same dispatch as into(ImageView), but the caller supplies the Target, so holder position
         * checks and listener callbacks apply.
         */
        public void into(ImageHolder.Target target) {
            if (requestCreator != null) {
                targetRef = new WeakReference<>(target);
                requestCreator.into(target);
            }
            else if (fileLoader != null) fileLoader.loadInto(target);
            else if (pageLoader != null) pageLoader.decryptInto(target);
        }

        /**
         * Cancels the Picasso requests for the remembered view and target if they are still
         * reachable, then drops those references. It has no effect on file-backed or decrypting
         * loads. Any exception is logged and not rethrown.
         */
        public void close() {
            try {
                Picasso picasso = createPicasso(context);
                if (imageViewRef != null && imageViewRef.get() != null) {
                    if (picasso != null) picasso.cancelRequest(
                            imageViewRef.get()
                    );
                    imageViewRef = null;
                }
                if (targetRef != null && targetRef.get() != null) {
                    if (picasso != null) picasso.cancelRequest(
                            targetRef.get()
                    );
                    targetRef = null;
                }
            } catch (Exception e) {
                Logger.getInstance().error(ImageLoader.class.getSimpleName(), e);
            }
        }
    }

    /**
     * Loads an on-demand image off the main thread. It reuses the local file if that decodes,
     * otherwise has the repository create the file, and posts exactly one success or failure
     * callback to the main thread.
     */
    private static class FileBitmapLoader {

        private final Uri uri;
        private final FileRepository repository;
        /**
         * True selects the repository's cache area and false its private-file area, for both
         * lookup and creation.
         */
        private final boolean cache;

        /**
         * Bound to the main looper so target callbacks, which touch views, run on the UI thread.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());

        private FileBitmapLoader(Uri uri, FileRepository fileRepository, boolean useCloudFront) {
            this.uri = uri;
            repository = fileRepository;
            cache = useCloudFront;
        }

        void loadInto(ImageHolder.Target target) {
            // A new single-thread executor is made for each load; shutdown below lets the
            // submitted task finish and the thread end afterwards.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    File f;
                    if (cache) f = repository.cacheFileUri(uri);
                    else f = repository.privateFileUri(uri);

                    // 1.既存のファイルがあればそれを利用
                    try {
                        if (f.exists()) {
                            // A file that exists but does not decode is deleted, so step 2 builds
                            // a fresh copy.
                            Bitmap bitmap= BitmapUtil.decodeBitmapFromFile(f);
                            if (bitmap != null) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        target.onBitmapLoaded(bitmap, null);
                                    }
                                });
                                // Returning skips steps 2 and 3, so the target is told only once.
                                return;
                            }
                            AndroidFileUtil.delete(f);
                        }
                    } catch (Exception e) {
                        Logger.getInstance().error(FileBitmapLoader.class.getSimpleName(), e);
                        if (f.exists()) AndroidFileUtil.delete(f);
                    }

                    // 2.ファイルがない場合は新たに作成//既存のファイルがダメでも作成
                    try {
                        Either<Exception, File> result;
                        // get() blocks this worker thread until the repository finishes; the
                        // result holds either an exception or the created file.
                        if (cache) result = repository.createCache(uri, null).get();
                        else result = repository.createPrivate(uri, null).get();
                        // An error side goes to throwLeft, and any exception raised there is
                        // logged by the catch below. At that point f still refers to the file from
                        // step 1.
                        if (result.isLeft()) result.throwLeft();
                        f = result.getRight();
                        final Bitmap bitmap = BitmapUtil.decodeBitmapFromFile(f);
                        // A null decode becomes an exception, so it follows the same logging,
                        // cleanup and failure path as a creation error.
                        if (bitmap == null) throw new IllegalStateException("decode failed: " + f);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                target.onBitmapLoaded(bitmap, null);
                            }
                        });
                        return;

                    } catch (Exception e) {
                        Logger.getInstance().error(FileBitmapLoader.class.getSimpleName(), e);
                        if (f.exists()) AndroidFileUtil.delete(f);
                    }

                    // 3. ダメだったら失敗を通知

                    handler.post(new Runnable() {
                        // Reached only when neither the existing file nor a newly created one
                        // produced a bitmap.
                        @Override public void run() {
                            target.onBitmapFailed(null);
                        }
                    });
                }
            });
            executor.shutdown();
        }
    }

    /**
     * Decrypts an encrypted comic page through the use case. Before delivering the bitmap on the
     * main thread, it either scales it to fit a box or scales it to cover a size and crops the
     * overflow.
     */
    private static class DecryptingPageLoader {
        private final ComicPageData page;
        /**
         * Set by centerInside; when present it takes priority over cropSize.
         */
        private @Nullable Pair<Integer, Integer> fitSize;
        private Pair<Integer, Integer> cropSize;
        private final ComicPageUseCase useCase;

        private final Handler handler = new Handler(Looper.getMainLooper());

        private DecryptingPageLoader(ComicPageData page, ComicPageUseCase comicPageUseCase) {
            this.page = page;
            useCase = comicPageUseCase;
        }

        /**
         * decryptInto uses these values directly as bitmap pixel sizes.
         */
        DecryptingPageLoader setFitSize(int widthInDp, int heightInDp) {
            fitSize = Pair.create(widthInDp, heightInDp);
            return this;
        }

        DecryptingPageLoader setCenterCropSize(int widthSize, int heightSize) {
            cropSize = Pair.create(widthSize, heightSize);
            return this;
        }

        /**
         * The resizing below runs on whatever thread the use case calls back on; only the delivery
         * to the target is posted to the main looper. A null bitmap and a decryptError both end in
         * onBitmapFailed with no drawable.
         */
        void decryptInto(final ImageHolder.Target target) {
            useCase.decryptPage(page, new ComicPageUseCase.PageDecryptedCallback() {
                @Override
                public void decrypted(@Nullable final Bitmap bitmap, @Nullable Pair<String, String> seed, int pageId) {
                    if (bitmap != null) {
                        Bitmap b = bitmap;
                        // 指定した矩形にフィットさせるようにbitmapを変形
                        if (fitSize != null) {
                            int newWidth = fitSize.first;
                            // Fit example: a 1000x1500 bitmap in a 600x800 box first tries width
                            // 600, which gives height 900. That exceeds 800, so the width becomes
                            // 800*1000/1500 = 533 and the height 800.
                            int newHeight = (int)(newWidth * (float)b.getHeight()/b.getWidth());
                            if (newHeight > fitSize.second) {
                                newWidth = (int)(fitSize.second * (float)b.getWidth()/b.getHeight());
                                newHeight = fitSize.second;
                            }
                            b = BitmapUtil.getResizedBitmap(b, newWidth, newHeight, true);
                        }
                        // 上端と下端にそろえるようにbitmapを変形（上端と下端がフィットした時点で左右からはみ出る）
                        // 上端と下端にそろえるようにbitmapを変形したとき、左端と右端にそろえきれない場合は、左端と右端にそろえるような変形とする
                        else if (cropSize != null) {
                            int newWidth = cropSize.first;
                            // Crop example, width first: a 1000x2000 bitmap cropped to 500x600
                            // scales to 500x1000. That is tall enough, so 600 rows starting at
                            // (1000-600)/2 = 200 are kept.
                            int newHeight = (int)(newWidth * (float)b.getHeight()/b.getWidth());
                            Bitmap resized;
                            Bitmap out;
                            // 上端下端にそろえてトリミングした時点で左右は足りる
                            if (newHeight >= cropSize.second) {
                                resized = BitmapUtil.getResizedBitmap(b, newWidth, newHeight, true);
                                int top = (newHeight - cropSize.second)/2;
                                out = Bitmap.createBitmap(resized, 0, top, newWidth, cropSize.second);
                                resized.recycle();
                            }
                            // 上端下端にそろえてトリミングすると左右に足りなくなるので、左右を基準にしてトリミング
                            else {
                                // Too short at the target width, so the bitmap is scaled to the
                                // target height instead. For example, 2000x1000 cropped to 500x600
                                // gives only 250 rows at width 500. Scaling to height 600 gives
                                // width 1200, and 500 columns starting at (1200-500)/2 = 350 are
                                // kept.
                                newHeight = cropSize.second;
                                // If it is still narrower than the target after this, the whole
                                // bitmap is stretched to the crop size, which changes its aspect
                                // ratio.
                                newWidth = (int)(newHeight * (float)b.getWidth()/b.getHeight()); // widthを決めなおし
                                // そろえた時にさらに左右に足りない場合は、全域をcropSizeに合わせる
                                if (newWidth < cropSize.first) out = BitmapUtil.getResizedBitmap(b, cropSize.first, cropSize.second, true);
                                // 足りない場合でなければ左右を基準に上下をトリミング
                                else {
                                    resized = BitmapUtil.getResizedBitmap(b, newWidth, newHeight, true);
                                    int left = (newWidth - cropSize.first)/2;
                                    out = Bitmap.createBitmap(resized, left, 0, cropSize.first, newHeight);
                                    resized.recycle();
                                }
                            }
                            b = out;
                        }
                        // A separate final local is needed because the anonymous Runnable can
                        // capture only effectively final variables, and b is reassigned above.
                        final Bitmap finalOut = b;

                        // 変形後のbitmapでイメージ表示
                        handler.post(new Runnable() {
                            @Override public void run() {
                                target.onBitmapLoaded(finalOut, null);
                            }
                        });
                    }
                    else {
                        // エラーが出たことを通知
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                target.onBitmapFailed(null);
                            }
                        });
                    }
                }

                // Handled like a null bitmap: the error is not logged here, and the target gets a
                // failure with no drawable.
                @Override public void decryptError(Throwable e) {
                    // エラーが出たことを通知
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            target.onBitmapFailed(null);
                        }
                    });
                }
            });
        }
    }

    /**
     * Called from Target with the bitmap on success and with null on failure.
     */
    public interface ImageLoadListener {
        void imageLoaded(@Nullable Bitmap bitmap);
    }

    /**
     * Base for list-style holders that keep the loaded bitmap and an identity token. Target
     * compares the token so that results arriving after the holder was rebound to another item are
     * dropped.
     */
    public abstract static class ImageHolder {
        public Bitmap bitmap = null;
        /**
         * Compared with ==, so a match needs the very same object, not just an equal one.
         */
        public Object position = null;

        /**
         * Serves as the Picasso target and as the callback target for the file and decryption
         * loaders. It holds the view and holder weakly, so a pending load does not keep them
         * alive.
         */
        public static class Target implements com.squareup.picasso.Target {
            private final @Nullable WeakReference<ImageHolder> holderRef;
            private final WeakReference<ImageView> viewRef;
            private final Object position;
            private ImageLoadListener listener;

            /**
             * ImageLoad結果が返ってくるのを待って、Holderのbitmapを更新
             * 返ってきた時点で、Holderのポジションが変わっている場合は、ロード済みのbitmapを無視する
             * @param holder bitmapを保持するためのholder
             */
            public Target(ImageHolder holder, ImageView view) {
                holderRef = new WeakReference<>(holder);
                viewRef = new WeakReference<>(view);
                // Snapshot compared in onBitmapLoaded to detect a holder that was reused for
                // another position.
                position = holder.position;
                holder.bitmap = null;
                view.setImageBitmap(null); // 非同期でholderは別のイメージになってるかもしれないので、強制リセット
                // Picasso keeps targets only weakly, so the view's tag holds this target until a
                // result clears the tag.
                view.setTag(this);
            }

            public Target(@NonNull ImageView view, @Nullable ImageLoadListener listener) {
                holderRef = null;
                viewRef = new WeakReference<>(view);
                this.position = null;
                this.listener = listener;
                view.setImageBitmap(null);
                view.setTag(this);
            }

            /**
             * Has no view, so results reach only the listener.
             */
            public Target(@Nullable ImageLoadListener listener) {
                holderRef = null;
                viewRef = new WeakReference<>(null);
                this.position = null;
                this.listener = listener;
            }

            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Without a holder, the view is updated whenever it still exists. With a holder,
                // it is updated only when the holder is alive and still at the captured position.
                // The listener is called in every case, even when the bitmap is dropped.
                if (holderRef == null && viewRef.get() != null) {
                    viewRef.get().setImageBitmap(bitmap);
                    viewRef.get().setTag(null);
                }
                else if (holderRef != null && holderRef.get() != null && holderRef.get().position == position && viewRef.get() != null) {
                    holderRef.get().bitmap = bitmap;
                    viewRef.get().setImageBitmap(bitmap);
                    viewRef.get().setTag(null);
                }
                if (listener != null) listener.imageLoaded(bitmap);
            }

            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                // Logs a non-null exception, then handles the failure the same way as the
                // one-argument form.
                if (e != null) Logger.getInstance().error(Target.class.getSimpleName(), e);
                onBitmapFailed(errorDrawable);
            }

            public void onBitmapFailed(Drawable errorDrawable) {
                // Clears the view's tag under the same conditions as onBitmapLoaded. The image
                // stays as the constructor left it, and the listener receives null.
                if (holderRef == null && viewRef.get() != null) viewRef.get().setTag(null);
                else if (holderRef != null && holderRef.get() != null && holderRef.get().position == position && viewRef.get() != null) viewRef.get().setTag(null);
                if (listener != null) listener.imageLoaded(null);
            }

            /**
             * Nothing to do here, because the view-taking constructors already blank the image.
             */
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        }
    }

}
