/*
 * Holds the views of one list row, each looked up once by id when the row is inflated, so binding
 * does not search the view tree again. findViewById returns null for an id that the inflated
 * layout lacks. The fields an adapter sets must therefore exist in the layout that adapter
 * inflates.
 */
package com.ixtalin.instasaves.Fragmented.Models;

import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.curioustechizen.ago.RelativeTimeTextView;
import com.ixtalin.instasaves.R;

public class RecyclerViewHolder extends RecyclerView.ViewHolder
{
    public TextView title;
    public TextView desc;
    public TextView typePhoto;
    public TextView typeVideo;
    public TextView links;
    public ImageView cover;
    public TextureView video;
    /**
     * Shows the gap between a reference time and now as relative text.
     */
    public RelativeTimeTextView time;

    public RecyclerViewHolder(View view)
    {
        super(view);
        this.title = (TextView) view.findViewById(R.id.title);
        this.desc = (TextView) view.findViewById(R.id.desc);
        this.typePhoto = (TextView) view.findViewById(R.id.typePhoto);
        this.typeVideo = (TextView) view.findViewById(R.id.typeVideo);
        this.links = (TextView) view.findViewById(R.id.links);
        this.cover = (ImageView) view.findViewById(R.id.cover);
        this.video = (TextureView) view.findViewById(R.id.videoviews);
        this.time = (RelativeTimeTextView) view.findViewById(R.id.time);

    }
}
