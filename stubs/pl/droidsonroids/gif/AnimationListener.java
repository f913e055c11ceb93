/* Stand-in for android-gif-drawable (its native decoder cannot load in this host): told when a
 * loop of a GifDrawable has played. */
package pl.droidsonroids.gif;

public interface AnimationListener {
    void onAnimationCompleted(int loopNumber);
}
