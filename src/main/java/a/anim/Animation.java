package a.anim;

/**
 * A timed change of a target: {@link #captureStart()} first, then {@link #step(double)} with the
 * progress from 0 to 1 over {@link #getDuration()} milliseconds, then {@link #finish()}.
 */
public interface Animation {
    AnimationTarget getTarget();

    long getDuration();

    void captureStart();

    void step(double progress);

    void finish();
}
