#!/usr/bin/env bash
# Build step (run by Maven): Maven puts no AAR on a class path, so each AAR in target/aars.txt is
# unpacked here; its classes go to target/classes, and Debian's aapt compiles its res/ together with
# the app's into the R classes and the resources apk that Robolectric loads.
set -eu
out=target/aar
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/test-classes/com/android/tools target/generated-sources/r
res=(-S src/main/res)
packages=()
i=0
for aar in $(tr ':' ' ' < target/aars.txt); do
  dir=$out/$((i += 1))
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then
    # aapt 1 refuses the <id name="x"/> shorthand
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J target/generated-sources/r -F target/resources.ap_
cat > target/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.obdetro
PROPERTIES
