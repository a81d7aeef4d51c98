#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path (target/classes), jetifies the libraries built
# on the old support library, and runs Debian's aapt to make both R classes and the resource APK.
# Called by the pom in generate-sources: prepare-android.sh <target dir> <jetifier class path>
set -euo pipefail
target=$1
jetifier_cp=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
classes=$target/classes
jetify="mvp viewstate presentermanager utils-fragment caldroid facebook-core facebook-common facebook-login"
mkdir -p "$aars" "$classes" "$target/jetified" "$target/generated-sources/r"

for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  [ -d "$aars/$name" ] || unzip -qo "$aar" -d "$aars/$name"
done

for dir in "$aars"/*/; do
  name=$(basename "$dir")
  jars=$(ls "$dir"classes.jar "$dir"libs/*.jar 2>/dev/null || true)
  if [[ " $jetify " == *" $name "* ]]; then
    out=$target/jetified/$name.jar
    [ -f "$out" ] || java -cp "$jetifier_cp" "$base/scripts/Jetify.java" "$dir/classes.jar" "$out"
    jars=$out
  fi
  for jar in $jars; do
    unzip -qo "$jar" -x 'META-INF/*' -d "$classes" 2>/dev/null || unzip -qo "$jar" -d "$classes"
  done
done

res_args=()
packages=com.telrivel.common
for dir in "$aars"/*/; do
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
      packages=$packages:$pkg
    fi
  fi
done
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" \
  --extra-packages "$packages" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
