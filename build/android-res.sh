#!/bin/bash
# Android library (AAR) content for a plain-Maven build:
#   * unpacks every AAR's classes.jar (and libs/*.jar) into target/classes, or target/test-classes for
#     test-only AARs,
#   * rewrites the few aapt2-only constructs in library res/ that aapt1 rejects,
#   * runs Debian's aapt (aapt1) over the app's res/ and every library's res/: R.java for the app and for
#     each library package whose R is used, and resources.ap_,
#   * writes com/android/tools/test_config.properties for Robolectric.
# usage: android-res.sh <basedir> <builddir>   (<builddir>/aar/{main,test}.path from dependency:build-classpath)
set -euo pipefail

BASE=$(cd "$1" && pwd)
mkdir -p "$2"
OUT=$(cd "$2" && pwd)
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.km.labs
MANIFEST=$BASE/src/main/AndroidManifest.xml

command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$FRAMEWORK_RES" ] || {
  echo "android-res.sh: run apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

EXPLODED=$OUT/aar/exploded
GEN=$OUT/generated-sources/r
APK=$OUT/resources.ap_
# Wiped first so that a version change leaves no stale classes; compile and test-compile refill them.
rm -rf "$EXPLODED" "$GEN" "$OUT/classes" "$OUT/test-classes"
mkdir -p "$EXPLODED" "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools"

res_args=(-S "$BASE/src/main/res")
lib_pkgs=()
n=0
explode() { # $1 = aar, $2 = class output dir, $3 = collect resources (yes/no)
  local aar=$1 classes_out=$2 collect=$3
  n=$((n + 1))
  local dir=$EXPLODED/$(printf '%02d' $n)-$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  local jar
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes_out"; fi
  done
  [ "$collect" = yes ] || return 0
  if [ -d "$dir/res" ]; then
    # <id name="x"/> -> <item type="id" name="x"/>; no format on android: attrs; a % dimen -> fraction item
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    # forward "@id/x" -> "@+id/x"
    find "$dir/res" -path '*/layout*/*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
    # -v30 and up name framework symbols that the API-29 framework-res.apk lacks
    find "$dir/res" -mindepth 1 -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    local pkg
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then lib_pkgs+=("$pkg"); fi
  fi
}

main_aars=(); test_aars=()
IFS=: read -r -a main_aars < "$OUT/aar/main.path" || true
IFS=: read -r -a test_aars < "$OUT/aar/test.path" || true
for a in "${main_aars[@]}"; do if [ -n "$a" ]; then explode "$a" "$OUT/classes" yes; fi; done
for a in "${test_aars[@]}"; do if [ -n "$a" ]; then explode "$a" "$OUT/test-classes" no; fi; done

# R.java only for the library packages whose R some class uses
pkgs=()
for pkg in $(printf '%s\n' "${lib_pkgs[@]}" | sort -u); do
  if grep -rqF --include='*.class' "${pkg//.//}/R\$" "$OUT/classes" "$OUT/test-classes"; then pkgs+=("$pkg"); fi
done
extra_args=()
if [ ${#pkgs[@]} -gt 0 ]; then extra_args=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | paste -sd: -)"); fi

aapt package -f -m --auto-add-overlay --no-version-vectors "${extra_args[@]}" \
  -M "$MANIFEST" "${res_args[@]}" -I "$FRAMEWORK_RES" -J "$GEN" -F "$APK"

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
