/*
 * Static helpers over one private preferences file that holds the shake-enabled flag, the
 * sensitivity, a migrated flag and the last error. Both the service and outside callers use that
 * file. getStatus builds a map from four sources: those preferences, the fields of the live
 * service instance, permissions and notification settings, and device capabilities.
 * findTorchCameraId picks the flash camera for both the service and getStatus.
 */
package expo.modules.shakelight;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.PowerManager;

import java.util.HashMap;
import java.util.Map;

public abstract class ShakeLightSettings {
  /**
   * Shared by startForeground and notify in the service, so they address the same notification.
   */
  public static final int NOTIFICATION_ID = 7101;

  private static final String PREFERENCES = "shakelight.native.v1";

  static SharedPreferences getPreferences(Context context) {
    return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
  }

  public static Map<String, Object> getStatus(Context context) {
    SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    Sensor wakeUp = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER, true);
    boolean accelerometer = wakeUp != null || sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    boolean enabled = isEnabled(context);
    // Read once into a local so every entry comes from the same instance. The flags are still read
    // one at a time, not as one snapshot.
    ShakeLightService service = ShakeLightService.instance;
    Map<String, Object> status = new HashMap<>();
    status.put("running", service != null && service.running);
    status.put("monitoring", service != null && service.running && service.sensorRegistered);
    status.put("torch", service != null && service.torchOn);
    status.put("enabled", enabled);
    status.put("sensitivity", getSensitivity(context));
    status.put("migrated", getPreferences(context).getBoolean("migrated", false));
    status.put("error", getPreferences(context).getString("error", ""));
    status.put("cameraGranted", context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    boolean notificationsGranted = notificationManager.areNotificationsEnabled();
    boolean notificationsVisible = notificationsGranted;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // A channel muted by the user hides the notification even when notifications are allowed.
      NotificationChannel channel = notificationManager.getNotificationChannel("shakelight.monitor.v1");
      // A missing channel counts as visible; only a channel set to IMPORTANCE_NONE hides the
      // notification.
      notificationsVisible = notificationsVisible && (channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE);
    }
    status.put("notificationsGranted", notificationsGranted);
    status.put("notificationsVisible", notificationsVisible);
    status.put("sensorAvailable", accelerometer);
    status.put("flashAvailable", findTorchCameraId(context) != null);
    // Mirrors the choice in startMonitoring: a wake-up accelerometer if one exists, else a plain
    // one with a wake lock.
    status.put("sensorMode", !accelerometer ? "unavailable" : wakeUp != null ? "wake-up" : "wake-lock");
    status.put("batteryUnrestricted", ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isIgnoringBatteryOptimizations(context.getPackageName()));
    return status;
  }

  static void saveSettings(Context context, boolean enabled, String sensitivity) {
    // Only the three listed names are accepted, and anything else throws before preferences are
    // touched.
    if (!sensitivity.equals("gentle") && !sensitivity.equals("balanced") && !sensitivity.equals("firm"))
      throw new IllegalArgumentException("Invalid sensitivity");
    // commit writes synchronously and returns false on failure, which becomes an exception here;
    // every save also marks migrated as true.
    if (!getPreferences(context).edit().putBoolean("enabled", enabled).putString("sensitivity", sensitivity).putBoolean("migrated", true).commit())
      throw new IllegalStateException("Could not save settings");
  }

  /**
   * Defaults apply before any save: balanced sensitivity and shake enabled. setError uses async
   * apply, and the empty string means no error.
   */
  static String getSensitivity(Context c) { return getPreferences(c).getString("sensitivity", "balanced"); }
  static boolean isEnabled(Context c) { return getPreferences(c).getBoolean("enabled", true); }
  static void setError(Context c, String e) { getPreferences(c).edit().putString("error", e).apply(); }

  // Returns a back-facing camera with a flash, else the last camera with a flash, else null.
  static String findTorchCameraId(Context context) {
    CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    // Any exception from the camera service gives null, which the service treats as no working
    // flash and getStatus reports as flashAvailable false.
    try {
      String fallback = null;
      for (String id : cameraManager.getCameraIdList()) {
        CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
        // A camera that does not report this key is treated as having no flash.
        if (!Boolean.TRUE.equals(characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) continue;
        // Example: for ids 0 (front, flash) and 1 (back, flash), "1" is returned at once; with
        // only front flash cameras 0 and 2, "2" wins.
        if (Integer.valueOf(CameraCharacteristics.LENS_FACING_BACK).equals(characteristics.get(CameraCharacteristics.LENS_FACING))) return id;
        fallback = id;
      }
      return fallback;
    } catch (Exception exception) { return null; }
  }
}
