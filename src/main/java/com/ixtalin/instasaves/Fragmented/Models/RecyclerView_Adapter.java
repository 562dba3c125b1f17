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
        holder.title.setText(model.getTitle());
        holder.desc.setText(model.getDesc());
        holder.links.setText(model.getLink());
        // Given the file's modification time, the row shows how long ago it was saved.
        holder.time.setReferenceTime(model.getTime());
        // A null thumbnail from the scan leaves the image view empty.
        holder.cover.setImageBitmap(model.getImage());

        // Declared final so the click listener can use it. For "/x/clip.mp4" it is "mp4", and for
        // a path with no dot it is the whole path.
        final String ext = model.getLink().substring(model.getLink().lastIndexOf(".")+1);
        if(ext.contains("mp4"))
        {
        }



        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                if(ext.contains("mp4"))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(model.getLink()));
                    // setDataAndType overrides the data from the constructor with a file URI, as
                    // in the image branch.
                    intent.setDataAndType(Uri.fromFile(new File(model.getLink())), "video/mp4");
                    context.startActivity(intent);
                }else
                    {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Sends a file URI with a wildcard image type, so any installed image viewer
                    // can be offered.
                    intent.setDataAndType(Uri.fromFile(new File(model.getLink())), "image/*");
                    context.startActivity(intent);
                    }

            }
        });

    }
    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.save_row, viewGroup, false);
        return new RecyclerViewHolder(viewItem);
    }

    public String Musta(String url)
    {
        return url;
    }




}
