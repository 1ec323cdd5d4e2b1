/*
 * Single-column list fragment that shows CAContenidoDetalle rows in a RecyclerView inflated from
 * lista_item_detalle. It uses a LinearLayoutManager, so rotation does not change the layout.
 * onResume and mActualizar redraw the list and store the item count in iTamanio.
 */
package top.selvizo.apps.activity.fragmento.lista;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import top.selvizo.apps.activity.R;
import top.selvizo.apps.activity.fragmento.lista.adapter.CAContenidoDetalle;

public class FLContenidoDetalle extends FLista {

    private CAContenidoDetalle adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rvLista = (RecyclerView) inflater.inflate(R.layout.lista_item_detalle, container, false);
        adapter = new CAContenidoDetalle();
        rvLista.setHasFixedSize(true);
        rvLista.setAdapter(adapter);
        rvLista.setLayoutManager(new LinearLayoutManager(getActivity()));

        return rvLista;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter exists only after onCreateView; before that, nothing is redrawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

    public void mActualizar() {

        // Reloads the detail data through the adapter, then notifies and updates iTamanio in that
        // order.
        if (adapter != null) {
            adapter.mActualizar();
            adapter.notifyDataSetChanged();
            iTamanio = adapter.getItemCount();
        }
    }

}
