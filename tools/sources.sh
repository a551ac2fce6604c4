#!/usr/bin/env bash
# Lays out the sources the build compiles: src/main/java less the files named in build-excludes.txt
# (those that do not compile yet; see README), as hard links in target/main-src.
set -euo pipefail
base=$1 out=$2
rm -rf "$out"; mkdir -p "$out"
cp -al "$base/src/main/java/." "$out/"
if [ -f "$base/build-excludes.txt" ]; then
  sed -e '/^\s*#/d' -e '/^\s*$/d' "$base/build-excludes.txt" | while read -r f; do
    rm -rf "$out/${f#src/main/java/}"
  done
fi
