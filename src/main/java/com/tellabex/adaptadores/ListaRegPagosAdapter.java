/*
 * Displays payment records in a RecyclerView, marks each one as sent or pending with an icon, and
 * narrows the list by search text. The list given to the constructor is rendered and rebuilt in
 * place by filter. A copy taken at construction is the source for every search. Row clicks go
 * through the adapter to one external listener.
 */
package com.tellabex.adaptadores;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.R;
import com.tellabex.entidades.RegistroPago;

import java.util.ArrayList;
import java.util.Locale;

public class ListaRegPagosAdapter extends RecyclerView.Adapter<ListaRegPagosAdapter.RegPagosViewHolder> implements View.OnClickListener {

    /**
     * This is the caller's list object, which filter clears and refills.
     */
    ArrayList<RegistroPago> listaRegPagos;

    private View.OnClickListener listener;

    /**
     * Full set of records captured at construction and never changed afterwards.
     */
    private ArrayList<RegistroPago> arraylist;

    public ListaRegPagosAdapter(ArrayList<RegistroPago> listaRegPagos) {
        this.listaRegPagos = listaRegPagos;
        this.arraylist = new ArrayList<RegistroPago>();
        this.arraylist.addAll(listaRegPagos);
    }

    @Override
    public RegPagosViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_regpagos, null, false);
        // Every row's clicks are routed to this adapter's onClick.
        view.setOnClickListener(this);
        return new RegPagosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RegPagosViewHolder holder, int position) {
        holder.cliente.setText(listaRegPagos.get(position).getCliente());
        holder.numFactura.setText(listaRegPagos.get(position).getNum_Factura());
        holder.fecha.setText(listaRegPagos.get(position).getFecha_Pago());
        holder.referencia.setText(listaRegPagos.get(position).getNum_Referencia());
        holder.monto.setText(listaRegPagos.get(position).getMonto_Pagado());
        holder.banco.setText(listaRegPagos.get(position).getBanco());

        // A payment with an id is shown as sent, otherwise as pending
        Integer enviado=0;
        try{
            // Any non-null id counts as sent, whatever its value. If reading the record throws,
            // the flag stays 0 and the pending icon is shown.
            enviado=(listaRegPagos.get(position).getId_Regpago()!=null)?1:0;
        }catch(Exception e){
            e.printStackTrace();
        }
        if (enviado==0){
            holder.statusImg.setImageResource(R.drawable.ic_pendient);
        }else{
            holder.statusImg.setImageResource(R.drawable.ic_enviado);
        }

    }

    @Override
    public int getItemCount() {
        // Reflects the filtered list.
        return listaRegPagos.size();
    }

    public void setOnClickListener(View.OnClickListener listener) {
        // Replaces any earlier listener.
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener registered, clicks do nothing.
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public class RegPagosViewHolder extends RecyclerView.ViewHolder {

        TextView cliente, numFactura, fecha, referencia, monto, banco;

        /**
         * Set to the pending or sent icon in onBindViewHolder.
         */
        ImageView statusImg;

        public RegPagosViewHolder(View itemView) {
            super(itemView);

            cliente = (TextView) itemView.findViewById(R.id.textCliente);
            numFactura = (TextView) itemView.findViewById(R.id.textIdFactura);
            fecha = (TextView) itemView.findViewById(R.id.textFecha);
            referencia = (TextView) itemView.findViewById(R.id.textReferencia);
            monto = (TextView) itemView.findViewById(R.id.textMonto);
            banco = (TextView) itemView.findViewById(R.id.textBanco);
            statusImg = (ImageView) itemView.findViewById(R.id.imageFlecha);

        }

    }

    public void filter(String charText)
    {

        // Lowercasing both sides with the default locale makes the search ignore case.
        charText = charText.toLowerCase(Locale.getDefault());

        listaRegPagos.clear();
        if(charText.length() == 0)
        {
            // Empty text brings back all records from the snapshot.
            listaRegPagos.addAll(arraylist);
        }
        else
        {
            for(RegistroPago wp : arraylist)
            {
                // The else-if chain stops at the first field that matches, so each record is added
                // at most once. Fields are tried in the order client, invoice number, payment
                // date, amount.
                if (wp.getCliente().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listaRegPagos.add(wp);
                }

                else if (wp.getNum_Factura().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listaRegPagos.add(wp);
                }

                else if (wp.getFecha_Pago().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listaRegPagos.add(wp);
                }

                else if (wp.getMonto_Pagado().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    listaRegPagos.add(wp);
                }
            }
        }
        // Nothing here catches exceptions: a null field met in the loop throws out of this method
        // after the clear, leaving the list partly rebuilt and this redraw not made.
        notifyDataSetChanged();

    }

}
