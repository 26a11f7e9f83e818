package app.table;

/**
 * Settings part: applied to an entity when its settings are attached, before it is updated.
 */
public interface Animator
{
  void apply(GraphUtils target);
}
