#!/usr/bin/env bash
# Builds the JNI stand-ins in stubs/native (libcontentsend.so, libpdfbuffer.so) into <build>/native.
# Usage: native.sh <build directory>
set -eu
root=$(cd "$(dirname "$0")/.." && pwd)
JAVA_HOME=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
out=$1/native; mkdir -p "$out"
for l in contentsend pdfbuffer; do
    gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o "$out/lib$l.so" "$root/stubs/native/$l.c"
done
