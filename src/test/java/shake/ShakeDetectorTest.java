package shake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ShakeDetectorTest {
  /** Three readings 100 ms apart, with these x and y; true when the third is a shake. */
  private static boolean shakes(String sensitivity, float x, float y) {
    ShakeDetector detector = new ShakeDetector(sensitivity);
    boolean first = detector.detectShake(x, y, 0, 0);
    boolean second = detector.detectShake(x, y, 0, 100);
    return !first && !second && detector.detectShake(x, y, 0, 200);
  }

  @Test
  public void thresholdOnMagnitudeFollowsSensitivity() {
    assertTrue(shakes("gentle", 1.8f, 0));
    assertFalse(shakes("gentle", 1.79f, 0));
    assertTrue(shakes("balanced", 2.4f, 0));
    assertFalse(shakes("balanced", 2.39f, 0));
    assertTrue(shakes("firm", 3.0f, 0));
    assertFalse(shakes("firm", 2.99f, 0));
    assertFalse(shakes("unknown", 2.39f, 0));
    assertTrue(shakes("unknown", 2.4f, 0));
    // 1.5 g on two axes is 2.12 g: enough for gentle, not for balanced.
    assertTrue(shakes("gentle", 1.5f, 1.5f));
    assertFalse(shakes("balanced", 1.5f, 1.5f));
  }

  @Test
  public void thirdReadingWithinWindowShakesThenCoolsDown() {
    ShakeDetector detector = new ShakeDetector("balanced");
    long[] times = {0, 500, 1001, 1500, 1600, 2001, 2100, 2200, 3400, 3501, 3600, 3700};
    float[] strength = {3, 3, 3, 3, 1, 3, 3, 3, 3, 3, 3, 3};
    // 1001 is more than 1000 ms after 0, so it starts a new count; 1600 is below the threshold;
    // 2001 is the third within 1000 ms of 1001; the cool-down ignores readings until 3501.
    boolean[] expected = {false, false, false, false, false, true, false, false, false, false, false, true};
    for (int i = 0; i < times.length; i++) {
      assertEquals("reading at " + times[i], expected[i], detector.detectShake(strength[i], 0, 0, times[i]));
    }
  }
}
