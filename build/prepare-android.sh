#!/bin/bash
# Puts the classes of every AAR dependency on the class paths and compiles the resources
# (app + AARs) with Debian's aapt v1: R.java sources for the app and each library package,
# the resource package and the test_config.properties that Robolectric loads.
set -euo pipefail
target="$1"; framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
aars="$target/aars"; gen="$target/generated-sources/r"
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"
res_args=(); pkgs=()
IFS=":" read -r -a paths < "$target/aar-paths.txt" >/dev/null 2>&1 || true
for aar in "${paths[@]}"; do
  [ -n "$aar" ] || continue
  dir="$aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"; unzip -qq -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qq -o "$dir/classes.jar" -x 'META-INF/*' -d "$target/classes" >/dev/null 2>&1 || true
    else unzip -qq -o "$aar" '*.class' -d "$target/classes" >/dev/null 2>&1 || true; fi
    for jar in "$dir"/libs/*.jar; do [ ! -f "$jar" ] || unzip -qq -o "$jar" -x 'META-INF/*' -d "$target/classes" >/dev/null 2>&1 || true; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_" 2>&1 | grep -v 'nothing matches overlay file' >/dev/null 2>&1 || true
[ -f "$target/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.dralatro.pridemoney
PROPS
