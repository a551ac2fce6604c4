#!/usr/bin/env bash
# Android resource step for a plain-Maven build (run by exec-maven-plugin in generate-sources).
#   $1 = ${project.build.directory}  (holds aars/main/*.aar and aars/test/*.aar from copy-dependencies)
#   $2 = app package (R class package)   $3 = app AndroidManifest.xml   $4 = app res dir
#   $5 = framework-res.apk (Debian android-framework-res, API 29)   $6 = aapt executable
#   $7 = app assets dir (packed into the resource apk when present)
# 1. unpacks every AAR into aars/<scope>/<name>/ and its classes.jar (+ libs/*.jar) into
#    target/classes (main) or target/test-classes (test);
# 2. rewrites aapt2-era XML in the library res so that aapt 1 with API 29 can compile it;
# 3. runs aapt once: the app's R.java plus one R.java per library package that has resources
#    (same final ids), and the resource apk that Robolectric loads (android_resource_apk).
set -euo pipefail
target=$1 pkg=$2 manifest=$3 appres=$4 framework=$5 aapt=${6:-aapt} assets=${7:-}
aars=$target/aars rdir=$target/generated-sources/aapt
res_args=() extra="" asset_args=()
[ -n "$assets" ] && [ -d "$assets" ] && asset_args=(-A "$assets")
for scope in main test; do
  out=$target/classes; [ "$scope" = test ] && out=$target/test-classes
  mkdir -p "$out"
  for aar in "$aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ -d "$d/res" ]; then
      # aapt 1 does not know <id name=".."/>, format= on android: attrs, nor android:lStar (API 31).
      # android:lStar becomes a private attr "android_lStar": aapt then still emits the field
      # R.styleable.ColorStateListItem_android_lStar that androidx.core reads on API >= 31.
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # nor resources for API 30+ (the framework apk is API 29), nor a reference to an id that
      # no file declares with @+id (aapt2 declares it on first use)
      find "$d/res" -maxdepth 1 -type d -regex '.*-v3[0-9].*' -exec rm -rf {} +
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
      # aapt 1 does not know <macro> either (material): inline each @macro/name at its users.
      if grep -rqs '<macro ' "$d/res"; then
        python3 - "$d/res" <<'PY'
import os, re, sys
files = [os.path.join(r, f) for r, _, fs in os.walk(sys.argv[1]) for f in fs if f.endswith('.xml')]
macros, texts = {}, {}
for f in files:
    t = open(f, encoding='utf-8').read()
    for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', t):
        macros[m.group(1)] = m.group(2).strip()
    texts[f] = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', t)
def value(name, depth=0):
    v = macros[name]
    m = re.fullmatch(r'@macro/(.+)', v)
    return value(m.group(1), depth + 1) if m and depth < 10 else v
for f, t in texts.items():
    open(f, 'w', encoding='utf-8').write(re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: value(m.group(1)), t))
PY
      fi
      res_args+=(-S "$d/res")
    fi
    # a library needs its own R class only if it declares resources (non-empty R.txt)
    if [ -s "$d/R.txt" ]; then
      extra+=$(sed -n -E 's/.*[[:space:]]package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n1):
    fi
  done
done
rm -rf "$rdir"; mkdir -p "$rdir"
"$aapt" package -f -m --auto-add-overlay -M "$manifest" -S "$appres" "${res_args[@]}" \
  "${asset_args[@]}" -I "$framework" --custom-package "$pkg" --extra-packages "$extra" \
  -J "$rdir" -F "$target/app-resources.ap_"
echo "android-res: R for $pkg and $(tr -cd : <<<"$extra" | wc -c) library packages, $((${#res_args[@]} / 2)) library res dirs"
