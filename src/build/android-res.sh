#!/usr/bin/env bash
# Android part of the Maven build (generate-sources): unpacks the AARs' classes into target/classes,
# compiles the resources with Debian's aapt into R.java and target/resources.ap_, and tells
# Robolectric where the manifest and resources are.
# usage: android-res.sh BASEDIR TARGET
set -euo pipefail
base=$1; target=$2
fw=/usr/share/android-framework-res/framework-res.apk

mkdir -p "$target/aars" "$target/aar-res" "$target/classes" "$target/generated-sources/r"
stamp="$target/aars/.stamp"
if [ ! -f "$stamp" ] || [ -n "$(find "$target/aar-files" -newer "$stamp" -name '*.aar')" ]; then
  rm -rf "$target/aars"/* "$target/aar-res"/*
  for aar in "$target"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$target/aars/$name"
    for jar in "$target/aars/$name/classes.jar" "$target/aars/$name"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]; }
    done
    [ -d "$target/aars/$name/res" ] && python3 "$base/src/build/fix-res.py" "$target/aars/$name/res" "$target/aar-res/$name"
  done
  touch "$stamp"
fi

res_args=(-S "$base/src/main/res")
packages=()
for dir in "$target"/aar-res/*; do
  [ -d "$dir" ] && res_args+=(-S "$dir")
done
for manifest in "$target"/aars/*/AndroidManifest.xml; do
  packages+=("$(grep -o 'package="[^"]*"' "$manifest" | head -1 | cut -d'"' -f2)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^$' | paste -sd:)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$target/generated-sources/r"; mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" -I "$fw" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
# fix-res.py drops android:lStar (API 31, not in the API 29 framework); AndroidX still reads that
# styleable index (colour state lists, e.g. an action bar's), so it points at the library's own lStar.
find "$target/generated-sources/r" -name R.java -exec sed -i \
  's/^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/' {} +

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=jp.quasatro.videocutter
PROPS
