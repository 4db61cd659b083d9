#!/usr/bin/env python3
"""Writes the app's sound bank, src/main/assets/sounds.sf2 (SoundFont 2, as SoundFontLoader reads it).

The plainest bank for the "sf.." sound presets: one sample (a 30 ms click, a cosine of 1000 Hz
dying away), one instrument that plays it on every key with key 67 as its root (so a note sounds
the click pitched by its distance from 67), and presets 0 to 4 (the numbers the presets'
soundSfPreset use), each with that instrument. Run from the repository root:
    python3 build/make_sf2.py
"""
import math
import struct
import sys

RATE = 44100
ROOT = 67
PRESETS = 5


def chunk(tag, data):
    if len(data) % 2:
        data += b"\0"
    return tag + struct.pack("<I", len(data)) + data


def name20(text):
    return text.encode("ascii")[:19].ljust(20, b"\0")


def main(out):
    frames = RATE * 30 // 1000
    sample = b"".join(
        struct.pack("<h", int(29000 * math.exp(-i / (RATE * 0.004)) * math.cos(2 * math.pi * 1000 * i / RATE)))
        for i in range(frames))
    # 46 zero frames after each sample, as the format asks.
    smpl = sample + b"\0" * 92

    info = b"INFO" + chunk(b"ifil", struct.pack("<HH", 2, 1)) + chunk(b"isng", b"EMU8000\0") \
        + chunk(b"INAM", b"Metronome clicks\0")
    sdta = b"sdta" + chunk(b"smpl", smpl)

    # presets 0..4, one zone each (an instrument generator); then the terminal record
    phdr = b"".join(name20("Click %d" % p) + struct.pack("<HHHIII", p, 0, p, 0, 0, 0) for p in range(PRESETS))
    phdr += name20("EOP") + struct.pack("<HHHIII", 0, 0, PRESETS, 0, 0, 0)
    pbag = b"".join(struct.pack("<HH", p, 0) for p in range(PRESETS + 1))
    pmod = b"\0" * 10
    # generator 41: instrument 0
    pgen = struct.pack("<HH", 41, 0) * PRESETS + struct.pack("<HH", 0, 0)
    inst = name20("Click") + struct.pack("<H", 0) + name20("EOI") + struct.pack("<H", 1)
    ibag = struct.pack("<HH", 0, 0) + struct.pack("<HH", 2, 0)
    imod = b"\0" * 10
    # generators 58 (overridingRootKey) and 53 (sampleID: 0), sampleID last; then the terminal one
    igen = struct.pack("<HH", 58, ROOT) + struct.pack("<HH", 53, 0) + struct.pack("<HH", 0, 0)
    shdr = name20("Click") + struct.pack("<IIIIIBbHH", 0, frames, 0, frames, RATE, ROOT, 0, 0, 1)
    shdr += name20("EOS") + struct.pack("<IIIIIBbHH", 0, 0, 0, 0, 0, 0, 0, 0, 0)
    pdta = b"pdta" + chunk(b"phdr", phdr) + chunk(b"pbag", pbag) + chunk(b"pmod", pmod) \
        + chunk(b"pgen", pgen) + chunk(b"inst", inst) + chunk(b"ibag", ibag) + chunk(b"imod", imod) \
        + chunk(b"igen", igen) + chunk(b"shdr", shdr)

    body = b"sfbk" + chunk(b"LIST", info) + chunk(b"LIST", sdta) + chunk(b"LIST", pdta)
    with open(out, "wb") as f:
        f.write(b"RIFF" + struct.pack("<I", len(body)) + body)


if __name__ == "__main__":
    main(sys.argv[1] if len(sys.argv) > 1 else "src/main/assets/sounds.sf2")
