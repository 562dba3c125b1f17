/*
 * Builds the Settings tab as a vertical RecyclerView with four rows and hands the rows, with the
 * activity, to RecyclerView_Adapter, which inflates the rows and handles taps. Each row holds a
 * title and description from string resources and a drawable id. SettingsTest expects taps, in row
 * order, to open Welcome, the store page, a share sheet and the developer page.
 */
package com.ixtalin.instasaves.Fragmented;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixtalin.instasaves.Fragmented.MFM.Data_Model;
import com.ixtalin.instasaves.Fragmented.MFM.RecyclerView_Adapter;
import com.ixtalin.instasaves.R;

import java.util.ArrayList;

public class Settings extends Fragment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The RecyclerView is built in code and returned as the fragment's whole view, which
        // SettingsTest relies on when it casts getView().
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter acts on a row's position, so the rows keep the order its click listener handles.
        ArrayList<Data_Model> arrayList = new ArrayList<>();
        arrayList.add(new Data_Model(getString(R.string.welcome_title), getString(R.string.welcome_desc), R.drawable.ic_instagram));
        arrayList.add(new Data_Model(getString(R.string.rate_title), getString(R.string.rate_desc), R.drawable.ic_rate));
        arrayList.add(new Data_Model(getString(R.string.share_title), getString(R.string.share_desc), R.drawable.ic_share));
        arrayList.add(new Data_Model(getString(R.string.more_title), getString(R.string.more_desc), R.drawable.ic_more));
        recyclerView.setAdapter(new RecyclerView_Adapter(getActivity(), arrayList));
        return recyclerView;
    }
}
