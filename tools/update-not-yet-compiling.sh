#!/bin/bash
# Usage: run from the project root. Recomputes not-yet-compiling.txt from an EMPTY list:
# compiles, excludes every file with an error, repeats until the build is green.
# Logs of each round: target/fixpoint/round-N.log (round 1 = every Kotlin error with all files included;
# the first round whose log shows javac errors = every Java error of that round).
export MAVEN_OPTS="${MAVEN_OPTS:--Xmx3g}"
root=$(pwd)
mkdir -p target/fixpoint
: > not-yet-compiling.txt
for i in $(seq 1 40); do
  # classes of the project's own packages from an earlier round must not satisfy a file left out now
  rm -rf target/classes/com/netflix target/classes/com/d target/classes/standin target/classes/com/google/android/gms/recaptcha target/kotlin-ic
  mvn -B -o -q compile -DskipTests > target/fixpoint/round-$i.log 2>&1
  if ! grep -q '^\[ERROR\]' target/fixpoint/round-$i.log; then echo "green after round $i; $(wc -l < not-yet-compiling.txt) files not yet compiling"; exit 0; fi
  grep -oE "^\[ERROR\] $root/target/src-main/[^:]+\.(kt|java)" target/fixpoint/round-$i.log | sed "s|^\[ERROR\] $root/target/src-main/||" | sort -u > target/fixpoint/bad-$i.txt
  n=$(wc -l < target/fixpoint/bad-$i.txt)
  echo "round $i: $n files with errors"
  if [ "$n" = 0 ]; then echo "build fails for another reason:"; grep '^\[ERROR\]' target/fixpoint/round-$i.log | head -30; exit 1; fi
  sort -u not-yet-compiling.txt target/fixpoint/bad-$i.txt -o not-yet-compiling.txt
done
