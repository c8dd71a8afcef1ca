package expo.modules.shakelight;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.provider.Settings;

import expo.modules.kotlin.AppContext;
import expo.modules.kotlin.modules.ModuleDefinition;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSensor;

/**
 * The start of ShakeLightCore. It does the Expo host's part (creates ShakeLightModule with an app
 * context of the application and an open, focused activity, and calls its async functions by
 * name) on Robolectric, which plays Android, the device and the user, and runs the steps of
 * -Dcalls: "name args" calls a function, "sensor X Y Z" delivers an accelerometer reading in m/s²,
 * "tap TITLE" taps a button of the posted notification. For example:
 * mvn -B -ntp test -Dtest=ShakeLightExample -Dcalls="getState; start; sensor 0 0 30; stop"
 */
@RunWith(RobolectricTestRunner.class)
public class ShakeLightExample {
  Application app;
  ActivityController<Activity> activity;
  Sensor accelerometer;
  ModuleDefinition definition;
  ServiceController<ShakeLightService> service;
  /** What the host printed: results, opened screens, notification texts. */
  final List<String> printed = new ArrayList<>();
  private long sensorNs;
  private int startId;
  private String printedNotificationText = "gone";

  @Test
  public void run() {
    setUp();
    for (String step : System.getProperty("calls", "getState").split(";")) {
      if (!step.isBlank()) step(step.trim());
    }
  }

  /** The device (back camera "0" with a flash, one accelerometer, a Settings app), the user and the host. */
  void setUp() {
    app = RuntimeEnvironment.getApplication();
    CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
    shadowOf(camera).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
    shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
    shadowOf(app.getSystemService(CameraManager.class)).addCamera("0", camera);
    accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    shadowOf(app.getSystemService(SensorManager.class)).addSensor(accelerometer);
    answer(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS), "com.android.settings", "AppNotificationSettings");
    // The app that loads the module has its launcher activity, which the notification opens.
    answer(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()),
        app.getPackageName(), Activity.class.getName());
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true);
    ShakeLightModule module = new ShakeLightModule();
    module.setAppContext(new AppContext(app, activity.get()));
    definition = module.definition();
  }

  private void answer(Intent intent, String packageName, String activityName) {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = packageName;
    info.activityInfo.name = activityName;
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(intent, info);
  }

  /** Runs one step of -Dcalls and prints its result. */
  void step(String step) {
    String[] words = step.split("\\s+");
    print("> " + step);
    if (words[0].equals("sensor")) {
      sensor(Float.parseFloat(words[1]), Float.parseFloat(words[2]), Float.parseFloat(words[3]));
    } else if (words[0].equals("tap")) {
      tap(step.substring(4).trim());
    } else {
      Object[] args = Arrays.stream(words).skip(1)
          .map(word -> word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word) : word).toArray();
      try {
        Object result = call(words[0], args);
        print(result instanceof Map ? new TreeMap<>((Map<?, ?>) result).toString() : "done");
      } catch (RuntimeException exception) {
        print("rejected: " + exception.getMessage());
      }
    }
  }

  /** Calls the async function by name as JavaScript would, then plays Android's part. */
  Object call(String name, Object... args) {
    try {
      return definition.getFunctions().get(name).call(Arrays.asList(args));
    } finally {
      android();
    }
  }

  /** One accelerometer reading in m/s², 50 ms after the last. */
  void sensor(float x, float y, float z) {
    sensorNs += 50_000_000L;
    shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(
        SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[] {x, y, z}).setTimestamp(sensorNs).build());
    android();
  }

  /** The user taps the button with this title on the posted notification. */
  void tap(String title) {
    for (Notification.Action action : notification().actions) {
      if (action.title.toString().equals(title)) {
        try {
          action.actionIntent.send();
        } catch (PendingIntent.CanceledException exception) {
          throw new IllegalStateException(exception);
        }
      }
    }
    android();
  }

  Notification notification() {
    return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(ShakeLightSettings.NOTIFICATION_ID);
  }

  /** The posted notification's text, or "gone". */
  String notificationText() {
    Notification notification = notification();
    return notification == null ? "gone" : String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
  }

  /**
   * Android's part: service intents start the service or reach the running one, a stopped service
   * is destroyed; opened screens and a changed notification text are printed.
   */
  void android() {
    for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
      if (service == null) service = Robolectric.buildService(ShakeLightService.class, intent).create();
      service.withIntent(intent).startCommand(0, ++startId);
    }
    boolean stopped = false;
    while (shadowOf(app).getNextStoppedService() != null) stopped = true;
    if (service != null && (stopped || shadowOf(service.get()).isStoppedBySelf())) {
      service.destroy();
      service = null;
    }
    for (Intent screen; (screen = shadowOf(activity.get()).getNextStartedActivity()) != null; ) {
      print("opened " + screen.getAction() + (screen.getData() == null ? "" : " " + screen.getData()));
    }
    String text = notificationText();
    if (!Objects.equals(text, printedNotificationText)) print("notification: " + text);
    printedNotificationText = text;
  }

  private void print(String line) {
    printed.add(line);
    System.out.println(line);
  }
}
