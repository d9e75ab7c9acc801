package listener;

import android.view.View;

import com.privinex.vpn.adapter.ServersAdapter;

import ui.ServerClickListener;

/**
 * One click handler for several click lambdas, picked by id. Only 0, a tap on a server row, is
 * used.
 */
public final class ItemClickHandler implements View.OnClickListener {
  public final int id;
  public final ServerClickListener listener;
  public final ServersAdapter.ViewHolder holder;

  public ItemClickHandler(int id, ServerClickListener listener, ServersAdapter.ViewHolder holder) {
    this.id = id;
    this.listener = listener;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    // The holder's current position, so a recycled row reports the server it shows now
    if (id == 0) {
      listener.onServerClick(holder.getBindingAdapterPosition());
    }
  }
}
