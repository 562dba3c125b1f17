package com.ixtalin.instasaves.Fragmented.MFM;

/**
 * Row data for one Settings row: image is a drawable resource id.
 */
public class Data_Model
{
    private String title;
    private String desc;
    private int image;

    public Data_Model(String title, String desc, int image)
    {
        this.title = title;
        this.desc = desc;
        this.image = image;
    }
    public String getTitle()
    {
        return title;
    }
    public String getDesc()
    {
        return desc;
    }
    public int getImage()
    {
        return image;
    }
}
