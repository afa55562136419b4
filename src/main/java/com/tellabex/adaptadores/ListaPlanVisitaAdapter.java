/*
 * Feeds a RecyclerView with one row per PlanVisita, showing id, name, RIF, phone and a plan text,
 * and narrows the rows with a text search. The caller's list is kept as the live list that binding
 * and counting read, and a copy of its starting entries serves as the source for every filter
 * pass. filter clears the live list, refills it from that copy and calls notifyDataSetChanged. Row
 * clicks reach the adapter, which relays them to the listener given to setOnClickListener.
 */
package com.tellabex.adaptadores;

import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.R;
import com.tellabex.entidades.PlanVisita;

import java.util.ArrayList;
import java.util.Locale;

public class ListaPlanVisitaAdapter extends RecyclerView.Adapter<ListaPlanVisitaAdapter.PersonasViewHolder> implements View.OnClickListener {

    /**
     * Same object as the caller's list, so filtering changes what the caller sees in it too.
     */
    ArrayList<PlanVisita> listaUsuario;
    /**
     * Snapshot taken only in the constructor; filter rebuilds from it, so later additions to the
     * live list do not survive a filter call.
     */
    private ArrayList<PlanVisita> arraylist;
    private Cursor cursor;

    private View.OnClickListener listener;

    public ListaPlanVisitaAdapter(ArrayList<PlanVisita> listaUsuario) {
        this.listaUsuario = listaUsuario;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listaUsuario);
    }

    @Override
    public PersonasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_planvisita,null,false);
        // The adapter is the click listener of every row and relays the row's root view, so
        // receivers must find the position themselves.
        view.setOnClickListener(this);
        return new PersonasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonasViewHolder holder, int position) {
        holder.documento.setText(listaUsuario.get(position).getId().toString());
        holder.nombre.setText(listaUsuario.get(position).getNombre());
        holder.rif.setText(listaUsuario.get(position).getRif());
        holder.telefono.setText(listaUsuario.get(position).getTelefono());
        holder.planvisita.setText(listaUsuario.get(position).getPlanvista());
        // The color is set again on every bind, so a recycled holder always shows the plan text in
        // this one fixed color.
        holder.planvisita.setTextColor(Color.parseColor("#136EBD"));
    }

    @Override
    public int getItemCount() {
        return listaUsuario.size();
    }

    public void swapCursor(Cursor newCursor){
        cursor = newCursor;
        notifyDataSetChanged();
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
        charText = charText.toLowerCase(Locale.getDefault());
        listaUsuario.clear();
        // An empty query puts back every snapshot entry in its original order.
        if (charText.length() == 0) {
            listaUsuario.addAll(arraylist);
        }
        else
        {
            for (PlanVisita wp : arraylist)
            {

                // The query and the fields are lowercased with the default locale, so matching
                // ignores case; because the tests form an else-if chain, each plan is added at
                // most once.
                if (wp.getNombre().toLowerCase(Locale.getDefault()).contains(charText))    {
                    listaUsuario.add(wp);
                }
                else if (wp.getRif().toLowerCase(Locale.getDefault()).contains(charText))    {
                    listaUsuario.add(wp);
                }
                else if (wp.getTelefono().toLowerCase(Locale.getDefault()).contains(charText))    {
                    listaUsuario.add(wp);
                }
                else if (wp.getPlanvista().toLowerCase(Locale.getDefault()).contains(charText))    {
                    listaUsuario.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }


    public class PersonasViewHolder extends RecyclerView.ViewHolder {

        TextView documento, nombre,rif,telefono,planvisita;


        public PersonasViewHolder(View itemView) {
            super(itemView);
            documento = (TextView) itemView.findViewById(R.id.textDocumento);
            nombre = (TextView) itemView.findViewById(R.id.textNombre);
            rif = (TextView) itemView.findViewById(R.id.textRIF);
            telefono = (TextView) itemView.findViewById(R.id.textTelefono);
            planvisita = (TextView) itemView.findViewById(R.id.textPlanVisita);
        }
    }
}
