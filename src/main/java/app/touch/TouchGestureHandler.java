/*
 * Declares a handler contract: consume MotionEvents, reset or release, and read or replace a
 * GestureState.
 */
package app.touch;

import android.view.MotionEvent;

public interface TouchGestureHandler 
{
	public void reset();
	public void release();
	
	public GestureState getGestureState();
	public void setGestureState(GestureState gestureState);
	
	public boolean onTouchEvent(MotionEvent event);
}
