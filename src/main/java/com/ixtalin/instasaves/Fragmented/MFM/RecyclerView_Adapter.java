/*
 * Adapter for a fixed list of menu rows, in which each row's index picks what a tap does. Row 0
 * opens Welcome with an extra, row 1 opens this app's store page, row 2 shares a store link as
 * plain text, and row 3 opens a developer page in the store. Taps on any later row do nothing. The
 * actions are matched by index, not by row content, so reordering the list changes which action
 * each row fires.
 */
package com.ixtalin.instasaves.Fragmented.MFM;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ixtalin.instasaves.Fragmented.Models.RecyclerViewHolder;
import com.ixtalin.instasaves.R;
import com.ixtalin.instasaves.Welcome;

import java.util.ArrayList;

public class RecyclerView_Adapter extends RecyclerView.Adapter<RecyclerViewHolder>
{
    private ArrayList<Data_Model> arrayList;
    private Context context;

    public RecyclerView_Adapter(Context context, ArrayList<Data_Model> arrayList)
    {
        this.context = context;
        this.arrayList = arrayList;
    }
    @Override
    public int getItemCount()
    {
        // Treats a null list as empty.
        return (null != arrayList ? arrayList.size() : 0);
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position)
    {
        Data_Model model = arrayList.get(position);
        holder.title.setText(model.getTitle());
        holder.desc.setText(model.getDesc());
        // setImageResource takes an int, so the image here is a drawable resource id, not a
        // bitmap.
        holder.cover.setImageResource(model.getImage());
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view)
            {
                // Compares the position captured when the row was bound.
                if(position==0)
                {
                    Intent intent = new Intent(context, Welcome.class);
                    intent.putExtra("straw", "lulu");
                    context.startActivity(intent);
                }
                if(position==1)
                {
                    Toast.makeText(context, "Please rate this app", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The market scheme is handled by a store app. startActivity throws
                    // ActivityNotFoundException if no installed app can open it.
                    intent.setData(Uri.parse("market://details?id=" +  context.getPackageName()));
                    context.startActivity(intent);
                }
                if(position==2)
                {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    // Shares a web link rather than a market URI, so the text still works on
                    // devices without a store app.
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Download photos and videos from instagram.com: https://play.google.com/store/apps/details?id=" +  context.getPackageName() );
                    sendIntent.setType("text/plain");
                    context.startActivity(sendIntent);
                }
                if(position==3)
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://developer?id=Sample+Studio"));
                    context.startActivity(intent);
                }

            }
        });

    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Passing the parent with false applies the parent's layout params without attaching the
        // view, because RecyclerView attaches it itself.
        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.set_row, viewGroup, false);
        return new RecyclerViewHolder(viewItem);
    }
}
