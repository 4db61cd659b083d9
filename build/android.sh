#!/bin/bash
# Puts the AARs' classes on the class path, links the app's resources with every runtime AAR's
# resources through Debian's aapt, writes the R classes and the resources file that Robolectric
# reads (test_config.properties). Run by Maven in generate-sources (see pom.xml).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=${T:-$base/target}
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/r"

unjar() { # jar dest
  (cd "$2" && unzip -qo "$1" -x 'META-INF/*')
}
ress=()
for aar in "$t"/aar/all/*.aar; do
  name=$(basename "$aar" .aar)
  x=$t/aar-x/$name
  mkdir -p "$x"
  (cd "$x" && unzip -qo "$aar")
  if [ -f "$t/aar/main/$name.aar" ]; then dest=$t/classes; else dest=$t/test-classes; fi
  for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unjar "$j" "$dest"; done
  if [ -f "$t/aar/main/$name.aar" ] && [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    python3 "$base/build/fixres.py" "$x/res"
    ress+=(-S "$x/res")
  fi
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${ress[@]}" "${assets[@]}" -I "$fw" \
  -J "$t/generated-sources/r" --output-text-symbols "$t" -F "$t/resources.ap_"

# one R class per AAR package, from its own R.txt, with this link's ids
python3 "$base/build/libr.py" "$t/R.txt" "$t/generated-sources/r" "$t"/aar-x/*

mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOP
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.melvario.metronome
EOP
