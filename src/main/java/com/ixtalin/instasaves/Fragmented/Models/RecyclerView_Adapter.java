package com.ixtalin.instasaves.Fragmented.Models;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtalin.instasaves.R;

import java.io.File;
import java.util.ArrayList;

public class RecyclerView_Adapter extends RecyclerView.Adapter<RecyclerViewHolder>
{
    private ArrayList<Data_Model> arrayList;
    private Context context;
    MediaPlayer mediaPlayer;
    String url;
    /**
     * arrayList is kept as given, so later changes to it show only after a notify call.
     */
    public RecyclerView_Adapter(Context context, ArrayList<Data_Model> arrayList)
    {
        this.context = context;
        this.arrayList = arrayList;
    }
    @Override
    public int getItemCount()
    {
        return (null != arrayList ? arrayList.size() : 0);
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position)
    {
        Data_Model model = arrayList.get(position);
        RecyclerViewHolder mainHolder = (RecyclerViewHolder) holder;
        mainHolder.title.setText(model.getTitle());
        mainHolder.desc.setText(model.getDesc());
        mainHolder.links.setText(model.getLink());
        // Expects epoch milliseconds, as stored from lastModified, and shows it relative to now.
        mainHolder.time.setReferenceTime(model.getTime());
        mainHolder.cover.setImageBitmap(model.getImage());

        // Same rule as the scan: text after the last dot containing "mp4" means video. If the path
        // has no dot, lastIndexOf gives -1 and the whole path is checked. Final so the click
        // listener can use it.
        final String ext = model.getLink().substring(model.getLink().lastIndexOf(".")+1);
        if(ext.contains("mp4"))
        {
        }



        mainHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(ext.contains("mp4"))
                {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(model.getLink()));
                    // setDataAndType overrides the data from the constructor with a file URI, as
                    // in the image branch.
                    intent.setDataAndType(Uri.fromFile(new File(model.getLink())), "video/mp4");
                    context.startActivity(intent);
                }else
                    {
                    Intent untent = new Intent();
                    untent.setAction(Intent.ACTION_VIEW);
                    untent.setDataAndType(Uri.fromFile(new File(model.getLink())), "image/*");
                    context.startActivity(untent);
                    }

            }
        });

    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row itself.
        ViewGroup viewItem = (ViewGroup) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.save_row, viewGroup, false);
        RecyclerViewHolder viewHolder = new RecyclerViewHolder(viewItem);
        return viewHolder;
    }

    public String Musta(String url)
    {
        String vill = url;
        return vill;
    }




}
