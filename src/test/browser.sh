#!/bin/sh
# Test stand-in for a browser: records the URI that Help hands it.
echo "$1" > target/browser_uri
