#!/usr/bin/env bash
# Explodes the support library AARs that Maven copied into target/aars, puts their classes on the
# class path (androidx.test's on the test class path) and compiles the app's res/ with theirs.
set -eu
t=target
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res="-S src/main/res"
: > $t/aar/packages
for a in $t/aars/*.aar; do
  d=$t/aar/$(basename "$a" .aar)
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  case "$a" in
    */androidx.test*) out=$t/test-classes ;;
    *) out=$t/classes
       [ -d "$d/res" ] && res="$res -S $d/res"
       sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" >> $t/aar/packages ;;
  esac
  unzip -qo "$d/classes.jar" -d $out
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(paste -sd: $t/aar/packages)" -J $t/generated-sources/r -F $t/resources.ap_
