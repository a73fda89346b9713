#!/usr/bin/env bash
# The program's start: builds the app, then starts the backend stand-in (stubs/server) on this
# machine (port 8089 or $PORT) and the app in Robolectric as Android would (the Application, then
# the launcher activity), and prints the screens it reached with their visible text; the last one
# is drawn into target/start-screen.png. While it runs, a second phone can use the server's relays.
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8089}
mvn -B -q -DskipTests test-compile
mvn -B -q surefire:test -Dtest='StartTest#start' -Dstub.server.port="$port" -DtrimStackTrace=false
