/*
 * Supplies RecyclerView rows from the servers list. onCreateViewHolder inflates servers_rv_item
 * into a ViewHolder, and onBindViewHolder reads the shared view model's connectionStatus and
 * currentServer to decide whether that row shows its status label. ViewHolder.bind then sets the
 * name, a ping figure, a coloured dot, the flag image and the click handler. The ping figure is
 * drawn at random once per ViewHolder and kept in pingValue, so a recycled holder shows the same
 * figure for whichever server it is rebound to.
 */
package com.privinex.vpn.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.privinex.vpn.R;
import com.privinex.vpn.data.model.ConnectionStatus;
import com.privinex.vpn.viewmodel.ServerSharedViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

import entity.Server;

import listener.ItemClickHandler;

import ui.ServerClickListener;

import util.RandomSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ServersAdapter extends RecyclerView.Adapter<ServersAdapter.ViewHolder> {
    public final ServerSharedViewModel viewModel;
    /**
     * Read on every bind and by getItemCount, so after it is replaced or changed the adapter must
     * be notified before RecyclerView redraws its rows.
     */
    public List<Server> servers;
    /**
     * Passed to every row at bind time; it stays null until something assigns it.
     */
    public ServerClickListener clickListener;

    public ServersAdapter(ServerSharedViewModel viewModel) {
        this.viewModel = viewModel;
        servers = new ArrayList<>();
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.servers_rv_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(ViewHolder holder, int position) {
        Server server = servers.get(position);

        Object connectionStatus = viewModel.connectionStatus.getValue();
        Server connectedServer = (Server) viewModel.currentServer.getValue();

        // Visibility is set in both branches because holders are reused. A row that once showed
        // the label must hide it when it is rebound to another server or when the status is
        // anything other than CONNECTED.
        if (connectionStatus == ConnectionStatus.CONNECTED && connectedServer != null && connectedServer.id == server.id) {
            holder.connectionStatus.setVisibility(View.VISIBLE);
        } else {
            holder.connectionStatus.setVisibility(View.GONE);
        }

        holder.bind(server, clickListener);
    }

    @Override
    public final int getItemCount() {
        return servers.size();
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView image;
        public final TextView name;
        public final TextView ping;
        public final CircleImageView status;
        public final TextView connectionStatus;

        /**
         * Ping text cached on the holder: it is null until the first bind, then kept for the
         * holder's whole life.
         */
        public String pingValue;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.server_image);
            name = itemView.findViewById(R.id.server_name_tv);
            ping = itemView.findViewById(R.id.server_ping_tv);
            status = itemView.findViewById(R.id.server_status);
            connectionStatus = itemView.findViewById(R.id.connection_status_tv);
        }

        public final void bind(Server server, ServerClickListener listener) {
            name.setText(server.name);

            // A bucket is drawn first, assuming nextInt(n) gives 0 to n-1 as java.util.Random
            // does. A roll of 0 to 49 (half the time) gives 70 to 100, 50 to 94 gives 101 to 140,
            // and 95 to 99 gives 141 to 150. For example, a roll of 60 followed by a draw of 12
            // gives 113.
            if (pingValue == null) {
                int num = RandomSource.random.nextInt(100);
                if (num < 50) {
                    num = RandomSource.random.nextInt(31) + 70;
                } else if (num < 95) {
                    num = RandomSource.random.nextInt(40) + 101;
                } else {
                    num = RandomSource.random.nextInt(10) + 141;
                }
                pingValue = String.valueOf(num);
            }

            int ping = Integer.parseInt(pingValue);

            String pingString = itemView.getContext().getResources().getString(R.string.ping_ms, ping);
            this.ping.setText(pingString);

            // The dot is green for values up to 141, so in the top bucket only 141 is green and
            // 142 to 150 turn orange.
            if (ping >= 0 && ping < 142) {
                this.status.setImageResource(R.color.green);
            } else {
                this.status.setImageResource(R.color.orange);
            }

            RequestManager requestManager = Glide.with(itemView.getContext());
            Context context = itemView.getContext();
            Resources resources = context.getResources();
            // The flag drawable is looked up by the lower-cased flagName, using the ENGLISH locale
            // so the case mapping does not change with the device language.
            String flagName = server.flagName.toLowerCase(Locale.ENGLISH);
            // "do" is a Java keyword and can't be a resource name, so that flag is stored as "do_"
            int identifier = resources.getIdentifier(flagName.equals("do") ? "do_" : flagName, "drawable", context.getPackageName());
            Drawable drawable;
            // getIdentifier returns 0 when no drawable has that name, and getDrawable then throws
            // NotFoundException, which leaves drawable null when it is handed to Glide.
            try {
                drawable = ContextCompat.getDrawable(context, identifier);
                Objects.requireNonNull(drawable);
            } catch (Resources.NotFoundException e) {
                drawable = null;
            }
            requestManager.load(drawable).into(image);

            itemView.setOnClickListener(new ItemClickHandler(0, listener, this));
        }
    }
}
