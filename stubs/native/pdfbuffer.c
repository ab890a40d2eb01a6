/* Stand-in for the vendor's native library "pdfbuffer", which ContentSendJNI loads before
 * "contentsend" and which no registry serves. Java calls nothing in it directly, so it only has
 * to load: it declares the JNI version it needs. */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    return JNI_VERSION_1_6;
}
