package app.table;

/**
 * Settings part: the camera.
 */
public interface Camera
{
}
