#!/bin/bash
# generate-sources step, after dependency:copy-dependencies put every AAR into target/aar/.
# 1) each AAR's classes.jar -> target/classes (so compile, test-compile and surefire see it)
# 2) aapt: resource apk target/resources.ap_ + R.java for the app, com.selrono.veinticinco and every AAR package.
set -euo pipefail
cd "$(dirname "$0")"
T=target; S=(); P=com.selrono.veinticinco
mkdir -p $T/classes $T/generated-sources/r
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf $d; unzip -qo $f -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -d $d/res ] && S+=(-S $d/res)
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
# aapt1 does not know aapt2's <id name="x"/> shorthand (lifecycle 2.3, savedstate 1.1)
find $T/aar -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -A src/main/assets \
  -J $T/generated-sources/r --extra-packages $P -F $T/resources.ap_
