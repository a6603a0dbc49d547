#!/usr/bin/env bash
# Build step run by exec-maven-plugin (generate-test-resources): makes the certificate of the
# maker's-servers stand-in (stubs/maker) for every name stubs/hosts points at the stand-ins,
# OUT/maker.p12 (key and certificate, read by the stand-in), and a trust store holding only that
# certificate, OUT/trust.p12, which tests and the start name as javax.net.ssl.trustStore.
# Both stores use the password "changeit".
set -euo pipefail
KEYTOOL=${1:?java home}/bin/keytool
OUT=${2:?output dir}
HOSTS=${3:?hosts file}
if [ -s "$OUT/trust.p12" ] && [ "$OUT/trust.p12" -nt "$HOSTS" ]; then exit 0; fi
mkdir -p "$OUT"
rm -f "$OUT/maker.p12" "$OUT/maker.crt" "$OUT/trust.p12"
san=$(awk '$1 !~ /^#/ && $1 != "127.0.0.1" { for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i }' "$HOSTS")
store=(-storetype PKCS12 -storepass changeit)
"$KEYTOOL" -genkeypair -alias maker -keyalg RSA -keysize 2048 -validity 3650 -dname CN=maker-stand-in \
  -ext "SAN=$san" -keystore "$OUT/maker.p12" "${store[@]}" -keypass changeit
"$KEYTOOL" -exportcert -alias maker -keystore "$OUT/maker.p12" "${store[@]}" -rfc -file "$OUT/maker.crt"
"$KEYTOOL" -importcert -noprompt -alias maker -file "$OUT/maker.crt" -keystore "$OUT/trust.p12" "${store[@]}"
