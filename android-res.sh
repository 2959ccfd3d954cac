#!/bin/bash
# Called by Maven (exec-maven-plugin, phase generate-sources) from the project folder, after
# maven-dependency-plugin copied the AARs into target/aar (app) and target/aar-test (tests).
#  1. unzips each AAR; its classes.jar (and libs/*.jar) go into target/classes or target/test-classes;
#  2. runs Debian's aapt over src/main/res plus every AAR's res/: R.java for the app package, for every
#     library package with resources, into target/generated-sources/r, and the
#     resource APK target/resources.ap_;
#  3. writes com/android/tools/test_config.properties into target/test-classes for Robolectric.
set -euo pipefail

APP_PACKAGE=com.fenvolin.apps
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # Debian package android-framework-res
T=$PWD/target

command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

res_args=() asset_args=() packages=
if [ -d src/main/assets ]; then asset_args+=(-A src/main/assets); fi
unpack() { # $1: folder where Maven has just copied the .aar files, $2: where their classes go
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d" && unzip -q "$aar" -d "$d"
    rm "$aar"   # Maven copies it again next build: an AAR dropped from the pom leaves nothing behind
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
    if [ -d "$d/assets" ]; then asset_args+=(-A "$d/assets"); fi
    if [ -d "$d/res" ]; then
      # aapt 1 refuses a format on a framework attribute inside <declare-styleable> ("Attribute
      # "android:alpha" has already been defined", constraintlayout 2.0.4); aapt2 ignores it: drop it.
      sed -i 's/<attr format="[^"]*" name="android:/<attr name="android:/g' "$d"/res/values*/*.xml 2>/dev/null || true
      res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then   # the library's code uses an R class of its own package
      packages+=${packages:+:}$(grep -m1 -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
    fi
  done
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
# The first -S wins where two folders define the same resource: the app's own res/ comes first.
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$packages" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$APP_PACKAGE
EOF
