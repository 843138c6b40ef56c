package app.starter.utils;

/**
 * Runs the start-up checks again, once a setup screen has done its part.
 */
public interface ConfigRecheck {

    void recheck();
}
