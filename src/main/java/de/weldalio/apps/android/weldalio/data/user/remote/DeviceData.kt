/*
 * Describes the running client (platform, OS level, device name, form factor and app version) for
 * serialization with Moshi. default builds it from BuildConfig, android.os.Build and the display
 * metrics of the given Context.
 */
package de.weldalio.apps.android.weldalio.data.user.remote

import android.content.Context
import android.os.Build

import com.squareup.moshi.JsonClass
import de.weldalio.apps.android.weldalio.BuildConfig

import kotlin.math.sqrt

@JsonClass(generateAdapter = true)
data class DeviceData(
  val os: String,

  val osVersion: String,

  val device: String,

  val deviceClass: String,

  val clientVersion: String,

  val clientVersionCode: Int,
) {
  internal companion object {
    fun default(context: Context): DeviceData = DeviceData(
      os = BuildConfig.OS,
      osVersion = Build.VERSION.SDK_INT.toString(),
      device = "${Build.BRAND} ${Build.MODEL}",
      deviceClass = deviceType(context = context).name,
      clientVersion = BuildConfig.VERSION_NAME,
      clientVersionCode = BuildConfig.VERSION_CODE,
    )

    // A screen diagonal of at least MIN_TABLET_SIZE_INCH inches counts as a tablet.
    private fun deviceType(context: Context): DeviceType {
      val metrics = context.resources.displayMetrics
      // Pixels divided by physical dots per inch give inches. For example, 1080 by 2400 pixels at
      // 400 dpi is 2.7 by 6.0 inches, a diagonal of about 6.58, so the device reports phone.
      val widthInches = metrics.widthPixels / metrics.xdpi
      val heightInches = metrics.heightPixels / metrics.ydpi
      val diagonalInches = sqrt((widthInches * widthInches) + (heightInches * heightInches))
      return when {
        diagonalInches >= MIN_TABLET_SIZE_INCH -> DeviceType.tablet
        else -> DeviceType.phone
      }
    }

    private const val MIN_TABLET_SIZE_INCH: Double = 7.0

    /**
     * Renaming a constant changes the deviceClass string that default puts into DeviceData.
     */
    enum class DeviceType {
      tablet,
      phone,
    }
  }
}
