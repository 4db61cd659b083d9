/*
 * Every native entry point of AudioSubsystemNative is answered by the static method of
 * NativeAudioDevice with the same name. Arguments pass through unchanged, and results come back as
 * they are. The long handle returned by nativeCreateSubsystem is the key that every later call
 * passes first. Player calls add a second handle, which comes from nativeCreatePlayer. The class
 * keeps no state of its own: whatever the calls share lives in NativeAudioDevice.
 */
package com.melvario.metronome;

import com.melvario.metronome.audio.AudioSubsystemNative;
import com.melvario.metronome.audio.NativeAudioDevice;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Answers AudioSubsystemNative's native methods (the "nativeaudio" device driver, which can't be
 * had here) from the device stand-in NativeAudioDevice. Registered for every test in
 * robolectric.properties; Robolectric skips the class's System.loadLibrary.
 */
@Implements(AudioSubsystemNative.class)
public class ShadowAudioSubsystemNative {

    /**
     * The returned long is the subsystem handle that every other method here takes as its first
     * argument.
     */
    @Implementation
    protected long nativeCreateSubsystem(int sampleRate, int numChannels) {
        return NativeAudioDevice.createSubsystem(sampleRate, numChannels);
    }

    /**
     * Recreates the subsystem behind the same handle, so callers keep using the handle they
     * already hold; the boolean comes straight from NativeAudioDevice.recreate.
     */
    @Implementation
    protected boolean nativeRecreate(long handle) {
        return NativeAudioDevice.recreate(handle);
    }

    /**
     * Returns the player handle that nativeDestroyPlayer, nativeStopPlayer and nativeWriteAudio
     * take second; the three getters name the same kind of value playerId.
     */
    @Implementation
    protected long nativeCreatePlayer(long handle, int sampleRate, int numChannels) {
        return NativeAudioDevice.createPlayer(handle, sampleRate, numChannels);
    }

    @Implementation
    protected void nativeDestroyOneShot(long handle) {
        NativeAudioDevice.destroyOneShot(handle);
    }

    @Implementation
    protected void nativeDestroyPlayer(long handle, long playerHandle) {
        NativeAudioDevice.destroyPlayer(handle, playerHandle);
    }

    @Implementation
    protected void nativeDestroySubsystem(long handle) {
        NativeAudioDevice.destroySubsystem(handle);
    }

    /**
     * The three arrays are passed by reference and are not copied here, so NativeAudioDevice
     * receives the caller's own arrays.
     */
    @Implementation
    protected void nativePrepareOneShot(long handle, float[][][] pcmData, int[] framesPerChannel, int[][] slotMap,
                                        int numSlots) {
        NativeAudioDevice.prepareOneShot(handle, pcmData, framesPerChannel, slotMap, numSlots);
    }

    @Implementation
    protected void nativePlayOneShot(long handle, int patternIndex, int elementStartIndex, float amplitude,
                                     int voiceBufferSize) {
        NativeAudioDevice.playOneShot(handle, patternIndex, elementStartIndex, amplitude, voiceBufferSize);
    }

    /**
     * The tearDown flag is forwarded as given; what it changes is decided in
     * NativeAudioDevice.stopPlayer.
     */
    @Implementation
    protected void nativeStopPlayer(long handle, long playerHandle, boolean tearDown) {
        NativeAudioDevice.stopPlayer(handle, playerHandle, tearDown);
    }

    /**
     * numSamples is forwarded next to the buffer, so the caller may pass a buffer longer than the
     * samples to be written.
     */
    @Implementation
    protected void nativeWriteAudio(long handle, long playerHandle, float[] buffer, int numSamples) {
        NativeAudioDevice.writeAudio(handle, playerHandle, buffer, numSamples);
    }

    @Implementation
    protected long nativeGetPlayedFrames(long handle, long playerId) {
        return NativeAudioDevice.getPlayedFrames(handle, playerId);
    }

    @Implementation
    protected long nativeGetBufferSize(long handle, long playerId) {
        return NativeAudioDevice.getBufferSize(handle, playerId);
    }

    @Implementation
    protected long nativeGetFirstAudioFrame(long handle, long playerId) {
        return NativeAudioDevice.getFirstAudioFrame(handle, playerId);
    }

    @Implementation
    protected void nativeTearDown(long handle) {
        NativeAudioDevice.tearDown(handle);
    }

    @Implementation
    protected boolean nativeIsActive(long handle) {
        return NativeAudioDevice.isActive(handle);
    }
}
