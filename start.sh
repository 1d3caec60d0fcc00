#!/usr/bin/env bash
# The program's start: builds the app, then runs it under Robolectric from its launcher against the
# replacement server (see README). Extra arguments go to the JVM, e.g. -Dmia.server.port=8080.
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/test-classpath.txt
exec java -Drobolectric.usePreinstrumentedJars=false "$@" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" mia.start.AppLauncher
