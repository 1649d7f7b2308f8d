/*
 * native-lib: the video server's base URL and the API path of its video list. Neither is kept
 * here: each is the setting (Java system property) videoServer.baseUrl / videoServer.apiPath.
 */
#include <jni.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
            "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty,
            (*env)->NewStringUTF(env, name));
}

JNIEXPORT jstring JNICALL
Java_com_fennozo_fullhdvideoplayerallformat2021_Activity_SplashActivity_BaseUrlFromJNI(JNIEnv *env, jobject thiz) {
    return property(env, "videoServer.baseUrl");
}

JNIEXPORT jstring JNICALL
Java_com_fennozo_fullhdvideoplayerallformat2021_Activity_SplashActivity_VideoCallAPIFromJNI(JNIEnv *env, jobject thiz) {
    return property(env, "videoServer.apiPath");
}
