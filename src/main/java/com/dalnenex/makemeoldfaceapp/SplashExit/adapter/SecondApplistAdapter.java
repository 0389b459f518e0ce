/*
 * Backs a RecyclerView with rows built in code, one TextView per AppList and no layout file. It
 * reads the list it was given at each bind and count, so the rows follow that same list object as
 * it stands at layout time.
 */
package com.dalnenex.makemeoldfaceapp.SplashExit.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalnenex.makemeoldfaceapp.SplashExit.modal.AppList;

import java.util.ArrayList;

/**
 * Shows each app's name; a tap opens the app's link.
 */
public class SecondApplistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<AppList> alAppList;

    public SecondApplistAdapter(Context context, ArrayList<AppList> alAppList) {
        this.context = context;
        this.alAppList = alAppList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tvName = new TextView(context);
        // These values are pixels, not dp, so rows look tighter on denser screens.
        tvName.setPadding(24, 24, 24, 24);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is needed just to
        // wrap the TextView.
        return new RecyclerView.ViewHolder(tvName) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppList app = alAppList.get(position);
        ((TextView) holder.itemView).setText(app.appName);
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position, so a recycled row opens the link of the entry it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no installed app can handle the link, startActivity throws
                // ActivityNotFoundException, and nothing here catches it.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.appLink)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // The size is read at call time, so entries added to the same list are counted on the next
        // layout pass.
        return alAppList.size();
    }
}
