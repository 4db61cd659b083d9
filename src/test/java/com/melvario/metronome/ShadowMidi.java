/*
 * Stands in for the framework's MIDI classes, backed by the list of attached MidiKeyboardDevice
 * objects. install resets that list and the callback map, and registers a MIDI binder service and
 * the MIDI feature. attach adds a keyboard and posts onDeviceAdded to every registered callback on
 * its handler. openDevice builds a MidiDevice whose shadow points at the keyboard. That device's
 * port 0 builds a MidiOutputPort whose shadow adds and removes receivers in the keyboard's
 * receiver list. All shared state is static, so install must run before each test that uses it,
 * and uninstall must run afterwards to drop the service.
 */
package com.melvario.metronome;

import android.content.Context;
import android.media.midi.IMidiManager;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.Handler;
import android.os.Looper;

import com.melvario.metronome.midi.MidiKeyboardDevice;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * Answers the framework's MIDI classes from the attached MIDI keyboard stand-ins
 * (MidiKeyboardDevice): MidiManager lists and opens them and tells its device callbacks when one is
 * plugged in; an opened device's output port connects receivers to the stand-in.
 */
public final class ShadowMidi {

  /**
   * Only a holder for the static helpers and the nested shadows; never instantiated.
   */
  private ShadowMidi() {}

  /** A phone with MIDI support (the midi system service and the feature) and no device attached. */
  public static void install() {
    // Both collections are static and outlive a test, so they are emptied first; otherwise an
    // earlier test's keyboards and callbacks would still be seen.
    MidiKeyboardDevice.attached.clear();
    Manager.callbacks.clear();
    // With this binder registered, the context can hand out a MidiManager; the feature flag
    // answers PackageManager.hasSystemFeature for MIDI.
    ShadowServiceManager.addBinderService(Context.MIDI_SERVICE, IMidiManager.class, new IMidiManager.Default());
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .setSystemFeature(android.content.pm.PackageManager.FEATURE_MIDI, true);
  }

  /** No midi system service again, as for the other tests (the service table outlives a test). */
  public static void uninstall() {
    // Robolectric offers no public removal, so the shadow's private static map is reached by
    // reflection and the MIDI entry is taken out of it.
    java.util.Map<String, ?> services =
        org.robolectric.util.ReflectionHelpers.getStaticField(ShadowServiceManager.class, "binderServices");
    services.remove(Context.MIDI_SERVICE);
  }

  /** Plugs the device in: the registered device callbacks hear of it. */
  public static void attach(MidiKeyboardDevice device) {
    MidiKeyboardDevice.attached.add(device);
    // Iterates over a copy, so a callback that registers or unregisters while the loop runs cannot
    // disturb the iteration.
    for (Map.Entry<MidiManager.DeviceCallback, Handler> e : new ArrayList<>(Manager.callbacks.entrySet())) {
      // Posted rather than called directly: callbacks hear of the device only when their handler's
      // looper runs, as on a device.
      e.getValue().post(() -> e.getKey().onDeviceAdded(device.info));
    }
  }

  @Implements(MidiManager.class)
  public static class Manager {
    /**
     * LinkedHashMap keeps registration order, so attach notifies callbacks in the order they
     * registered; registering the same callback again only replaces its handler.
     */
    static final Map<MidiManager.DeviceCallback, Handler> callbacks = new LinkedHashMap<>();

    @Implementation
    protected void registerDeviceCallback(MidiManager.DeviceCallback callback, Handler handler) {
      // A null handler falls back to the main looper, so every entry has a handler for attach to
      // post to.
      callbacks.put(callback, handler != null ? handler : new Handler(Looper.getMainLooper()));
    }

    @Implementation
    protected void unregisterDeviceCallback(MidiManager.DeviceCallback callback) {
      callbacks.remove(callback);
    }

    @Implementation
    protected MidiDeviceInfo[] getDevices() {
      List<MidiDeviceInfo> infos = new ArrayList<>();
      for (MidiKeyboardDevice device : MidiKeyboardDevice.attached) {
        infos.add(device.info);
      }
      // Returns a new array on every call, in attach order; it is empty when nothing is attached.
      return infos.toArray(new MidiDeviceInfo[0]);
    }

    @Implementation
    protected void openDevice(MidiDeviceInfo info, MidiManager.OnDeviceOpenedListener listener, Handler handler) {
      // An info that belongs to no attached keyboard leaves device null, and the listener is then
      // told onDeviceOpened(null).
      MidiKeyboardDevice keyboard = MidiKeyboardDevice.of(info);
      MidiDevice device = null;
      if (keyboard != null) {
        // The five constructor arguments are all null; the shadowed __constructor__ below ignores
        // them, so no binder is needed.
        device = Shadow.newInstance(MidiDevice.class,
            new Class<?>[] {MidiDeviceInfo.class, android.media.midi.IMidiDeviceServer.class, IMidiManager.class,
                android.os.IBinder.class, android.os.IBinder.class},
            new Object[] {info, null, null, null, null});
        ((Device) Shadow.extract(device)).keyboard = keyboard;
      }
      // An effectively final copy, so the posted lambda can capture the result.
      MidiDevice opened = device;
      (handler != null ? handler : new Handler(Looper.getMainLooper())).post(() -> listener.onDeviceOpened(opened));
    }
  }

  @Implements(MidiDevice.class)
  public static class Device {
    MidiKeyboardDevice keyboard;

    @Implementation
    protected void __constructor__(MidiDeviceInfo info, android.media.midi.IMidiDeviceServer server,
        IMidiManager midiManager, android.os.IBinder clientToken, android.os.IBinder deviceToken) {}

    @Implementation
    protected MidiDeviceInfo getInfo() {
      // keyboard is set by openDevice before the device reaches the listener, so the info comes
      // from the keyboard.
      return keyboard.info;
    }

    @Implementation
    protected MidiOutputPort openOutputPort(int portNumber) {
      // Only port 0 exists; any other number gives null, as the framework does for a missing port.
      if (portNumber != 0) {
        return null;
      }
      MidiOutputPort port = Shadow.newInstance(MidiOutputPort.class,
          new Class<?>[] {android.media.midi.IMidiDeviceServer.class, android.os.IBinder.class, FileDescriptor.class, int.class},
          new Object[] {null, null, null, portNumber});
      ((OutputPort) Shadow.extract(port)).keyboard = keyboard;
      return port;
    }

    @Implementation
    protected void close() {}

    @Implementation
    protected void finalize() {}
  }

  @Implements(MidiOutputPort.class)
  public static class OutputPort {
    MidiKeyboardDevice keyboard;

    @Implementation
    protected void __constructor__(android.media.midi.IMidiDeviceServer server, android.os.IBinder token,
        FileDescriptor fd, int portNumber) {}

    @Implementation
    protected void onConnect(MidiReceiver receiver) {
      // Connecting adds the receiver to the keyboard's receivers; removing it below stops delivery
      // to that receiver.
      keyboard.receivers.add(receiver);
    }

    @Implementation
    protected void onDisconnect(MidiReceiver receiver) {
      keyboard.receivers.remove(receiver);
    }

    @Implementation
    protected void close() {}

    @Implementation
    protected void finalize() {}
  }
}
