/*
 * Parses a SoundFont 2 RIFF stream into a SoundFontData object and links its records into playable
 * voices. load reads every chunk strictly in file order, using readChunkList for fixed-size
 * records and inline loops for bag and generator records, with checkIndex guarding each index
 * taken from the file. After reading, it attaches sample bytes to each sample header, decoding
 * compressed ones through the shared OggVorbisDecoder. It then turns the flat bag and generator
 * tables into zones owned by presets and instruments. Finally each preset zone is crossed with its
 * instrument's zones to produce Voice objects stored on the preset.
 */
package com.gartetec.soundfont;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.AppConfig;
import unnamed.ChunkParser;
import unnamed.ContextSource;
import unnamed.Envelope;
import unnamed.EventType;
import unnamed.Generator;
import unnamed.Instrument;
import unnamed.ListUtils;
import unnamed.InstrumentRecordParser;
import unnamed.BankPreset;
import unnamed.SoundFontData;
import unnamed.SoundFontGenerator;
import unnamed.SampleHeader;
import unnamed.Voice;
import unnamed.Zone;

/**
 * Loads a sound font file.
 */
final public class SoundFontLoader {

  /**
   * Result of load. The constructor supplies an empty preset list that load appends to, while
   * every other list field is replaced on each call, so a second load on the same loader adds its
   * presets after the first file's.
   */
  public SoundFontData data;
  /**
   * Shared by every load call for decoding samples flagged as compressed.
   */
  public final OggVorbisDecoder oggDecoder;

  public SoundFontLoader() {
    SoundFontData soundFontData = new SoundFontData();
    soundFontData.presets = new ArrayList<>();
    data = soundFontData;
    oggDecoder = new OggVorbisDecoder();
  }

  /**
   * Decodes a fixed-width ASCII name field by scanning at most the first 20 bytes and stopping at
   * the first zero byte. For example "Piano" followed by zeros yields "Piano", and a field with no
   * zero yields all 20 characters. The array must hold 20 bytes unless a zero appears earlier.
   */
  public static String readFixedString(byte[] bytes) {
    int i = 0;
      while (i < 20) {
        if (bytes[i] != 0) {
          i++;
        } else {
          break;
        }
      }
    return new String(bytes, 0, i, StandardCharsets.US_ASCII);
  }

  /**
   * Turns any file-derived index outside 0 to size-1 into an IOException, so bad data ends the
   * load instead of raising an index exception later.
   */
  private static void checkIndex(long index, long size) throws IOException {
    if (index < 0 || index >= size) {
      throw new IOException("Bad soundfont file - index " + index + " out of range");
    }
  }

  /**
   * Reads one chunk of fixed-size records: tag, 32-bit byte size, then size/elementSize records,
   * each parsed from the same reused buffer. The buffer also receives the 4-byte tag and size, so
   * elementSize must be at least 4.
   */
  public static ArrayList readChunkList(InputStream inputStream, String tag, int elementSize, ChunkParser constructor) throws IOException {
    byte[] buffer = new byte[elementSize];
    AppConfig.readFully(inputStream, buffer, 4);
    AppConfig.expectTag(tag, buffer);
    AppConfig.readFully(inputStream, buffer, 4);
    // One less than the record total because the loop below is inclusive. A size of 76 with
    // elementSize 38 gives count 1 and two records; a size below elementSize gives -1 and an empty
    // list.
    int count = (int) (AppConfig.readU32(0, buffer) / elementSize) - 1;
    ArrayList result = new ArrayList();
    for (int i = 0; i <= count; i++) {
      AppConfig.readFully(inputStream, buffer, elementSize);
      Object element = constructor.parse(buffer);
      result.add(element);
    }
    return result;
  }

  /**
   * Expects the stream at the start of the file. Each read relies on the previous one having
   * consumed exactly its field, and each expectTag call checks the next tag in this fixed order.
   */
  public final void load(InputStream inputStream) throws IOException {
    byte[] tempBuffer = new byte[4];
    AppConfig.readFully(inputStream, tempBuffer, 4);
    AppConfig.expectTag("RIFF", tempBuffer);
    String chunkId = new String(tempBuffer, 0, 4, StandardCharsets.US_ASCII);
    SoundFontData soundFontData = this.data;
    // Throws NullPointerException here if data has been set to null.
    soundFontData.getClass();
    ArrayList presets = soundFontData.presets;
    AppConfig.readFully(inputStream, tempBuffer, 4);
    // The RIFF size is read and not used.
    AppConfig.readU32(0, tempBuffer);
    AppConfig.readFully(inputStream, tempBuffer, 4);
    AppConfig.expectTag("sfbk", tempBuffer);
    byte[] infoHeader = new byte[4];
    AppConfig.readFully(inputStream, infoHeader, 4);
    AppConfig.expectTag("LIST", infoHeader);
    AppConfig.readFully(inputStream, infoHeader, 4);
    soundFontData.infoSize = AppConfig.readU32(0, infoHeader);
    AppConfig.readFully(inputStream, infoHeader, 4);
    AppConfig.expectTag("INFO", infoHeader);
    AppConfig.readFully(inputStream, infoHeader, 4);
    AppConfig.expectTag("ifil", infoHeader);
    AppConfig.readFully(inputStream, infoHeader, 4);
    // The previous read took the ifil size field; this one takes the 4-byte version record.
    AppConfig.readFully(inputStream, infoHeader, 4);
    int major = AppConfig.readU16(0, infoHeader);
    int minor = AppConfig.readU16(2, infoHeader);
    // infoSize counts from the INFO tag, and 16 bytes of it (INFO tag, ifil tag, ifil size,
    // version) are already consumed, so skipping infoSize - 16 lands on the next LIST tag.
    AppConfig.skipFully(inputStream, soundFontData.infoSize - 16L);
    byte[] sampleHeader = new byte[4];
    AppConfig.readFully(inputStream, sampleHeader, 4);
    AppConfig.expectTag("LIST", sampleHeader);
    // The sdta list size is read but not used; the position is driven by the smpl size instead.
    AppConfig.readFully(inputStream, sampleHeader, 4);
    AppConfig.readFully(inputStream, sampleHeader, 4);
    AppConfig.expectTag("sdta", sampleHeader);
    AppConfig.readFully(inputStream, sampleHeader, 4);
    AppConfig.expectTag("smpl", sampleHeader);
    AppConfig.readFully(inputStream, sampleHeader, 4);
    long smplSize = AppConfig.readU32(0, sampleHeader);
    // Sizes above Integer.MAX_VALUE cannot fit in one Java array, so they are rejected before
    // allocation.
    if (smplSize < 0 || smplSize > Integer.MAX_VALUE) {
      throw new IOException("Bad soundfont file - invalid sample data size " + smplSize);
    }
    int dataSize = (int) smplSize;
    byte[] sampleData = new byte[dataSize];
    // All sample data is held in memory, and the pdta list must follow directly after it.
    AppConfig.readFully(inputStream, sampleData, dataSize);
    soundFontData.sampleData = sampleData;
    byte[] pdtaHeader = new byte[4];
    AppConfig.readFully(inputStream, pdtaHeader, 4);
    AppConfig.expectTag("LIST", pdtaHeader);
    AppConfig.readFully(inputStream, pdtaHeader, 4);
    AppConfig.readFully(inputStream, pdtaHeader, 4);
    AppConfig.expectTag("pdta", pdtaHeader);
    // phdr records are 38 bytes. Every parsed record becomes a BankPreset, including the final
    // one, whose bagStart later closes the previous preset's bag range.
    ArrayList phdrChunks = readChunkList(inputStream, "phdr", 38, new ContextSource(21));
    for (Object preset : phdrChunks) {
      presets.add((BankPreset) preset);
    }
    byte[] pbagHeader = new byte[4];
    AppConfig.readFully(inputStream, pbagHeader, 4);
    AppConfig.expectTag("pbag", pbagHeader);
    AppConfig.readFully(inputStream, pbagHeader, 4);
    // Each 4-byte pbag record holds two 16-bit indexes; only the first, the generator start index,
    // is kept.
    int pbagCount = (int) (AppConfig.readU32(0, pbagHeader) / (long) 4) - 1;
    ArrayList presetBags = new ArrayList();
    for (int i = 0; i <= pbagCount; i++) {
      AppConfig.readFully(inputStream, pbagHeader, 4);
      int genIndex = AppConfig.readU16(0, pbagHeader);
      presetBags.add(new Zone(genIndex));
    }
    soundFontData.presetBags = presetBags;
    byte[] pmodHeader = new byte[4];
    AppConfig.readFully(inputStream, pmodHeader, 4);
    AppConfig.expectTag("pmod", pmodHeader);
    AppConfig.readFully(inputStream, pmodHeader, 4);
    // Modulator chunks are skipped whole, using their size field.
    AppConfig.skipFully(inputStream, AppConfig.readU32(0, pmodHeader));
    byte[] pgenHeader = new byte[4];
    AppConfig.readFully(inputStream, pgenHeader, 4);
    AppConfig.expectTag("pgen", pgenHeader);
    AppConfig.readFully(inputStream, pgenHeader, 4);
    int pgenCount = (int) (AppConfig.readU32(0, pgenHeader) / (long) 4) - 1;
    ArrayList presetGenerators = new ArrayList();
    for (int i2 = 0; i2 <= pgenCount; i2++) {
      AppConfig.readFully(inputStream, pgenHeader, 4);
      int typeIndex = AppConfig.readU16(0, pgenHeader);
      // Both fields are read as unsigned 16-bit values.
      int value = AppConfig.readU16(2, pgenHeader);
      Object[] allGens = SoundFontGenerator.values();
      // A type number beyond the SoundFontGenerator constants aborts the load instead of indexing past
      // the array.
      checkIndex(typeIndex, allGens.length);
      Object genType = allGens[typeIndex];
      presetGenerators.add(new Generator((SoundFontGenerator) genType, value));
    }
    soundFontData.presetGenerators = presetGenerators;
    ArrayList instruments = readChunkList(inputStream, "inst", 22, new InstrumentRecordParser(22));
    soundFontData.instruments = instruments;
    byte[] ibagHeader = new byte[4];
    AppConfig.readFully(inputStream, ibagHeader, 4);
    AppConfig.expectTag("ibag", ibagHeader);
    AppConfig.readFully(inputStream, ibagHeader, 4);
    // Same layout as pbag: only the generator start index of each ibag record is kept.
    int ibagCount = (int) (AppConfig.readU32(0, ibagHeader) / (long) 4) - 1;
    ArrayList instrumentBags = new ArrayList();
    for (int i3 = 0; i3 <= ibagCount; i3++) {
      AppConfig.readFully(inputStream, ibagHeader, 4);
      int genIndex = AppConfig.readU16(0, ibagHeader);
      instrumentBags.add(new Zone(genIndex));
    }
    soundFontData.instrumentBags = instrumentBags;
    byte[] imodHeader = new byte[4];
    AppConfig.readFully(inputStream, imodHeader, 4);
    AppConfig.expectTag("imod", imodHeader);
    AppConfig.readFully(inputStream, imodHeader, 4);
    AppConfig.skipFully(inputStream, AppConfig.readU32(0, imodHeader));
    byte[] igenHeader = new byte[4];
    AppConfig.readFully(inputStream, igenHeader, 4);
    AppConfig.expectTag("igen", igenHeader);
    AppConfig.readFully(inputStream, igenHeader, 4);
    int igenCount = (int) (AppConfig.readU32(0, igenHeader) / (long) 4) - 1;
    ArrayList instrumentGenerators = new ArrayList();
    for (int i4 = 0; i4 <= igenCount; i4++) {
      AppConfig.readFully(inputStream, igenHeader, 4);
      int igenTypeIndex = AppConfig.readU16(0, igenHeader);
      int igenValue = AppConfig.readU16(2, igenHeader);
      Object[] igenValues = SoundFontGenerator.values();
      checkIndex(igenTypeIndex, igenValues.length);
      Object igenType = igenValues[igenTypeIndex];
      instrumentGenerators.add(new Generator((SoundFontGenerator) igenType, igenValue));
    }
    soundFontData.instrumentGenerators = instrumentGenerators;
    ArrayList sampleHeaders = readChunkList(inputStream, "shdr", 46, new ContextSource(22));
    soundFontData.sampleHeaders = sampleHeaders;
    byte[] rawSampleData = soundFontData.sampleData;
    int idx = 0;
    // Stops before the last header, which in the SoundFont 2 layout only terminates the list, so
    // it gets no sample data.
    while (idx < soundFontData.sampleHeaders.size() - 1) {
      SampleHeader header = (SampleHeader) soundFontData.sampleHeaders.get(idx);
      // Compressed (Ogg Vorbis) samples are decoded into their own buffer.
      if ((header.sampleType & 0x10) > 0) {
        // For compressed samples start and end are byte offsets into the raw smpl data and are
        // checked against its length before decoding.
        long start = header.start;
        long end = header.end;
        if (start < 0 || end < start || end > rawSampleData.length) {
          throw new IOException("Bad soundfont file - sample range out of bounds");
        }
        byte[] decoded = oggDecoder.decode(rawSampleData, start, end);
        header.sampleData = decoded;
        // Afterwards the header points at its own decoded buffer: start becomes 0 and end the
        // count of 16-bit samples, so 88200 decoded bytes give end 44100.
        header.start = 0;
        header.end = (long) (decoded.length / 2);
      } else {
        // Uncompressed headers share the one raw buffer and keep their original start and end.
        header.sampleData = rawSampleData;
      }
      idx++;
    }
    // Only the file-level reference is dropped; headers that use the raw buffer keep their own
    // reference.
    soundFontData.sampleData = null;
    BankPreset prevPresetForBag = null;
    int presetBagIdx = 0;
    // Each preset's bag range ends where the next preset's begins. The last preset never gets a
    // bagEnd here and only serves to close its predecessor's range.
    while (presetBagIdx <= presets.size() - 1) {
      BankPreset preset = (BankPreset) presets.get(presetBagIdx);
      if (prevPresetForBag != null) {
        prevPresetForBag.bagEnd = preset.bagStart;
      }
      prevPresetForBag = preset;
      presetBagIdx++;
    }
    Zone prevPresetBag = null;
    // Each bag collects the generators from its startIndex up to the next bag's startIndex, so the
    // final bag collects none. Start indexes 0, 3, 5 give the first bag generators 0 to 2 and the
    // second 3 to 4.
    Iterator bagIter = soundFontData.presetBags.iterator();
    while (bagIter.hasNext()) {
      Zone currentBag = (Zone) bagIter.next();
      if (prevPresetBag != null) {
        prevPresetBag.endIndex = currentBag.startIndex;
        int genIdx = prevPresetBag.startIndex;
        while (genIdx < prevPresetBag.endIndex) {
          checkIndex(genIdx, soundFontData.presetGenerators.size());
          prevPresetBag.generators.add((Generator) soundFontData.presetGenerators.get(genIdx));
          genIdx++;
        }
      }
      prevPresetBag = currentBag;
    }
    int pIdx = 0;
    // The last preset is excluded, since its bagEnd was never set.
    while (pIdx < presets.size() - 1) {
      BankPreset preset = (BankPreset) presets.get(pIdx);
      int bIdx = preset.bagStart;
      while (bIdx < preset.bagEnd) {
        checkIndex(bIdx, soundFontData.presetBags.size());
        Zone bag = (Zone) soundFontData.presetBags.get(bIdx);
        // Bags without generators are ignored. A bag whose generator from
        // ListUtils.getElementAt(1, ...) is an instrument generator becomes a normal zone. Any
        // other becomes the preset's global zone, which is allowed only before the first normal
        // zone, and a later one replaces an earlier one.
        if (bag.generators.size() != 0) {
          SoundFontGenerator genType = ((Generator) ListUtils.getElementAt(1, bag.generators)).type;
          ArrayList zoneList = preset.zones;
          if (genType == SoundFontGenerator.instrument) {
            zoneList.add(bag);
          } else {
            if (zoneList.size() != 0) {
              EventType.logError("Bad soundfont file - global zone must be first preset zone");
              // The load ends without an exception, so the caller sees a normal return while later
              // presets have no zones, instrument zones are not linked and no voices are built.
              return;
            }
            preset.globalZone = bag;
          }
        }
        bIdx++;
      }
      pIdx++;
    }
    Zone prevInstrBag = null;
    // Instrument bags get their generators by the same end-from-next rule as preset bags.
    Iterator instrBagIter = soundFontData.instrumentBags.iterator();
    while (instrBagIter.hasNext()) {
      Zone currentBag = (Zone) instrBagIter.next();
      if (prevInstrBag != null) {
        prevInstrBag.endIndex = currentBag.startIndex;
        int genIdx = prevInstrBag.startIndex;
        while (genIdx < prevInstrBag.endIndex) {
          checkIndex(genIdx, soundFontData.instrumentGenerators.size());
          prevInstrBag.generators.add((Generator) soundFontData.instrumentGenerators.get(genIdx));
          genIdx++;
        }
      }
      prevInstrBag = currentBag;
    }
    Instrument prevInstrument = null;
    Iterator instrIter = soundFontData.instruments.iterator();
    Instrument currentInstr;
    // Each instrument's zone range is closed by the next instrument's zoneStart, so zones are
    // linked for the previous instrument, and the last instrument, which ends the list, gets none.
    while (instrIter.hasNext()) {
      currentInstr = (Instrument) instrIter.next();
      if (prevInstrument != null) {
        prevInstrument.zoneEnd = currentInstr.zoneStart;
        int zIdx = prevInstrument.zoneStart;
        while (zIdx < prevInstrument.zoneEnd) {
          checkIndex(zIdx, soundFontData.instrumentBags.size());
          Zone zone = (Zone) soundFontData.instrumentBags.get(zIdx);
          if (!zone.generators.isEmpty()) {
            SoundFontGenerator genType = ((Generator) ListUtils.getElementAt(1, zone.generators)).type;
            ArrayList zones = prevInstrument.zones;
            // Here a sampleID generator marks a normal zone; anything else is a global zone under
            // the same first-zone rule as presets.
            if (genType == SoundFontGenerator.sampleID) {
              zones.add(zone);
            } else {
              if (zones.size() != 0) {
                EventType.logError("Bad soundfont file - global zone must be first instrument zone");
                return;
              }
              prevInstrument.globalZone = zone;
            }
          }
          zIdx++;
        }
      }
      prevInstrument = currentInstr;
    }
    int presetIdx = 0;
    BankPreset preset;
    ArrayList presetZones;
    Zone zone;
    Instrument instrument;
    // Every preset zone holds an instrument generator by construction, so each builds one voice
    // per zone of the referenced instrument. Two preset zones on instruments with three zones each
    // give six voices.
    while (presetIdx <= presets.size() - 1) {
      preset = (BankPreset) presets.get(presetIdx);
      presetZones = preset.zones;
      int i5 = 0;
      while (i5 < presetZones.size()) {
        zone = (Zone) presetZones.get(i5);
        int instrumentIndex;
        Generator generator = (Generator) ListUtils.getElementAt(1, zone.generators);
        if (generator.type == SoundFontGenerator.instrument) {
          instrumentIndex = generator.value;
        } else {
          instrumentIndex = -1;
        }
        if (instrumentIndex >= 0) {
          // The instrument number comes straight from the generator value, so it is range-checked
          // before lookup.
          checkIndex(instrumentIndex, soundFontData.instruments.size());
          instrument = (Instrument) soundFontData.instruments.get(instrumentIndex);
          ArrayList instrZones = instrument.zones;
          for (int j = 0; j < instrZones.size(); j++) {
            Zone instrZone = (Zone) instrZones.get(j);
            ArrayList out = preset.voices;
            Zone presetGlobal = preset.globalZone;
            Zone instrGlobal = instrument.globalZone;
            // Each voice gets fixed starting values, then generators from the instrument level and
            // then the preset level; the boolean passed to apply tells the two levels apart.
            Voice voice = new Voice();
            voice.sampleIndex = -1;
            voice.loopMode = 2;
            voice.startOffset = 0;
            voice.keyHigh = 127;
            voice.keyLow = 0;
            voice.velocityHigh = 127;
            voice.velocityLow = 0;
            voice.coarseTune = 0;
            voice.fineTune = 0;
            voice.exclusiveClass = -1;
            voice.volume = 100;
            voice.pan = 0;
            voice.tuning = 0.0f;
            voice.volumeEnvelope = new Envelope();
            voice.modulationEnvelope = new Envelope();
            voice.lfoDelay = 0;
            voice.filterCutoff = 13500;
            voice.filterResonance = 0;
            voice.modLfoDelay = 0.0;
            // Instrument zone first, then the preset zone on top of it.
            voice.apply(Voice.resolve(instrGlobal, instrZone), false);
            voice.apply(Voice.resolve(presetGlobal, zone), true);
            out.add(voice);
          }
        }
        i5++;
      }
      presetIdx++;
    }
  }
}
