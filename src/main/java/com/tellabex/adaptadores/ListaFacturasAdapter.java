package com.tellabex.adaptadores;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.R;
import com.tellabex.entidades.Facturas;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists invoices with a paid or overdue icon and can filter them against a copy of the full list
 * made at construction.
 */
public class ListaFacturasAdapter extends RecyclerView.Adapter<ListaFacturasAdapter.PedidosViewHolder> implements View.OnClickListener {

    ArrayList<Facturas> listaPedidos;
    /**
     * Snapshot of the list taken in the constructor; filter always rebuilds from it.
     */
    private ArrayList<Facturas> arraylist;

    private View.OnClickListener listener;

    public ListaFacturasAdapter(ArrayList<Facturas> listaPedidos) {
        this.listaPedidos = listaPedidos;
        // A separate copy is needed because filter clears listaPedidos, which is the caller's own
        // list object.
        this.arraylist = new ArrayList<Facturas>();
        this.arraylist.addAll(listaPedidos);
    }

    @Override
    public PedidosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params from the item's root element are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_facturas, null, false);
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PedidosViewHolder holder, int position) {
        holder.numFactura.setText(listaPedidos.get(position).getnum_factura());
        holder.cliente.setText(listaPedidos.get(position).getcod_cliente());
        holder.fecha.setText(listaPedidos.get(position).getfecha_vencimiento());
        holder.montosiniva.setText(listaPedidos.get(position).getmonto_siniva());
        holder.iva.setText(listaPedidos.get(position).getiva());
        holder.total.setText(listaPedidos.get(position).gettotal());

        // 0 shows the overdue icon and 1 the paid icon; any other value leaves whatever image the
        // recycled view already had.
        switch (listaPedidos.get(position).getPagada()){
            case 0:
                holder.imgStatus.setImageResource(R.drawable.ic_icon_factvencida);
            break;
            case 1:
                holder.imgStatus.setImageResource(R.drawable.ic_icon_factpagada);
            break;
        }

    }

    @Override
    public int getItemCount() {
        return listaPedidos.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        if(listener != null) {
            listener.onClick(v);
        }
    }

    public class PedidosViewHolder extends RecyclerView.ViewHolder {

        TextView numFactura, cliente, fecha, montosiniva, iva, total;
        ImageView imgStatus;

        public PedidosViewHolder(@NonNull View itemView) {
            super(itemView);

            numFactura = itemView.findViewById(R.id.textIdFactura);
            cliente = itemView.findViewById(R.id.textCliente);
            fecha = itemView.findViewById(R.id.textFecha);
            montosiniva = itemView.findViewById(R.id.textMontoSinIVA);
            iva = itemView.findViewById(R.id.textIVA);
            total = itemView.findViewById(R.id.textTotal);
            imgStatus = itemView.findViewById(R.id.imageFlecha);


        }
    }

    /**
     * Case-insensitive substring search; an empty query restores the full snapshot.
     */
    public void filter(String Text){

        Text = Text.toLowerCase(Locale.getDefault());
        // Clearing this list also clears the caller's list, since it is the same object.
        listaPedidos.clear();

        if(Text.length() == 0)
        {
            listaPedidos.addAll(arraylist);
        }
        else
        {
            // The else-if chain adds each invoice at most once; the VAT field is not searched.
            for(Facturas wp : arraylist)
            {
                // A null field throws NullPointerException here.
                if(wp.getnum_factura().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }
                else if(wp.getcod_cliente().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }
                else if(wp.getfecha_vencimiento().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }
                else if(wp.getmonto_siniva().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }
                else if(wp.gettotal().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }

            }
        }
        notifyDataSetChanged();
    }

}
