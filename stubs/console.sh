#!/usr/bin/env bash
# Starts the stand-in Minecraft server console (not the real server): builds the stand-in and the
# plugin where needed, puts target/RPG.jar into run/plugins/ and starts the server in run/.
set -euo pipefail
cd "$(dirname "$0")/.."
if [ ! -f stubs/target/stubs.jar ] || [ -n "$(find stubs/src stubs/pom.xml -newer stubs/target/stubs.jar)" ]; then
	mvn -q -B -Dstyle.color=never -f stubs/pom.xml install
fi
if [ ! -f target/RPG.jar ] || [ -n "$(find src/main pom.xml stubs/target/stubs.jar -newer target/RPG.jar)" ]; then
	mvn -q -B -Dstyle.color=never package -DskipTests
fi
mkdir -p run/plugins
cp target/RPG.jar run/plugins/
cd run
exec java -cp "../stubs/target/stubs.jar:../stubs/target/lib/*" server.Console
