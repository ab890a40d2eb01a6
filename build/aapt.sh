#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to <build>/aar-files: its classes join <build>/classes,
# its res/ goes to aapt. Then builds R (constant ids) and the resource apk from src/main/res
# and every AAR's res/. Usage: aapt.sh <build directory>
set -eu
root=$(cd "$(dirname "$0")/.." && pwd)
out=$1
mkdir -p "$out/classes" "$out/aars" "$out/generated-sources/r"
for a in "$out"/aar-files/*.aar; do
    d="$out/aars/$(basename "$a" .aar)"
    if [ ! -d "$d" ]; then
        unzip -q -o "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$j" ]; then unzip -q -o "$j" -d "$out/classes" -x 'META-INF/*' || [ $? = 11 ]; fi
        done
    fi
done
args=(); pkgs=com.miravan.vcs.webrtcdemo
for d in "$out"/aars/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
    -S "$root/src/main/res" "${args[@]}" -A "$root/src/main/assets" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_" --extra-packages "$pkgs"
