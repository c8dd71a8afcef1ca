/*
 * Runs a foreground service that toggles the camera flashlight when the accelerometer reports a
 * shake, or when the notification's Toggle action is tapped. On the first start command it
 * promotes itself to foreground, registers a torch callback and calls startMonitoring.
 * startMonitoring builds a ShakeDetector and registers the sensor on the main handler; a detected
 * shake calls toggleTorch. Torch state comes back through the callback, and errors are written
 * through ShakeLightSettings for the UI to read. ShakeLightSettings.getStatus also reads the
 * static instance and the volatile flags. Once shutdown runs, this instance ignores every later
 * start command.
 */
package expo.modules.shakelight;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.PowerManager;

import shake.Icons;
import shake.ShakeDetector;

public final class ShakeLightService extends Service implements SensorEventListener {
  /**
   * Set in onCreate and cleared in onDestroy only while it still points at this object; getStatus
   * reads it from outside the service.
   */
  static volatile ShakeLightService instance;

  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Fallback that clears the busy flag if no torch callback arrives within the delay posted by
   * toggleTorch.
   */
  private final Runnable resetTorchBusy = () -> torchBusy = false;

  private final CameraManager.TorchCallback torchCallback = new CameraManager.TorchCallback() {
    @Override
    public void onTorchModeChanged(String cameraId, boolean enabled) {
      // The callback fires for every camera on the device; only the camera chosen in onCreate
      // matters here.
      if (!cameraId.equals(torchCameraId)) return;
      torchOn = enabled;
      torchBusy = false;
      mainHandler.removeCallbacks(resetTorchBusy);
      // Once the torch is off, this service no longer owns a request, so stopMonitoring will not
      // try to switch it off again.
      if (!enabled) torchRequested = false;
      postNotification();
    }

    @Override
    public void onTorchModeUnavailable(String cameraId) {
      if (!cameraId.equals(torchCameraId)) return;
      torchOn = false;
      torchRequested = false;
      torchBusy = false;
      ShakeLightSettings.setError(ShakeLightService.this, "Flashlight unavailable. Close other camera apps and try again.");
      postNotification();
    }
  };

  private CameraManager cameraManager;
  private SensorManager sensorManager;
  private PowerManager.WakeLock wakeLock;
  private ShakeDetector shakeDetector;
  private String torchCameraId;
  /**
   * running becomes true only after the service is in the foreground. torchRequested records that
   * this service turned the torch on. torchBusy blocks toggles while a change is pending. stopped
   * is never reset.
   */
  volatile boolean running;
  volatile boolean sensorRegistered;
  volatile boolean torchOn;
  private boolean torchRequested;
  private boolean torchBusy;
  private boolean stopped;

  @Override public IBinder onBind(Intent intent) { return null; }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    cameraManager = (CameraManager) getSystemService(CAMERA_SERVICE);
    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    torchCameraId = ShakeLightSettings.findTorchCameraId(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel channel = new NotificationChannel("shakelight.monitor.v1", "ShakeLight background control", NotificationManager.IMPORTANCE_LOW);
      channel.setDescription("Visible while shake detection or flashlight control is active");
      channel.setShowBadge(false);
      getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    final String action = intent == null ? null : intent.getAction();
    // STOP is checked before the stopped flag, so a stop action always reaches shutdown, and
    // shutdown ignores repeat calls.
    if ("expo.modules.shakelight.STOP".equals(action)) { shutdown(); return START_NOT_STICKY; }
    // After shutdown, a late TOGGLE or start intent does nothing on this instance.
    if (stopped) return START_NOT_STICKY;
    if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || torchCameraId == null) {
      stopWithError("Camera permission and a working flash are required.");
      return START_NOT_STICKY;
    }
    try {
      if (!running) {
        int type = 0;
        // Type bits are ORed: API 29 passes 0, API 30 to 33 pass only the camera type, and API 34
        // and later add special use as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) type |= ServiceInfo.FOREGROUND_SERVICE_TYPE_CAMERA;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) type |= ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) startForeground(ShakeLightSettings.NOTIFICATION_ID, buildNotification(), type);
        else startForeground(ShakeLightSettings.NOTIFICATION_ID, buildNotification());
        running = true;
        cameraManager.registerTorchCallback(torchCallback, mainHandler);
      }
      // The detector is null only before the first startMonitoring, so later start commands do not
      // re-register the sensor.
      if (shakeDetector == null) startMonitoring();
      if ("expo.modules.shakelight.TOGGLE".equals(action)) toggleTorch();
      return START_STICKY;
    } catch (Exception exception) {
      stopWithError("Android could not keep background control active. Open ShakeLight and tap Start again.");
      return START_NOT_STICKY;
    }
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) { super.onTaskRemoved(rootIntent); }

  /**
   * Can be called again, for example after the settings change. It first tears down the old
   * listener and wake lock, then builds a fresh detector from the current sensitivity. The
   * notification is re-posted even when shake detection is disabled or fails.
   */
  void startMonitoring() {
    if (!running || stopped) return;
    sensorManager.unregisterListener(this);
    sensorRegistered = false;
    releaseWakeLock();
    shakeDetector = new ShakeDetector(ShakeLightSettings.getSensitivity(this));
    if (ShakeLightSettings.isEnabled(this)) {
      // Prefer a wake-up accelerometer; otherwise hold a partial wake lock while monitoring.
      Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER, true);
      if (sensor == null) sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      if (sensor == null) {
        ShakeLightSettings.setError(this, "No accelerometer. Manual flashlight control is still available.");
      } else {
        try {
          // A sensor that is not wake-up may deliver no events while the CPU sleeps, so a partial
          // wake lock is held. It is not reference-counted, so a single release frees it.
          if (!sensor.isWakeUpSensor()) {
            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getPackageName() + ":shake-monitor");
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
          }
          // Sampling period 50000 µs is 20 Hz, and latency 0 asks for no batching. Events arrive
          // on the main handler, the same thread as the torch callback and the busy reset.
          sensorRegistered = sensorManager.registerListener(this, sensor, 50000, 0, mainHandler);
          if (!sensorRegistered) {
            // A wake lock is useless without a registered listener, so it is dropped at once.
            releaseWakeLock();
            ShakeLightSettings.setError(this, "Android refused sensor registration. Stop and start again.");
          }
        } catch (Exception exception) {
          releaseWakeLock();
          ShakeLightSettings.setError(this, "Could not start shake detection. Manual control is available.");
        }
      }
    }
    postNotification();
  }

  private void stopMonitoring() {
    // Clearing running first makes postNotification, toggleTorch and later sensor events return
    // early.
    running = false;
    sensorManager.unregisterListener(this);
    sensorRegistered = false;
    releaseWakeLock();
    // Drops every pending callback on the handler, including a scheduled resetTorchBusy.
    mainHandler.removeCallbacksAndMessages(null);
    try {
      // The torch is turned off only if this service turned it on, so a torch that another app
      // switched on is left alone.
      if (torchRequested && torchCameraId != null) cameraManager.setTorchMode(torchCameraId, false);
    } catch (Exception ignored) {}
    // Wrapped in try because onDestroy calls this method again after shutdown has already
    // unregistered the callback.
    try { cameraManager.unregisterTorchCallback(torchCallback); } catch (Exception ignored) {}
    torchOn = false;
    torchRequested = false;
  }

  void toggleTorch() {
    // The busy guard turns a burst of shakes, or a shake plus a notification tap, into a single
    // toggle until the callback or the 1500 ms reset arrives.
    if (!running || stopped || torchBusy) return;
    try {
      torchBusy = true;
      // The target comes from torchOn, which the callback reports, so a torch switched on by
      // another app gets turned off.
      boolean next = !torchOn;
      cameraManager.setTorchMode(torchCameraId, next);
      torchRequested = next;
      // A successful request clears any earlier error message.
      ShakeLightSettings.setError(this, "");
      mainHandler.postDelayed(resetTorchBusy, 1500);
    } catch (SecurityException exception) {
      torchBusy = false;
      stopWithError("Camera permission was removed. Allow it and start again.");
    } catch (Exception exception) {
      torchBusy = false;
      ShakeLightSettings.setError(this, "Flashlight busy or unavailable. Close other camera apps and retry.");
      postNotification();
    }
  }

  void shutdown() {
    if (stopped) return;
    stopped = true;
    stopMonitoring();
    stopForeground(STOP_FOREGROUND_REMOVE);
    stopSelf();
  }

  @Override
  public void onDestroy() {
    // Runs again even after shutdown, so an instance the system destroys without shutdown still
    // releases the sensor, the wake lock and the torch.
    stopMonitoring();
    // The check keeps a newer instance from being cleared by an older one that is being destroyed.
    if (instance == this) instance = null;
    super.onDestroy();
  }

  @Override public void onSensorChanged(SensorEvent event) {
    if (!running || !sensorRegistered || stopped || shakeDetector == null) return;
    // Axis values are divided by standard gravity, so 19.6 m/s² reaches the detector as about 2.0.
    // Event nanoseconds become milliseconds.
    if (shakeDetector.detectShake(
        event.values[0] / SensorManager.STANDARD_GRAVITY,
        event.values[1] / SensorManager.STANDARD_GRAVITY,
        event.values[2] / SensorManager.STANDARD_GRAVITY,
        event.timestamp / 1000000L)) toggleTorch();
  }
  @Override public void onAccuracyChanged(Sensor sensor, int accuracy) {}

  private void stopWithError(String message) {
    ShakeLightSettings.setError(this, message);
    shutdown();
  }

  private void releaseWakeLock() {
    if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
    // Cleared so that the next startMonitoring or stopMonitoring sees no lock.
    wakeLock = null;
  }

  private void postNotification() {
    // Once stopped, the removed foreground notification is not posted again.
    if (!running || stopped) return;
    getSystemService(NotificationManager.class).notify(ShakeLightSettings.NOTIFICATION_ID, buildNotification());
  }

  private Notification buildNotification() {
    // Request codes 0, 1 and 2 keep the three PendingIntents distinct. Otherwise, Toggle and Stop,
    // which target the same service, would overwrite each other.
    PendingIntent open = PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    PendingIntent toggle = PendingIntent.getService(this, 1, new Intent(this, ShakeLightService.class).setAction("expo.modules.shakelight.TOGGLE"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    PendingIntent stop = PendingIntent.getService(this, 2, new Intent(this, ShakeLightService.class).setAction("expo.modules.shakelight.STOP"), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, "shakelight.monitor.v1") : new Notification.Builder(this);
    // A lit torch takes priority over the message about whether shaking is enabled.
    String text = torchOn ? "Light is on" : ShakeLightSettings.isEnabled(this) ? "Shake to toggle, including on the lock screen" : "Shake paused. Manual light control is available";
    // Uses the same id as startForeground, so updates replace the service notification, and
    // onlyAlertOnce keeps them silent. Public visibility shows the actions on the lock screen.
    return builder.setSmallIcon(Icons.notification).setContentTitle("ShakeLight is active").setContentText(text).setContentIntent(open).setOngoing(true).setOnlyAlertOnce(true).setCategory(Notification.CATEGORY_SERVICE).setVisibility(Notification.VISIBILITY_PUBLIC).addAction(new Notification.Action.Builder(null, "Toggle light", toggle).build()).addAction(new Notification.Action.Builder(null, "Stop", stop).build()).build();
  }
}
