#!/usr/bin/env bash
# Runs in Maven's generate-sources phase (pom.xml, exec "prepare"):
#  1. takes React Native 0.59.10's AAR from its npm package, and the Java source of the RN library packages listed in
#     build/npm-java.txt into target/generated-sources/npm;
#  2. unpacks every AAR's classes.jar and libs/*.jar into target/classes (so javac and the tests see them);
#  3. packages src/main/res with the AARs' res/ through Debian's aapt into the resource APK Robolectric loads,
#     writing R.java for the manifest package, each R package the code imports (build/r-packages.txt) and the AARs';
#  4. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/npm $T/aar-x $T/classes $T/test-libs $T/generated-sources/r $T/test-classes/com/android/tools

rn=$T/npm/react-native-0.59.10.aar
if [ ! -f $rn ]; then
  (cd $T/npm && npm pack --silent react-native@0.59.10 >/dev/null \
     && tar xzf react-native-0.59.10.tgz package/android/com/facebook/react/react-native/0.59.10/react-native-0.59.10.aar \
     && mv package/android/com/facebook/react/react-native/0.59.10/react-native-0.59.10.aar . && rm -rf package react-native-0.59.10.tgz)
fi

res_dirs=()
pkgs=$(grep -v '^#' build/r-packages.txt | tr '\n' ':')
mkdir -p $T/generated-sources/npm
grep -v '^#' build/npm-java.txt | while read -r spec fields; do
  x=$T/npm/$(echo "$spec" | tr '/@' '__')
  if [ ! -f $x/.done ]; then
    rm -rf $x && mkdir -p $x
    (cd $x && tgz=$(npm pack --silent "$spec") && tar xzf "$tgz" && rm "$tgz")
    for d in $(find $x/package/android -path '*/src/main/java' -type d); do cp -r $d/. $T/generated-sources/npm/; done
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/package/android/src/main/AndroidManifest.xml | head -1)
    # the BuildConfig Gradle would write for the library; extra fields come as Type:NAME=value after the spec
    mkdir -p $T/generated-sources/npm/${p//.//}
    { echo "package $p;"; echo "public final class BuildConfig {"
      echo "  public static final boolean DEBUG = false;"
      echo "  public static final String APPLICATION_ID = \"$p\";"
      echo "  public static final String BUILD_TYPE = \"release\";"
      for f in $fields; do t=${f%%:*}; kv=${f#*:}; echo "  public static final $t ${kv%%=*} = ${kv#*=};"; done
      echo "}"; } > $T/generated-sources/npm/${p//.//}/BuildConfig.java
    echo "$p" > $x/package.txt
    touch $x/.done
  fi
done
for x in $T/npm/*/; do
  [ -f $x/package.txt ] || continue
  [ -d $x/package/android/src/main/res ] && res_dirs+=(-S $x/package/android/src/main/res)
  pkgs="$pkgs$(cat $x/package.txt):"
done
for aar in $(find $T/aars -name '*.aar' | sort) $rn; do
  name=$(basename "$aar" .aar)
  x=$T/aar-x/$(echo "$aar" | md5sum | cut -c1-8)-$name
  if [ ! -f $x/.done ]; then
    rm -rf $x && mkdir -p $x && unzip -q -o "$aar" -d $x
    if [[ $name == monitor-* ]]; then
      cp $x/classes.jar $T/test-libs/monitor.jar
    else
      for jar in $x/classes.jar $x/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qq -o "$jar" -x 'META-INF/*' -d $T/classes 2>/dev/null || [ $? -le 11 ]; fi
      done
    fi
    touch $x/.done
  fi
  [[ $name == monitor-* ]] && continue
  [ -d $x/res ] && [ -n "$(ls -A $x/res)" ] && res_dirs+=(-S $x/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $x/AndroidManifest.xml | head -1)
  [ -n "$p" ] && pkgs="$pkgs$p:"
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "${pkgs%:}"

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.elmelix.next
PROPS
