#!/bin/sh
# Unpacks each AAR that Maven copied to target/aar, then packs the app's resources with those of each AAR
# (overlaid), as the Android build does, with Debian's aapt against Debian's framework-res.apk (API 29).
# Writes target/resources.ap_ and R for each package into target/r. Called by the pom.
set -e
aars=target/aar
sources=""
packages=""
for aar in "$aars"/*.aar; do
  d="$aar.d"
  mkdir -p "$d" && (cd "$d" && jar xf "../$(basename "$d" .d)" classes.jar AndroidManifest.xml res)
  if [ -d "$d/res" ]; then
    sources="$sources -S $d/res"
    # aapt reads no <id> tag (aapt2's form of an id item), API 29 has no android:lStar, and aapt takes no
    # format on a framework attribute that a styleable names.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' -e '/android:lStar/d' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
# The sign-in SDK's web screen takes its R from the package of the module that held its layout.
packages="$packages:com.ixdebex.authentication"
rm -rf target/r && mkdir -p target/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  $sources -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
  -J target/r -F target/resources.ap_
