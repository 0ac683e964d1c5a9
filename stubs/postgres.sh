#!/bin/bash
# STAND-IN for the company's DB2 on IBM i: a local PostgreSQL 15 on loopback, with the program's
# schema (com.pelladex.excel.data/sql/schema.sql) and the QSYS2.QCMDEXC stand-in
# (stubs/qcmdexc.sql).
# Initialises a cluster in its own folder when there is none, starts it, creates the database.
# Settings: PELLADEX_PGDATA (folder), PELLADEX_PGPORT (port); `postgres.sh stop` stops it.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
data=${PELLADEX_PGDATA:-/tmp/pelladex-pgdata}
port=${PELLADEX_PGPORT:-54329}
bin=${PELLADEX_PGBIN:-/usr/lib/postgresql/15/bin}
# PostgreSQL refuses to run as root
as=(); [ "$(id -u)" = 0 ] && as=(runuser -u postgres --)
if [ "${1:-}" = stop ]; then
  "${as[@]}" "$bin/pg_ctl" -D "$data" -m fast stop; exit
fi
if [ ! -f "$data/PG_VERSION" ]; then
  mkdir -p "$data"; [ "$(id -u)" = 0 ] && chown postgres: "$data"
  "${as[@]}" "$bin/initdb" -D "$data" -A trust -U postgres -E UTF8 >/dev/null
fi
if ! "${as[@]}" "$bin/pg_ctl" -D "$data" status >/dev/null 2>&1; then
  "${as[@]}" "$bin/pg_ctl" -D "$data" -l "$data/server.log" -w \
    -o "-p $port -c listen_addresses=localhost -k $data" start >/dev/null
fi
psql=(psql -X -q -v ON_ERROR_STOP=1 -h localhost -p "$port" -U postgres)
if [ -z "$("${psql[@]}" -tAc "SELECT 1 FROM pg_database WHERE datname = 'pelladex'")" ]; then
  "${psql[@]}" -c "CREATE ROLE pelladex LOGIN PASSWORD 'pelladex'" -c "CREATE DATABASE pelladex OWNER pelladex"
  PGOPTIONS=--client-min-messages=warning "${psql[@]}" -U pelladex -d pelladex \
    -f "$here/../com.pelladex.excel.data/sql/schema.sql" -f "$here/qcmdexc.sql"
fi
echo "DB2 stand-in: PostgreSQL on localhost:$port, database pelladex (folder $data)"
