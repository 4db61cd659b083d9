/*
 * bufferSize and getTimeScale let the render thread size each block before it calls render;
 * setFinished ends the run.
 */
package unnamed;

/**
 * Where a render thread delivers its blocks: an audio output that takes float blocks, tells its
 * preferred block size and time scale (frames per second), and is told when rendering ends.
 */
public interface AudioSource {
    long bufferSize();

    void render(AudioBuffer buffer, int frames);

    long getTimeScale();

    void setFinished(boolean finished);
}
