/*
 * native-lib: the values BaseApplication reads at start. They come from this machine's settings
 * (environment variables, see README), never from secrets written into the code.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

#define SETTING(method, name) \
    JNIEXPORT jstring JNICALL Java_pk_valletia_gov_pitbemployee_base_BaseApplication_##method( \
            JNIEnv *env, jobject self) { return setting(env, name); }

SETTING(crypto1, "HR_CRYPTO_KEY1")
SETTING(crypto2, "HR_CRYPTO_KEY2")
SETTING(authUsername, "HR_AUTH_USERNAME")
SETTING(authPassword, "HR_AUTH_PASSWORD")
SETTING(baseWebUrl, "HR_BASE_WEB_URL")
SETTING(baseUrl, "HR_BASE_URL")
SETTING(apiKey, "HR_API_KEY")
SETTING(appSigningKey, "HR_APP_SIGNING_KEY")
