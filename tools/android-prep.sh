#!/usr/bin/env bash
# Does for the Maven build what the Android Gradle plugin would: puts the AARs' classes on the class path,
# makes their res readable by Debian's aapt, compiles src/main/res into target/resources.ap_ and the R classes,
# and copies src/main/java, less the files listed in excluded-sources.txt, to target/src-main for both compilers.
set -euo pipefail
base=$1
target=$2
fw=/usr/share/android-framework-res/framework-res.apk
tools=$base/tools
mkdir -p "$target/aars" "$target/generated-sources/r"

# 1. the sources that build
rm -rf "$target/src-main"
mkdir -p "$target/src-main"
(cd "$base/src/main/java" && find . -type f | sed 's|^\./||' | sort) > "$target/all-sources.txt"
grep -v '^\s*\(#\|$\)' "$base/excluded-sources.txt" | sort > "$target/excluded-sorted.txt" || true
comm -23 "$target/all-sources.txt" "$target/excluded-sorted.txt" > "$target/built-sources.txt"
(cd "$base/src/main/java" && xargs -d '\n' cp --parents -t "$target/src-main" < "$target/built-sources.txt")

# 2. the AARs: classes.jar and libs/*.jar unpacked once to target/aar-classes (kept: META-INF/*.kotlin_module),
#    then target/classes starts each build as a fresh hard-linked copy of them, so no class of an earlier
#    build stands in for a source that is no longer built
mkdir -p "$target/aar-classes"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -f "$target/aar-classes/.aar-$name" ] && continue
  rm -rf "$target/aars/$name"
  unzip -qo "$aar" -d "$target/aars/$name"
  for jar in "$target/aars/$name/classes.jar" "$target/aars/$name"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/aar-classes" -x 'META-INF/MANIFEST.MF' >/dev/null
  done
  touch "$target/aar-classes/.aar-$name"
done
rm -rf "$target/classes"
cp -al "$target/aar-classes" "$target/classes"

# 3. the AARs' res, made readable by aapt v1 (once per set of AARs and framework)
stamp="$target/aars/.res-fixed"
if [ ! -f "$stamp" ] || [ ! -f "$target/compat-res/values/attrs.xml" ] || [ "$(cat "$stamp")" != "$(ls "$target/aar-files" | md5sum)" ]; then
  aapt dump resources "$fw" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > "$target/fw-attrs.txt"
  python3 "$tools/fix-aar-res.py" --compat-res="$target/compat-res" --max-api=29 --fw-attrs="$target/fw-attrs.txt" \
    $(for d in "$target"/aars/*/res; do [ -d "$d" ] && echo "$d"; done)
  ls "$target/aar-files" | md5sum > "$stamp"
fi

# 4. aapt: resources.ap_, the app's R and its own packages' R, and one R a library from its R.txt
res_args=()
libs=()
for d in "$target"/aars/*/; do
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*package="\([^"]*\)".*/\1/p')
    libs+=("$pkg=$d/R.txt")
  fi
done
extra=$(grep -v '^\s*\(#\|$\)' "$base/tools/r-packages.txt" | paste -sd:)
rm -rf "$target/generated-sources/r" "$target/rtxt"
mkdir -p "$target/generated-sources/r" "$target/rtxt"
aapt package -f -m --auto-add-overlay --no-version-vectors --min-sdk-version 21 --target-sdk-version 34 \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -S "$target/compat-res" "${res_args[@]}" \
  $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets") -I "$fw" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --output-text-symbols "$target/rtxt"
python3 "$tools/gen-r.py" "$target/rtxt/R.txt" "$target/generated-sources/r" "$base/src/main/java" "${libs[@]}"
