/*
 * Lists orders in a RecyclerView with code, client, rif, date, total and status number, and
 * chooses a status icon from the status code, the remote id and the sync state. filter narrows the
 * displayed list, which is the caller's own object, rebuilding it from a copy taken at
 * construction. Row taps go to the listener set with setOnClickListener.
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
import com.tellabex.entidades.Pedidos;

import java.util.ArrayList;
import java.util.Locale;

public class ListaPedidosAdapter extends RecyclerView.Adapter<ListaPedidosAdapter.PedidosViewHolder> implements View.OnClickListener {

    ArrayList<Pedidos> listaPedidos;
    /**
     * Full order set copied at construction; filter rebuilds the displayed list from it.
     */
    private ArrayList<Pedidos> arraylist;
    private View.OnClickListener listener;

    public ListaPedidosAdapter(ArrayList<Pedidos> listaPedidos) {
        this.listaPedidos = listaPedidos;
        this.arraylist = new ArrayList<Pedidos>();
        this.arraylist.addAll(listaPedidos);
    }

    @Override
    public PedidosViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pedidos, null, false);
        // Every row shares this adapter as click handler, which forwards the tapped view to
        // listener.
        view.setOnClickListener(this);
        return new PedidosViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PedidosViewHolder holder, int position) {
        holder.idP.setText(listaPedidos.get(position).getCodPedido());
        holder.clienteP.setText(listaPedidos.get(position).getClientePedido());
        holder.rifP.setText(listaPedidos.get(position).getRifclientePedido());
        holder.fechaP.setText(listaPedidos.get(position).getFechaPedido());
        // String.valueOf turns the values into text; an int passed straight to setText would be
        // read as a string resource id.
        holder.totalP.setText(String.valueOf(listaPedidos.get(position).getTotalPedido()));
        holder.statusP.setText(String.valueOf(listaPedidos.get(position).getStatusPedido()));

            // estadoPedido starts from the stored status and may be replaced below; estadosync
            // stays 0 unless the read below succeeds.
            Integer estadoPedido = 0;
            int estadosync = 0;
            estadoPedido = listaPedidos.get(position).getStatusPedido();

            String id_remota = listaPedidos.get(position).getIdremota();

            // Sin id remota el pedido aún no se ha sincronizado: se muestra pendiente salvo si está anulado
            try {
                if (id_remota == null) {

                    // Reads the status back from statusP, set just above from the same value.
                    // Example: no remote id and status 3 gives 0 and the pending icon; status 7
                    // stays 7 and shows the anulado icon.
                    if("7".equals(holder.statusP.getText().toString())) {
                        estadoPedido = 7;
                    }else {
                        estadoPedido = 0;
                    }
                }

            }catch (Exception e){
                e.printStackTrace();
            }

            try {
                // If this read throws, estadosync stays 0 and a status-1 order shows as pending.
                estadosync = listaPedidos.get(position).getEstado_sync();
            }catch (Exception ex){
                ex.printStackTrace();
            }

            // Statuses 7, 8 and 9 share the anulado icon; any value outside 0 to 9 sets no image,
            // so a recycled holder keeps its previous icon.
            switch (estadoPedido) {
                case 0:
                    holder.iconStatus.setImageResource(R.drawable.ic_pendient);
                    break;
                case 1:
                    // Example: status 1 with estado_sync 1 shows ic_enviado; with estado_sync 0 it
                    // shows ic_pendient.
                    if(estadosync > 0) {
                        holder.iconStatus.setImageResource(R.drawable.ic_enviado);

                    }else {
                        holder.iconStatus.setImageResource(R.drawable.ic_pendient);
                    }
                    break;
                case 2:
                    holder.iconStatus.setImageResource(R.drawable.ic_aprobado);
                    break;
                case 3:
                    holder.iconStatus.setImageResource(R.drawable.ic_preparado);
                    break;
                case 4:
                    holder.iconStatus.setImageResource(R.drawable.ic_facturado);
                    break;
                case 5:
                    holder.iconStatus.setImageResource(R.drawable.ic_despachado);
                    break;
                case 6:
                    holder.iconStatus.setImageResource(R.drawable.ic_entregado);
                    break;
                case 7:
                    holder.iconStatus.setImageResource(R.drawable.ic_anulado);
                    break;
                case 8:
                    holder.iconStatus.setImageResource(R.drawable.ic_anulado);
                    break;
                case 9:
                    holder.iconStatus.setImageResource(R.drawable.ic_anulado);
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

        TextView metPago, idP, clienteP, rifP, fechaP, totalP, statusP;
        ImageView iconStatus;

        public PedidosViewHolder(@NonNull View itemView) {
            super(itemView);
            idP = itemView.findViewById(R.id.textIdPedido);
            clienteP = itemView.findViewById(R.id.textClientPedido);
            rifP = itemView.findViewById(R.id.textRifPedido);
            fechaP = itemView.findViewById(R.id.textFechaPedido);
            totalP = itemView.findViewById(R.id.textTotalPed);
            statusP = itemView.findViewById(R.id.textStatusP);
            iconStatus = itemView.findViewById(R.id.imageFlecha);

        }
    }

    /**
     * Only code, client name and rif are searched, not date, total or status. Query and fields are
     * lowercased with the default locale, so "j-30" matches a rif "J-3012"; an empty query
     * restores the full copy, and a null query or searched field throws.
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
            // An order matching in more than one field is added once.
            for(Pedidos wp : arraylist)
            {
                if(wp.getCodPedido().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }
                else if(wp.getClientePedido().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }
                else if(wp.getRifclientePedido().toLowerCase(Locale.getDefault()).contains(Text))
                {
                    listaPedidos.add(wp);
                }

            }
        }
        // Runs after either branch since the shown list may change size, so every row is rebound.
        notifyDataSetChanged();
    }

}
