#!/usr/bin/env bash
# Android resource + AAR step for the Maven build (run by exec-maven-plugin in generate-sources).
#  - copies src/main/java into target/src-main, less the files listed in the pom's sources.excluded;
#  - unpacks every AAR listed by dependency:build-classpath (target/aar-main.txt, target/aar-test.txt):
#    classes.jar and libs/*.jar go into target/classes (main) or target/test-classes (test-only AARs);
#  - compiles src/main/res + the AARs' res/ with Debian's aapt (v1) against Debian's framework-res.apk
#    into target/resources.ap_ and R.java in package `unnamed`;
#  - writes one R class per library package (build/GenR.java) with the app's resource ids;
#  - writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1; OUT=$2; EXCLUDED=${3:-}
rm -rf "$OUT/src-main"; cp -r "$BASE/src/main/java" "$OUT/src-main"
for f in $EXCLUDED; do rm -rf "$OUT/src-main/$f"; done
mkdir -p "$BASE/stubs/sdk" "$BASE/stubs/server"
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
R_PACKAGE=${R_PACKAGE:-unnamed}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

AARS=$OUT/aars; GEN=$OUT/generated-sources/r
rm -rf "$AARS" "$GEN"; mkdir -p "$AARS" "$GEN" "$OUT/classes" "$OUT/test-classes"

IFS=: read -r -a MAIN <<< "$(cat "$OUT/aar-main.txt")"
IFS=: read -r -a ALL <<< "$(cat "$OUT/aar-test.txt")"
declare -A IS_MAIN=(); for a in "${MAIN[@]}"; do IS_MAIN[$a]=1; done

RES_ARGS=(); LIB_R=(); FIX_DIRS=()
for aar in "${MAIN[@]}" "${ALL[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar); d=$AARS/$name
  [ -d "$d" ] && continue
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d" -x 'jni/*' 'lint.jar' 'proguard.txt' 'annotations.zip' 'public.txt' 2>/dev/null || true
  dest=$OUT/test-classes; [ -n "${IS_MAIN[$aar]:-}" ] && dest=$OUT/classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qq -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || true
  done
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 + API-29 framework-res: drop resource dirs qualified for API 30+ (they use attrs/colors
    # that framework-res.apk does not have), and android:lStar (API 31) from color state lists.
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    { grep -rl 'android:lStar' "$d/res" 2>/dev/null || true; } | xargs -r sed -i 's/ android:lStar="[^"]*"//g'
    RES_ARGS+=(-S "$d/res"); FIX_DIRS+=("$d/res")
  fi
  [ -s "$d/R.txt" ] && LIB_R+=("$pkg=$d/R.txt")
done

"$AAPT" dump resources "$FRAMEWORK" | grep -oE 'android:attr/[A-Za-z_0-9]+' | sed 's#.*/##' | sort -u > "$OUT/framework-attrs.txt"
java "$BASE/build/AarResFix.java" "$OUT/framework-attrs.txt" "${FIX_DIRS[@]}"

MANIFEST=$BASE/src/main/AndroidManifest.xml
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
mkdir -p "$OUT/rtxt"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  --custom-package "$R_PACKAGE" -J "$GEN" --output-text-symbols "$OUT/rtxt" \
  -F "$OUT/resources.ap_"
java "$BASE/build/GenR.java" "$OUT/rtxt/R.txt" "$GEN" "${LIB_R[@]}"

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$BASE/src/main/assets
PROPS
