package app.touch;

/**
 * The state a TouchGestureHandler exposes and lets callers replace.
 */
public class GestureState {
}
