/*
 * Checks that window metrics follow the Robolectric screen qualifiers in pixels, and that equal
 * bounds with another density make unequal metrics.
 */
package window.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import window.geometry.WindowBounds;

@RunWith(RobolectricTestRunner.class)
public class WindowMetricsTest {
  @Test
  public void boundsAndDensityFollowTheScreen() {
    // At xhdpi the density is 2, so 400 by 800 dp is 800 by 1600 pixels.
    WindowMetrics metrics = WindowMetricsExample.metricsOn("w400dp-h800dp-xhdpi");
    assertEquals(new Rect(0, 0, 800, 1600), metrics.getBounds());
    assertEquals(new WindowMetrics(new WindowBounds(0, 0, 800, 1600), 2f), metrics);
    assertNotEquals(new WindowMetrics(new WindowBounds(0, 0, 800, 1600), 3f), metrics);
    // hdpi is density 1.5: 300 by 600 dp gives 450 by 900 pixels.
    assertEquals(new WindowMetrics(new WindowBounds(0, 0, 450, 900), 1.5f), WindowMetricsExample.metricsOn("w300dp-h600dp-hdpi"));
  }
}
