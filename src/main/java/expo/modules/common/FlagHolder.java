/*
 * Adds a single boolean query, isActive, to the interface it extends.
 */
package expo.modules.common;

public interface FlagHolder extends U4.c_2 {
  boolean isActive();
}
