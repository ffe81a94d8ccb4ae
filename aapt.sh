#!/usr/bin/env bash
# Compile the app's and all unpacked AARs' resources with Debian's aapt (v1).
# usage: aapt.sh BASEDIR TARGETDIR FRAMEWORK_JAR
#   BASEDIR       project dir (src/main/AndroidManifest.xml, src/main/res)
#   TARGETDIR     maven target dir; TARGETDIR/aar-files/{main,test}/*.aar (dependency:copy-dependencies)
#                 are unzipped to TARGETDIR/aar/<name>/, their classes.jar and libs/*.jar into
#                 TARGETDIR/classes resp. TARGETDIR/test-classes (so kotlinc, javac and surefire see them)
#   FRAMEWORK_JAR framework resources for -I (android-all-14 jar: has API 31+ attrs like android:lStar)
# outputs: TARGETDIR/generated-sources/r/**/R.java (app R in package "app", copies in "res",
#          "com.admob" and every library package), TARGETDIR/resources.ap_ and
#          TARGETDIR/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=$1; target=$2; framework=$3
app_r_pkg=app
extra_app_pkgs=(res com.admob app.prefs2)
manifest=$base/src/main/AndroidManifest.xml
aar_dir=$target/aar
r_dir=$target/generated-sources/r
apk=$target/resources.ap_

# AARs are built for aapt2; make their res/ digestible for aapt 1.
fix_res() {
  local res=$1
  [ -d "$res" ] || return 0
  local vals=$(find "$res" -name '*.xml' -path '*/values*')
  local others=$(find "$res" -name '*.xml' ! -path '*/values*')
  # inline aapt2 <macro>s (material 1.6+): @macro/NAME -> its value, then drop the <macro> lines
  local macros=$(grep -h '<macro name=' $vals 2>/dev/null || true)
  if [ -n "$macros" ]; then
    local sedf=$res/../macros.sed
    echo "$macros" | sed -n 's|.*<macro name="\([^"]*\)">\(.*\)</macro>.*|\1\t\2|p' |
      while IFS=$'\t' read -r name value; do
        value=$(printf '%s' "$value" | sed 's/[&|\\]/\\&/g')
        printf 's|@macro/%s\\b|%s|g\n' "$name" "$value"
      done > "$sedf"
    find "$res" -name '*.xml' -exec sed -i -f "$sedf" -f "$sedf" -e '/<macro name=/d' {} +
  fi
  [ -n "$vals" ] && sed -i \
    -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g' \
    -e 's|<attr format="[^"]*" name="android:\([^"]*\)"|<attr name="android:\1"|g' \
    -e 's|<attr name="android:\([^"]*\)" format="[^"]*"|<attr name="android:\1"|g' \
    $vals
  # aapt2 resolves @id/x declared later or in other files; aapt 1 needs @+id/x there
  [ -n "$others" ] && sed -i 's|"@id/|"@+id/|g' $others
  return 0
}

# unzip each AAR once; main AARs' classes go to target/classes, test-only ones to target/test-classes
for scope in main test; do
  [ $scope = main ] && classes=$target/classes || classes=$target/test-classes
  mkdir -p "$aar_dir" "$classes"
  for f in "$target"/aar-files/$scope/*.aar; do
    [ -f "$f" ] || continue
    [ $scope = test ] && [ -f "$target/aar-files/main/$(basename "$f")" ] && continue
    d=$aar_dir/$(basename "$f" .aar)
    [ -d "$d" ] && [ "$d" -nt "$f" ] && continue      # already unpacked
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    fix_res "$d/res"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$classes"; fi
    done
    touch "$d"
  done
done

# aapt 1 has no "navigation" resource type: stage the app's res with navigation/*.xml moved to
# xml/ and @navigation/ references rewritten to @xml/; R.navigation is added back to R.java below.
staged=$target/res-staged
rm -rf "$staged"; cp -r "$base/src/main/res" "$staged"
nav_names=()
if [ -d "$staged/navigation" ]; then
  mkdir -p "$staged/xml"
  for f in "$staged"/navigation/*.xml; do
    nav_names+=("$(basename "$f" .xml)"); mv "$f" "$staged/xml/"
  done
  rmdir "$staged/navigation"
  grep -rl '@navigation/' "$staged" | xargs -r sed -i 's|@navigation/|@xml/|g'
fi

fix_res "$staged"

res_args=(-S "$staged")
pkgs=()
# Libraries that others build on go last (lowest overlay priority); material first.
for d in $(ls -d "$aar_dir"/*/ | sort | awk '/material/ {print; next} {rest = rest $0 "\n"} END {printf "%s", rest}'); do
  d=${d%/}
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
done
lib_pkgs=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vxF -e "$app_r_pkg" $(printf -- '-e %s ' "${extra_app_pkgs[@]}") || true)

rm -rf "$r_dir"; mkdir -p "$r_dir"
# R.java only for the app's packages (app, res, com.admob); aapt would write a full 2.4 MB
# copy per library package (185 MB for 80 packages), which makes kotlinc/javac crawl.
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" "${res_args[@]}" \
  -J "$r_dir" --custom-package "$app_r_pkg" --extra-packages "$(IFS=:; echo "${extra_app_pkgs[*]}")" \
  -F "$apk"

app_r=$r_dir/${app_r_pkg//.//}/R.java
for r in $(find "$r_dir" -name R.java); do
  # drop aapt's javadoc, make the inner classes extendable, add R.navigation back
  awk '/^ *\/\*/ {c=1} !c {print} c && /\*\// {c=0}' "$r" |
    sed 's/public static final class \([a-z]*\) {/public static class \1 {/' > "$r.tmp"
  if [ ${#nav_names[@]} -gt 0 ]; then
    block="    public static class navigation {"
    for n in "${nav_names[@]}"; do
      id=$(awk '/public static class xml /{x=1} x && $0 ~ "int '"$n"'=" {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$r.tmp")
      block+=$'\n'"        public static final int $n=$id;"
    done
    block+=$'\n'"    }"
    { sed '$d' "$r.tmp"; printf '%s\n}\n' "$block"; } > "$r"
    rm "$r.tmp"
  else
    mv "$r.tmp" "$r"
  fi
done

# Each library's R: one subclass per resource type of the app's R. The libraries' bytecode does
# getstatic androidx/appcompat/R$attr.foo, and JVM field resolution finds foo in the superclass.
types=$(sed -n 's/^ *public static class \([a-z]*\) {/\1/p' "$app_r")
for p in $lib_pkgs; do
  f=$r_dir/${p//.//}/R.java; mkdir -p "$(dirname "$f")"
  {
    echo "package $p;"
    echo "public final class R {"
    echo "    private R() {}"
    for t in $types; do echo "    public static final class $t extends $app_r_pkg.R.$t {}"; done
    echo "}"
  } > "$f"
done

cfg=$target/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_custom_package=$app_r_pkg
PROPS
echo "aapt.sh: $(( ${#res_args[@]} / 2 )) res dirs, $(echo $lib_pkgs | wc -w) library R packages -> $apk"
