#!/bin/sh
# Starts the stand-in server (not a Minecraft server) with the plug-in: builds with Maven, lays out
# ./run with plugins/PvPGames.jar and runs the server there; the console is standard input (see
# ../shared/host.md); the build's own output goes to standard error. Options: --barapi --tagapi
# (register the BarAPI / TagAPI stand-ins).
set -e
cd "$(dirname "$0")"
mvn -B -q package -DskipTests >&2
mkdir -p run/plugins
cp 002_pvpgames/target/PvPGames.jar run/plugins/PvPGames.jar
cd run
exec java -cp "../stubs/target/stubs-1.3.0.jar:../stubs/target/lib/*" standin.StandinServer "$@"
