#!/usr/bin/env bash
# Android steps that plain Maven lacks; run by exec-maven-plugin (see pom.xml).
#   main FRAMEWORK_RES: unpack every runtime AAR's classes into target/classes, run aapt once
#                       over the app's and the libraries' resources (R classes + resources.ap_),
#                       and relocate the kotlin-android-extensions compiler plugin.
#   test:               unpack the test-only AARs' classes into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target

unpack() { # $1 aar, $2 classes dir; prints the unpacked folder
  local dir="$T/aar/$(basename "$1" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
    # aapt v1 rejects two aapt2-only forms found in some libraries' values
    find "$dir/res" -name '*.xml' -path '*values*' -print0 2>/dev/null | xargs -0 -r sed -i -E \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<id name="([^"]*)"( ?/>|></id>)#<item type="id" name="\1"/>#g'
  fi
  mkdir -p "$2"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  echo "$dir"
}

if [ "$1" = main ]; then
  res=(-S src/main/res)
  [ -d stubs/libs/res ] && res+=(-S stubs/libs/res)
  pkgs=()
  [ -d stubs/libs/res ] && pkgs+=(com.kizitonwose.calendarview)
  IFS=: read -ra aars < "$T/aar-main.txt" || true
  for a in "${aars[@]}"; do
    dir=$(unpack "$a" "$T/classes")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      pkgs+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  done
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  rm -rf "$T/generated-sources/aapt" && mkdir -p "$T/generated-sources/aapt"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
    -I "$2" -J "$T/generated-sources/aapt" -F "$T/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
  # The synthetic-views compiler plugin is built for the shaded compiler; kotlin-maven-plugin runs the plain one.
  if [ ! -f "$T/tools/android-extensions.jar" ]; then
    echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' > "$T/tools/rules.txt"
    java -cp "$T/tools/*" org.pantsbuild.jarjar.Main process "$T/tools/rules.txt" \
      "$T"/tools/kotlin-android-extensions-*.jar "$T/tools/android-extensions.jar"
  fi
else
  IFS=: read -ra all < "$T/aar-test.txt" || true
  IFS=: read -ra main < "$T/aar-main.txt" || true
  for a in "${all[@]}"; do
    [[ " ${main[*]} " == *" $a "* ]] || unpack "$a" "$T/test-classes" > /dev/null
  done
  # androidx.test's Kotlin module file confuses the Kotlin 1.7 test compile
  rm -f "$T"/test-classes/META-INF/*.kotlin_module
fi
