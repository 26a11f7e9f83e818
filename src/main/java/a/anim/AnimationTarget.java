package a.anim;

/**
 * An object whose state an {@link Animation} changes.
 */
public interface AnimationTarget {
}
