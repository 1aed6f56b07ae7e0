#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aars: compile scope, target/aars-test: test scope),
# puts their classes on the class path (target/classes, or target/test-classes for test-only AARs),
# runs Debian's aapt over the app's, the stand-ins' and the AARs' resources to write R and the
# resource package, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
res_args=() ; pkgs=()
unpack() {  # $1 aar, $2 classes dir
  local name; name=$(basename "$1" .aar)
  local dir="target/aar/$name"
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
}
for aar in target/aars/*.aar; do unpack "$aar" target/classes; done
for aar in target/aars-test/*.aar; do
  [ -f "target/aars/$(basename "$aar")" ] && continue
  name=$(basename "$aar" .aar); rm -rf "target/aar/$name"; mkdir -p "target/aar/$name"
  unzip -q -o "$aar" -d "target/aar/$name"
  [ -f "target/aar/$name/classes.jar" ] && unzip -q -o "target/aar/$name/classes.jar" -d target/test-classes
done
own=(-S src/main/res)
[ -d stubs/res ] && own+=(-S stubs/res)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${own[@]}" "${res_args[@]}" \
  --extra-packages "$extra" -I "$framework" -J target/generated-sources/r -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$top/target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.beltezo.fleamarket
PROPS
