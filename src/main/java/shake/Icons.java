package shake;

import expo.modules.shakelight.R;

public final class Icons {
  /** Small icon of the service's notification, a white shape that Android draws as a mask. */
  public static final int notification = R.drawable.shake_notification;
}
