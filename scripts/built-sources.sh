#!/usr/bin/env bash
# Runs in Maven's initialize phase: target/built-sources = src/main/java less every file named in
# not-yet-built.txt (paths under src/main/java, one a line, '#' starts a comment). The pom compiles
# target/built-sources, so a file that does not compile yet stays out without being moved.
# usage: built-sources.sh BASEDIR TARGET_DIR
set -euo pipefail
BASE=$(cd "$1" && pwd); T=$(mkdir -p "$2" && cd "$2" && pwd)
OUT=$T/built-sources
rm -rf "$OUT"
cp -al "$BASE/src/main/java" "$OUT" 2>/dev/null || cp -a "$BASE/src/main/java" "$OUT"
n=0
while IFS= read -r f; do
  f=${f%%#*}; f=$(echo "$f" | xargs)
  [ -n "$f" ] || continue
  rm -f "$OUT/$f"; n=$((n+1))
done < "$BASE/not-yet-built.txt"
echo "built-sources: $(find "$OUT" -type f | wc -l) files; $n not yet built (not-yet-built.txt)"
