#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs onto the class path, filters their res/ for aapt v1,
# makes R and the resource package with Debian's aapt, writes Robolectric's test_config.properties and
# lays out target/sources: the main sources (src/main/java, stubs/) less those in tools/excluded.txt.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.sports.schedules.football.nfl
mkdir -p $T/classes $T/test-classes $T/aar-exploded $T/aar-res $T/generated-sources/aapt

# 1. AARs: classes onto the class path (test-only AARs onto the test class path), res/ filtered.
[ -s $T/aar-res/.framework-names ] || aapt dump resources $FW | sed -nE 's/^ +spec resource 0x[0-9a-f]+ android:([a-z]+\/[A-Za-z0-9_.]+):.*/\1/p' > $T/aar-res/.framework-names
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  name=$(basename "$aar" .aar)
  case "$aar" in */test/*) [ -e $T/aar/main/$name.aar ] && continue; out=$T/test-classes ;; *) out=$T/classes ;; esac
  x=$T/aar-exploded/$name
  [ -e $x/.done ] && continue
  rm -rf $x && mkdir -p $x && unzip -qo "$aar" -d $x
  for jar in $x/classes.jar $x/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d $out; done
  if [ -d $x/res ]; then python3 tools/aar-res-filter.py $T/aar-res/.framework-names $x/res $T/aar-res/$name/res $T/aar-res/compat-attrs; fi
  touch $x/.done
done

# 2. aapt: R for the app and for each library package whose R some class uses, and the resource package.
resfiles=$(find src/main/res $( [ -d src/main/assets ] && echo src/main/assets) -type f | sort)
stamp=$( (cat src/main/AndroidManifest.xml tools/android-prepare.sh tools/aar-res-filter.py $resfiles; ls $T/aar/main; echo "$resfiles") | sha1sum)
if [ "$(cat $T/android-res.stamp 2>/dev/null)" != "$stamp" ]; then
  mkdir -p $T/aar-res/_compat/res/values
  { echo '<resources>'; while read -r a; do [ -n "$a" ] && echo "  <attr name=\"$a\" format=\"float|reference\"/>"; done < $T/aar-res/compat-attrs; echo '</resources>'; } > $T/aar-res/_compat/res/values/attrs.xml
  res=(-S src/main/res)
  pkgs=()
  for x in $T/aar-exploded/*/; do
    name=$(basename $x)
    [ -e $T/aar/main/$name.aar ] || continue
    [ -d $T/aar-res/$name/res ] && res+=(-S $T/aar-res/$name/res)
    pkg=$(sed -nE 's/.*package="([^"]+)".*/\1/p' $x/AndroidManifest.xml | head -1)
    [ -n "$pkg" ] && [ "$pkg" != $APP_PKG ] || continue
    if grep -rqa "${pkg//.//}/R\\$" $T/classes --include='*.class' 2>/dev/null || grep -rqF "$pkg.R" src/main/java stubs 2>/dev/null; then pkgs+=("$pkg"); fi
  done
  assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  rm -rf $T/generated-sources/aapt && mkdir -p $T/generated-sources/aapt
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I $FW \
    "${res[@]}" -S $T/aar-res/_compat/res "${assets[@]}" -J $T/generated-sources/aapt \
    ${extra:+--extra-packages $extra} -F $T/resources.ap_
  find $T/generated-sources/aapt -name R.java > $T/r-sources.txt
  javac --release 17 -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt
  echo "$stamp" > $T/android-res.stamp
fi

# 3. Robolectric reads the manifest and the resource package from here.
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

# 4. The sources that compile: all of src/main/java and stubs/ but the files listed in tools/excluded.txt.
rm -rf $T/sources && mkdir -p $T/sources
grep -v '^#' tools/excluded.txt | sed '/^$/d' | sort > $T/excluded.sorted || true
find src/main/java $( [ -d stubs ] && echo stubs) -type f \( -name '*.kt' -o -name '*.java' \) 2>/dev/null | sort | comm -23 - $T/excluded.sorted |
while read -r f; do g=${f#src/main/java/}; g=${g#stubs/}; mkdir -p "$T/sources/$(dirname "$g")"; ln -s "$PWD/$f" "$T/sources/$g"; done
