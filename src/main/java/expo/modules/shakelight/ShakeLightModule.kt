/*
 * Exposes an Expo module named ShakeLightCore whose async functions read and save settings through
 * ShakeLightSettings, start and stop ShakeLightService, toggle the torch through the service's
 * live instance, and open system settings screens. Every function runs on the main queue. Most
 * state-changing calls end by returning ShakeLightSettings.getStatus, so the caller receives a
 * status read after the change. Call start before toggleTorch, because toggleTorch throws when no
 * service instance exists.
 */
package expo.modules.shakelight

import expo.modules.kotlin.functions.Queues

import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

class ShakeLightModule : Module() {
  override fun definition() = ModuleDefinition {
    Name("ShakeLightCore")

    AsyncFunction("getState") {
      ShakeLightSettings.getStatus(requireContext())
    }.runOnQueue(Queues.MAIN)

    // Writes the passed settings only when the "migrated" preference is false or absent. In both
    // cases it returns the current status.
    AsyncFunction("migrateSettings") { enabled: Boolean, sensitivity: String ->
      val context = requireContext()
      val preferences = ShakeLightSettings.getPreferences(context)
      if (!preferences.getBoolean("migrated", false)) {
        ShakeLightSettings.saveSettings(context, enabled, sensitivity)
      }
      ShakeLightSettings.getStatus(context)
    }.runOnQueue(Queues.MAIN)

    AsyncFunction("setSettings") { enabled: Boolean, sensitivity: String ->
      val context = requireContext()
      ShakeLightSettings.saveSettings(context, enabled, sensitivity)
      // After the save, any running service instance is told to start monitoring again. When there
      // is no instance, the call is skipped.
      ShakeLightService.instance?.startMonitoring()
      ShakeLightSettings.getStatus(context)
    }.runOnQueue(Queues.MAIN)

    AsyncFunction("start") {
      val context = requireContext()
      val activity = appContext.currentActivity
        ?: throw IllegalStateException("Open ShakeLight before starting background control")
      // The call throws unless the current activity is not finishing and has window focus. The
      // service is not touched when it throws.
      if (activity.isFinishing || !activity.hasWindowFocus()) {
        throw IllegalStateException("Start from the visible ShakeLight app")
      }
      if (context.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        throw IllegalStateException("Allow camera permission first")
      }
      // A null torch camera id aborts the start before the service is launched.
      if (ShakeLightSettings.findTorchCameraId(context) == null) {
        throw IllegalStateException("No usable flashlight found")
      }
      ShakeLightSettings.setError(context, "")
      val intent = Intent(context, ShakeLightService::class.java)
      // From API 26 on, the service is started as a foreground service. Older versions use plain
      // startService.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        context.startForegroundService(intent)
      } else {
        context.startService(intent)
      }
    }.runOnQueue(Queues.MAIN)

    AsyncFunction("stop") {
      val context = requireContext()
      // The live instance is shut down first, and then the system is asked to stop the service.
      // The returned status is read after both steps.
      ShakeLightService.instance?.shutdown()
      context.stopService(Intent(context, ShakeLightService::class.java))
      ShakeLightSettings.getStatus(context)
    }.runOnQueue(Queues.MAIN)

    AsyncFunction("toggleTorch") {
      // Throws when no service instance is set, for example before start has been called.
      val service = ShakeLightService.instance
        ?: throw IllegalStateException("Tap Start background control first")
      service.toggleTorch()
      ShakeLightSettings.getStatus(requireContext())
    }.runOnQueue(Queues.MAIN)

    AsyncFunction("openBatterySettings") {
      val activity = appContext.currentActivity ?: throw IllegalStateException("Open ShakeLight first")
      activity.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
    }.runOnQueue(Queues.MAIN)

    AsyncFunction("openAppSettings") {
      val activity = appContext.currentActivity ?: throw IllegalStateException("Open ShakeLight first")
      activity.startActivity(
        Intent(
          Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.parse("package:${requireContext().packageName}")
        )
      )
    }.runOnQueue(Queues.MAIN)

    AsyncFunction("openNotificationSettings") {
      val activity = appContext.currentActivity ?: throw IllegalStateException("Open ShakeLight first")
      val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).putExtra(
          Settings.EXTRA_APP_PACKAGE,
          requireContext().packageName
        )
      } else {
        Intent(
          Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
          Uri.parse("package:${requireContext().packageName}")
        )
      }
      // resolveActivity returns null when no activity handles the intent. In that case the app
      // details screen opens instead.
      if (intent.resolveActivity(activity.packageManager) != null) {
        activity.startActivity(intent)
      } else {
        activity.startActivity(
          Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.parse("package:${requireContext().packageName}")
          )
        )
      }
    }.runOnQueue(Queues.MAIN)
  }

  /**
   * Each function that needs a Context gets it here. A null reactContext becomes an exception,
   * which rejects the JavaScript call.
   */
  private fun requireContext(): Context =
    appContext.reactContext ?: throw IllegalStateException("Android context unavailable")
}
