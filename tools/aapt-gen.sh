#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every aar
# (direct and transitive) to target/aar-files/main (runtime scope) and target/aar-files/test (all).
#  1. unzips each aar into target/aars/<name>/
#  2. extracts each aar's classes.jar and libs/*.jar into target/classes (so they are on the
#     compile and test classpath); test-only aars go to target/test-classes
#  3. runs Debian's aapt over ./res plus every aar's res/, writing R.java for the app package and
#     for each aar package whose classes use their own R into target/generated-sources/r, and
#     target/resources.ap_ (binary resources + manifest) for Robolectric.
set -euo pipefail
BASE="$1"
OUT="$BASE/target"
mkdir -p "$OUT/aars" "$OUT/classes" "$OUT/test-classes" "$OUT/generated-sources/r"
# main (compile/runtime) aars: unzip to target/aars/<name>, classes -> target/classes
for f in "$OUT"/aar-files/main/*.aar; do
  name=$(basename "$f" .aar)
  d="$OUT/aars/$name"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$OUT/classes"; fi
  done
done
# test-only aars (e.g. androidx.test:monitor from Robolectric): classes -> target/test-classes
mkdir -p "$OUT/aars-test"
for f in "$OUT"/aar-files/test/*.aar; do
  name=$(basename "$f" .aar)
  [ -f "$OUT/aar-files/main/$name.aar" ] && continue
  d="$OUT/aars-test/$name"
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$OUT/test-classes"; fi
  done
done
APP_PKG=com.evmetro.znj
MANIFEST="$BASE/src/main/AndroidManifest.xml"
args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$OUT"/aars/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # an R class only for packages whose own classes reference it (9 of 44 aars here); generating
    # all 44 makes ~51 MB of R.java and doubles the build time. ("|| true": grep -q closes the pipe
    # early, and under pipefail unzip's SIGPIPE would make the test false.)
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && [ -f "$d/classes.jar" ] \
       && { unzip -p "$d/classes.jar" || true; } | grep -a -q -F "${p//.//}/R\$"; then
      pkgs+=("$p")
    fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
echo "aapt: ${#args[@]} -S args, extra packages: $extra"
aapt package -f -m --auto-add-overlay \
  --extra-packages "$extra" \
  -M "$MANIFEST" --custom-package "$APP_PKG" \
  "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$OUT/generated-sources/r" \
  -F "$OUT/resources.ap_"
