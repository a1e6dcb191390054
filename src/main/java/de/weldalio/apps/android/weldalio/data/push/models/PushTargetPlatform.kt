package de.weldalio.apps.android.weldalio.data.push.models

/**
 * Platforms a push target can register from, shared by PushTarget and PushTargetStatistic.
 */
enum class PushTargetPlatform {
    ANDROID, ANDROID_HUAWEI;
}
