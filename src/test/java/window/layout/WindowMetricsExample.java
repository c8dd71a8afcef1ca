package window.layout;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Prints the window metrics of an activity on the screen given as Robolectric qualifiers:
 * mvn -B -ntp test -Dtest=WindowMetricsExample -Dqualifiers=w411dp-h891dp-xxhdpi
 */
@RunWith(RobolectricTestRunner.class)
public class WindowMetricsExample {
  @Test
  public void run() {
    System.out.println(metricsOn(System.getProperty("qualifiers", "w411dp-h891dp-xxhdpi")));
  }

  static WindowMetrics metricsOn(String qualifiers) {
    RuntimeEnvironment.setQualifiers(qualifiers);
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    return new WindowMetricsCalculatorImpl().computeCurrentWindowMetrics(activity);
  }
}
