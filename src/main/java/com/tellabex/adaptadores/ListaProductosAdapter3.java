/*
 * Feeds a RecyclerView with one row per Producto, showing id, name, line, subline, a price and a
 * price with IVA, both shown through Formatos.FormatoMonedaVE. The caller's list is the live list
 * that binding and counting read, and a copy of its starting entries is the source for every
 * search. filter lowercases the query, tests it against id, name, line and subline, and refills
 * the live list without adding the same product twice in a row. It then calls
 * notifyDataSetChanged. Row clicks are relayed from the adapter to the listener given to
 * setOnClickListener.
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

public class ListaProductosAdapter3 extends RecyclerView.Adapter<ListaProductosAdapter3.ProductosViewHolder> implements View.OnClickListener {

    /**
     * Same object as the caller's list, so filtering changes the caller's contents as well.
     */
    ArrayList<Producto> listaProductos;
    /**
     * Snapshot of the starting products, copied only in the constructor and only read afterwards.
     */
    private ArrayList<Producto> arraylist;

    private View.OnClickListener listener;


    public ListaProductosAdapter3(ArrayList<Producto> listaProductos) {
        this.listaProductos = listaProductos;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listaProductos);
    }

    @Override
    public ProductosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_producto3,null,false);
        // The adapter listens on every row and relays the clicked row's root view.
        view.setOnClickListener(this);
        return new ProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductosViewHolder holder, int position) {
        holder.idP.setText(listaProductos.get(position).getIdProducto().toString());
        holder.nombreP.setText(listaProductos.get(position).getNombreProducto());
        holder.linea.setText(listaProductos.get(position).getLineaProducto());
        holder.sublinea.setText(listaProductos.get(position).getSublineaProducto());
        double valor1 = listaProductos.get(position).getPrecioProducto();
        holder.precio.setText(Formatos.FormatoMonedaVE(valor1));
        double valor2 = listaProductos.get(position).getPrecioProductoIVA();
        // Both prices go through the same currency formatter, so the two columns are formatted
        // alike; the IVA figure comes from its own getter and is not worked out here.
        holder.precioconIVA.setText(Formatos.FormatoMonedaVE(valor2));
    }

    @Override
    public int getItemCount() {
        // Reflects the live list, so it shrinks and grows with each filter call.
        return listaProductos.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null){
            listener.onClick(view);
        }
    }

    public void filter(String charText) {

        // A failure anywhere in the pass is printed and swallowed; once clear has run, the list
        // may be left partly refilled with no notifyDataSetChanged.
        try
        {
            charText = charText.toLowerCase(Locale.getDefault());

            listaProductos.clear();

            // An empty query restores all snapshot products in their original order.
            if (charText.length() == 0) {
                listaProductos.addAll(arraylist);
            }
            else
            {
                for (Producto wp : arraylist)
                {

                    // Every field is tested, even after an earlier field matched. A repeat add is
                    // avoided by comparing ids with the last entry added: with query "b", id "B2"
                    // and subline "Bebidas", the id test adds the product, and the subline test
                    // sees last id "B2" and skips it.
                    if (wp.getIdProducto().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        // An empty list has no last entry, so the first match goes in without the
                        // comparison.
                        if(listaProductos.size()>0)
                        {
                            // Only the latest entry is checked, so a product is also skipped when
                            // its id equals the id of the product just added before it.
                            if(listaProductos.get(listaProductos.size() - 1).getIdProducto().equals(wp.getIdProducto())==false)
                            {
                                listaProductos.add(wp);
                            }
                        }
                        else
                        {
                            listaProductos.add(wp);
                        }

                    }

                    if (wp.getNombreProducto().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        if(listaProductos.size()>0)
                        {
                            if(listaProductos.get(listaProductos.size() - 1).getIdProducto().equals(wp.getIdProducto())==false)
                            {
                                listaProductos.add(wp);
                            }
                        }
                        else
                        {
                            listaProductos.add(wp);
                        }
                    }

                    if (wp.getLineaProducto().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        if(listaProductos.size()>0)
                        {
                            if(listaProductos.get(listaProductos.size() - 1).getIdProducto().equals(wp.getIdProducto())==false)
                            {
                                listaProductos.add(wp);
                            }
                        }
                        else
                        {
                            listaProductos.add(wp);
                        }
                    }

                    if (wp.getSublineaProducto().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        if(listaProductos.size()>0)
                        {
                            if(listaProductos.get(listaProductos.size() - 1).getIdProducto().equals(wp.getIdProducto())==false)
                            {
                                listaProductos.add(wp);
                            }
                        }
                        else
                        {
                            listaProductos.add(wp);
                        }
                    }
                }
            }

            // Runs only after the loop completes; an exception jumps past it to the catch.
            notifyDataSetChanged();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Holds the row's six TextViews, found once per inflated row, so binding only sets their text.
     */
    public class ProductosViewHolder extends RecyclerView.ViewHolder {

        TextView idP,nombreP,linea,sublinea,precio,precioconIVA;


        public ProductosViewHolder(View itemView) {
            super(itemView);
            idP = (TextView) itemView.findViewById(R.id.textIdProduct);
            nombreP = (TextView) itemView.findViewById(R.id.textNombreProduct);
            linea = (TextView) itemView.findViewById(R.id.textLinea);
            sublinea = (TextView) itemView.findViewById(R.id.textSublinea);
            precio = (TextView) itemView.findViewById(R.id.textPrecio);
            precioconIVA = (TextView) itemView.findViewById(R.id.textPrecioconIVA);
        }
    }
}
