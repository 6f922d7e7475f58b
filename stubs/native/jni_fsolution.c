/*
 * Stand-in for the native library jni_fsolution that jp.brilatro.fsolutionandroid.FSolutionManager
 * loads. The real library and its image scheme can't be had: this one decodes nothing. Every
 * image is reported as not encoded (no watermark found), checks of size and ratio pass so that
 * decoding is reached, and every validation or extraction yields nothing.
 */
#include <jni.h>

#define FN(name) Java_jp_brilatro_fsolutionandroid_FSolutionManager_##name

/* NativeDecodingErrorInfo.ERROR_CODE_CANNOT_FIND_WATERMARK: the image carries no encoding. */
#define DECODING_MESSAGE_NOT_ENCODED 20

JNIEXPORT jboolean JNICALL FN(isEncodedImage)(JNIEnv *env, jclass cls, jobject bitmap, jboolean flag) {
    return JNI_FALSE;
}

JNIEXPORT jobject JNICALL FN(requestDecoding)(JNIEnv *env, jclass cls, jobject bitmap, jint restartPoint, jboolean testMode) {
    jclass resultClass = (*env)->FindClass(env, "jp/brilatro/fsolutionandroid/NativeDecodeResult");
    if (resultClass == NULL) return NULL;
    jmethodID init = (*env)->GetMethodID(env, resultClass, "<init>", "()V");
    jmethodID setMessage = (*env)->GetMethodID(env, resultClass, "setDecodingMessage", "(I)V");
    if (init == NULL || setMessage == NULL) return NULL;
    jobject result = (*env)->NewObject(env, resultClass, init);
    if (result == NULL) return NULL;
    (*env)->CallVoidMethod(env, result, setMessage, (jint) DECODING_MESSAGE_NOT_ENCODED);
    return result;
}

JNIEXPORT jobject JNICALL FN(requestDescrambleImage)(JNIEnv *env, jclass cls, jobject bitmap, jstring uid) {
    return NULL;
}

JNIEXPORT jobject JNICALL FN(requestExtractImageFromScreenShot)(JNIEnv *env, jclass cls, jobject bitmap, jfloat density, jboolean flag) {
    return NULL;
}

JNIEXPORT jobject JNICALL FN(requestFirstValidateImage)(JNIEnv *env, jclass cls, jobject bitmap, jstring id, jboolean debug, jboolean testMode) {
    return NULL;
}

JNIEXPORT jobjectArray JNICALL FN(requestFirstValidateImageList)(JNIEnv *env, jclass cls, jobject bitmap, jstring id, jboolean debug, jboolean testMode) {
    return NULL;
}

JNIEXPORT jboolean JNICALL FN(requestAdditionalValidateImage)(JNIEnv *env, jclass cls, jobject bitmap, jobject target, jstring json, jboolean testMode) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL FN(requestQueryValidationData)(JNIEnv *env, jclass cls, jobject bitmap, jboolean testMode) {
    return NULL;
}

JNIEXPORT jobject JNICALL FN(requestSecondValidateImage)(JNIEnv *env, jclass cls, jobject bitmap, jobject data, jboolean strict, jboolean testMode) {
    return NULL;
}

JNIEXPORT jobjectArray JNICALL FN(requestSecondValidateImageList)(JNIEnv *env, jclass cls, jobject bitmap, jobjectArray data, jboolean strict, jboolean testMode) {
    return NULL;
}

JNIEXPORT jboolean JNICALL FN(requestCheckValidImageRatioStrictly)(JNIEnv *env, jclass cls, jint width, jint height) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(requestCheckImageSize)(JNIEnv *env, jclass cls, jint width, jint height) {
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL FN(requestCheckImageRatio)(JNIEnv *env, jclass cls, jint width, jint height) {
    return JNI_TRUE;
}
