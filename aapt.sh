#!/usr/bin/env bash
# Unpacks the AARs that Maven copied: classes to target/classes, resources beside the app's.
# Debian's aapt then makes R for every package and the resource package.
set -e
cd target
mkdir -p classes r
S= P=
for aar in dependency/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d classes
  [ -d "$d/res" ] && S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m -M ../src/main/AndroidManifest.xml -S ../src/main/res $S --auto-add-overlay \
  --extra-packages "${P#:}" -I /usr/share/android-framework-res/framework-res.apk -J r -F app.ap_
