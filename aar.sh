#!/bin/bash -e
# Unpacks the AARs' classes into target/classes and builds R and the resource package with aapt.
cd target; S=; P=
for a in dependency/*.aar; do
  d=${a%.aar}; unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d classes; done
  [ -d $d/res ] && S="$S -S $d/res"
  P=$P:$(grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-)
done
mkdir -p gen test-classes/com/android/tools
aapt p -f -m --auto-add-overlay -S ../src/main/res $S --extra-packages ${P#:} -J gen \
  -M ../src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk -F app.ap_
echo "android_resource_apk=$PWD/app.ap_
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml" >test-classes/com/android/tools/test_config.properties
