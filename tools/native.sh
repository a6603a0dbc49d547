#!/usr/bin/env bash
# Build step run by exec-maven-plugin (generate-resources): each stubs/native/NAME.c becomes
# libNAME.so in the given folder, which tests and the start put on java.library.path;
# ffmpeg-libs.c becomes the eight empty FFmpeg libraries the live-view player loads.
set -euo pipefail
JAVA_HOME=${1:?java home}
OUT=${2:?output dir}
SRC=${3:?source dir}
mkdir -p "$OUT"
build() { # source.c libname
  so="$OUT/lib$2.so"
  if [ ! -e "$so" ] || [ "$1" -nt "$so" ]; then
    gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" -o "$so" "$1" -lpthread
  fi
}
for c in "$SRC"/*.c; do
  name=$(basename "$c" .c)
  if [ "$name" = ffmpeg-libs ]; then
    for lib in avcodec-57 avutil-55 swresample-2 avformat-57 swscale-4 avfilter-6 avdevice-57 postproc-54; do build "$c" "$lib"; done
  else
    build "$c" "$name"
  fi
done
