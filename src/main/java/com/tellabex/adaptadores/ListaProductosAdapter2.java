/*
 * Feeds a RecyclerView with one row per Producto, showing id, name, line, subline, a formatted
 * price and two unit labels, each with its quantity. The caller's list is kept as the live list
 * that binding and counting read, and a copy of its starting entries is the source for every
 * search. filter matches a lowercased query against id, name, line and subline, rebuilds the live
 * list from the copy without adding the same product twice in a row, and calls
 * notifyDataSetChanged. The adapter is every row's click listener and relays clicks to the
 * listener given to setOnClickListener.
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

public class ListaProductosAdapter2 extends RecyclerView.Adapter<ListaProductosAdapter2.ProductosViewHolder> implements View.OnClickListener {

    /**
     * The caller's own list object, so filter clears and refills it in place.
     */
    ArrayList<Producto> listaProductos;
    /**
     * Copy taken once in the constructor; products added to the live list later are dropped by the
     * next filter call.
     */
    private ArrayList<Producto> arraylist;

    private View.OnClickListener listener;


    public ListaProductosAdapter2(ArrayList<Producto> listaProductos) {
        this.listaProductos = listaProductos;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listaProductos);
    }

    @Override
    public ProductosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_producto2,null,false);
        // The relayed listener receives the row's root view; it gets no adapter position.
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
        // The price is a double shown through the currency formatter.
        holder.precio.setText(Formatos.FormatoMonedaVE(valor));
        holder.lbl_unidad_1.setText(listaProductos.get(position).getUnidadDefaultDesc());
        // The default unit quantity goes through FormatoSimpleNumericDecimal, while the secondary
        // quantity below goes through FormatoSimpleNumeric, so each column uses its own Formatos
        // helper.
        holder.unidad_1.setText(Formatos.FormatoSimpleNumericDecimal(listaProductos.get(position).getUnidadDefaultDisp()));
        holder.lbl_unidad_2.setText(listaProductos.get(position).getUnidadSecundariaDesc());
        holder.unidad_2.setText(Formatos.FormatoSimpleNumeric(listaProductos.get(position).getUnidadSecundariaDisp()));
    }

    @Override
    public int getItemCount() {
        // Counts the live list, so after a search only the matches are counted.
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

        // Exceptions are printed and swallowed. A null query fails before clear and leaves the
        // list as it was. A null field fails inside the loop, which leaves the list partly
        // refilled and skips notifyDataSetChanged.
        try
        {
            charText = charText.toLowerCase(Locale.getDefault());

            listaProductos.clear();

            // An empty query brings back every snapshot product in its original order.
            if (charText.length() == 0) {
                listaProductos.addAll(arraylist);
            }
            else
            {
                for (Producto wp : arraylist)
                {

                    // The four field tests are separate ifs, not an else-if chain, so one product
                    // may match several. Before each add, the id of the last added entry is
                    // compared with this product's id. Example: query "ac", id "AC10", name
                    // "Aceite": the id test adds it, and the name test finds last id "AC10" and
                    // skips it.
                    if (wp.getIdProducto().toLowerCase(Locale.getDefault()).contains(charText))
                    {
                        // On an empty list there is no last entry to compare, so the first match
                        // is added directly.
                        if(listaProductos.size()>0)
                        {
                            // Only the most recent entry is compared, so the check also skips a
                            // product that repeats the id of the product added just before it.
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

            // Skipped whenever the try block throws, so the RecyclerView is then not told about
            // the change.
            notifyDataSetChanged();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


    /**
     * Holds the row's nine TextViews, looked up once per inflated row; an id missing from
     * list_item_producto2 leaves a field null, and binding then throws on it.
     */
    public class ProductosViewHolder extends RecyclerView.ViewHolder {

        TextView idP,nombreP,linea,sublinea,precio,lbl_unidad_1,lbl_unidad_2,unidad_1,unidad_2;


        public ProductosViewHolder(View itemView) {
            super(itemView);
            idP = (TextView) itemView.findViewById(R.id.textIdProduct);
            nombreP = (TextView) itemView.findViewById(R.id.textNombreProduct);
            linea = (TextView) itemView.findViewById(R.id.textLinea);
            sublinea = (TextView) itemView.findViewById(R.id.textSublinea);
            lbl_unidad_1 = (TextView) itemView.findViewById(R.id.textViewlblUnidadDefault);
            unidad_1 = (TextView) itemView.findViewById(R.id.textViewUnidadDefault);
            lbl_unidad_2 = (TextView) itemView.findViewById(R.id.textViewlblUnidadSecundaria);
            unidad_2 = (TextView) itemView.findViewById(R.id.textViewUnidadSecundaria);
            precio = (TextView) itemView.findViewById(R.id.textPrecio);
        }
    }
}
