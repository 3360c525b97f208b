#!/usr/bin/env bash
# Impressora desta máquina: o CUPS com uma impressora PDF (cups-pdf), que grava cada impressão em
# ~/PDF/. Pode rodar de novo.
set -euo pipefail

if ! command -v cupsd >/dev/null || [ ! -e /usr/lib/cups/backend/cups-pdf ] || ! command -v lpr >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq cups cups-bsd printer-driver-cups-pdf >/dev/null
fi
lpstat -r 2>/dev/null | grep -q "is running" || cupsd
for _ in $(seq 30); do lpstat -r 2>/dev/null | grep -q "is running" && break; sleep 1; done
lpstat -p PDF >/dev/null 2>&1 || lpadmin -p PDF -v cups-pdf:/ -P /usr/share/ppd/cups-pdf/CUPS-PDF_opt.ppd -E 2>/dev/null
lpstat -p PDF
