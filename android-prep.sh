#!/usr/bin/env bash
# Run by exec-maven-plugin (generate-sources). Makes the AARs that maven-dependency-plugin copied
# into target/aar/<scope>/ usable by a plain jar build, and compiles resources with aapt (v1):
#   classes.jar + libs/*.jar of compile/runtime AARs -> target/classes       (javac + surefire see them)
#   classes.jar + libs/*.jar of test-scope AARs      -> target/test-classes
#   app res/assets + every AAR's res/ and assets/    -> target/android/resources.ap_ (Robolectric binary mode)
#   R.java of the app + one small R per AAR package  -> target/generated-sources/r
# Usage: android-prep.sh <basedir> <build dir> <android-all jar>
set -euo pipefail
base=$1 target=$2 android_all=$3
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f "$framework" ] ||
  { echo "missing tools: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

x=$target/aar-exploded gen=$target/generated-sources/r out=$target/android
rm -rf "$x" "$gen" "$out"
mkdir -p "$x" "$gen" "$out" "$target/classes" "$target/test-classes"

res_args=(-S "$base/src/main/res")   # first -S wins; the AARs are overlays (--auto-add-overlay)
asset_args=(); [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
packages=()
shopt -s nullglob
for aar in "$target"/aar/*/*.aar; do
  d=$x/$(basename "$aar" .aar)
  unzip -qq -o "$aar" -d "$d"
  classes=$target/classes; [[ $aar == */aar/test/* ]] && classes=$target/test-classes
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qq -o "$jar" -d "$classes"; done
  [[ $aar == */aar/test/* ]] && continue
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && asset_args+=(-A "$d/assets")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
done

# the app's own modules import R from their own packages; each gets an R like the library ones
packages+=(app.main2 com.torsazo.commonmodule com.torsazo.coverdesign com.torsazo.dubbsynthesis
  com.torsazo.melvilin com.torsazo.minemodule com.torsazo.videomodule com.torsazo.vipshop)

# aapt v1 predates syntax that current AARs use (aapt2 only); rewrite the exploded copies:
#   <macro name="m">v</macro> + @macro/m -> v inlined         (material >= 1.8)
#   <id name="x"/>                        -> <item type="id" name="x"/>
#   <attr name="android:foo" format="..."> -> format dropped  (v1 reads it as a redefinition)
#   <dimen name="x">30%</dimen>           -> <item type="dimen" ...> (v1 allows fractions only there)
#   attr="@id/x" (forward reference)      -> attr="@+id/x"
macros=$(cat "$x"/*/res/values*/*.xml | perl -0777 -ne 'print "$1\t$2\n" while /<macro name="([^"]+)">([^<]*)<\/macro>/g')
find "$x" -path '*/res/*' -name '*.xml' -print0 | MACROS=$macros xargs -0 perl -0777 -i -pe '
  BEGIN { %m = map { split /\t/ } split /\n/, $ENV{MACROS} }
  s/<macro name="[^"]+">[^<]*<\/macro>//g;
  s/\@macro\/([\w.]+)/exists $m{$1} ? $m{$1} : die "unknown macro $1\n"/ge;
  s/<id name=/<item type="id" name=/g;
  s/<attr format="[^"]*" (name="android:)/<attr $1/g;
  s/(<attr name="android:[^"]*") format="[^"]*"/$1/g;
  s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;
  s/="\@id\//="\@+id\//g unless $ARGV =~ m{/res/values};'

# Debian's framework-res.apk is API 29; AARs also use newer framework symbols (android:lStar,
# @android:color/system_*). aapt v1 cannot read android-all's API 35 resources.arsc, so build a
# second "android" package holding those symbols with their public ids from android-all's android.R.
stub=$x/android-stub
mkdir -p "$stub/res/values"
echo '<manifest package="android"/>' > "$stub/AndroidManifest.xml"
javap -constants -cp "$android_all" 'android.R$attr' 'android.R$color' 'android.R$dimen' \
    'android.R$string' 'android.R$integer' 'android.R$bool' | awk '
  BEGIN { print "<resources>"; v["color"] = "#0000"; v["dimen"] = "0dp"; v["integer"] = "0"; v["bool"] = "false" }
  /^public final class android\.R\$/ { t = substr($4, index($4, "$") + 1) }
  $4 == "int" && $6 == "=" {
    if (t == "attr") printf "<attr name=\"%s\"/>\n", $5
    else printf "<item type=\"%s\" name=\"%s\">%s</item>\n", t, $5, v[t]
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, $5, $7 + 0 }
  END { print "</resources>" }' > "$stub/res/values/values.xml"
aapt package -f -x -M "$stub/AndroidManifest.xml" -S "$stub/res" -F "$stub.apk"

# The "Package not found for resource #0101xxxx" warnings are aapt looking up a stub attr by id; harmless.
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" -I "$stub.apk" "${res_args[@]}" ${asset_args[@]+"${asset_args[@]}"} -J "$gen" -F "$out/resources.ap_" \
  2> >(grep -v -e 'ResourceType W' -e 'Package not found for resource' >&2)

# Library R classes. aapt --extra-packages would write a full copy of the 2.5 MB app R.java per AAR
# package (113 MB in all; clean `mvn test` 67 s instead of 21 s). Instead each library R$<type>
# extends the app's R$<type> (made non-final): AAR bytecode reads R fields with getstatic, and the
# JVM resolves a static field in the superclass. Same ids; only reflection on library R differs.
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n1)
app_r=$gen/${app_pkg//.//}/R.java
sed -i 's/public static final class /public static class /' "$app_r"
types=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$app_r")
for p in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$p" = "$app_pkg" ] && continue
  mkdir -p "$gen/${p//.//}"
  { echo "package $p;"
    echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $app_pkg.R.$t {}"; done
    echo "}"; } > "$gen/${p//.//}/R.java"
done
