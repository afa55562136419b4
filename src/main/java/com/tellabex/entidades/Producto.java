/*
 * Holds one product's catalogue data as a serializable bean: identifiers and names as strings,
 * prices, tax figures and stock as doubles, and a nullable Integer sale-unit code. Every value is
 * stored as given. No method computes, validates or links one field to another, so price, tax rate
 * and tax amount can disagree if callers set them separately. Objects are built either empty and
 * then filled through setters, or in one step through the full constructor, and are read back
 * through getters.
 */
package com.tellabex.entidades;

import java.io.Serializable;

public class Producto implements Serializable {

    private String idProducto;
    private String nombreProducto;
    private String lineaProducto;
    private String sublineaProducto;
    /**
     * Two prices are kept side by side, and neither getter derives one from the other.
     */
    private double precioProducto;
    private double precioFullProducto;
    /**
     * This is the only boxed numeric field, so it may be null, whereas the double fields default
     * to 0.0 when left unset.
     */
    private Integer cod_unidad_venta;
    private double stock_a;
    /**
     * The tax-inclusive price, the tax rate and the tax amount are three independent fields. For
     * example, setting IVA to 16 leaves montoIVA and precioProductoIVA at whatever they already
     * held.
     */
    private double precioProductoIVA;
    private double IVA;
    private double montoIVA;
    /**
     * Fields from here on start with a capital letter, so the constructor and setters assign them
     * without this. A parameter given the same capitalized name would shadow the field and turn
     * the assignment into a self-assignment.
     */
    private String UnidadDefaultDesc;
    private double UnidadDefaultDisp;
    private String UnidadSecundariaDesc;
    private double UnidadSecundariaDisp;
    private double stock_unidad;


    /**
     * Leaves every String and the Integer null and every double at 0.0 until setters fill them.
     */
    public Producto() {}

    public Producto(String idProducto, String nombreProducto, String lineaProducto, String sublineaProducto,
                    double precioProducto, double precioFullProducto, Integer cod_unidad_venta,  Integer stock_a,
                    double precioProductoIVA, double IVA, double montoIVA, String unidadDefaultDesc,
                    double unidadDefaultDisp, String unidadSecundariaDesc, double unidadSecundariaDisp,
                    double stock_unidad) {
        this.idProducto = idProducto;
        this.nombreProducto = nombreProducto;
        this.lineaProducto = lineaProducto;
        this.sublineaProducto = sublineaProducto;
        this.precioProducto = precioProducto;
        this.precioFullProducto = precioFullProducto;
        this.cod_unidad_venta = cod_unidad_venta;
        // stock_a is accepted as an Integer and is unboxed and widened to double here, so a null
        // argument throws NullPointerException, while setStock_a takes a double directly.
        this.stock_a = stock_a;
        this.precioProductoIVA = precioProductoIVA;
        this.IVA = IVA;
        this.montoIVA = montoIVA;
        UnidadDefaultDesc = unidadDefaultDesc;
        UnidadDefaultDisp = unidadDefaultDisp;
        UnidadSecundariaDesc = unidadSecundariaDesc;
        UnidadSecundariaDisp = unidadSecundariaDisp;
        this.stock_unidad = stock_unidad;
    }

    public String getIdProducto() {
        return idProducto;
    }

    public void setIdProducto(String idProducto) {
        this.idProducto = idProducto;
    }

    public String getNombreProducto() {
        return nombreProducto;
    }

    public void setNombreProducto(String nombreProducto) {
        this.nombreProducto = nombreProducto;
    }

    public String getLineaProducto() {
        return lineaProducto;
    }

    public void setLineaProducto(String lineaProducto) {
        this.lineaProducto = lineaProducto;
    }

    public String getSublineaProducto() {
        return sublineaProducto;
    }

    public void setSublineaProducto(String sublineaProducto) {
        this.sublineaProducto = sublineaProducto;
    }

    public double getPrecioProducto() {
        return precioProducto;
    }

    public void setPrecioProducto(double precioProducto) {
        this.precioProducto = precioProducto;
    }

    public double getPrecioFullProducto() {
        return precioFullProducto;
    }

    public void setPrecioFullProducto(double precioFullProducto) {
        this.precioFullProducto = precioFullProducto;
    }

    public Integer getCod_unidad_venta() {
        return cod_unidad_venta;
    }

    public void setCod_unidad_venta(Integer cod_unidad_venta) {
        this.cod_unidad_venta = cod_unidad_venta;
    }

    public double getStock_a() {
        return stock_a;
    }

    public void setStock_a(double stock_a) {
        this.stock_a = stock_a;
    }

    public double getPrecioProductoIVA() {
        return precioProductoIVA;
    }

    public void setPrecioProductoIVA(double precioProductoIVA) {
        this.precioProductoIVA = precioProductoIVA;
    }

    public double getIVA() {
        return IVA;
    }

    public void setIVA(double IVA) {
        this.IVA = IVA;
    }

    public double getMontoIVA() {
        return montoIVA;
    }

    public void setMontoIVA(double montoIVA) {
        this.montoIVA = montoIVA;
    }

    public String getUnidadDefaultDesc() {
        return UnidadDefaultDesc;
    }

    public void setUnidadDefaultDesc(String unidadDefaultDesc) {
        UnidadDefaultDesc = unidadDefaultDesc;
    }

    public double getUnidadDefaultDisp() {
        return UnidadDefaultDisp;
    }

    public void setUnidadDefaultDisp(double unidadDefaultDisp) {
        UnidadDefaultDisp = unidadDefaultDisp;
    }

    public String getUnidadSecundariaDesc() {
        return UnidadSecundariaDesc;
    }

    public void setUnidadSecundariaDesc(String unidadSecundariaDesc) {
        UnidadSecundariaDesc = unidadSecundariaDesc;
    }

    public double getUnidadSecundariaDisp() {
        return UnidadSecundariaDisp;
    }

    public void setUnidadSecundariaDisp(double unidadSecundariaDisp) {
        UnidadSecundariaDisp = unidadSecundariaDisp;
    }

    public double getStock_unidad() {
        return stock_unidad;
    }

    public void setStock_unidad(double stock_unidad) {
        this.stock_unidad = stock_unidad;
    }
}
