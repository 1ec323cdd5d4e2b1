#!/usr/bin/env bash
# Resource step of the Maven build (no Android SDK here): unpacks the AARs that Maven copied to
# target/aar, puts their classes on the compile path (target/classes), compiles the app's and the
# libraries' res with Debian's aapt into R classes and target/recursos.apk (with the
# database asset `bd` made from src/main/sql/bd.sql), which Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf "$T/aar-res" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aar-res" "$T/generated-sources/r" "$T/assets" "$T/classes"
RES=() PAQUETES=(top.selvizo.apps.activity)
for aar in "$T"/aar/*.aar; do
    nombre=$(basename "$aar" .aar)
    dir="$T/aar-res/$nombre"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
    done
    PAQUETES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    [ -d "$dir/res" ] || continue
    # aapt v1 does not take these forms of newer AAPT2 resources
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    # ids that layouts use as @id/x before any file declares them
    ids=$(comm -23 <(grep -rhoE '@id/[A-Za-z0-9_]+' "$dir/res" | sed 's#@id/##' | sort -u) \
        <(grep -rhoE 'type="id" name="[A-Za-z0-9_]+"' "$dir/res" | sed -E 's#.*name="(.*)"#\1#' | sort -u))
    if [ -n "$ids" ]; then
        mkdir -p "$dir/res/values"
        { echo '<resources>'; for i in $ids; do echo "<item type=\"id\" name=\"$i\"/>"; done; echo '</resources>'; } > "$dir/res/values/ids_aapt.xml"
    fi
    RES+=(-S "$dir/res")
done
# AARs of the tests only (Robolectric's androidx.test): their classes go to surefire's extra classpath
rm -rf "$T/aar-prueba-clases" && mkdir -p "$T/aar-prueba-clases"
for aar in "$T"/aar-prueba/*.aar; do
    [ -f "$T/aar/$(basename "$aar")" ] && continue
    unzip -q -o -p "$aar" classes.jar > "$T/aar-prueba.jar"
    unzip -q -o "$T/aar-prueba.jar" -d "$T/aar-prueba-clases"
done
sqlite3 "$T/assets/bd" < src/main/sql/bd.sql
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${RES[@]}" -A "$T/assets" \
    --extra-packages "$(IFS=:; echo "${PAQUETES[*]}")" \
    -J "$T/generated-sources/r" -F "$T/recursos.apk"
