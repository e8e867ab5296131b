#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars: its classes go onto the class path
# (target/classes), its res/ is linked with the app's by Debian's aapt into R classes and one
# resources file that Robolectric loads through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar
res_args=()
packages=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
        # aapt 1 rejects <id name="x"/> in values.
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' {} +
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done
packages+=(com.pririvo)
extra=$(IFS=:; echo "${packages[*]}")
gen=$T/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$FRAMEWORK" -J "$gen" --extra-packages "$extra" -F $T/resources.ap_
# com.pririvo keeps its committed top-level R$anim, R$array and R$bool.
python3 - "$gen/com/pririvo/R.java" <<'PY'
import re, sys
path = sys.argv[1]
src = open(path).read()
for name in ("anim", "array", "bool"):
    src = re.sub(r"\n    public static final class %s \{.*?\n    \}\n" % name, "\n", src, flags=re.S)
open(path, "w").write(src)
PY
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.root.clean.boost.explorer.filemanager
PROPS
