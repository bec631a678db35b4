#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in
# target/aar (classes into target/classes), makes R and the resource package with Debian's aapt,
# and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
res=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$T/classes" -x 'META-INF/*' || [ $? = 11 ]; }
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.belrarix.gpsconnect
PROPS
