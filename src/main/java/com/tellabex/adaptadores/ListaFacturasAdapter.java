/*
 * Lists invoices in a RecyclerView with number, client code, due date, monto_siniva, iva and
 * total, plus an icon picked from the paid flag, and filters them by a text query. The list passed
 * in is shown directly, and a copy in arraylist keeps the full set for filter to rebuild from. Row
 * taps are passed to the listener given through setOnClickListener.
 */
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

public class ListaFacturasAdapter extends RecyclerView.Adapter<ListaFacturasAdapter.FacturasViewHolder> implements View.OnClickListener {

    ArrayList<Facturas> listaFacturas;
    /**
     * Full invoice set taken at construction; filter reads it and never changes it.
     */
    private ArrayList<Facturas> arraylist;

    private View.OnClickListener listener;

    public ListaFacturasAdapter(ArrayList<Facturas> listaFacturas) {
        this.listaFacturas = listaFacturas;
        // A separate copy is needed because filter clears listaFacturas, which is the caller's own
        // list object.
        this.arraylist = new ArrayList<Facturas>();
        this.arraylist.addAll(listaFacturas);
    }

    @Override
    public FacturasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing no parent leaves the root's layout_ attributes from the XML unapplied;
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_facturas, null, false);
        // Taps anywhere on the row reach onClick below and from there the external listener.
        view.setOnClickListener(this);
        return new FacturasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FacturasViewHolder holder, int position) {
        holder.numFactura.setText(listaFacturas.get(position).getnum_factura());
        holder.cliente.setText(listaFacturas.get(position).getcod_cliente());
        holder.fecha.setText(listaFacturas.get(position).getfecha_vencimiento());
        holder.montosiniva.setText(listaFacturas.get(position).getmonto_siniva());
        holder.iva.setText(listaFacturas.get(position).getiva());
        holder.total.setText(listaFacturas.get(position).gettotal());

        // Pagada 0 shows the overdue icon and 1 the paid icon; any other value sets no image, so a
        // recycled holder keeps the icon of the row it last showed.
        switch (listaFacturas.get(position).getPagada()){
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
        return listaFacturas.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    public void onClick(View v) {
        // A null listener, the state before setOnClickListener is called, makes taps do nothing.
        if(listener != null) {
            listener.onClick(v);
        }
    }

    public class FacturasViewHolder extends RecyclerView.ViewHolder {

        TextView numFactura, cliente, fecha, montosiniva, iva, total;
        ImageView imgStatus;

        public FacturasViewHolder(@NonNull View itemView) {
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
     * Lowercases query and fields with the default locale, so "f-001" matches an invoice number
     * "F-0012". An empty query restores every invoice; a null query or searched field makes
     * toLowerCase throw.
     */
    public void filter(String Text){

        Text = Text.toLowerCase(Locale.getDefault());
        listaFacturas.clear();

        if(Text.length() == 0)
        {
            listaFacturas.addAll(arraylist);
        }
        else
        {
            // The else-if chain adds each invoice at most once; the VAT field is not searched.
            for(Facturas wp : arraylist)
            {
                if(wp.getnum_factura().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaFacturas.add(wp);
                }
                else if(wp.getcod_cliente().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaFacturas.add(wp);
                }
                else if(wp.getfecha_vencimiento().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaFacturas.add(wp);
                }
                else if(wp.getmonto_siniva().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaFacturas.add(wp);
                }
                else if(wp.gettotal().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaFacturas.add(wp);
                }

            }
        }
        // Needed in both branches because the list size may change, so every row is rebound.
        notifyDataSetChanged();
    }

}
