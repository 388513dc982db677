#!/usr/bin/env bash
# Runs Debian's aapt over the app's res/ and the libraries' res/ (unpacked by libs/): writes R.java for the app
# and for each library package, the resource package that Robolectric loads, and Robolectric's
# test_config.properties pointing at them. It also clears target/staged-src, which the app's pom then fills.
set -euo pipefail
root=$1
target=$2
libres=$root/libs/target/aar-res
gen=$target/generated-sources/r
rm -rf "$gen" "$target/staged-src" && mkdir -p "$gen" "$target/fw-extra" "$target/test-classes/com/android/tools"
assets=$root/src/main/assets
[ -d "$assets" ] || { assets=$target/no-assets; mkdir -p "$assets"; }
# the app's res/ goes through the same aapt v1 forms as the libraries' (forward @id/ references, <id/> items)
rm -rf "$target/app-res" && cp -r "$root/src/main/res" "$target/app-res" && python3 "$root/build/fix-res.py" "$target/app-res"
aapt package -f -x -M "$root/build/framework-extra/AndroidManifest.xml" -S "$root/build/framework-extra/res" \
  -F "$target/fw-extra/framework-extra.apk"
args=()
pkgs=()
while read -r pkg dir; do
  [ "$dir" != - ] && args+=(-S "$dir") && pkgs+=("$pkg")
done < "$libres/packages"
rm -f "$target/resources.ap_"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$target/app-res" "${args[@]}" -A "$assets" \
  -I /usr/share/android-framework-res/framework-res.apk -I "$target/fw-extra/framework-extra.apk" \
  -J "$gen" -F "$target/resources.ap_" 2>&1 | grep -v -E 'ResourceType W|^$' >&2 || true
[ -f "$target/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
python3 "$root/build/r-classes.py" "$gen" com.example.timewarpscan "${pkgs[@]}"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=com.example.timewarpscan
PROPS
