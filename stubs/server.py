#!/usr/bin/env python3
"""Stand-in for the company's sync server (the PHP scripts under /FMDISGLOSUR/sync/web/), written for
this project because the real server can't be had. Standard library only.

    python3 stubs/server.py [--port 9595] [--host 127.0.0.1]

It answers the URLs of com.tellabex.utils.Constantes. State is kept in memory and loaded from
stubs/seed.json at each start; a seed value "@N" is the date N days from today (yyyy-MM-dd).
GET obtener_*.php answers {"estado":"1","<key>":[rows]}; ?user=<usuario.codigo> keeps the rows that
belong to that user (no user: all rows; an unknown user: {"estado":"2",...}).
POST insertar_*.php takes one JSON object, stores it under a new id (or the id it carries, as an
order's codigo) and answers {"estado":"1","mensaje":"Registro exitoso","<id field>":"<id>"}.
"""
import argparse
import datetime
import json
import os
import re
import signal
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

BASE = "/FMDISGLOSUR/sync/web/"

# Fields of each table as the web/*.java records name them; the first one is the row id
# (tipo_user, correlativo and ubicacion have no record: their DatabaseHelper columns).
CAMPOS = {t: c.split() for t, c in {
    "cliente": "codigo descripcion rif direccion tel email cod_profit_user",
    "linea": "codigo descripcion",
    "sublinea": "codigo cod_linea descripcion",
    "estado_user": "codigo descripcion",
    "tipo_user": "codigo nombre descripcion",
    "usuario": "codigo cod_t_user cedula nombre apellido email pass cod_profit tel estado login",
    "articulo": "codigo descripcion cod_linea cod_sublinea cod_unidad stock_a precio_v stock_p cod_unidad_venta alicuota",
    "tipo_pago": "codigo descripcion descuento estado cod_profit",
    "estatus_pedido": "codigo nombre estatus",
    "pedido": "codigo cod_cliente cod_usuario cod_estatus cod_tipo_pago fecha hora num_factura comentario total_pedido totalfull_pedido num_items num_pedido",
    "articulo_pedido": "codigo cod_articulo cod_pedido cantidad precio_p descuento cant_art_aprobado cod_unidad_venta preciofull_p",
    "s_anulacion": "codigo cod_pedido cod_usuario fecha hora observacion",
    "cambio_estatus": "codigo cod_pedido cod_estatus cod_usuario fecha hora",
    "correlativo": "codigo cod_usuario valor",
    "ubicacion": "codigo cod_pedido latitud longitud fecha hora",
    "comisiones": "cod_comision cod_pedido cod_usuario cod_tipo_comision valor_comision total_comision cod_moneda cod_estado_com fecha hora fecha_pagada",
    "estado_comision": "cod_estado_com descripcion",
    "moneda": "cod_moneda descripcion cod_estado_g",
    "parametro": "cod_parmetro des_parametro activosino",
    "banco": "cod_banco des_banco estatus",
    "registro_metodo_pago": "cod_regtipopago des_regtipopago estatus",
    "facturas_clientes": "id_factcliente cod_cliente num_factura fecha_vencimiento monto_siniva iva total",
    "registro_pago": "cod_regpago num_factura monto_pago fecha_pago cod_regtipopago cod_banco num_referencia observacion fecha_registro",
    "limite_credito": "cod_limite_credito cod_cliente limite_credito saldo_cliente",
    "tpclient": "cod_tipopago_cliente cod_cliente cod_tipo_pago",
    "indicadores": "cod_indicador des_indicador",
    "datos_indicador": "cod_dato des_dato tipo_dato",
    "valor_dato_indicador_vend": "cod_valor cod_vendedor cod_indicador cod_dato valor fecha",
    "plan_visita": "id_planvisita cod_cliente cod_vendedor dia_semana",
    "unidad_venta": "cod_unidad_venta des_unidad_venta",
    "articulos_unidad": "cod_art_unidad cod_articulo cod_unidad_venta num_unidad",
    "errores": "cod_error cod_usuario vers_app nombre_telefono vers_android nivelapi_android descripcion info_extra fecha hora",
}.items()}

# How a row belongs to the user of ?user=: (field, table, field of that table): the row's field must
# equal that field in one of the user's rows of that table. The user's usuario row is the base case.
# Tables not listed here are shared by everyone.
DUENO = {
    "usuario": ("codigo", None, None),
    "cliente": ("cod_profit_user", "usuario", "cod_profit"),
    "pedido": ("cod_usuario", "usuario", "codigo"),
    "articulo_pedido": ("cod_pedido", "pedido", "codigo"),
    "s_anulacion": ("cod_usuario", "usuario", "codigo"),
    "cambio_estatus": ("cod_usuario", "usuario", "codigo"),
    "comisiones": ("cod_usuario", "usuario", "codigo"),
    "errores": ("cod_usuario", "usuario", "codigo"),
    "facturas_clientes": ("cod_cliente", "cliente", "codigo"),
    "registro_pago": ("num_factura", "facturas_clientes", "num_factura"),
    "limite_credito": ("cod_cliente", "cliente", "codigo"),
    "tpclient": ("cod_cliente", "cliente", "codigo"),
    "plan_visita": ("cod_vendedor", "usuario", "cod_profit"),
    "valor_dato_indicador_vend": ("cod_vendedor", "usuario", "cod_profit"),
}

# GET script -> (table, JSON key). obtener_data.php and obtener_productosS.php (Constantes.GET_URL and
# GET_URL01) are read into no table by the app's code; they answer the client and article lists.
OBTENER = {
    "obtener_cliente.php": ("cliente", "cliente"),
    "obtener_data.php": ("cliente", "cliente"),
    "obtener_productosS.php": ("articulo", "articulo"),
    "obtener_linea.php": ("linea", "linea"),
    "obtener_sublinea.php": ("sublinea", "sublinea"),
    "obtener_estadouser.php": ("estado_user", "estado_user"),
    "obtener_tipouser.php": ("tipo_user", "tipo_user"),
    "obtener_usuario_reg.php": ("usuario", "usuario"),
    "obtener_articulo.php": ("articulo", "articulo"),
    "obtener_tipopago.php": ("tipo_pago", "tipo_pago"),
    "obtener_status.php": ("estatus_pedido", "estatus_pedido"),
    "obtener_pedido3.php": ("pedido", "pedido"),
    "obtener_articulo_pedido.php": ("articulo_pedido", "articulo_pedido"),
    "obtener_sol_anulacion.php": ("s_anulacion", "s_anulacion"),
    "obtener_camb_status.php": ("cambio_estatus", "cambio_estatus"),
    "obtener_correlativo.php": ("correlativo", "correlativo"),
    "obtener_comisionesOS.php": ("comisiones", "comisiones"),
    "obtener_estadoComision.php": ("estado_comision", "estado_comision"),
    "obtener_moneda.php": ("moneda", "moneda"),
    "obtener_parametros.php": ("parametro", "parametro"),
    "obtener_bancos.php": ("banco", "banco"),
    "obtener_regformapago.php": ("registro_metodo_pago", "registro_forma_pago"),
    "obtener_factclientes.php": ("facturas_clientes", "facturas_clientes"),
    "obtener_regpagos.php": ("registro_pago", "registro_pago"),
    "obtener_limite_credito.php": ("limite_credito", "limite_credito"),
    "obtener_tipopago_clientes.php": ("tpclient", "tpclient"),
    "obtener_indicadores_vend.php": ("indicadores", "indicadores"),
    "obtener_dato_indicador.php": ("datos_indicador", "datos_indicador"),
    "obtener_valores_indicadores.php": ("valor_dato_indicador_vend", "valor_dato_indicador_vend"),
    "obtener_plan_visita_vend.php": ("plan_visita", "plan_visita"),
    "obtener_unidades_venta.php": ("unidad_venta", "unidad_venta"),
    "obtener_unidades_venta_art.php": ("articulos_unidad", "articulos_unidad"),
    "obtener_reg_errores.php": ("errores", "errores"),
}

# POST script -> (table, keys the body must carry; keys whose value may be null are left out, since
# Android's JSONObject drops a null value), as the Utilidades serializers write them.
INSERTAR = {
    "insertar_pedido.php": ("pedido", "codigo cod_cliente cod_usuario cod_estatus cod_tipo_pago fecha comentario total_pedido totalfull_pedido hora num_items"),
    "insertar_articulo_pedido.php": ("articulo_pedido", "cod_articulo cod_pedido cantidad precio_p descuento preciofull_p cod_unidad_venta"),
    "insertar_camb_status.php": ("cambio_estatus", "cod_pedido cod_estatus cod_usuario fecha hora"),
    "insertar_sol_anulacion.php": ("s_anulacion", "cod_pedido cod_usuario fecha hora"),
    "insertar_ubicacion.php": ("ubicacion", "latitud longitud fecha hora"),
    "insertar_registroerrores.php": ("errores", "cod_usuario vers_app nombre_telefono vers_android nivelapi_android descripcion fecha hora"),
    "insertar_registropago.php": ("registro_pago", "num_factura monto_pago fecha_pago cod_regtipopago cod_banco num_referencia observacion fecha_registro"),
    "insertar_cliente.php": ("cliente", ""),
    "insertar_linea.php": ("linea", ""),
    "insertar_sublinea.php": ("sublinea", ""),
    "insertar_estadouser.php": ("estado_user", ""),
    "insertar_tipouser.php": ("tipo_user", ""),
    "insertar_usuario.php": ("usuario", ""),
    "insertar_articulo.php": ("articulo", ""),
    "insertar_tipopago.php": ("tipo_pago", ""),
    "insertar_status.php": ("estatus_pedido", ""),
}

DATOS = {}
CANDADO = threading.Lock()


def cargar(ruta):
    """Loads the seed into DATOS, turning each "@N" into the date N days from today."""
    hoy = datetime.date.today()
    with open(ruta, encoding="utf-8") as f:
        seed = json.load(f)

    def fecha(v):
        if isinstance(v, str) and re.fullmatch(r"@[+-]?\d+", v):
            return (hoy + datetime.timedelta(days=int(v[1:]))).strftime("%Y-%m-%d")
        return v

    for tabla in CAMPOS:
        DATOS[tabla] = [{k: fecha(v) for k, v in fila.items()} for fila in seed.get(tabla, [])]


def propias(tabla, user):
    """The rows of tabla that belong to user (all rows when there is no user or no owner rule)."""
    filas = DATOS[tabla]
    if not user or tabla not in DUENO:
        return filas
    campo, ref, campo_ref = DUENO[tabla]
    valores = {user} if ref is None else {r.get(campo_ref) for r in propias(ref, user)}
    return [r for r in filas if r.get(campo) in valores]


def texto(v):
    return v if v is None or isinstance(v, str) else json.dumps(v)


class Manejador(BaseHTTPRequestHandler):

    def responder(self, cuerpo, codigo=200):
        datos = json.dumps(cuerpo).encode("utf-8")
        self.send_response(codigo)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(datos)))
        self.end_headers()
        self.wfile.write(datos)

    def fallo(self, mensaje, codigo=200):
        self.responder({"estado": "2", "mensaje": mensaje}, codigo)

    def script(self, tabla_scripts):
        url = urlparse(self.path)
        nombre = url.path[len(BASE):] if url.path.startswith(BASE) else None
        if nombre in tabla_scripts:
            return nombre, parse_qs(url.query, keep_blank_values=True)
        if nombre in OBTENER or nombre in INSERTAR:
            self.fallo("Método no permitido", 405)
        else:
            self.fallo("Recurso no encontrado: " + url.path, 404)
        return None, None

    def do_GET(self):
        nombre, query = self.script(OBTENER)
        if nombre is None:
            return
        tabla, clave = OBTENER[nombre]
        user = query.get("user", [""])[0]
        with CANDADO:
            if user and not propias("usuario", user):
                return self.fallo("Usuario no encontrado")
            filas = [{c: fila.get(c, "") for c in CAMPOS[tabla]} for fila in propias(tabla, user)]
        self.responder({"estado": "1", clave: filas})

    def do_POST(self):
        nombre, _ = self.script(INSERTAR)
        if nombre is None:
            return
        tabla, requeridos = INSERTAR[nombre]
        try:
            largo = int(self.headers.get("Content-Length") or 0)
            cuerpo = json.loads(self.rfile.read(largo).decode("utf-8"))
        except ValueError:
            return self.fallo("JSON inválido")
        if not isinstance(cuerpo, dict):
            return self.fallo("JSON inválido")
        faltan = [k for k in requeridos.split() if k not in cuerpo]
        if faltan:
            return self.fallo("Faltan datos: " + ", ".join(faltan))
        id_campo = CAMPOS[tabla][0]
        fila = {k: texto(v) for k, v in cuerpo.items()}
        with CANDADO:
            filas = DATOS[tabla]
            if fila.get(id_campo):
                # An order keeps the codigo the app gave it; sending it again replaces the row.
                filas[:] = [r for r in filas if r.get(id_campo) != fila[id_campo]]
            else:
                fila[id_campo] = str(max([int(r[id_campo]) for r in filas
                                          if str(r.get(id_campo)).isdigit()] + [0]) + 1)
            filas.append(fila)
        self.responder({"estado": "1", "mensaje": "Registro exitoso", id_campo: fila[id_campo]})


def main():
    parser = argparse.ArgumentParser(description="Stand-in sync server")
    parser.add_argument("--port", type=int, default=9595)
    parser.add_argument("--host", default="127.0.0.1")
    args = parser.parse_args()
    cargar(os.path.join(os.path.dirname(os.path.abspath(__file__)), "seed.json"))
    servidor = ThreadingHTTPServer((args.host, args.port), Manejador)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    print("Servidor sync de prueba escuchando en http://%s:%d%s" % (args.host, args.port, BASE), flush=True)
    try:
        servidor.serve_forever()
    finally:
        servidor.server_close()


if __name__ == "__main__":
    main()
