#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes where javac, kotlinc and
# surefire see them, and runs Debian's aapt to make R and the resources apk Robolectric reads.
set -euo pipefail
out=$1
aars=$out/aars
mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res_dirs=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    [ -d "$dir" ] || unzip -q -o "$aar" -d "$dir"
    # Robolectric's androidx.test AARs belong to the tests only
    case $(basename "$dir") in monitor-*|espresso-*) dest=$out/test-classes ;; *) dest=$out/classes ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest" -x 'META-INF/*'; fi
    done
    if [ -d "$dir/res" ] && [ "$dest" = "$out/classes" ]; then res_dirs+=(-S "$dir/res"); fi
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_dirs[@]}" \
    -A src/main/assets \
    -J "$out/generated-sources/r" \
    --extra-packages androidx.appcompat:androidx.appcompat.resources:com.google.android.material:androidx.core:androidx.recyclerview:androidx.viewpager2:androidx.coordinatorlayout:androidx.cardview:androidx.transition \
    -F "$out/resources.ap_"
