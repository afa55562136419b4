/*
 * Lists commission requests in a RecyclerView and narrows them by a text query. The constructor
 * keeps the given list for display and copies it into arraylist as the full set; filter empties
 * the displayed list and refills it from that copy. Because the displayed list is the caller's
 * object, the caller sees the filtered contents too. Row taps go to the listener set with
 * setOnClickListener.
 */
package com.tellabex.adaptadores;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.R;
import com.tellabex.entidades.Comisiones;

import java.util.ArrayList;
import java.util.Locale;

public class ListaComisionesAdapter extends RecyclerView.Adapter<ListaComisionesAdapter.PedidosViewHolder> implements View.OnClickListener{

    /**
     * The list the RecyclerView shows; filter rewrites it in place rather than replacing it.
     */
    ArrayList<Comisiones> listaPedidos;
    /**
     * Fixed at construction and only read by filter; items added to the caller's list afterwards
     * are dropped by the next filter.
     */
    private ArrayList<Comisiones> arraylist;

    private View.OnClickListener listener;

    public ListaComisionesAdapter(ArrayList<Comisiones> listaPedidos) {
        this.listaPedidos = listaPedidos;
        this.arraylist = new ArrayList<Comisiones>();
        this.arraylist.addAll(listaPedidos);
    }

    @Override
    public PedidosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_comisiones, null, false);
        // All rows share this adapter as click handler, which passes the tapped view on to
        // listener.
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PedidosViewHolder holder, int position) {
        holder.idC.setText(listaPedidos.get(position).getCodSolicitud());
        holder.fecha.setText(listaPedidos.get(position).getFecha());
        holder.moneda.setText(listaPedidos.get(position).getMoneda());
        holder.monto.setText(listaPedidos.get(position).getMonto());
        holder.estadoC.setText(listaPedidos.get(position).getEstado());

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

        TextView idC, fecha, moneda, monto, estadoC;

        public PedidosViewHolder(@NonNull View itemView) {
            super(itemView);

            idC = itemView.findViewById(R.id.textIdSolicitud);
            fecha = itemView.findViewById(R.id.textFecha);
            moneda = itemView.findViewById(R.id.textMoneda);
            monto = itemView.findViewById(R.id.textMonto);
            estadoC = itemView.findViewById(R.id.textStatus);


        }
    }

    /**
     * Query and fields are lowercased with the default locale, so "pend" matches a status
     * "PENDIENTE". Text and every searched field must be non-null or toLowerCase throws; an empty
     * query restores the full set.
     */
    public void filter(String Text){

        Text = Text.toLowerCase(Locale.getDefault());
        listaPedidos.clear();

        if(Text.length() == 0)
        {
            listaPedidos.addAll(arraylist);
        }
        else
        {
            // An item is added once, at its first matching field.
            for(Comisiones wp : arraylist)
            {
                if(wp.getCodSolicitud().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }
                else if(wp.getFecha().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }
                else if(wp.getMoneda().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }
                else if(wp.getMonto().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }
                else if(wp.getEstado().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }

            }
        }
        // Runs after either branch, since the list may have grown or shrunk and every row must be
        // rebound.
        notifyDataSetChanged();
    }


}
