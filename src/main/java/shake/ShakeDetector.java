package shake;

/**
 * Counts readings whose magnitude, in g with gravity included, reaches the sensitivity's threshold.
 * The third counted reading within 1000 ms of the first counted one is a shake; readings in the
 * 1500 ms after a shake are ignored.
 */
public final class ShakeDetector {
  private static final int SHAKE_READINGS = 3;
  private static final long WINDOW_MS = 1000;
  private static final long COOL_DOWN_MS = 1500;

  private final float threshold;
  private int count;
  private long firstMs;
  private boolean shaken;
  private long shakeMs;

  public ShakeDetector(String sensitivity) {
    // Any word other than gentle or firm counts as balanced.
    threshold = "gentle".equals(sensitivity) ? 1.8f : "firm".equals(sensitivity) ? 3.0f : 2.4f;
  }

  public boolean detectShake(float x, float y, float z, long timestampMs) {
    if (shaken && timestampMs - shakeMs < COOL_DOWN_MS) return false;
    if ((float) Math.sqrt(x * x + y * y + z * z) < threshold) return false;
    if (count == 0 || timestampMs - firstMs > WINDOW_MS) {
      count = 0;
      firstMs = timestampMs;
    }
    if (++count < SHAKE_READINGS) return false;
    count = 0;
    shaken = true;
    shakeMs = timestampMs;
    return true;
  }
}
