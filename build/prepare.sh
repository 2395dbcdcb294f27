#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): unpacks the AARs that copy-dependencies put in target/aars,
# puts their classes in target/classes (Maven puts no AAR on a class path), fixes their res/ for
# Debian's aapt 10, and runs aapt on the app's and the libraries' resources: R classes go to
# target/generated-sources/r and the resource table to target/resources.ap_.
set -euo pipefail
target="$1"; framework="$2"
root="$(cd "$(dirname "$0")/.." && pwd)"
unpacked="$target/aar"; gen="$target/generated-sources/r"
rm -rf "$unpacked" "$gen"; mkdir -p "$unpacked" "$gen" "$target/classes"

res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$unpacked/$name"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>/dev/null || true
  done
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  # aapt 10 knows neither <id name="x"/> nor a format= on an android: attr inside a styleable.
  find "$dir/res" -name 'values*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' {} +
  res_args+=(-S "$dir/res")
  pkg="$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
  # The R classes of these two packages are checked in and must not be generated twice.
  case "$pkg" in androidx.cardview|com.pelrorio.utils) ;; *) packages+=("$pkg") ;; esac
done

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -S "$root/src/main/res" -S "$root/build/res" "${res_args[@]}" \
  -M "$root/src/main/AndroidManifest.xml" -I "$framework" \
  -J "$gen" -F "$target/resources.ap_"
