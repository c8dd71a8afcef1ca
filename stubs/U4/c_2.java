// Stand-in: an outside interface known to this project only by its obfuscated name U4.c_2, which
// expo.modules.common.FlagHolder extends. Nothing calls a member of it, so it declares none.
package U4;

public interface c_2 {
}
