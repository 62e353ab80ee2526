#!/usr/bin/env bash
# Copies src/main/java into target/main-src, less the first-commit files that build/excluded.txt lists
# (one path a line, relative to the project root; blank lines and lines starting with # are skipped).
# The build compiles target/main-src and stubs/java; the list only shrinks as files come into the build.
set -euo pipefail
BASE=$1
OUT=$BASE/target/main-src
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
missing=0
while IFS= read -r path || [ -n "$path" ]; do
  case "$path" in ''|'#'*) continue ;; esac
  if [ -e "$BASE/$path" ]; then rm -f "$OUT/${path#src/main/java/}"; else echo "sources: $path is listed but not there" >&2; missing=1; fi
done < "$BASE/build/excluded.txt"
[ "$missing" = 0 ] || exit 1
echo "sources: $(find "$OUT" -type f | wc -l) files of src/main/java in the build, $(grep -cv '^\(#\|$\)' "$BASE/build/excluded.txt") excluded"
