#!/usr/bin/env bash
# Unpacks the AARs that libs/ copied to TARGET/aars: each classes.jar (and bundled libs/*.jar) is merged into
# TARGET/classes, so that the libs jar carries them; each res/ goes to TARGET/aar-res/NAME/res, and
# TARGET/aar-res/packages lists "package resdir" for the app's aapt run.
set -euo pipefail
target=$1
out=$target/aar-res
rm -rf "$out" && mkdir -p "$out" "$target/classes"
: > "$out/packages"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$out/$name
  mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$target/classes"; fi
  done
  rm -rf "$dir/classes.jar" "$dir/libs"
  rm -rf "$target"/classes/META-INF/*.SF "$target"/classes/META-INF/*.RSA "$target"/classes/META-INF/*.DSA "$target/classes/META-INF/versions"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # Resources of framework versions newer than aapt's framework (API 29) are left out; the base ones stay.
  find "$dir/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\)\(-.*\)?$' -exec rm -rf {} + 2>/dev/null || true
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    python3 "$(dirname "$0")/fix-res.py" "$dir/res"
    echo "$pkg $dir/res" >> "$out/packages"
  else
    echo "$pkg -" >> "$out/packages"
  fi
done
