#!/bin/bash
# Unpacks the AARs Maven copied, puts their classes on the class paths and links all resources with aapt
# (R for the app and every library package, and the resource package that Robolectric reads).
set -e
t=${1:-target}; rm -rf $t/aar; mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
S=; P=; A=
[ -d src/main/assets ] && A="-A src/main/assets"
for a in $t/aars/*.aar; do
  n=$(basename $a .aar); d=$t/aar/$n; mkdir -p $d
  unzip -q -o $a 'classes.jar' 'res/*' AndroidManifest.xml -d $d 2>/dev/null || true
  dest=$t/classes; [ "$n" = monitor ] && dest=$t/test-classes
  [ -f $d/classes.jar ] && unzip -q -o $d/classes.jar -x 'META-INF/*' -d $dest
  if [ -d $d/res ]; then
    find $d/res -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    # aapt 1 knows ids in values only as <item type="id">, not the newer <id> tag
    find $d/res -path '*/values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"[ ]*\/>/<item type="id" name="\1"\/>/g' {} +
    S="$S -S $d/res"
  fi
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)
  [ -n "$p" ] && [ "$n" != monitor ] && P="$P:$p"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/app.ap_ --extra-packages ${P#:}
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.alrador.boji\n' \
  "$(cd $t && pwd)/app.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
