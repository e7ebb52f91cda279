#!/usr/bin/env bash
# Android part of the Maven build (run by exec-maven-plugin in generate-sources, after
# maven-dependency-plugin:build-classpath has written the resolved .aar files to target/android/aars.txt).
#   0. unzip every aar -> target/aars/<last groupId segment>_<artifactId>-<version>/
#   1. classes.jar (+ libs/*.jar) of every aar  -> target/classes   (so javac/kotlinc/surefire see them)
#   2. res/ of every aar -> target/aar-res/<aar>/, made aapt-v1/API-29 compatible by aapt1-compat.py
#   3. aapt (v1, Debian) : R.java for the app package + every library package -> target/generated-sources/r
#                          resources apk (resources.arsc + compiled xml + assets) -> target/android/resources.ap_
#   4. com/android/tools/test_config.properties on the test classpath -> tells Robolectric where they are
# usage: android-res.sh BASEDIR TARGETDIR APP_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
base=$1 target=$2 pkg=$3 fw=$4
aars=$target/aars classes=$target/classes gen=$target/generated-sources/r
libres=$target/aar-res out=$target/android
manifest=$base/src/main/AndroidManifest.xml
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw missing: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$classes" "$gen" "$out" "$target/test-classes/com/android/tools"
uz() { local rc=0; unzip -qqo "$@" >/dev/null 2>&1 || rc=$?; [ $rc -le 1 ] || [ $rc -eq 11 ] || { echo "unzip $* failed ($rc)" >&2; return 1; }; }

# ---- 0. unpack the aars (once per aar)
mkdir -p "$aars"
{ tr ':' '\n' < "$out/aars.txt"; echo; } | while read -r f; do
  [ -n "$f" ] || continue
  g=$(basename "$(dirname "$(dirname "$(dirname "$f")")")")      # last groupId segment
  d=$aars/${g}_$(basename "$f" .aar)
  [ -d "$d" ] || { rm -rf "$d.tmp"; uz "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' -d "$d.tmp"; mv "$d.tmp" "$d"; }
done

# ---- 1. library classes (skipped while target/classes still holds them from an earlier run)
stamp=$classes/.aar-classes.list
ls -d "$aars"/*/ > "$out/aars.list"
if ! cmp -s "$out/aars.list" "$stamp"; then
  for d in "$aars"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && uz "$j" -x 'META-INF/MANIFEST.MF' -d "$classes"
    done
  done
  cp "$out/aars.list" "$stamp"
fi

# ---- 2. library resources; collect the package of every aar that has an R (R.txt not empty)
rm -rf "$libres"; mkdir -p "$libres"
resargs=() pkgs=()
for d in "$aars"/*/; do
  n=$(basename "$d")
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && pkgs+=("$p")
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  cp -r "$d/res" "$libres/$n"
  resargs+=(-S "$libres/$n")
done
python3 "$(dirname "$0")/aapt1-compat.py" "$fw" "$libres/zz-ids" "$base/src/main/res" "$libres"/*
resargs+=(-S "$libres/zz-ids")

# ---- 3. aapt
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
apprs=(); [ -d "$base/src/main/res" ] && apprs=(-S "$base/src/main/res")
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${apprs[@]}" "${resargs[@]}" "${assets[@]}" \
  -I "$fw" -J "$gen" --extra-packages "$extra" \
  --min-sdk-version 23 --target-sdk-version 29 \
  -F "$out/resources.ap_"

# ---- 4. Robolectric (DefaultManifestFactory reads android_merged_manifest, android_resource_apk,
#         android_custom_package from /com/android/tools/test_config.properties)
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$pkg
EOF
echo "android-res: $(ls -d "$aars"/*/ | wc -l) aars, $(( ${#resargs[@]} / 2 )) library res dirs, R for $pkg + ${#pkgs[@]} library packages"

