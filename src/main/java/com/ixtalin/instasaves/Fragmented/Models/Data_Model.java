/*
 * Holds one saved file as set in the constructor: its display title, size text, thumbnail,
 * last-modified time in milliseconds and absolute path. The values are only read back through
 * getters.
 */
package com.ixtalin.instasaves.Fragmented.Models;

import android.graphics.Bitmap;

public class Data_Model
{
    private String title;
    private String desc;
    private Bitmap image;
    /**
     * Milliseconds since the epoch, which is what RelativeTimeTextView.setReferenceTime expects.
     */
    private long time;
    private String link;

    public Data_Model(String title, String desc, Bitmap image, long time, String link)
    {
        this.title = title;
        this.desc = desc;
        this.image = image;
        this.time = time;
        this.link = link;
    }
    public String getTitle()
    {
        return title;
    }
    public String getDesc()
    {
        return desc;
    }
    public Bitmap getImage()
    {
        return image;
    }
    public long getTime()
    {
        return time;
    }
    public String getLink()
    {
        return link;
    }
}
