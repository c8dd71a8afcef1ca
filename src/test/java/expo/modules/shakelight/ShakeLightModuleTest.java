/*
 * Drives ShakeLightModule on Robolectric through the ShakeLightExample host, whose setUp builds
 * the device and a focused activity. After each call, sensor reading or tap, the host plays
 * Android's part: it starts or destroys the service and records opened screens and notification
 * text. Tests read results as state maps and check rejections by the exception message JavaScript
 * would see.
 */
package expo.modules.shakelight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.provider.Settings;

import expo.modules.kotlin.AppContext;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import shake.Icons;

/** Each job of ShakeLightCore through the module and the example's host part. */
@RunWith(RobolectricTestRunner.class)
public class ShakeLightModuleTest {
  /**
   * JUnit builds a new test object for each test, so each test gets a fresh host with an empty
   * printed list.
   */
  private final ShakeLightExample host = new ShakeLightExample();
  private CameraManager cameraManager;

  @Before
  public void setUp() {
    host.setUp();
    // The application's camera manager, where setUp added camera "0"; its shadow reports the torch
    // mode.
    cameraManager = host.app.getSystemService(CameraManager.class);
  }

  @After
  public void stopService() {
    // The service instance is static and would outlive the test.
    host.call("stop");
  }

  private Map<?, ?> call(String name, Object... args) {
    return (Map<?, ?>) host.call(name, args);
  }

  private void assertRejected(String message, String name, Object... args) {
    assertEquals(message, assertThrows(RuntimeException.class, () -> host.call(name, args)).getMessage());
  }

  /**
   * host.sensor spaces readings 50 ms apart, so these three span 100 ms; z alone sets the
   * magnitude.
   */
  private void shake(float z) {
    for (int i = 0; i < 3; i++) host.sensor(0, 0, z);
  }

  @Test
  public void getStateReportsDefaultsAndDevice() {
    Map<?, ?> state = call("getState");
    assertEquals(false, state.get("running"));
    assertEquals(true, state.get("enabled"));
    assertEquals("balanced", state.get("sensitivity"));
    assertEquals(false, state.get("migrated"));
    // setUp granted CAMERA and gave camera "0" a flash.
    assertEquals(true, state.get("cameraGranted"));
    assertEquals(true, state.get("flashAvailable"));
    // The accelerometer from setUp has no wake-up flag; setting it gives "wake-up", as the start
    // test shows.
    assertEquals("wake-lock", state.get("sensorMode"));
    assertEquals(true, state.get("notificationsVisible"));
  }

  @Test
  public void migrateSettingsSavesOnlyBeforeMigration() {
    // A sensitivity outside the known words is rejected before anything is saved, so migrated
    // stays false.
    assertRejected("Invalid sensitivity", "migrateSettings", false, "wild");
    assertEquals(false, call("getState").get("migrated"));
    call("migrateSettings", false, "firm");
    // Once migrated, a second migration returns the state but keeps the false and firm saved by
    // the first.
    Map<?, ?> state = call("migrateSettings", true, "gentle");
    assertEquals(false, state.get("enabled"));
    assertEquals("firm", state.get("sensitivity"));
    assertEquals(true, state.get("migrated"));
  }

  @Test
  public void setSettingsRearmsRunningService() {
    host.call("start");
    // Disabling shake keeps the service running and its notification posted, but monitoring stops.
    Map<?, ?> state = call("setSettings", false, "firm");
    assertEquals(true, state.get("running"));
    assertEquals(false, state.get("monitoring"));
    assertEquals("Shake paused. Manual light control is available", host.notificationText());
    state = call("setSettings", true, "firm");
    assertEquals(true, state.get("monitoring"));
    assertEquals("firm", state.get("sensitivity"));
  }

  @Test
  public void startRunsForegroundServiceWithAccelerometer() {
    host.call("start");
    Map<?, ?> state = call("getState");
    assertEquals(true, state.get("running"));
    assertEquals(true, state.get("monitoring"));
    Notification foreground = shadowOf(host.service.get()).getLastForegroundNotification();
    assertEquals(Icons.notification, foreground.getSmallIcon().getResId());
    assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    host.call("stop");
    // A wake-up accelerometer needs no wake lock.
    shadowOf(host.accelerometer).setWakeUpFlag(true);
    host.call("start");
    state = call("getState");
    assertEquals("wake-up", state.get("sensorMode"));
    assertEquals(true, state.get("monitoring"));
    assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
  }

  @Test
  public void startChecksInOrder() {
    // A module whose app context has no activity, called directly because the host's definition is
    // bound to the open activity.
    ShakeLightModule closed = new ShakeLightModule();
    closed.setAppContext(new AppContext(host.app, null));
    assertEquals("Open ShakeLight before starting background control",
        assertThrows(IllegalStateException.class, () -> closed.definition().getFunctions().get("start").call(List.of())).getMessage());
    // All three faults hold at once and each assertion below clears one, so the messages show the
    // checks' order: visible app, then camera permission, then flashlight.
    host.activity.windowFocusChanged(false);
    shadowOf(host.app).denyPermissions(Manifest.permission.CAMERA);
    shadowOf(cameraManager).removeCamera("0");
    assertRejected("Start from the visible ShakeLight app", "start");
    host.activity.windowFocusChanged(true);
    assertRejected("Allow camera permission first", "start");
    shadowOf(host.app).grantPermissions(Manifest.permission.CAMERA);
    assertRejected("No usable flashlight found", "start");
    assertNull(host.service);
  }

  @Test
  public void stopShutsDownAndTurnsOffItsTorch() {
    host.call("start");
    host.call("toggleTorch");
    assertTrue(shadowOf(cameraManager).getTorchMode("0"));
    // Stop answers with the final state; the checks after it confirm the camera, service and
    // notification match it.
    Map<?, ?> state = call("stop");
    assertEquals(false, state.get("running"));
    assertEquals(false, state.get("torch"));
    assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    assertNull(host.service);
    assertNull(host.notification());
  }

  @Test
  public void toggleTorchNeedsServiceThenFlips() {
    assertRejected("Tap Start background control first", "toggleTorch");
    host.call("start");
    assertEquals(true, call("toggleTorch").get("torch"));
    assertEquals("Light is on", host.notificationText());
  }

  @Test
  public void shakeTogglesTorchOnlyWhenEnabled() {
    // Shake is disabled before start, so the strong shake below must leave the torch off.
    call("setSettings", false, "balanced");
    host.call("start");
    shake(30);
    assertEquals(false, call("getState").get("torch"));
    call("setSettings", true, "balanced");
    // At rest the accelerometer reads 1 g, which is no shake.
    shake(9.81f);
    assertEquals(false, call("getState").get("torch"));
    shake(30);
    assertEquals(true, call("getState").get("torch"));
  }

  @Test
  public void notificationButtonsToggleAndStop() {
    host.call("start");
    // The tap sends the action's PendingIntent; host.android then delivers any service intent it
    // produced.
    host.tap("Toggle light");
    assertEquals(true, call("getState").get("torch"));
    host.tap("Stop");
    assertNull(host.service);
    assertFalse(shadowOf(cameraManager).getTorchMode("0"));
    assertNull(host.notification());
  }

  @Test
  public void stickyRestartWithNullIntentBringsMonitoringBack() {
    // Android restarts a sticky service with a null intent; the service must answer START_STICKY
    // again and bring monitoring back without a start call.
    host.service = Robolectric.buildService(ShakeLightService.class).create();
    assertEquals(Service.START_STICKY, host.service.get().onStartCommand(null, Service.START_FLAG_RETRY, 1));
    assertEquals(true, call("getState").get("monitoring"));
  }

  @Test
  public void torchReportsUpdateStateAndNotification() throws Exception {
    host.call("start");
    host.call("toggleTorch");
    // Another app turns the torch off.
    cameraManager.setTorchMode("0", false);
    // The torch state follows the camera's report, not only the module's last command, and the
    // notification returns to the shake prompt.
    assertEquals(false, call("getState").get("torch"));
    assertEquals("Shake to toggle, including on the lock screen", host.notificationText());
    host.call("toggleTorch");
    // The static service's private torchCallback is fetched by reflection to report the torch
    // unavailable, as when another app holds the camera.
    CameraManager.TorchCallback callback = ReflectionHelpers.getField(ShakeLightService.instance, "torchCallback");
    callback.onTorchModeUnavailable("0");
    Map<?, ?> state = call("getState");
    assertEquals(false, state.get("torch"));
    assertEquals("Flashlight unavailable. Close other camera apps and try again.", state.get("error"));
    assertEquals("Shake to toggle, including on the lock screen", host.notificationText());
  }

  @Test
  public void settingsScreensOpenWithNotificationFallback() {
    // host.call prints nothing of its own and no notification is posted, so printed holds only the
    // screens these calls open.
    host.call("openBatterySettings");
    host.call("openAppSettings");
    host.call("openNotificationSettings");
    shadowOf(host.app.getPackageManager())
        .removeResolveInfosForIntent(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS), "com.android.settings");
    // With the notification settings screen no longer resolvable, the call falls back to the app
    // details screen, so details appears twice.
    host.call("openNotificationSettings");
    String details = "opened android.settings.APPLICATION_DETAILS_SETTINGS package:expo.modules.shakelight";
    assertEquals(List.of("opened android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS", details,
        "opened android.settings.APP_NOTIFICATION_SETTINGS", details), host.printed);
  }
}
