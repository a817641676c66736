#!/usr/bin/env bash
# Runs in generate-sources (after maven-dependency-plugin copied every AAR into target/aar/).
#  1. every AAR's classes.jar (and libs/*.jar) -> target/classes  (compiler + surefire already use it)
#  2. aapt: one resource table from app res + every AAR res -> R.java for the app and each library package,
#     plus target/resources.ap_ (compiled binary resources)
#  3. target/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
set -euo pipefail
AAPT=${1:-aapt}
FRAMEWORK=${2:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=cn.calsaza.uikit
BASE=$(pwd)
T=$BASE/target
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/aapt
command -v "$AAPT" >/dev/null || { echo "aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$T/classes" "$GEN" "$T/test-classes/com/android/tools"

# Explode each AAR copied by maven-dependency-plugin (target/aar/<groupId>.<artifactId>.aar).
explode() { local f=$1 d=${1%.aar}
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qqo "$f" -d "$d"; fi; }
for f in "$T"/aar/*.aar; do explode "$f"; done
# test-scope-only AARs (in aar-all, not in aar): classes only, onto the test class path
mkdir -p "$T/test-classes"
for f in "$T"/aar-all/*.aar; do
  [ -f "$T/aar/$(basename "$f")" ] && continue
  explode "$f"; d=${f%.aar}
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$T/test-classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$T/test-classes"; done
done

# Library resource priority: AGP puts a library's resources above those of the libraries it depends on.
# Dependents first; anything not listed comes after, alphabetically.
FIRST="com.android.support.design com.android.support.appcompat-v7 com.android.support.recyclerview-v7
       com.android.support.cardview-v7 com.android.support.transition com.facebook.fresco.fresco
       com.facebook.fresco.drawee com.github.bumptech.glide.glide"
declare -a order=()
for a in $FIRST; do [ -d "$T/aar/$a" ] && order+=("$T/aar/$a"); done
for d in "$T"/aar/*/; do d=${d%/}; case " $(echo $FIRST) " in *" $(basename "$d") "*) ;; *) order+=("$d");; esac; done

res_args=(); pkgs=()
for d in "${order[@]}"; do
  if [ -f "$d/classes.jar" ]; then unzip -qqo "$d/classes.jar" -d "$T/classes"; fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qqo "$j" -d "$T/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    if [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

cmd=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
     -M "$MANIFEST" -I "$FRAMEWORK"
     -S "$BASE/src/main/res" "${res_args[@]}"
     --extra-packages "$extra"
     -J "$GEN" -F "$T/resources.ap_")
[ -d "$BASE/src/main/assets" ] && cmd+=(-A "$BASE/src/main/assets")
printf '%q ' "${cmd[@]}" > "$T/aapt-command.txt"; echo >> "$T/aapt-command.txt"
echo "[android-res] ${#res_args[@]} -S library args, extra packages: $extra"
"${cmd[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
android_merged_resources=$BASE/src/main/res
android_merged_assets=$BASE/src/main/assets
PROPS
echo "[android-res] R.java for $(find "$GEN" -name R.java | wc -l) packages, $(du -h "$T/resources.ap_" | cut -f1) resources.ap_"
