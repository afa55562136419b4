/*
 * Holds one line of an order being built: the product's identity and classification, unit price,
 * quantity, subtotal, full total and sales unit, all exposed through plain accessors. Every value
 * is stored exactly as given. No method here works out a total from price and quantity, so callers
 * must keep SubTotal and TotalFull consistent themselves. The only accessor with logic is the
 * quantity getter, which turns the stored quantity text into formatted output. The class is
 * Serializable without a declared serialVersionUID, so the runtime derives one from the class
 * shape, and adding or removing fields changes it.
 */
package com.tellabex.entidades;

import com.tellabex.utilidades.Formatos;

import java.io.Serializable;

public class AddProducto implements Serializable {

    private Integer idProductoS;
    private String nombreProducto;
    private String idProducto;
    private String lineaProducto;
    private String sublineaProducto;
    private double precioProducto;
    /**
     * Kept as text rather than a number, so it is parsed only when read through the getter.
     */
    private String cantidadProducto;
    private double SubTotal;
    private double TotalFull;
    private Integer cod_unidad_venta;
    private String des_unidad_venta;

    public AddProducto() {
    }

    /**
     * Assigns all eleven arguments unchanged. subTotal and totalFull are adjacent doubles, so
     * swapping them at a call site still compiles.
     */
    public AddProducto(Integer idProductoS, String nombreProducto, String idProducto, String lineaProducto, String sublineaProducto, double precioProducto, String cantidadProducto, double subTotal, double totalFull, Integer cod_unidad_venta, String des_unidad_venta) {
        this.idProductoS = idProductoS;
        this.nombreProducto = nombreProducto;
        this.idProducto = idProducto;
        this.lineaProducto = lineaProducto;
        this.sublineaProducto = sublineaProducto;
        this.precioProducto = precioProducto;
        this.cantidadProducto = cantidadProducto;
        SubTotal = subTotal;
        TotalFull = totalFull;
        this.cod_unidad_venta = cod_unidad_venta;
        this.des_unidad_venta = des_unidad_venta;
    }

    public Integer getIdProductoS() {
        return idProductoS;
    }

    public void setIdProductoS(Integer idProductoS) {
        this.idProductoS = idProductoS;
    }

    public String getNombreProducto() {
        return nombreProducto;
    }

    public void setNombreProducto(String nombreProducto) {
        this.nombreProducto = nombreProducto;
    }

    public String getIdProducto() {
        return idProducto;
    }

    public void setIdProducto(String idProducto) {
        this.idProducto = idProducto;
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

    /**
     * Returns the quantity after parsing it with Double.valueOf and passing it to
     * Formatos.FormatoSimpleMonedaVE, not the raw stored text. For example, a stored "abc" throws
     * NumberFormatException, the stack trace is printed, and the getter returns an empty string.
     */
    public String getCantidadProducto() {
        try {
            return Formatos.FormatoSimpleMonedaVE(Double.valueOf(cantidadProducto));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (Exception e){
            e.printStackTrace();
        }
        return "";
    }

    public void setCantidadProducto(String cantidadProducto) {
        this.cantidadProducto = cantidadProducto;
    }

    public double getSubTotal() {
        return SubTotal;
    }

    public void setSubTotal(double subTotal) {
        SubTotal = subTotal;
    }

    public double getTotalFull() {
        return TotalFull;
    }

    public void setTotalFull(double totalFull) {
        TotalFull = totalFull;
    }

    public Integer getCod_unidad_venta() {
        return cod_unidad_venta;
    }

    public void setCod_unidad_venta(Integer cod_unidad_venta) {
        this.cod_unidad_venta = cod_unidad_venta;
    }

    public String getDes_unidad_venta() {
        return des_unidad_venta;
    }

    public void setDes_unidad_venta(String des_unidad_venta) {
        this.des_unidad_venta = des_unidad_venta;
    }

}
