/*
 * Runs image decoding on a lazily started background handler thread and hands outcomes back
 * through a main-looper handler. A public decodeImage call posts a DecodeTask, and that task runs
 * runDecodeAttempts, which chains an initial attempt and three retries. The package-level steps
 * here are native decoding of encoded ids, first validation through the processor and native
 * checks, second validation against fetched original images, and additional validation against
 * processor responses. Each step reports to the shared progressHandler and signals failure by
 * throwing a library exception. testMode is passed to the native decode and validation requests.
 */
package jp.brilatro.fsolutionandroid.decoder;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.brilatro.fsolutionandroid.FSolutionManager;
import jp.brilatro.fsolutionandroid.NativeDecodeRestartPoint;
import jp.brilatro.fsolutionandroid.NativeDecodeResult;
import jp.brilatro.fsolutionandroid.NativeDecodingErrorInfo;
import jp.brilatro.fsolutionandroid.NativeImage;
import jp.brilatro.fsolutionandroid.NativeImageData;
import jp.brilatro.fsolutionandroid.NativeImageValidateData;
import jp.brilatro.fsolutionandroid.R;
import jp.brilatro.fsolutionandroid.exception.EmptyEncodedIdException;
import jp.brilatro.fsolutionandroid.exception.FirstValidationFailureException;
import jp.brilatro.fsolutionandroid.exception.InvalidImageRatioException;
import jp.brilatro.fsolutionandroid.exception.InvalidImageSizeException;
import jp.brilatro.fsolutionandroid.exception.NetworkErrorException;
import jp.brilatro.fsolutionandroid.exception.SecondValidationFailureException;
import jp.brilatro.fsolutionandroid.internal.ImageFetcher;
import jp.brilatro.fsolutionandroid.internal.ImageResult;
import jp.brilatro.fsolutionandroid.internal.IntermediateBitmap;
import jp.brilatro.fsolutionandroid.internal.Logger;
import jp.brilatro.fsolutionandroid.internal.func.Either;

public final class FSolutionDecoder {

    /**
     * Supplies id validation, image URLs, JSON conversion, additional validation responses and the
     * choice among several results.
     */
    final FSolutionProcessor processor;
    final Application application;
    final boolean testMode;
    /**
     * Shared by every decode started on this instance; each call to the Bitmap decodeImage
     * replaces its listener.
     */
    ProgressHandler progressHandler = new ProgressHandler();
    /**
     * Main-looper handler on which DecodeDelivery and URI loading failures reach the listener.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ImageFetcher imageFetcher;

    public FSolutionDecoder(Application application,
                            FSolutionProcessor processor,
                            ImageFetcher imageFetcher,
                            boolean testMode) {
        this.application = application;
        this.processor = processor;
        this.imageFetcher = imageFetcher;
        this.testMode = testMode;
    }

    /**
     * Runs native decoding and turns its error info into exceptions that carry a restart point. On
     * success it returns a copy of the id list and a flag that is true only for ordinal 8.
     * Example: ordinal 0 with ids [a, b] returns ([a, b], false), ordinal 8 returns ([a, b],
     * true), and ordinal 9 throws with the color-filter restart point.
     */
    final Pair<List<String>, Boolean> parseDecodingResult(Bitmap image,
                                                          @Nullable NativeDecodeRestartPoint restartPoint)
            throws EmptyEncodedIdException, InvalidImageSizeException {
        // A null restart point means starting from NONE.
        restartPoint = restartPoint == null ? NativeDecodeRestartPoint.DECODING_RESTART_POINT_NONE : restartPoint;
        NativeDecodeResult result = FSolutionManager.requestDecoding(image, restartPoint.getValue(), testMode);
        // This is reported before the result is checked, so the decoded step is signalled even
        // when decoding then fails.
        progressHandler.notifyDecoded();
        if (result == null) {
            throw new EmptyEncodedIdException(
                    application.getString(R.string.brilatro___solution_unrecognizable),
                    NativeDecodeRestartPoint.DECODING_RESTART_POINT_DECODING,
                    false);
        }

        NativeDecodingErrorInfo errorInfo = NativeDecodingErrorInfo.from(result.getDecodingMessage());

        if (errorInfo == null) {
            throw new EmptyEncodedIdException(
                    application.getString(R.string.brilatro___solution_unrecognizable),
                    NativeDecodeRestartPoint.DECODING_RESTART_POINT_DECODING,
                    false
            );
        }
        boolean isNativeDebugCodeLine = false;
        // cases are ordinals of NativeDecodingErrorInfo
        switch (errorInfo.ordinal()) {
            case 0:
                break;
            case 8:
                isNativeDebugCodeLine = true;
                break;
            // Where default sits among the cases does not matter in Java; any ordinal not listed
            // lands here and reports a damaged image.
            default:
                throw new EmptyEncodedIdException(
                        application.getString(R.string.brilatro___solution_damaged_image),
                        NativeDecodeRestartPoint.DECODING_RESTART_POINT_DECODING,
                        false);
            case 9:
                throw new EmptyEncodedIdException(
                        application.getString(R.string.brilatro___solution_filtered_image),
                        NativeDecodeRestartPoint.DECODING_RESTART_POINT_COLOR_FILTER,
                        false);
            case 10:
                throw new InvalidImageSizeException(application);
            case 7:
                throw new EmptyEncodedIdException(
                        application.getString(R.string.brilatro___solution_cropped_or_filtered_image),
                        NativeDecodeRestartPoint.DECODING_RESTART_POINT_SECURITY_CODE,
                        false);
            case 6:
                throw new EmptyEncodedIdException(
                        application.getString(R.string.brilatro___solution_not_encoded_image),
                        NativeDecodeRestartPoint.DECODING_RESTART_POINT_WM,
                        false
                );
        }


        List<String> encodedIdList = result.getEncodedIdList();

        // A passing status with no ids is still treated as a damaged image.
        if (encodedIdList.isEmpty()) {
            throw new EmptyEncodedIdException(
                    application.getString(R.string.brilatro___solution_damaged_image),
                    NativeDecodeRestartPoint.DECODING_RESTART_POINT_DECODING,
                    false);
        }

        List<String> resultList = new ArrayList<>(encodedIdList.size());
        for (String id : encodedIdList) {
            resultList.add(new String(id)); // copy of each id
        }

        return Pair.create(resultList, isNativeDebugCodeLine);
    }

    /**
     * Asks the processor which ids remain valid for the selected id, then runs native first
     * validation on each one, skipping ids whose native check returns null. Example: three valid
     * ids, where the second returns null, give two entries, with progress reported as (0,3), (1,3)
     * and (2,3). Throws if no entry survives; otherwise returns clones of the surviving data with
     * the debug flag unchanged.
     */
    static Pair<List<NativeImageValidateData>, Boolean> performFirstValidation(FSolutionDecoder decoder,
                                                                               Bitmap entryImage,
                                                                               String selectedId,
                                                                               List<String> encodedIdList,
                                                                               boolean isNativeDebugCodeLine)
            throws Exception {
        Either<Exception, String[]> validateResult = decoder.processor.validateForEncodedImages(selectedId, encodedIdList);
        decoder.progressHandler.notifyImageDataListFetched();
        validateResult.throwLeft();
        List<NativeImageValidateData> validateDataList = new ArrayList<>();
        String[] validIds = validateResult.getRight();
        // A null id array leaves the list empty, which leads to the first validation failure
        // below.
        if (validIds != null) {
            for (int i = 0; i < validIds.length; i++) {
                NativeImageValidateData data = FSolutionManager.requestFirstValidateImage(entryImage, validIds[i],
                        isNativeDebugCodeLine, decoder.testMode);
                if (data != null) {
                    validateDataList.add(data);
                } else {
                    Logger.getInstance().debug("In first validation. Validated image is null. What's happened?");
                }
                decoder.progressHandler.notifyFirstValidationInProgress(i, validIds.length);
            }
        }
        if (validateDataList.isEmpty()) {
            throw new FirstValidationFailureException(decoder.application);
        }
        // Completion is reported only after at least one entry has passed.
        decoder.progressHandler.notifyFirstValidationCompleted();
        List<NativeImageValidateData> clonedList = new ArrayList<>(validateDataList.size());
        for (NativeImageValidateData data : validateDataList) {
            clonedList.add(data.clone());
        }
        return Pair.create(clonedList, isNativeDebugCodeLine);
    }

    /**
     * Null means native descrambling produced nothing; callers must check before using the bitmap.
     */
    @Nullable
    public static Bitmap descrambleImage(Bitmap original, String uid) {
         NativeImage image = FSolutionManager.requestDescrambleImage(original, uid);
         if (image == null) {
             return null;
         }
         return IntermediateBitmap.from(image).getBitmap();
    }

    // Tries the initial decoding first, then each retry in turn until one succeeds.
    static Either runDecodeAttempts(FSolutionDecoder decoder,
                                    Bitmap image,
                                    NativeDecodeRestartPoint restartPoint,
                                    boolean validityBasedOnTriergonRatio) {
        // Progress is initialised once per run, before any attempt. Only the initial attempt
        // receives the restart point and ratio flag; the retries are built from the decoder and
        // image alone.
        decoder.progressHandler.notifyInitialized();
        return Either.eitherTry(new InitialDecodeAttempt(decoder, image, validityBasedOnTriergonRatio, restartPoint))
                .nextTry(new FirstRetryAttempt(decoder, image))
                .nextTry(new SecondRetryAttempt(decoder, image))
                .nextTry(new ThirdRetryAttempt(decoder, image));
    }

    /**
     * Created together with the started decodeThread on the first decode request and never
     * replaced; mayCancel treats null as nothing queued yet.
     */
    private Handler decodeHandler;
    private HandlerThread decodeThread = new HandlerThread("Decode handler thread");

    /**
     * Checks, locks on this decoder, then checks again inside the lock, so the thread is started
     * exactly once even when two decode requests race; a HandlerThread cannot be started twice.
     */
    private void startDecodeThread() {
        if (decodeHandler == null) {
            synchronized (FSolutionDecoder.this) {
                if (decodeHandler == null) {
                    decodeThread.start();
                    decodeHandler = new Handler(decodeThread.getLooper());
                }
            }
        }
    }


    /**
     * The ratio check applies to every image, while the native size check runs only when
     * hasEncodedImage is false.
     */
    final void checkImageBounds(Bitmap image, boolean hasEncodedImage)
            throws InvalidImageRatioException, InvalidImageSizeException {
        int width = image.getWidth();
        int height = image.getHeight();

        if (!FSolutionManager.requestCheckImageRatio(width, height)) {
            throw new InvalidImageRatioException(application);
        }

        if (!hasEncodedImage) {
            boolean regardAsFSImage = FSolutionManager.requestCheckImageSize(width, height);
            if (!regardAsFSImage) {
                throw new InvalidImageSizeException(application);
            }
        }
    }

    /**
     * For each first-validation entry, fetches the original image, decodes it and runs native
     * second validation. Entries that pass become results that keep the fetched file; the file of
     * any other entry is deleted. A missing URL or a failed fetch aborts the whole pass with
     * NetworkErrorException rather than skipping that entry. Throws
     * SecondValidationFailureException when no entry passes.
     */
    final ImageResult[] performSecondValidation(
            Bitmap entryImage,
            List<NativeImageValidateData> lists,
            boolean validityBasedOnTriergonRatio
    ) throws IOException, SecondValidationFailureException, NetworkErrorException {
        List<ImageResult> results = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            NativeImageValidateData validateData = lists.get(i);
            Uri url = processor.getImageURL(validateData);
            if (url == null) {
                throw new NetworkErrorException(application);
            }

            Either<Exception, File> fileResult = imageFetcher.fetchImageFile(url);
            if (!fileResult.isRight()) {
                Logger.getInstance().error("fetchImage Error: ", fileResult.getLeft());
                throw new NetworkErrorException(application);
            }

            // A right outcome with no file is also treated as a network failure.
            File originalImageFile = fileResult.getRight();
            if (originalImageFile == null) {
                Logger.getInstance().error("fetchImage Error: ", fileResult.getLeft());
                throw new NetworkErrorException(application);
            }

            System.gc();
            Bitmap bitmap = BitmapFactory.decodeFile(originalImageFile.getPath());
            // The bitmap is attached only for the native call, then detached and recycled to
            // release its pixels; the result keeps the file, not the bitmap.
            validateData.setBitmap(bitmap);
            progressHandler.notifyOriginalImageFetchingInProgress(i, lists.size());
            // An undecodable file counts as a failed validation: data stays null and the file is
            // deleted below.
            NativeImageData data = bitmap == null ? null : FSolutionManager.requestSecondValidateImage(entryImage, validateData, validityBasedOnTriergonRatio, testMode);
            if (bitmap != null) {
                bitmap.recycle();
            }
            validateData.setBitmap(null);
            if (data != null) {
                results.add(ImageResult.from(data, originalImageFile));
            } else {
                if (originalImageFile.exists()) {
                    try {
                        originalImageFile.delete();
                    } catch (Exception ignore) {}
                }
                Logger.getInstance().debug("In second validation. Validated image is null. What's happened?");
            }
            progressHandler.notifySecondValidationInProgress(i, lists.size());
        }
        progressHandler.notifySecondValidationCompleted();

        if (results.isEmpty()) {
            throw new SecondValidationFailureException(application);
        }

        return results.toArray(new ImageResult[results.size()]);
    }

    /**
     * 指定されたBitmapがエンコード済み画像かどうかを判断します。
     */
    public static boolean isEncodedImage(@NonNull Bitmap image) {
        return FSolutionManager.isEncodedImage(image, false);
    }

    /**
     * Sends every result's UID to the processor and keeps each result whose matching responses all
     * pass native additional validation. A result with no matching response is kept (0 >= 0); a
     * result with two matching responses, only one of which passes, is dropped (1 < 2). A missing
     * or empty response array returns the input unchanged, and a left outcome throws
     * NetworkErrorException. If every result is dropped, SecondValidationFailureException is
     * thrown; kept results stay in input order.
     */
    final ImageResult[] performAdditionalValidation(Bitmap entryImage, ImageResult[] results) throws IOException, SecondValidationFailureException, NetworkErrorException {
        List<String> uidList = new ArrayList<>();
        for (ImageResult result : results) {
            uidList.add(result.getEncodedImageUID());
        }

        Either<Exception, Map<String, Object>[]> responseOpt = processor.additionalValidation(uidList);
        if (!responseOpt.isRight()) {
            Logger.getInstance().error("additionalValidation Error: ", responseOpt.getLeft());
            throw new NetworkErrorException(application);
        }

        Map<String, Object>[] responseList = responseOpt.getRight();
        if (responseList == null || responseList.length == 0) {
            progressHandler.notifyAdditionalValidationCompleted();
            return results;
        }
        List<ImageResult> afterResults = new ArrayList<>(results.length);
        for (int i = 0; i < results.length; i++) {
            ImageResult result = results[i];
            boolean isValid;
            int check = 0;
            int valid = 0;
            // Every response is scanned for each result, so the work grows with results times
            // responses.
            for (Map<String, Object> response : responseList) {
                Object uidObject = response.get("uid");
                BigInteger uid;
                // UIDs may arrive as strings, as Doubles from numeric JSON, or as other objects;
                // all are turned into a decimal BigInteger. Example: the Double 1.23456789E8
                // becomes longValue 123456789 and compares as "123456789".
                if (uidObject instanceof String) {
                    uid = new BigInteger((String) uidObject);
                } else if (uidObject instanceof Double) {
                    uid = new BigInteger(String.valueOf(((Double) uidObject).longValue()));
                } else {
                    uid = new BigInteger(uidObject.toString());
                }

                // The comparison is on BigInteger's canonical string, so a result UID with leading
                // zeros or a plus sign never matches.
                if (uid.toString().equals(result.getEncodedImageUID())) {
                    check += 1;
                    Bitmap targetImage = null;
                    // Inline Base64 data takes precedence over a URL. A response with neither, or
                    // whose bitmap comes out null, is counted in check but never adds to valid, so
                    // it makes the result fail.
                    if (response.containsKey("imageData") && response.get("imageData") != null) {
                        String data = (String) response.get("imageData");
                        byte[] buf = Base64.decode(data, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(buf, 0, buf.length);
                        targetImage = bitmap;
                    } else if (response.containsKey("imageUrl") && response.get("imageUrl") != null) {
                        String imageUrl = (String) response.get("imageUrl");

                        Either<Exception, File> fileResult = imageFetcher.fetchImageFile(Uri.parse(imageUrl));
                        File originalImageFile = fileResult.getRight();
                        if (originalImageFile != null) {
                            Bitmap bitmap = BitmapFactory.decodeFile(originalImageFile.getPath());
                            targetImage = bitmap;
                            // The fetched file is needed only to decode the bitmap, so it is
                            // deleted right after.
                            if (originalImageFile.exists()) {
                                try {
                                    originalImageFile.delete();
                                } catch (Exception ignore) {}
                            }
                        }

                    }

                    if (targetImage != null) {
                        // The whole response is passed to the native check as JSON produced by the
                        // processor.
                        boolean validation = FSolutionManager.requestAdditionalValidateImage(entryImage, targetImage, processor.convertObjectToJson(response), testMode);
                        if (validation) {
                            valid += 1;
                        }
                    }
                }
            }

            isValid = valid >= check;
            progressHandler.notifyAdditionalValidationInProgress(i, results.length);
            if (!isValid) {
                continue;
            }
            afterResults.add(result);
        }
        progressHandler.notifyAdditionalValidationCompleted();
        if (afterResults.size() == 0) {
            throw new SecondValidationFailureException(application);
        }

        return afterResults.toArray(new ImageResult[afterResults.size()]);
    }


    /**
     * Loads the bitmap from the content URI on the decode thread, then calls the Bitmap overload
     * from that thread, which queues the actual DecodeTask behind it on the same thread. An
     * IOException from loading is sent to the listener on the main thread, and no DecodeTask is
     * queued.
     */
    public void decodeImage(@NonNull final Context context,
                            @NonNull final Uri imageUri,
                            @Nullable NativeDecodeRestartPoint restartPoint,
                            boolean validityBasedOnTriergonRatio,
                            @NonNull final OnDecodeListener listener,
                            @Nullable OnProgressListener progressListener
    ) {
        startDecodeThread();
        final ContentResolver cr = context.getContentResolver();
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap image = MediaStore.Images.Media.getBitmap(cr, imageUri);
                    decodeImage(context, image, restartPoint, validityBasedOnTriergonRatio, listener,progressListener);
                } catch (final IOException e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDecodeFailure(e);
                        }
                    });
                }
            }
        });
    }

    public boolean isScreenshot(int imageWidth, int imageHeight) {
        return processor.isScreenshot(imageWidth, imageHeight);
    }

    /**
     * Drops only work still queued on the decode thread, such as a pending URI load or DecodeTask.
     * A decode that is already running goes on, and deliveries already posted to mainHandler still
     * arrive.
     */
    public void mayCancel() {
        if (decodeHandler != null) {
            decodeHandler.removeCallbacksAndMessages(null);
        }
    }

    public void decodeImage(@NonNull Context context,
                            @NonNull final Bitmap image,
                            @Nullable final NativeDecodeRestartPoint restartPoint,
                            final boolean validityBasedOnTriergonRatio,
                            @NonNull final OnDecodeListener listener,
                            @Nullable final OnProgressListener progressListener
    ) {
        // The thread and handler must exist before decodeHandler is used below.
        startDecodeThread();
        Logger.getInstance().debug("BEGIN - decoding");
        // The listener is set on the shared progressHandler, so a second request made before the
        // first one finishes also redirects the first one's progress.
        progressHandler.setOnProgressListener(progressListener);
        decodeHandler.post(new DecodeTask(this, listener, context, image, restartPoint, validityBasedOnTriergonRatio));
    }
}
