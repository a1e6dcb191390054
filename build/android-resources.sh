#!/bin/bash
# Called by exec-maven-plugin in generate-sources. Args: basedir target package
# 1) extracts classes.jar (+ libs/*.jar) of every unpacked AAR into target/classes (test-only AARs: target/test-classes)
# 2) links app res + all AAR res with Debian's aapt against framework-res.apk -> resources.ap_ + R.java (app + every lib package)
# 3) writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE="$1"; T="$2"; PKG="$3"
AARS="$T/aars"; GEN="$T/generated-sources/r"; FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$GEN"
stamp="$T/aars/.classes-extracted"
if [ ! -f "$stamp" ]; then
  # unzip each AAR into target/aars/<g path>/<a>/<v>/
  (cd "$T/aar-files" && find . -name '*.aar') | while read -r f; do
    mkdir -p "$AARS/$(dirname "$f")"; unzip -qo "$T/aar-files/$f" -d "$AARS/$(dirname "$f")"
  done
  for jar in $(find "$AARS" -name classes.jar -o -path '*/libs/*.jar' | sort); do
    case "$jar" in "$AARS"/androidx/test/*) out="$T/test-classes";; *) out="$T/classes";; esac
    unzip -qo "$jar" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]
    # Kotlin finds top-level functions (core-ktx extensions, ...) through the module files
    unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$out" || [ $? -eq 11 ]
  done
  touch "$stamp"
fi
# up to date? (no input newer than the last resources.ap_ and R.java present)
if [ -f "$T/resources.ap_" ] && [ -f "$GEN/$(echo "$PKG" | tr . /)/R.java" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] && \
   [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$T/aar-files" "$BASE/build" -newer "$T/resources.ap_" -print -quit)" ]; then
  echo "android resources up to date"; exit 0
fi
RES_ARGS=(-S "$BASE/src/main/res"); PKGS=(); LIBRES=()
for d in $(find "$AARS" -name AndroidManifest.xml -printf '%h\n' | sort); do
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then LIBRES+=("$d/res"); fi
done
# public attrs of the framework we link against
[ -s "$T/fw-attrs.txt" ] || aapt dump resources "$FW" | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' | sed 's/.*attr\///' | sort -u > "$T/fw-attrs.txt"
export FW_ATTRS="$T/fw-attrs.txt"
# rewrite aapt2-only syntax in library res (see aar-res-filter.py)
for r in $(python3 "$BASE/build/aar-res-filter.py" "$T/aar-res" "${LIBRES[@]}"); do RES_ARGS+=(-S "$r"); done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
rm -rf "$GEN"; mkdir -p "$GEN"; rm -f "$T/resources.ap_"
rc=0
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FW" -J "$GEN" --extra-packages "$EXTRA" \
  -F "$T/resources.ap_" ${AAPT_EXTRA:-} > "$T/aapt.log" 2>&1 || rc=$?
grep -v -e '^warning' -e '^$' "$T/aapt.log" | head -50 || true
[ $rc -eq 0 ] || { echo "aapt failed ($rc), see $T/aapt.log" >&2; exit 1; }
# stand-in styleable slots keep the field names the libraries' classes were compiled against
APP_R="$GEN/$(echo "$PKG" | tr . /)/R.java"
sed -i -e 's/_aapt1_android_/_android_/g' -e 's/public static final class /public static class /' "$APP_R"
# aapt v1 writes the SAME full R (all ids) into every extra package: ~3 MB each. Replace each library R by a
# stub whose nested classes extend the app's: the JVM resolves getstatic androidx.core.R$attr.x via superclasses.
NESTED=$(grep -oE 'public static class [a-z_]+' "$APP_R" | awk '{print $4}')
find "$GEN" -name R.java ! -path "$APP_R" | while read -r f; do
  lp=$(sed -n 's/^package \(.*\);/\1/p' "$f" | head -1)
  { echo "package $lp;"; echo "public final class R {"
    for n in $NESTED; do echo "  public static final class $n extends $PKG.R.$n {}"; done
    echo "}"; } > "$f"
done
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
P
echo "aapt ok: $(find "$GEN" -name R.java | wc -l) R.java files"
