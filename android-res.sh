#!/bin/sh
# Does, for plain Maven, the part of the Android Gradle Plugin that the app needs: run by
# exec-maven-plugin after maven-dependency-plugin copied the AARs to target/aar/{main,test}.
set -eu
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

# Unpack each AAR; fix what aapt1 rejects in their resources and aapt2 accepts.
for a in $T/aar/*/*.aar; do
  rm -rf "${a%.aar}"
  unzip -q "$a" -d "${a%.aar}"
done
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i \
  -e 's/<id name=/<item type="id" name=/g' \
  -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
  -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' {} +
find $T/aar -path '*/res/*' -name '*.xml' ! -path '*/res/values*' -exec sed -i 's|"@id/|"@+id/|g' {} +

# Maven puts no AAR on a class path: merge their jars into the output folders.
for s in main:classes test:test-classes; do
  for j in $T/aar/${s%%:*}/*/classes.jar $T/aar/${s%%:*}/*/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/${s#*:}; fi
  done
done

# The app's res first (it wins), then each library's; an R class for each package.
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
S=""; P=""
for d in $T/aar/main/*/; do
  if [ -d "${d}res" ]; then
    S="$S -S ${d}res"
    P="$P:$(pkg_of "${d}AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -M $MANIFEST -S src/main/res $S -I "$FRAMEWORK" \
  -J $T/generated-sources/r --extra-packages "${P#:}" -F $T/resources.ap_

# Where Robolectric finds them, as the Android Gradle Plugin writes it for unit tests.
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$(pkg_of $MANIFEST)
PROPS
