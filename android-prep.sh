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

# ARouter (API and annotation processor) and SmartRefreshLayout are built against the old support
# library, which Android builds "jetify". Do the same on their class files: rewrite each support
# name in the constant pool to its AndroidX twin (UTF8 entries are length-prefixed, so the pool is
# walked entry by entry).
cat > "$x/jetify.pl" <<'PERL'
BEGIN { @map = (["android/support/annotation/", "androidx/annotation/"],
  ["android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"],
  ["android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"],
  ["android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"],
  ["android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"],
  ["android([/.])support[/.]v4[/.]app[/.]Fragment(?!\w)", "androidx\$1fragment\$1app\$1Fragment"],
  ["android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"],
  ["android/support/v4/view/(NestedScrolling|ScrollingView|ViewCompat)", "androidx/core/view/\$1"],
  ["android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"],
  ["android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"],
  ["android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"]);
  %size = (3, 5, 4, 5, 5, 9, 6, 9, 7, 3, 8, 3, 9, 5, 10, 5, 11, 5, 12, 5, 15, 4, 16, 3, 17, 5, 18, 5, 19, 3, 20, 3) }
my ($count, $p) = (unpack("n", substr($_, 8, 2)), 10); my $out = substr($_, 0, 10);
for (my $i = 1; $i < $count; $i++) {
  my $tag = ord(substr($_, $p, 1));
  if ($tag == 1) {
    my $len = unpack("n", substr($_, $p + 1, 2)); my $s = substr($_, $p + 3, $len);
    for my $m (@map) { my ($from, $to) = @$m; $s =~ s/$from/"\"$to\""/gee }
    $out .= chr(1) . pack("n", length $s) . $s; $p += 3 + $len; next;
  }
  my $size = $size{$tag} or die "$ARGV: constant pool tag $tag\n";
  $out .= substr($_, $p, $size); $p += $size; $i++ if $tag == 5 || $tag == 6;
}
$_ = $out . substr($_, $p);
PERL
grep -rlZ --include='*.class' 'android/support/' "$target/classes" | grep -zv -e "/classes/androidx/" -e "/classes/android/" |
  xargs -0 -r perl -0777 -pi "$x/jetify.pl"
# the processor jar that dependency:copy put in target/processor, unpacked for -processorpath
rm -rf "$target/processor/arouter-compiler"
unzip -qq -o "$target/processor/arouter-compiler.jar" -d "$target/processor/arouter-compiler"
find "$target/processor/arouter-compiler" -name '*.class' -print0 | xargs -0 perl -0777 -pi "$x/jetify.pl"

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
