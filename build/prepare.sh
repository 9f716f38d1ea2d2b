#!/bin/bash
# Runs at generate-sources (pom.xml): copies src/main/java less the files still left out,
# unpacks the AARs, makes R with Debian's aapt and writes Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
cd "$base"

# 1. the sources that are in the build: src/main/java less build/excluded.txt (one glob a line, # comments)
rm -rf "$t/src-subset"; mkdir -p "$t/src-subset"
cp -r src/main/java/. "$t/src-subset/"
shopt -s globstar nullglob
while IFS= read -r pat; do
  pat=${pat%%#*}; pat=$(echo "$pat" | xargs)
  [ -n "$pat" ] || continue
  for f in "$t"/src-subset/$pat; do rm -rf "$f"; done
done < build/excluded.txt

# 2. the AARs: classes onto the class paths, res rewritten for aapt1 (three aapt2-only forms)
unpack() { # dir-of-aars classes-dir [unzip -x patterns]
  local src=$1 out=$2; shift 2
  mkdir -p "$out"
  for a in "$src"/*.aar; do
    n=$(basename "$a" .aar); d=$t/aar/$n
    if [ ! -f "$d/.unpacked" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
      if [ -d "$d/res" ]; then
        find "$d/res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g; s/<attr name="(android:[^"]+)" format="[^"]*"/<attr name="$1"/g'
        find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r perl -pi -e 's/"\@id\//"\@+id\//g'
      fi
      touch "$d/.unpacked"
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      unzip -qo "$j" "$@" -d "$out"
    done
  done
}
rm -rf "$t/classes" "$t/kotlin-classes" "$t/test-classes" "$t/kotlin-test-classes"   # no stale classes of files now left out
unpack "$t/aar-files" "$t/classes"
[ -d "$t/aar-test-files" ] && unpack "$t/aar-test-files" "$t/test-classes" -x 'META-INF/*.kotlin_module'  # Kotlin-2 metadata that kotlinc 1.7 cannot read

# 3. R for the app and, with the same ids, for its modules and each AAR
pkgs=$(for m in "$t"/aar/*/AndroidManifest.xml; do [ -d "$(dirname "$m")/res" ] || continue; grep -o 'package="[^"]*"' "$m" | head -1 | cut -d'"' -f2; done | sort -u | tr '\n' ':')
pkgs="${pkgs}com.hyphenate.easeui:com.melsaza.basecomponent:com.easemob.livedemo:com.duke.dfileselector"
sargs=(-S src/main/res -S stubs/res)
for r in $(ls -d "$t"/aar/*/res 2>/dev/null | sort); do sargs+=(-S "$r"); done
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${sargs[@]}" -A src/main/assets \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$pkgs"

# 4. what Robolectric loads
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=com.melsaza.lawyerclient
P

# 5. the backend stand-in (stubs/server): its certificate for the code's fixed https hosts, and the hosts file
[ -f "$t/stub-server.jks" ] || keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stub-server" \
  -ext "SAN=dns:client.legalapp.example,dns:jl.legalapp.example,dns:cg.legalapp.example,dns:cg.legal-platform.example,dns:client.legal-platform.example,dns:api.example,dns:file.update.example,ip:127.0.0.1" \
  -keystore "$t/stub-server.jks" -storetype JKS -storepass changeit -keypass changeit -noprompt
{ cat stubs/server/hosts; echo "127.0.0.1 $(hostname)"; } > "$t/stub-hosts"
