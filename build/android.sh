#!/bin/bash
# Unpacks the AAR libraries that Maven copied to target/aar-files, puts their classes in
# target/classes and compiles the app's resources with theirs into target/resources.ap_ (with the assets of
# src/main/assets) and R.java.
set -e
T=${1:-target}
RES=""; PKGS=""
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  mkdir -p $T/aar/$n && unzip -qo "$f" -d $T/aar/$n
  [ -f $T/aar/$n/classes.jar ] && { unzip -qqo $T/aar/$n/classes.jar -d $T/classes -x "META-INF/*" || [ $? = 11 ]; }
  if [ -d $T/aar/$n/res ] && [ -n "$(ls -A $T/aar/$n/res)" ]; then
    RES="$RES -S $T/aar/$n/res"
    PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml)"
  fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets $RES \
  --extra-packages "${PKGS#:}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
