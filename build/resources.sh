#!/usr/bin/env bash
# Unpacks the androidx AARs that Maven resolved (their classes go to the class path, their res/ to
# aapt) and makes the app's R classes and resources apk with Debian's aapt, plus the test_config
# that tells Robolectric where they are. Run by Maven in generate-sources: build/resources.sh TARGET
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aar
gen=$target/generated-sources/r
mkdir -p "$aars" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

# Unzips one AAR once, rewrites its values for Debian's aapt, copies its classes into $2.
unpack() {
    local dir=$aars/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        unzip -qo "$1" -d "$dir"
        if [ -d "$dir/res" ]; then
            find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -E -i \
                -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
        fi
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qqo "$jar" -d "$2"
    done
    rm -rf "$2/META-INF" "$2/module-info.class"
}

res=(-S "$base/src/main/res")
packages=()
for aar in $(tr ':' ' ' < "$target/aars-main.txt"); do
    unpack "$aar" "$target/classes"
    dir=$aars/$(basename "$aar" .aar)
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
for aar in $(tr ':' ' ' < "$target/aars-test.txt"); do
    grep -qF "$aar" "$target/aars-main.txt" || unpack "$aar" "$target/test-classes"
done
printf '%s\n' "${res[@]}" | grep -v '^-S$' | tail -n +2 > "$target/aar-res.txt"

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.apk" -J "$gen" \
    --custom-package com.lorrorix.android.easytube "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.apk
android_custom_package=com.lorrorix.android.easytube
PROPS
