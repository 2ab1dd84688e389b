#!/bin/bash
# Called by pom.xml. "main": unpacks the AARs that maven-dependency-plugin copied, puts their
# classes in target/classes and makes R.java and target/resources.ap_ with Debian's aapt.
# "test": puts the test AARs' classes in target/test-classes and writes Robolectric's config.
set -e
cd "$(dirname "$0")"
base=$(pwd)
if [ "$1" = main ]; then classes=target/classes; else classes=target/test-classes; fi
mkdir -p $classes
res=""
packages=""
for aar in target/aars/$1/*.aar; do
  dir=${aar%.aar}
  mkdir -p $dir
  unzip -qo $aar -d $dir
  [ -f $dir/classes.jar ] && unzip -qo $dir/classes.jar -d $classes
  [ -d $dir/res ] && res="$res -S $dir/res"
  packages="$packages:$(grep -o 'package="[^"]*"' $dir/AndroidManifest.xml | cut -d'"' -f2)"
done
if [ "$1" = main ]; then
  mkdir -p target/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages "${packages#:}"
else
  mkdir -p $classes/com/android/tools
  cat > $classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$base/target/resources.ap_
android_custom_package=com.example.magicapplication
END
fi
