#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the compile path
# (target/classes, test AARs into target/test-classes) and runs aapt to make the R classes.
# Called by maven-antrun-plugin: android-resources.sh BASEDIR TARGET R_PACKAGE FRAMEWORK_RES_APK
set -euo pipefail
base=$1 target=$2 rpackage=$3 framework=$4
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

unpack() { # AAR CLASSES_DIR
    local dir=$unpacked/$(basename "$1" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$2"
    done
    return 0
}

resources=() packages=()
for aar in "$target"/aar-files/*.aar; do
    unpack "$aar" "$target/classes"
    dir=$unpacked/$(basename "$aar" .aar)
    if [ -d "$dir/res" ]; then
        resources+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
for aar in "$target"/test-aar-files/*.aar; do
    unpack "$aar" "$target/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" "${resources[@]}" --custom-package "$rpackage" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

# material's string table is checked in as src/main/java/com/google/android/material/R$string.java
# (material's own bytecode reads its fields), so the generated nested class would be a duplicate.
perl -0pi -e 's/\n    public static final class string \{.*?\n    \}//s' \
    "$target/generated-sources/r/com/google/android/material/R.java"
