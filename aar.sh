#!/usr/bin/env bash
# Run by the build (pom.xml): unpacks the AARs that Maven copied into target/aar and
# target/test-aar, puts their classes on the class paths, makes R with Debian's aapt and
# writes the config that tells Robolectric where the manifest and resources are.
set -e
cd target
unpack() { # $1: folder of AARs, $2: where their classes go
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    d="${a%.aar}"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qqo "$a" -x 'jni/*' -d "$d"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qn "$j" -x 'META-INF/*' -d "$2"; fi
    done
  done
}
unpack aar classes
unpack test-aar test-classes
packages=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' aar/*/AndroidManifest.xml | paste -sd:)
res=()
for r in aar/*/res; do res+=(-S "$r"); done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --no-crunch -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$packages" -S ../src/main/res "${res[@]}"
mkdir -p test-classes/com/android/tools
cat > test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
android_resource_apk=$PWD/resources.ap_
android_custom_package=com.moka.morelos
END
