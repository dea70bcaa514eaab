#!/usr/bin/env bash
# Maven has no AAR unarchiver: unpack the AARs copied to target/aars, put their classes into
# target/classes, and link the app's resources with theirs through aapt, which writes R.java and
# the resource package that Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/generated-sources/r
res=()
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d target/classes; fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.core:androidx.transition:androidx.recyclerview:androidx.coordinatorlayout:androidx.viewpager2:com.google.android.material \
  -F target/resources.ap_
