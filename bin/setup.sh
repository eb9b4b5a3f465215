#!/usr/bin/env bash
# Installs and starts MariaDB and Redis from Debian's packages and loads the schema of blog_db.
set -e
cd "$(dirname "$0")/.."
if [ ! -x /usr/sbin/mariadbd ] || ! command -v redis-server >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server redis-server
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mariadbd-safe >/dev/null 2>&1 &)
  for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
redis-cli ping >/dev/null 2>&1 || redis-server --daemonize yes --dir /tmp
# root signs in with the password that the settings and MpGenerator name, and still over the socket
mariadb -uroot -e "ALTER USER 'root'@'localhost' IDENTIFIED VIA mysql_native_password USING PASSWORD('<DB_PASSWORD>') OR unix_socket"
mariadb -uroot < 002_lorletia/src/main/resources/blog_db.sql
