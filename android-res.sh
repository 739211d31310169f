#!/usr/bin/env bash
# Android resources and AAR classes for a plain Maven (jar) build whose tests run under Robolectric.
# Run by exec-maven-plugin in generate-sources:  android-res.sh <project dir> <build dir>
# Before it, maven-dependency-plugin copy-dependencies has put every AAR of the build (all scopes,
# transitive ones too) into <build dir>/aar-files. This script
#  1. installs Debian's aapt, android-framework-res and unzip when missing (as root; else says what to run);
#  2. unpacks each AAR into <build dir>/aar/<name>/, adapting its res/ to aapt v1 (aapt1_compat below),
#     and its classes.jar and libs/*.jar into <build dir>/classes (the output folder, which is on the
#     compile and the test class path);
#  3. runs aapt v1 over a copy of src/main/res plus every AAR's res/ (overlays): R.java for the app's package
#     and, through --extra-packages, for each library package that has resources, into
#     <build dir>/generated-sources/r, and the resources apk <build dir>/robolectric/resources.ap_;
#  4. writes <build dir>/test-classes/com/android/tools/test_config.properties, where Robolectric looks.
# Steps 2 and 3 are skipped while the AAR set, src/main/res, src/main/assets, the manifest and this script
# are unchanged, so that a warm build does not recompile the R classes.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
OUT=$(mkdir -p "${2:-$BASE/target}" && cd "${2:-$BASE/target}" && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29
MANIFEST=$BASE/src/main/AndroidManifest.xml
AARS=$OUT/aar-files
EXP=$OUT/aar
CLASSES=$OUT/classes
GEN=$OUT/generated-sources/r
APK=$OUT/robolectric/resources.ap_
SIG=$OUT/robolectric/inputs.sig

need=()
command -v aapt >/dev/null 2>&1 || need+=(aapt)
[ -f "$FRAMEWORK" ] || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  if [ "$(id -u)" = 0 ]; then
    echo "android-res.sh: installing ${need[*]}" >&2
    apt-get update -qq >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
  else
    echo "android-res.sh: missing ${need[*]}: run apt-get install -y ${need[*]}" >&2
    exit 1
  fi
fi

app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
mkdir -p "$OUT/test-classes/com/android/tools" "$(dirname "$APK")"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$app_pkg
PROPS

shopt -s nullglob
sig=$( { (cd "$AARS" && stat -c '%n %s' -- *.aar) 2>/dev/null
         find "$BASE/src/main/res" "$BASE/src/main/assets" "$MANIFEST" -type f -printf '%p %s %T@\n' 2>/dev/null | sort
         md5sum < "$0"; } | md5sum | cut -d' ' -f1)
if [ -f "$SIG" ] && [ "$(cat "$SIG")" = "$sig" ] && [ -f "$APK" ] && [ -f "$CLASSES/META-INF/aar-classes.sig" ] \
   && [ "$(cat "$CLASSES/META-INF/aar-classes.sig")" = "$sig" ]; then
  rm -f "$AARS"/*.aar   # copy-dependencies fills it again next build: no stale versions pile up
  exit 0
fi

# aapt v1 rejects a few things that AAPT2 (the Android Gradle plugin's) accepts: rewrite them (in copies)
aapt1_compat() {
  local res=$1 x
  for x in "$res"/values*/*.xml; do
    # the <id name="x"/> shorthand; a format given to a framework (android:) attribute
    sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
              -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
              -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' "$x"
  done
  for x in "$res"/layout*/*.xml; do
    # a reference to an id that is declared further down the same layout
    sed -i -E 's#="@id/#="@+id/#g' "$x"
  done
}

rm -rf "$CLASSES" "$GEN"      # stale AAR classes go; javac recompiles the app
mkdir -p "$CLASSES/META-INF" "$GEN" "$EXP"
APPRES=$OUT/android-res-app
rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"; aapt1_compat "$APPRES"
res_args=(-S "$APPRES")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()
for dir in "$EXP"/*/; do      # AARs no longer in the build
  [ -f "$AARS/$(basename "$dir").aar" ] || rm -rf "$dir"
done
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$EXP/$name
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    [ -d "$dir/res" ] && aapt1_compat "$dir/res"
    touch "$dir/.done"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$CLASSES"
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
  if [ -s "$dir/R.txt" ]; then  # the library has resource symbols: its code uses <its package>.R
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && pkgs+=("$p")
  fi
done
extra=()
[ ${#pkgs[@]} -gt 0 ] && extra=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" "${extra[@]}" -F "$APK"

echo "$sig" > "$CLASSES/META-INF/aar-classes.sig"
echo "$sig" > "$SIG"
rm -f "$AARS"/*.aar
