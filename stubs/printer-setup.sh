#!/usr/bin/env bash
# Stand-in for the shop's printer (not a real device): Debian's CUPS with cups-pdf as a print queue
# named PDF, made the default printer. A printed bill lands as a PDF under ~/PDF of the user that
# printed. Run as root; it installs the packages when missing and starts cupsd.
set -euo pipefail
export DEBIAN_FRONTEND=noninteractive
if ! command -v cupsd >/dev/null || ! command -v lpr >/dev/null || ! dpkg -s printer-driver-cups-pdf >/dev/null 2>&1; then
  apt-get update -qq
  apt-get install -y -qq cups cups-bsd printer-driver-cups-pdf >/dev/null
fi
pgrep -x cupsd >/dev/null || cupsd
for _ in $(seq 50); do lpstat -r >/dev/null 2>&1 && break; sleep 0.2; done
lpadmin -p PDF -v cups-pdf:/ -m lsb/usr/cups-pdf/CUPS-PDF_opt.ppd -E
lpadmin -d PDF
lpstat -d
