#!/usr/bin/env bash
# Sets up MariaDB and Redis, starts the stand-ins (admin centre on 9020, COS on 9010 over .run/cos),
# GreenMail's SMTP server on 3025, then builds and runs the service on 8080.
set -e
cd "$(dirname "$0")/.."
bash bin/setup.sh
mvn -q -B install -DskipTests
mvn -q -B dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=.run
mkdir -p .run/cos/headphotos
java stubs/AdminCenterStub.java 9020 & admin=$!
java stubs/CosStub.java 9010 .run/cos & cos=$!
java -Dgreenmail.setup.test.smtp -Dgreenmail.hostname=127.0.0.1 \
  -Dgreenmail.api.hostname=127.0.0.1 -Dgreenmail.api.port=8181 -jar .run/greenmail-standalone-1.6.15.jar & mail=$!
trap 'kill $admin $cos $mail 2>/dev/null' EXIT
java -jar 001_lorletia/target/article-1.0.0.jar
