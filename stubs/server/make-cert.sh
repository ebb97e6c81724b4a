#!/bin/bash
# Regenerates the stand-in's self-signed certificate (server.p12) for every name in ./hosts (and on its
# "#san NAME" lines), and the trust store (truststore.p12) the tests and the start command hand to the
# JVM. Run after adding a host.
set -e
cd "$(dirname "$0")"
san=$(awk '(!/^#/ && NF>1) || /^#san / {printf "%sdns:%s", (n++ ? "," : ""), $2}' hosts)
rm -f server.p12 truststore.p12 server.crt
keytool -genkeypair -keystore server.p12 -storetype PKCS12 -storepass stubserver -alias server \
  -keyalg RSA -keysize 2048 -validity 36500 -dname "CN=driver.app.example" -ext "san=$san"
keytool -exportcert -keystore server.p12 -storepass stubserver -alias server -file server.crt
keytool -importcert -noprompt -keystore truststore.p12 -storetype PKCS12 -storepass stubserver \
  -alias server -file server.crt
rm server.crt
