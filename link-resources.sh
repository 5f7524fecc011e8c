#!/bin/sh
# Run by Maven in generate-sources: unpacks the AARs that it copied to target/aars (their classes
# into target/classes), links their resources with the app's into target/res.ap_ and the R
# classes into target/r, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")"
T=$PWD/target
rm -rf "$T/aar" "$T/flat" "$T/r"
mkdir -p "$T/aar" "$T/flat" "$T/r" "$T/classes" "$T/test-classes/com/android/tools"
libs= packages=
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    unzip -qo "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$T/classes"
    if [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$T/flat/$name.zip"
        libs="$libs -R $T/flat/$name.zip"
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
    --auto-add-overlay $libs -R "$T/flat/app.zip" -A src/main/assets \
    --java "$T/r" --extra-packages "${packages#:}" -o "$T/res.ap_"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$T/res.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
END
