#!/usr/bin/env bash
# Called by exec-maven-plugin in the generate-sources phase, after
# maven-dependency-plugin has copied every AAR to target/aar/<groupId>.<artifactId>.aar
# (compile scope) and target/aar-test/ (test scope only).
#
#  0. unzips each AAR to target/aars/<name>/ (or target/aars-test/<name>/);
#  1. unzips each AAR's classes.jar (and libs/*.jar) into target/classes or
#     target/test-classes, so javac and surefire see them;
#  2. runs Debian's aapt over the app's res/ plus every library's res/ and
#     writes R.java for the app package AND for every library package
#     (library code reads its own R, e.g. android.support.v7.recyclerview.R);
#  3. writes the resources apk and the com/android/tools/test_config.properties
#     that tells Robolectric (binary resources mode) where it is.
set -euo pipefail

BASE=$1            # ${project.basedir}
TARGET=$2          # ${project.build.directory}
FWRES=$3           # framework-res.apk (Debian package android-framework-res)

command -v aapt >/dev/null || { echo "aar.sh: aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FWRES" ] || { echo "aar.sh: $FWRES missing: apt-get install android-framework-res" >&2; exit 1; }

MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$TARGET/generated-sources/aapt
OUT=$TARGET/aapt
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
mkdir -p "$GEN" "$OUT" "$CLASSES" "$TEST_CLASSES"

# 0. open the AARs (plain zip files)
explode() {  # $1 = dir of *.aar, $2 = dir to unzip them into
  rm -rf "$2"
  mkdir -p "$2"
  if [ -d "$1" ]; then
    for f in "$1"/*.aar; do
      if [ -f "$f" ]; then n=$(basename "$f" .aar); unzip -qo "$f" -d "$2/$n"; fi
    done
  fi
}
explode "$TARGET/aar" "$TARGET/aars"
explode "$TARGET/aar-test" "$TARGET/aars-test"

# 1. library classes
unpack_classes() {  # $1 = dir holding unpacked AARs, $2 = destination
  [ -d "$1" ] || return 0
  for aar in "$1"/*/; do
    for jar in "$aar"classes.jar "$aar"libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
  done
}
unpack_classes "$TARGET/aars" "$CLASSES"
unpack_classes "$TARGET/aars-test" "$TEST_CLASSES"

# 2. resources: app first (wins), then each library as an overlay
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
args=(package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FWRES" -J "$GEN" -F "$OUT/resources.ap_")
if [ -d "$BASE/src/main/res" ]; then args+=(-S "$BASE/src/main/res"); fi
if [ -d "$BASE/src/main/assets" ]; then args+=(-A "$BASE/src/main/assets"); fi
pkgs=()
if [ -d "$TARGET/aars" ]; then
  for aar in "$TARGET"/aars/*/; do
    if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
      args+=(-S "${aar%/}/res")
    fi
    if [ -s "$aar/R.txt" ] && [ -f "$aar/AndroidManifest.xml" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
      if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
    fi
  done
fi
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)")
fi
aapt "${args[@]}"

# 3. tell Robolectric where the manifest and the resources apk are
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "aar.sh: R for $APP_PKG + ${#pkgs[@]} library packages; $OUT/resources.ap_"
