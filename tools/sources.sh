#!/usr/bin/env bash
# Lays out the sources the build compiles: src/main/java less the files named in build-excludes.txt
# (those that do not compile yet; see README), as hard links in target/main-src.
#   $1 = project dir   $2 = output dir   $3 = the exclude list (default: build-excludes.txt)
set -euo pipefail
base=$1 out=$2 excludes=${3:-$1/build-excludes.txt}
rm -rf "$out"; mkdir -p "$out"
cp -al "$base/src/main/java/." "$out/"
if [ -f "$excludes" ]; then
  sed -e '/^\s*#/d' -e '/^\s*$/d' "$excludes" | while read -r f; do
    rm -rf "$out/${f#src/main/java/}"
  done
fi
