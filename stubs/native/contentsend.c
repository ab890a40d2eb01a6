/* Stand-in for the vendor's native library "contentsend", which no registry serves: the natives
 * of com.rallavex.mfw.contentsend.ContentSendJNI. It keeps the content size and type and whether
 * the content changed; getContentBuffer writes one blank white frame of the content size into the
 * direct buffer (buffer type 1: 4 bytes per pixel, else YUV420) each time the content changed, and
 * returns 0 (no new frame) otherwise. Nothing is rendered or sent. */
#include <jni.h>
#include <string.h>

#define DEFAULT_WIDTH 1280
#define DEFAULT_HEIGHT 720

static volatile int width = DEFAULT_WIDTH;
static volatile int height = DEFAULT_HEIGHT;
static volatile int content_type;
static volatile int changed = 1;

JNIEXPORT void JNICALL Java_com_rallavex_mfw_contentsend_ContentSendJNI_initContentSend(
        JNIEnv *env, jclass cls, jint w, jint h) {
    if (w > 0 && h > 0) {
        width = w;
        height = h;
    }
    changed = 1;
}

JNIEXPORT void JNICALL Java_com_rallavex_mfw_contentsend_ContentSendJNI_unInitContentSend(
        JNIEnv *env, jclass cls) {
    width = DEFAULT_WIDTH;
    height = DEFAULT_HEIGHT;
    changed = 1;
}

JNIEXPORT void JNICALL Java_com_rallavex_mfw_contentsend_ContentSendJNI_setContentSize(
        JNIEnv *env, jclass cls, jint w, jint h) {
    if (w > 0 && h > 0) {
        width = w;
        height = h;
        changed = 1;
    }
}

JNIEXPORT void JNICALL Java_com_rallavex_mfw_contentsend_ContentSendJNI_setContentType(
        JNIEnv *env, jclass cls, jint type) {
    content_type = type;
    changed = 1;
}

JNIEXPORT void JNICALL Java_com_rallavex_mfw_contentsend_ContentSendJNI_setPageChanged(
        JNIEnv *env, jclass cls) {
    changed = 1;
}

/* Returns the bytes written, 0 when the content has not changed since the last frame, -1 when the
 * buffer is not direct or too small for a frame. */
JNIEXPORT jint JNICALL Java_com_rallavex_mfw_contentsend_ContentSendJNI_getContentBuffer(
        JNIEnv *env, jclass cls, jobject buffer, jint format) {
    unsigned char *dst = buffer ? (*env)->GetDirectBufferAddress(env, buffer) : NULL;
    jlong capacity = buffer ? (*env)->GetDirectBufferCapacity(env, buffer) : -1;
    jlong pixels = (jlong) width * height;
    jlong size = format == 1 ? pixels * 4 : pixels * 3 / 2;
    if (dst == NULL || capacity < size) {
        return -1;
    }
    if (!changed) {
        return 0;
    }
    if (format == 1) {
        memset(dst, 0xFF, (size_t) size);              /* white, opaque */
    } else {
        memset(dst, 0xFF, (size_t) pixels);            /* Y: white */
        memset(dst + pixels, 0x80, (size_t) (size - pixels)); /* U, V: grey */
    }
    changed = 0;
    return (jint) size;
}
