#!/usr/bin/env bash
# Unpacks each aar that Maven copied into target/aar, puts its classes into target/classes, and
# makes R for the app and every library, with the resource apk that Robolectric reads, in one
# aapt run. Maven runs it in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aars generated-sources/r
mkdir -p aars generated-sources/r classes
res=()
packages=()
for aar in aar/*.aar; do
    dir=aars/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d classes
    fi
    if [ -d "$dir/res" ]; then
        # Debian's aapt takes ids only in the <item type="id"> form
        find "$dir/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
