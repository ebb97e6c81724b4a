#!/usr/bin/env bash
# Builds the R classes (constant ids) and the binary resource package that Robolectric loads,
# from src/main/res plus the res/ of every unpacked AAR, with Debian's aapt; and the AIDL stubs.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aar=$target/aar
framework=/usr/share/android-framework-res/framework-res.apk
gen=$target/generated-sources/r
mkdir -p src/main/assets "$target/classes" "$gen" "$target/generated-sources/aidl" "$target/test-classes/com/android/tools"

# Each AAR (copied by Maven to target/aar/NAME.aar) is unpacked to target/aar/NAME/; its classes go
# into target/classes (Maven puts no AAR on a class path), but for the test-only ones.
test_only=" monitor "
for file in "$aar"/*.aar; do
  name=$(basename "$file" .aar)
  dir=$aar/$name
  if [ ! -d "$dir" ] || [ "$file" -nt "$dir" ]; then
    rm -rf "$dir"
    unzip -q -o "$file" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
    python3 build-tools/fix_aar_res.py "$dir"
    touch "$dir"
  fi
  if [[ $test_only != *" $name "* ]]; then
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -n "$jar" -d "$target/classes"
    done
  fi
done
# SmartRefreshLayout 2.1.0 is built against the pre-AndroidX support library: map its names.
python3 build-tools/jetify.py "$target/classes/com/scwang"

# Stand-ins' own resources live in stubs/libs/res; stubs/libs/r-packages.txt names the packages
# whose R class the stand-ins read.
res_args=(-S src/main/res -S stubs/libs/res)
packages=(com.weltedor.tools com.weltedor.umeng com.weltedor.location)
[ -f stubs/libs/r-packages.txt ] && packages+=($(grep -v '^#' stubs/libs/r-packages.txt || true))
for dir in "$aar"/*/; do
  name=$(basename "$dir")
  [[ $test_only == *" $name "* ]] && continue
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
  -I "$framework" -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"

for f in $(cd src/main/aidl 2>/dev/null && find . -name '*.aidl'); do
  aidl -Isrc/main/aidl -o"$target/generated-sources/aidl" "src/main/aidl/$f"
done

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=com.weltedor.driver_new_android
PROPS
