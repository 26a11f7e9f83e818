package app.table;

/**
 * Settings part: computes edge paths (the required path calculator).
 */
public interface Renderer
{
}
