/* Stand-in for the native library "util" that com.lordaren.sdk.Native loads:
 * get(context, value) returns the value it is given, unchanged. */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_com_lordaren_sdk_Native_get(JNIEnv *env, jclass cls, jobject context, jstring value)
{
    return value;
}
