#!/bin/bash
# Builds the program, starts the DB2 stand-in (stubs/postgres.sh) and starts the program from
# com.pelladex.excel.app/target/app. The database settings go into configuration/config.ini
# (pelladex.DB2.*), taken from PELLADEX_DB2_URL, PELLADEX_DB2_USER, PELLADEX_DB2_PASSWORD when set.
# Extra arguments go to Equinox / E4Application.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
"$root/stubs/postgres.sh"
[ -n "${PELLADEX_NO_BUILD:-}" ] || (cd "$root" && mvn -q -DskipTests install)
cd "$root/com.pelladex.excel.app/target/app"
entries=()
for j in plugins/*.jar; do
  n=$(basename "$j")
  case "$n" in
    org.eclipse.osgi-[0-9]*|org.eclipse.equinox.launcher-*) continue ;;   # the framework and its launcher
    org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) s='@2:start' ;;
    org.eclipse.core.runtime-*) s='@start' ;;
    com.pelladex.excel.data-*) s='@5:start' ;;           # its activator registers IEventBroker
    com.pelladex.common.db-*) s='@5:start' ;;            # DS components are active in started bundles
    *) s='' ;;
  esac
  entries+=("reference:file:$n$s")
done
rm -rf configuration; mkdir -p configuration            # a stale OSGi cache would keep old bundles
{
  echo "eclipse.product=com.pelladex.excel.product"
  echo "eclipse.application=org.eclipse.e4.ui.workbench.swt.E4Application"
  echo "osgi.bundles.defaultStartLevel=4"
  echo "pelladex.DB2.url=${PELLADEX_DB2_URL:-jdbc:postgresql://localhost:${PELLADEX_PGPORT:-54329}/pelladex}"
  echo "pelladex.DB2.user=${PELLADEX_DB2_USER:-pelladex}"
  echo "pelladex.DB2.password=${PELLADEX_DB2_PASSWORD:-pelladex}"
  echo "pelladex.DB2.driver=org.postgresql.Driver"
  printf 'osgi.bundles='; (IFS=,; echo "${entries[*]}")
} > configuration/config.ini
exec java ${JAVA_OPTS:-} -Dosgi.framework="file:$PWD/$(ls plugins/org.eclipse.osgi-*.jar)" -jar plugins/org.eclipse.equinox.launcher-*.jar \
  -configuration configuration -data workspace -consoleLog -clean -clearPersistedState "$@"
