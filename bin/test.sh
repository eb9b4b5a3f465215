#!/usr/bin/env bash
# Sets up MariaDB and Redis, starts the stand-ins that the tests reach, then builds and runs all tests.
# The tests empty blog_db's tables and their Redis keys as they go.
set -e
cd "$(dirname "$0")/.."
bash bin/setup.sh
export COS_STUB_DIR=$(mktemp -d)
java stubs/AdminCenterStub.java 9020 > "$COS_STUB_DIR.admin.log" 2>&1 & admin=$!
java stubs/CosStub.java 9010 "$COS_STUB_DIR" > "$COS_STUB_DIR.cos.log" 2>&1 & cos=$!
trap 'kill $admin $cos 2>/dev/null' EXIT
for port in 9020 9010; do
  for i in $(seq 60); do (echo > /dev/tcp/localhost/$port) 2>/dev/null && break; sleep 1; done
done
mvn -B install
