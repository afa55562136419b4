/*
 * Shows AddProducto items as a read-only RecyclerView list with code, name, line, price, quantity
 * with its sale unit and subtotal. It keeps no selected row; taps on any item go to the one
 * listener given through setOnClickListener. updateItem, addItem and removeItem edit the list
 * passed to the constructor, which is the caller's own object, and then notify RecyclerView.
 */
package com.tellabex.adaptadores;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.R;
import com.tellabex.entidades.AddProducto;
import com.tellabex.utilidades.Formatos;

import java.util.ArrayList;

public class ConsultProductosAdapter extends RecyclerView.Adapter<ConsultProductosAdapter.AddProductosViewHolder> implements View.OnClickListener {
    ArrayList<AddProducto> addProductos;
    private Cursor cursor;

    private View.OnClickListener listener;

    public ConsultProductosAdapter(ArrayList<AddProducto> addProductos){
        this.addProductos = addProductos;
    }

    @Override
    public AddProductosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.consult_item_producto, null, false);
        // The adapter is each row's click handler; the view it forwards to listener is the tapped
        // row.
        view.setOnClickListener(this);
        return new AddProductosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddProductosViewHolder holder, int position) {
        // An id of 1042 shows as "Codigo: 1042".
        String Myid = "Codigo: " + addProductos.get(position).getIdProducto();
        holder.idP.setText(Myid);
        holder.nombreP.setText(addProductos.get(position).getNombreProducto());
        holder.linea.setText(addProductos.get(position).getLineaProducto());
        holder.precio.setText(Formatos.FormatoMonedaVE(addProductos.get(position).getPrecioProducto()));
        // With sale unit KG a quantity of 5 reads "5 KG"; with no unit it is just "5".
        if(addProductos.get(position).getDes_unidad_venta() != null) {
            String Cantunidad = addProductos.get(position).getCantidadProducto() + " " +addProductos.get(position).getDes_unidad_venta();
            holder.cantidad.setText(Cantunidad);
        }else {
            holder.cantidad.setText(String.valueOf(addProductos.get(position).getCantidadProducto()));
        }
        holder.subtotal.setText(Formatos.FormatoMonedaVE(addProductos.get(position).getSubTotal()));
    }

    @Override
    public int getItemCount() {
        return addProductos.size();
    }

    /**
     * Removing then inserting at the same index keeps the order; an index outside 0..size-1 throws
     * before any notify.
     */
    public void updateItem(int position, AddProducto Producto){
        addProductos.remove(position);
        addProductos.add(position, Producto);
        notifyDataSetChanged();
    }

    /**
     * position may equal size to append; rows from position on are rebound because their indexes
     * shifted.
     */
    public void addItem(int position, AddProducto Producto) {
        addProductos.add(position, Producto);
        notifyItemInserted(position);
        notifyItemRangeChanged(position, addProductos.size());

    }

    /**
     * Only the removed row is notified; RecyclerView moves the later rows up by itself.
     */
    public void removeItem(int position) {
        addProductos.remove(position);
        notifyItemRemoved(position);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }


    /**
     * Nothing happens until setOnClickListener has been given a non-null listener.
     */
    @Override
    public void onClick(View v) {
        if(listener != null) {
            listener.onClick(v);
        }
    }

    public class AddProductosViewHolder extends RecyclerView.ViewHolder {

        TextView idP, nombreP, linea, precio, cantidad, subtotal;

        public AddProductosViewHolder(@NonNull View itemView) {
            super(itemView);
            idP = itemView.findViewById(R.id.textIdProductS);
            nombreP = itemView.findViewById(R.id.textNombreProductS);
            linea = itemView.findViewById(R.id.textLineaS);
            precio = itemView.findViewById(R.id.textPrecioS);
            cantidad = itemView.findViewById(R.id.textCantidadS);
            subtotal = itemView.findViewById(R.id.textSubP);

        }
    }
}
