#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied, puts their
# classes in target/classes, makes R and the resources apk with Debian's aapt, and builds native-lib.
# Arguments: the build folder (target) and the JDK's home.
set -e
target="$1"
jdk="$2"
cd "$(dirname "$0")"
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/native"
res=()
packages=""
for aar in "$target"/aar/*.aar; do
    dir="${aar%.aar}"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
    fi
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    -J "$target/generated-sources/r" -F "$target/resources.apk" --extra-packages "${packages#:}"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" \
    -o "$target/native/libnative-lib.so" src/main/cpp/native-lib.c
