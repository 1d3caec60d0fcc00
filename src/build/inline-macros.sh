#!/bin/sh
# aapt v1 has no <macro>: inline every @macro/NAME reference of a library and drop the definitions.
# usage: inline-macros.sh DIR_WITH_UNPACKED_AARS
set -e
cd "$1"
for v in */res/values/values.xml; do
  lib=$(dirname "$(dirname "$(dirname "$v")")")
  script="$lib/macros.sed"
  sed -n -E 's#^ *<macro name="([^"]+)">([^<]*)</macro> *$#s|@macro/\1([<"])|\2\\1|g#p' "$v" > "$script"
  if [ -s "$script" ]; then
    find "$lib/res" -name '*.xml' -exec sed -i -E -f "$script" {} +
    sed -i -E '/^ *<macro name=/d' "$v"
    echo "inlined $(wc -l < "$script") macros in $lib"
  fi
done
