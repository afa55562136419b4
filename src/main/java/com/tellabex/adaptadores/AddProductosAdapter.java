/*
 * Shows AddProducto items in a RecyclerView with id, name, line, price, quantity with its sale
 * unit and subtotal, and keeps one tapped row highlighted. A tap on a row's inner layout stores
 * that row's position in row_index, rebinds every row so only that one gets the highlight color,
 * and passes the index to ProductActivity.btnChangeColor. Taps on the item view itself go instead
 * to the listener given through setOnClickListener. The constructor keeps the caller's list
 * object, so updateItem, addItem and removeItem change that list as well as the display.
 */
package com.tellabex.adaptadores;

import android.database.Cursor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyLog;
import com.tellabex.ProductActivity;
import com.tellabex.R;
import com.tellabex.entidades.AddProducto;
import com.tellabex.utilidades.Formatos;

import java.util.ArrayList;

public class AddProductosAdapter extends RecyclerView.Adapter<AddProductosAdapter.AddProductosViewHolder> implements View.OnClickListener{

    ArrayList<AddProducto> addProductos;
    private Cursor cursor;
    /**
     * Position of the highlighted row; -1 matches no position, so nothing is highlighted until the
     * first tap.
     */
    int row_index = -1;
    ArrayList<Integer> listaSelect = new ArrayList<>();

    View view;
    private View.OnClickListener listener;

    public AddProductosAdapter(ArrayList<AddProducto> addProductos) {
        this.addProductos = addProductos;
    }

    @Override
    public AddProductosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed, the layout_ attributes on the item's root in the XML are not
        // applied; RecyclerView attaches the view itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_item_producto, null, false);
        // Every item view shares this adapter as its click handler, which hands the tap on to
        // listener.
        view.setOnClickListener(this);
        return new AddProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AddProductosViewHolder holder, final int position) {
        holder.idP.setText(String.valueOf(addProductos.get(position).getIdProducto()));
        holder.nombreP.setText(addProductos.get(position).getNombreProducto());
        holder.linea.setText(addProductos.get(position).getLineaProducto());
        holder.precio.setText(Formatos.FormatoMonedaVE(addProductos.get(position).getPrecioProducto()));
        // A quantity of 3 with sale unit KG shows as "3 KG"; without a unit it shows just "3".
        if(addProductos.get(position).getDes_unidad_venta() != null) {
            String Cantunidad = addProductos.get(position).getCantidadProducto() + " " +addProductos.get(position).getDes_unidad_venta();
            holder.cantidad.setText(Cantunidad);
        }else {
            holder.cantidad.setText(String.valueOf(addProductos.get(position).getCantidadProducto()));
        }
        holder.subtotal.setText(Formatos.FormatoMonedaVE(addProductos.get(position).getSubTotal()));
        Log.i(VolleyLog.TAG,"Item Selected: " + holder.linearlayout.isSelected());
        // A new handler replaces the previous one on each bind, so a recycled holder does not keep
        // an old row's handler.
        holder.linearlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time, so it stays right after an
                // insert or removal without a rebind.
                row_index = holder.getAdapterPosition();
                // Rebinding every row clears the old highlight and sets the new one through the
                // row_index check below.
                notifyDataSetChanged();

                String idProducto = String.valueOf(addProductos.get(row_index).getIdProducto());

                ProductActivity.btnChangeColor(row_index);
            }
        });
        // Both branches set a color because a recycled holder still carries the background of the
        // row it last showed.
        if (row_index == position) {
            holder.linearlayout.setBackgroundColor(Color.parseColor("#9FD9F3"));
        }
        else
        {
            holder.linearlayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }



    @Override
    public int getItemCount() {
        return addProductos.size();
    }

    /**
     * Swaps the item at position in place, keeping order; position must lie in 0..size-1 or remove
     * throws before any notify.
     */
    public void updateItem(int position, AddProducto Producto){
        addProductos.remove(position);
        addProductos.add(position, Producto);
        notifyDataSetChanged();
    }

    /**
     * position may equal the current size to append; the range notify rebinds the rows from
     * position on, whose indexes moved down by one.
     */
    public void addItem(int position, AddProducto Producto) {
        addProductos.add(position, Producto);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, addProductos.size());

    }

    /**
     * Later rows are not rebound; their click handlers read the current position from the holder.
     */
    public void removeItem(int position) {
        addProductos.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }


    /**
     * Taps that arrive before setOnClickListener, or after it was given null, are ignored.
     */
    @Override
    public void onClick(View v) {
        if(listener != null) {
            listener.onClick(v);
        }
    }

    public class AddProductosViewHolder extends RecyclerView.ViewHolder {

        TextView idP, nombreP, linea, precio, cantidad, subtotal;
        LinearLayout linearlayout;

        public AddProductosViewHolder(@NonNull View itemView) {
            super(itemView);
            idP = itemView.findViewById(R.id.textIdProductS);
            nombreP = itemView.findViewById(R.id.textNombreProductS);
            linea = itemView.findViewById(R.id.textLineaS);
            precio = itemView.findViewById(R.id.textPrecioS);
            cantidad = itemView.findViewById(R.id.textCantidadS);
            subtotal = itemView.findViewById(R.id.textSubP);
            linearlayout = itemView.findViewById(R.id.linearLayout);

        }



    }

}
