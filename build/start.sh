#!/usr/bin/env bash
# The start: builds the app and launches it under Robolectric from its launcher, with prosody
# and the stub server running (src/test/java/com/miravan/vcs/AppStart.java). "login" as the
# first argument starts with a stored login.
set -eu
cd "$(dirname "$0")/.."
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dstart.mode="${1:-}"
