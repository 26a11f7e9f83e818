package app.table;

/**
 * Settings part: paints labels.
 */
public interface LabelRenderer
{
}
