#include <jni.h>

/*
 * Passphrase of the bundled database. The database that ships is plain SQLite, and the empty
 * passphrase is SQLCipher's word for "not encrypted".
 */
JNIEXPORT jstring JNICALL
Java_com_talraro_padmanathaudiodictionary_tools_Utility_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "");
}
