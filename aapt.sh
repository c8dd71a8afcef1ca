#!/bin/bash
# Makes R (target/generated-sources/r) and target/resources.ap_ from src/main/res with Debian's aapt.
# aapt's API-29 framework cannot link the camera and specialUse service types, so the copy it reads
# has no foregroundServiceType; Robolectric takes targetSdkVersion from that copy's uses-sdk.
set -e
cd "$(dirname "$0")"
mkdir -p target/aapt target/generated-sources/r
sed -e 's/ android:foregroundServiceType="[^"]*"//' \
  -e 's#^  <application#  <uses-sdk android:minSdkVersion="24" android:targetSdkVersion="35"/>\n  <application#' \
  src/main/AndroidManifest.xml > target/aapt/AndroidManifest.xml
aapt package -f -m -M target/aapt/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_
