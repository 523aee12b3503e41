#!/usr/bin/env bash
# Android part of the Maven build, run in generate-sources (pom.xml):
# unpacks the AARs that maven-dependency-plugin copied to target/aar and target/test-aar, puts
# their classes on the class paths, links src/main/res with the AARs' resources through Debian's
# aapt into app.galrevo.R and a resource apk, and points Robolectric at that apk.
# Usage: bash build/android.sh FRAMEWORK_RES_APK
set -euo pipefail
framework=$1
top=$(cd "$(dirname "$0")/.." && pwd)
target=$top/target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # AAR, folder
    rm -rf "$2"; mkdir -p "$2"
    (cd "$2" && jar xf "$1")
}

res=(-S "$top/src/main/res")
packages=()
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    unpack "$aar" "$dir"
    (cd "$target/classes" && jar xf "$dir/classes.jar")
    if [ -d "$dir/res" ]; then
        # aapt v1 takes ids only as <item type="id" .../>.
        find "$dir/res" -name '*.xml' -path '*values*' -exec \
            sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
        res+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/test-aar/*.aar; do
    unpack "$aar" "${aar%.aar}"
    (cd "$target/test-classes" && jar xf "${aar%.aar}/classes.jar")
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$top/src/main/AndroidManifest.xml" "${res[@]}" -A "$top/src/main/assets" \
    -I "$framework" --custom-package app.galrevo --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
EOF
