/*
 * Displays a list of products in a RecyclerView and narrows it by search text. The adapter keeps
 * two lists. The list passed to the constructor is the one it renders, and filter clears and
 * refills it in place. A private copy made at construction is the fixed source for every search.
 * Each row view forwards its clicks through the adapter to a single listener set from outside, and
 * filter ends with notifyDataSetChanged so the RecyclerView redraws the rebuilt list.
 */
package com.tellabex.adaptadores;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.R;
import com.tellabex.entidades.Producto;
import com.tellabex.utilidades.Formatos;

import java.util.ArrayList;
import java.util.Locale;

public class ListaProductosAdapter4 extends RecyclerView.Adapter<ListaProductosAdapter4.ProductosViewHolder> implements View.OnClickListener {

    /**
     * Displayed rows. This is the caller's own list object, so filter also changes what the caller
     * holds.
     */
    ArrayList<Producto> listaProductos;

    private View.OnClickListener listener;

    /**
     * Snapshot of all products taken in the constructor. filter reads it but never changes it,
     * which is why an empty search can restore every product.
     */
    private ArrayList<Producto> arraylist;

    /**
     * The contents are copied into arraylist here, so products the caller adds to its list later
     * are shown until the next filter call and then dropped from the results.
     */
    public ListaProductosAdapter4(ArrayList<Producto> listaProductos) {
        this.listaProductos = listaProductos;
        this.arraylist = new ArrayList<Producto>();
        this.arraylist.addAll(listaProductos);
    }

    @Override
    public ProductosViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_producto4, null, false);
        // The adapter itself receives every row click and passes it on in onClick.
        view.setOnClickListener(this);
        return new ProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductosViewHolder holder, int position) {
        holder.idP.setText(listaProductos.get(position).getIdProducto().toString());
        holder.nombreP.setText(listaProductos.get(position).getNombreProducto());
        holder.linea.setText(listaProductos.get(position).getLineaProducto());
        holder.sublinea.setText(listaProductos.get(position).getSublineaProducto());
        double precioProducto=listaProductos.get(position).getPrecioProducto();
        holder.precio.setText(Formatos.FormatoMonedaVE(precioProducto));

        holder.lbl_unidad_1.setText(listaProductos.get(position).getUnidadDefaultDesc());
        holder.unidad_1.setText(Formatos.FormatoSimpleNumericDecimal(listaProductos.get(position).getUnidadDefaultDisp()));
        holder.lbl_unidad_2.setText(listaProductos.get(position).getUnidadSecundariaDesc());
        holder.unidad_2.setText(Formatos.FormatoSimpleNumeric(listaProductos.get(position).getUnidadSecundariaDisp() ));

        double precioProductoIVA=listaProductos.get(position).getPrecioProductoIVA();
        holder.precioconIVA.setText(Formatos.FormatoMonedaVE(precioProductoIVA ) );

        // The per-unit price is the package price divided by stock_unidad: a price of 120 with a
        // stock_unidad of 12 gives 10. precioProducto is a double, so the division is done in
        // floating point, and a zero stock_unidad gives infinity or NaN instead of throwing.
        double precio_unidad = precioProducto / listaProductos.get(position).getStock_unidad();
        // The same divisor is applied to the price with tax, so the two per-unit figures stay
        // comparable.
        double precio_unidad_con_IVA = precioProductoIVA / listaProductos.get(position).getStock_unidad();
        holder.precioUnidad.setText(Formatos.FormatoMonedaVE(precio_unidad));
        holder.precioUnidadconIVA.setText(Formatos.FormatoMonedaVE(precio_unidad_con_IVA));

    }

    @Override
    public int getItemCount() {
        // Counts the displayed list, so after filtering the RecyclerView shows only the matches.
        return listaProductos.size();
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    public void setOnClickListener(View.OnClickListener listener){
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener registered, row clicks are ignored.
        if (listener != null){
            listener.onClick(view);
        }
    }

    public class ProductosViewHolder extends RecyclerView.ViewHolder {

        /**
         * Each field is looked up once in the constructor from list_item_producto4 and refilled on
         * every bind.
         */
        TextView idP, nombreP, linea, sublinea, precio, precioconIVA, unidad_1, unidad_2, precioUnidad, precioUnidadconIVA, lbl_unidad_1, lbl_unidad_2;

        public ProductosViewHolder(View itemView) {
            super(itemView);

            idP = (TextView) itemView.findViewById(R.id.textIdProduct);
            nombreP = (TextView) itemView.findViewById(R.id.textNombreProduct);
            linea = (TextView) itemView.findViewById(R.id.textLinea);
            sublinea = (TextView) itemView.findViewById(R.id.textSublinea);
            lbl_unidad_1 = (TextView) itemView.findViewById(R.id.textViewlblUnidadDefault);
            unidad_1 = (TextView) itemView.findViewById(R.id.textViewUnidadDefault);
            lbl_unidad_2= (TextView) itemView.findViewById(R.id.textViewlblUnidadSecundaria);
            unidad_2= (TextView) itemView.findViewById(R.id.textViewUnidadSecundaria);
            precio = (TextView) itemView.findViewById(R.id.textPrecio);
            precioconIVA = (TextView) itemView.findViewById(R.id.textPrecioconIVA);
            precioUnidad = (TextView) itemView.findViewById(R.id.textPrecioUnidad);
            precioUnidadconIVA = (TextView) itemView.findViewById(R.id.textPrecioUnidadconIVA);

        }

    }

    public void filter(String charText)
    {

        try{
            // The search text and each field are both lowercased with the default locale, so
            // matching ignores case: "ace" matches a name "Aceite".
            charText = charText.toLowerCase(Locale.getDefault());

            // Clearing first means the result holds only what this call adds.
            listaProductos.clear();
            // An empty search restores the full snapshot.
            if(charText.length() == 0)
            {
                listaProductos.addAll(arraylist);
            }
            else
            {
                // A product matching several fields is only added once: skip it if it was the last one added
                for(Producto wp : arraylist)
                {
                    // Searching "ab" against a product with id "AB1" and name "Abc": the id check
                    // adds it, and the name check then finds it already last and skips it.
                    if (wp.getIdProducto().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        if (listaProductos.size()>0){
                            if (!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(wp.getIdProducto())){
                                listaProductos.add(wp);
                            }
                        }
                        else {
                            listaProductos.add(wp);
                        }

                    }

                    if (wp.getNombreProducto().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        if (listaProductos.size()>0){
                            if (!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(wp.getIdProducto())){
                                listaProductos.add(wp);
                            }
                        }
                        else {
                            listaProductos.add(wp);
                        }

                    }

                    if (wp.getLineaProducto().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        if (listaProductos.size()>0){
                            if (!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(wp.getIdProducto())){
                                listaProductos.add(wp);
                            }
                        }
                        else {
                            listaProductos.add(wp);
                        }

                    }

                    if (wp.getSublineaProducto().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        if (listaProductos.size()>0){
                            if (!listaProductos.get(listaProductos.size()-1).getIdProducto().equals(wp.getIdProducto())){
                                listaProductos.add(wp);
                            }
                        }
                        else {
                            listaProductos.add(wp);
                        }

                    }
                }
            }
            // An exception raised after the clear, such as from a null field, is only printed by
            // the catch below. The list is then left partly rebuilt and this redraw is not made.
            notifyDataSetChanged();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
