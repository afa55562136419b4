/*
 * Feeds a RecyclerView with one row per Producto, showing id, name, line, subline and a price
 * passed through Formatos.FormatoMonedaVE, and narrows the rows with a text search. The caller's
 * list is the live list that binding and counting read, and a copy of its starting entries is the
 * source for every filter pass. filter tests the lowercased query against four product fields and
 * rebuilds the live list without adding the same product twice in a row. It then calls
 * notifyDataSetChanged. Row clicks go to the adapter, which relays them to an outside listener.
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

public class ListaProductosAdapter extends RecyclerView.Adapter<ListaProductosAdapter.ProductosViewHolder> implements View.OnClickListener {

    /**
     * Same object as the caller's list: filter clears and refills it in place.
     */
    ArrayList<Producto> listaProductos;
    /**
     * Snapshot of the starting products; every filter pass reads from it and never writes to it.
     */
    private ArrayList<Producto> arraylist;

    private View.OnClickListener listener;


    public ListaProductosAdapter(ArrayList<Producto> listaProductos) {
        this.listaProductos = listaProductos;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listaProductos);
    }

    @Override
    public ProductosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_producto,null,false);
        // Clicks on any row come here first and are relayed with the row's root view, not a
        // position.
        view.setOnClickListener(this);
        return new ProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductosViewHolder holder, int position) {
        holder.idP.setText(listaProductos.get(position).getIdProducto().toString());
        holder.nombreP.setText(listaProductos.get(position).getNombreProducto());
        holder.linea.setText(listaProductos.get(position).getLineaProducto());
        holder.sublinea.setText(listaProductos.get(position).getSublineaProducto());
        double valor = listaProductos.get(position).getPrecioProducto();
        // The price is read as a double and shown only through the currency formatter.
        holder.precio.setText(Formatos.FormatoMonedaVE(valor));
    }

    @Override
    public int getItemCount() {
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

        // Any exception is printed and swallowed. If a field getter yields null inside the loop,
        // the throw comes after clear, so the live list stays partly rebuilt and
        // notifyDataSetChanged is skipped.
        try
        {
            charText = charText.toLowerCase(Locale.getDefault());

            listaProductos.clear();

            // An empty query restores every snapshot entry in its original order.
            if (charText.length() == 0) {
                listaProductos.addAll(arraylist);
            }
            else
            {
                for (Producto wp : arraylist)
                {

                    // The four tests are separate ifs, so one product can match several of them.
                    // Each add first checks the id of the last entry added, and that entry is this
                    // product after its first match, so it is added once. Example: id "A1", name
                    // "Aceite", query "a": the id test adds it, and the name test sees last id
                    // "A1" and skips.
                    if (wp.getIdProducto().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        // The size check keeps get(size - 1) from running on an empty list; there,
                        // the first match is added directly.
                        if(listaProductos.size()>0)
                        {
                            // Only the last entry is compared, so a product whose id equals that
                            // of the previous snapshot entry added is skipped too.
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

            // Reached only when the whole pass finishes without throwing.
            notifyDataSetChanged();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Holds the row's five TextViews, looked up once when the row is inflated, so binding only
     * sets their text.
     */
    public class ProductosViewHolder extends RecyclerView.ViewHolder {

        TextView idP,nombreP,linea,sublinea,precio;


        public ProductosViewHolder(View itemView) {
            super(itemView);
            idP = (TextView) itemView.findViewById(R.id.textIdProduct);
            nombreP = (TextView) itemView.findViewById(R.id.textNombreProduct);
            linea = (TextView) itemView.findViewById(R.id.textLinea);
            sublinea = (TextView) itemView.findViewById(R.id.textSublinea);
            precio = (TextView) itemView.findViewById(R.id.textPrecio);

        }
    }
}
