#!/bin/sh
# AARs' classes onto the class path; R classes and the resource apk from aapt.
set -e
T=target
mkdir -p $T/r $T/aar-x $T/classes $T/test-classes
RES="-S src/main/res" PKGS=com.valdevik.app.core
for aar in $T/aar/*/*.aar; do
  d=$T/aar-x/$(basename $aar .aar)
  rm -rf $d && unzip -q $aar -d $d
  case $aar in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  unzip -qo $d/classes.jar -d $out
  PKGS=$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  case $aar in */utilcodex-*) continue ;; esac
  if [ -d $d/res ]; then
    find $d/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    RES="$RES -S $d/res"
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES --extra-packages $PKGS \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/r -F $T/resources.apk
javac -nowarn -d $T/classes $(find $T/r -name R.java)
rm -rf $T/aar
