#!/usr/bin/env bash
# Maven puts no AAR on a class path: unpacks each AAR that Maven fetched, and puts its classes
# (classes.jar, libs/*.jar) into the output folder, which both compilers and the tests read.
# Compiles the app's resources and those of the unpacked AARs with aapt2, links them into the
# resource apk that Robolectric reads, generates R for the app and every library package, and
# writes Robolectric's test_config.properties.
set -euo pipefail
target=$1; framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
aar=$target/aar; flat=$target/res-flat; gen=$target/generated-sources/r
mkdir -p "$aar" "$target/classes"
for file in "$target"/aar-files/*.aar; do
  dir=$aar/$(basename "$file" .aar)
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$file")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
    done
  fi
done
rm -rf "$flat" "$gen"; mkdir -p "$flat" "$gen"
overlays=(); packages=(mobile.app.core.main pk.valletia.gov.pickerutility)
for dir in "$aar"/*/; do
  name=$(basename "$dir")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$flat/$name.zip"
    overlays+=(-R "$flat/$name.zip")
  fi
done
aapt2 compile --dir "$top/src/main/res" -o "$flat/app.zip"
extra=$(IFS=:; echo "${packages[*]}")
aapt2 link -I "$framework" --manifest "$top/src/main/AndroidManifest.xml" --auto-add-overlay \
  --min-sdk-version 21 --target-sdk-version 34 -o "$target/resources.apk" \
  --java "$gen" --extra-packages "$extra" "${overlays[@]}" -R "$flat/app.zip"
javac -nowarn -d "$target/classes" $(find "$gen" -name R.java)
config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$target/resources.apk
android_custom_package=pk.valletia.gov.pitbemployee
PROPS
