/*
 * Feeds a RecyclerView with one row per Usuario, showing id, name, RIF and phone, and narrows the
 * rows with a text search. The constructor keeps the caller's list as the live list the adapter
 * reads, and copies its entries into a private snapshot. filter rebuilds the live list from that
 * snapshot and then calls notifyDataSetChanged so every visible row is rebound. Row clicks reach
 * the adapter and are passed on to the listener given to setOnClickListener.
 */
package com.tellabex.adaptadores;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tellabex.R;
import com.tellabex.entidades.Usuario;

import java.util.ArrayList;
import java.util.Locale;

public class ListaPersonasAdapter extends RecyclerView.Adapter<ListaPersonasAdapter.PersonasViewHolder> implements View.OnClickListener {

    /**
     * This is the same list object the caller passed in, so filter clears and refills the caller's
     * list as well.
     */
    ArrayList<Usuario> listaUsuario;
    /**
     * Unfiltered copy taken once in the constructor; filter always rebuilds from it, so entries
     * added to the live list after construction are gone after the next filter call.
     */
    private ArrayList<Usuario> arraylist;
    private Cursor cursor;

    private View.OnClickListener listener;

    public ListaPersonasAdapter(ArrayList<Usuario> listaUsuario) {
        this.listaUsuario = listaUsuario;

        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listaUsuario);
    }

    @Override
    public PersonasViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_personas,null,false);
        // Every row reports its clicks to this adapter, so the relayed listener receives the row's
        // root view, not an adapter position.
        view.setOnClickListener(this);
        return new PersonasViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonasViewHolder holder, int position) {
        holder.documento.setText(listaUsuario.get(position).getId().toString());
        holder.nombre.setText(listaUsuario.get(position).getNombre());
        holder.rif.setText(listaUsuario.get(position).getRif());
        holder.telefono.setText(listaUsuario.get(position).getTelefono());

    }

    @Override
    public int getItemCount() {
        // Reads the live list, so after filter the count covers only the matching users.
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
        // The query and each field are lowercased with the same locale, which makes matching
        // case-insensitive; a null query throws here, before the list is cleared.
        charText = charText.toLowerCase(Locale.getDefault());
        listaUsuario.clear();
        if (charText.length() == 0) {
            listaUsuario.addAll(arraylist);
        }
        else
        {
            for (Usuario wp : arraylist)
            {
                // The else-if chain adds each user at most once: with query "12", a user whose RIF
                // "J-123" matches is added by the second test, and the phone test is skipped.
                if (wp.getNombre().toLowerCase(Locale.getDefault()).contains(charText))    {
                    listaUsuario.add(wp);
                }
                else if (wp.getRif().toLowerCase(Locale.getDefault()).contains(charText))    {
                    listaUsuario.add(wp);
                }
                else if (wp.getTelefono().toLowerCase(Locale.getDefault()).contains(charText))    {
                    listaUsuario.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }


    public class PersonasViewHolder extends RecyclerView.ViewHolder {

        TextView documento, nombre,rif,telefono;


        public PersonasViewHolder(View itemView) {
            super(itemView);
            documento = (TextView) itemView.findViewById(R.id.textDocumento);
            nombre = (TextView) itemView.findViewById(R.id.textNombre);
            rif = (TextView) itemView.findViewById(R.id.textRIF);
            telefono = (TextView) itemView.findViewById(R.id.textTelefono);
        }
    }
}
