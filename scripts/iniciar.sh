#!/usr/bin/env bash
# Inicia tudo nesta máquina: o banco (scripts/banco.sh), a impressora (scripts/impressora.sh), a
# API de substituição (stubs/) e o programa, apontado para ela. Rodar da raiz do repositório.
set -euo pipefail
cd "$(dirname "$0")/.."

bash scripts/banco.sh
bash scripts/impressora.sh
mvn -q -B -DskipTests package dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test
CP="target/classes:target/test-classes:$(cat target/classpath.txt)"

api_no_ar() { (exec 3<>/dev/tcp/127.0.0.1/"${API_PORTA:-8057}") 2>/dev/null; }
if ! api_no_ar; then
    java -cp "$CP" api.ApiEtiquetas > target/api.log 2>&1 &
    API_PID=$!
    trap 'kill $API_PID' EXIT
    for _ in $(seq 30); do api_no_ar && break; sleep 1; done
fi
java -Dvelo.api.local=true -cp "$CP" com.solravo.veloetiqueta.Main
