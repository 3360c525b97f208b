#!/usr/bin/env bash
# Sobe o banco da loja nesta máquina: MariaDB só no loopback, com TLS (certificado autoassinado),
# o banco, o usuário da aplicação e o schema. Pode rodar de novo: o que já existe é mantido.
set -euo pipefail

BANCO_HOST="${BANCO_HOST:-127.0.0.1}"
BANCO_PORTA="${BANCO_PORTA:-3306}"
BANCO_USUARIO="${BANCO_USUARIO:-velo}"
BANCO_SENHA="${BANCO_SENHA:-velo-etiqueta}"
BANCO_NOME="${BANCO_NOME:-velo}"
BANCO_DIR="${BANCO_DIR:-$HOME/.velo-banco}"
RAIZ="$(cd "$(dirname "$0")/.." && pwd)"
SOCKET="$BANCO_DIR/mysqld.sock"

if ! command -v mariadbd >/dev/null; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi

mkdir -p "$BANCO_DIR"
if [ ! -f "$BANCO_DIR/server-cert.pem" ]; then
    openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=$BANCO_HOST" \
        -keyout "$BANCO_DIR/server-key.pem" -out "$BANCO_DIR/server-cert.pem" 2>/dev/null
fi
if [ ! -d "$BANCO_DIR/dados/mysql" ]; then
    mariadb-install-db --user="$(id -un)" --datadir="$BANCO_DIR/dados" --auth-root-authentication-method=socket >/dev/null 2>&1
fi

if ! mariadb-admin --socket="$SOCKET" ping >/dev/null 2>&1; then
    mariadbd --user="$(id -un)" --datadir="$BANCO_DIR/dados" --socket="$SOCKET" \
        --bind-address="$BANCO_HOST" --port="$BANCO_PORTA" --pid-file="$BANCO_DIR/mysqld.pid" \
        --ssl-cert="$BANCO_DIR/server-cert.pem" --ssl-key="$BANCO_DIR/server-key.pem" \
        --log-error="$BANCO_DIR/erro.log" >/dev/null 2>&1 &
    for _ in $(seq 60); do
        mariadb-admin --socket="$SOCKET" ping >/dev/null 2>&1 && break
        sleep 1
    done
fi

mariadb --socket="$SOCKET" -u root <<SQL
CREATE DATABASE IF NOT EXISTS \`$BANCO_NOME\` CHARACTER SET utf8mb4;
DROP USER IF EXISTS ''@'localhost';
CREATE USER IF NOT EXISTS '$BANCO_USUARIO'@'127.0.0.1' IDENTIFIED BY '$BANCO_SENHA';
CREATE USER IF NOT EXISTS '$BANCO_USUARIO'@'localhost' IDENTIFIED BY '$BANCO_SENHA';
GRANT ALL ON \`$BANCO_NOME\`.* TO '$BANCO_USUARIO'@'127.0.0.1';
GRANT ALL ON \`$BANCO_NOME\`.* TO '$BANCO_USUARIO'@'localhost';
SQL
mariadb --socket="$SOCKET" -u root "$BANCO_NOME" < "$RAIZ/src/main/resources/banco/schema.sql"
mariadb --socket="$SOCKET" -u root -N -e "SHOW GLOBAL VARIABLES LIKE 'have_ssl'"
