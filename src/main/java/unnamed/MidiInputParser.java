/*
 * Walks a range of MIDI bytes, keeping running status in the controller between calls. It skips
 * real-time, system-common and SysEx bytes. Note On, CC and Program Change messages post events to
 * the controller's handler, and Note Off, Note On, CC and Program Change messages post log lines.
 * Other channel commands are parsed but dropped.
 */
package unnamed;

import android.media.midi.MidiReceiver;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

/** Parses raw MIDI bytes into channel messages and hands them to the controller. */
public final class MidiInputParser extends MidiReceiver {

  public final MidiController owner;

  public MidiInputParser(MidiController device) {
    owner = device;
  }

  @Override
  public final void onSend(byte[] data, int offset, int count, long timestamp) {
    MidiController device = owner;
    // Returns early for an empty range or when there are no listeners, leaving running status
    // untouched.
    if (count < 1 || device.listeners.isEmpty()) return;
    int pos = offset;
    int end = offset + count;
    outer:
    while (pos < end) {
      int b = data[pos] & 0xFF;
      if (b >= 0xF8) {
        pos++;
        continue;
      } // real-time: skip
      if (b >= 0xF0) {
        // Any system message cancels running status, so data bytes are ignored until a new status
        // byte arrives.
        device.runningStatus = 0;
        int sub = data[pos++] & 0xFF;
        if (sub == 0xF0) { // SysEx: skip to 0xF7
          while (pos < end && (data[pos] & 0xFF) != 0xF7) pos++;
          // An unterminated SysEx ends parsing; its remaining data bytes in the next call are
          // dropped because running status is zero.
          if (pos >= end) break;
          pos++;
          continue;
        }
        // Song Position (0xF2) takes two data bytes, and MTC quarter frame (0xF1) and Song Select
        // (0xF3) take one; Math.min stops pos passing end.
        int skip = (sub == 0xF2) ? 2 : (sub == 0xF1 || sub == 0xF3) ? 1 : 0;
        pos = Math.min(end, pos + skip);
        continue;
      }
      // Channel voice
      int status;
      if (b >= 0x80) {
        status = b;
        device.runningStatus = status;
        pos++;
      } else {
        // A data byte reuses the last status: for example, 0x90 0x3C 0x64 0x3C 0x00 yields two
        // Note On events on channel 0.
        status = device.runningStatus;
        if (status == 0) {
          pos++;
          continue;
        }
      }
      int cmd = status & 0xF0;
      int dataLen = (cmd == 0xC0 || cmd == 0xD0) ? 1 : 2;
      int d1 = 0, d2 = 0;
      boolean skipped = false;
      for (int i = 0; i < dataLen; i++) {
        if (pos >= end) break outer;
        int d = data[pos] & 0xFF;
        if (d >= 0xF8) {
          pos++;
          i--;
          continue;
        } // real-time inside msg
        if (d >= 0x80) {
          skipped = true;
          break;
        } // status byte = message boundary
        if (i == 0) d1 = d;
        else d2 = d;
        pos++;
      }
      if (skipped) continue; // restart outer loop at the byte that terminated the message
      // dispatch this channel-voice message
      Handler h = device.handler;
      MutableLiveData logger = device.logger;
      int ch = status & 0x0F;
      try {
        if (cmd == 0x80) {
          logger.postValue(String.format("Note Off | Ch:%2d Note:%3d Vel:%3d", ch, d1, d2));
        } else if (cmd == 0x90) {
          h.post(new MidiNoteEvent(device, ch, d1, d2));
          logger.postValue(String.format("Note On  | Ch:%2d Note:%3d Vel:%3d", ch, d1, d2));
        } else if (cmd == 0xB0) {
          h.post(new ChannelEvent(device, ch, d1, d2));
          logger.postValue(String.format("CC       | Ch:%2d CC:%3d  Val:%3d", ch, d1, d2));
        } else if (cmd == 0xC0) {
          h.post(new ChannelEvent(device, ch, d1));
          logger.postValue(String.format("PC       | Ch:%2d Prog:%3d", ch, d1));
        }
      } catch (Exception e) {
        // message is dropped
      }
    }
  }
}
