#!/usr/bin/env bash
# The program's start: builds the app, starts the backend stand-in (stubs/server) on this machine,
# then starts the app in Robolectric as Android would (the Application, then the launcher
# activity) and prints the screen it reached with its visible text (and a screenshot path).
set -euo pipefail
cd "$(dirname "$0")"
port=${PORT:-8089}
mvn -B -q -DskipTests test-compile
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/runtime-cp.txt > /dev/null
java -cp "target/classes:$(cat target/runtime-cp.txt)" stubserver.StubServer "$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
sleep 1
mvn -B -q surefire:test -Dtest='StartTest#start' -Dstub.server.url="http://127.0.0.1:$port/" -DtrimStackTrace=false
