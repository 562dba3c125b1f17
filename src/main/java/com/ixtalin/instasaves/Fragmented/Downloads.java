/*
 * Lists the files saved in the Insta folder on external storage, newest first, in a
 * pull-to-refresh list. startScan subscribes to the observable built in onCreateView, so
 * onCreateView has to run first, and each subscription runs a new scan. The scan builds one
 * Data_Model per file, with its thumbnail, and stores the rows in arrayList. onCompleted then
 * wraps that list in a new adapter and stops the spinner. The string passed to onNext carries no
 * data, so arrayList is the only state shared between the scan and the callbacks.
 */
package com.ixtalin.instasaves.Fragmented;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.ixtalin.instasaves.Fragmented.Models.Data_Model;
import com.ixtalin.instasaves.Fragmented.Models.RecyclerView_Adapter;
import com.ixtalin.instasaves.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Downloads extends Fragment implements SwipeRefreshLayout.OnRefreshListener
{
    /**
     * Replaced by a new adapter at the end of every successful scan.
     */
    RecyclerView_Adapter adapter;
    /**
     * Set only by longRunningOperation, once a scan has built its whole list, and read only in
     * onCompleted.
     */
    ArrayList<Data_Model> arrayList;
    RecyclerView recyclerView;
    String hello = "";
    /**
     * Observable.create runs call once per subscriber, so each subscribe starts its own scan and
     * two quick refreshes can run two scans at the same time.
     */
    Observable operationObservable;
    private SwipeRefreshLayout swipeView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.downloads, null);
        swipeView = (SwipeRefreshLayout)v.findViewById(R.id.swipe_view);
        swipeView.setOnRefreshListener(this);
        swipeView.setColorSchemeColors(Color.GRAY, Color.GREEN, Color.BLUE, Color.RED, Color.CYAN);
        swipeView.setDistanceToTriggerSync(20);
        swipeView.setSize(SwipeRefreshLayout.DEFAULT);


        recyclerView = (RecyclerView)v.findViewById(R.id.recycler_view);
        // Tells RecyclerView that its own size does not depend on how many items the adapter
        // holds, so a new adapter does not resize the list view.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // setStatusBarColor exists from API 21. The status bar only shows that color with system
        // bar backgrounds drawn and translucent status turned off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            Window w = getActivity().getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(Color.parseColor("#e1306c"));
        }

        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.tool_downlaods);
        toolbar.setTitleTextColor(Color.parseColor("#e1306c"));

        // longRunningOperation runs on an io thread, off the main thread, and sets arrayList before
        // onNext and onCompleted come back, in order, on the main thread, where onCompleted reads it.
        operationObservable = Observable.create(new Observable.OnSubscribe<Subscriber>()
        {
            @Override
            public void call(Subscriber subscriber)
            {
                subscriber.onNext(longRunningOperation());
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        return v;
    }
    @Override public void onRefresh()
    {
        startScan();
    }
    private void startScan()
    {
        // The spinner is cleared in onCompleted and in onError.
        swipeView.setRefreshing(true);
        // Called from both onResume and onRefresh, so each of them starts a new scan and a new
        // subscription.
        operationObservable.subscribe(new Subscriber()
        {
            @Override
            public void onCompleted() {
                // Builds a new adapter over the list the scan just set, instead of updating the
                // old adapter's list in place.
                adapter = new RecyclerView_Adapter(getActivity(), arrayList);
                if (adapter != null)
                {
                    swipeView.setRefreshing(false);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                swipeView.setRefreshing(false);
                Toast.makeText(getActivity(), "hellos" + e, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(Object o)
            {

            }
        });
    }


    /**
     * Runs on an io thread and returns a fixed string that only marks the scan as finished. It
     * calls getActivity to format sizes, so the fragment must still be attached while the scan
     * runs.
     */
    public String longRunningOperation()
    {
        // A fresh list each scan, so repeated refreshes don't pile up duplicate rows. It is filled
        // here and set in arrayList only when complete, as scans may overlap on io threads.
        ArrayList<Data_Model> list = new ArrayList<>();
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Insta");
        // Creates the folder on first use. If that fails, listFiles returns null and the list
        // stays empty.
        if(!folder.exists())
        {
            folder.mkdirs();
        }
        File[] files = folder.listFiles();
        // listFiles gives null when Insta can't be listed (no permission, or not a folder).
        if (files == null)
        {
            files = new File[0];
        }
        // Sorts by modification time in milliseconds. For times 5, 9 and 7 the sort gives 5, 7, 9
        // and the reverse gives 9, 7, 5.
        Comparator<File> oldestFirst = new Comparator<File>()
        {
            @Override
            public int compare(File f1, File f2) {
                return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());
            }
        };
        // Oldest first, then reversed so the newest files come first
        Arrays.sort(files, oldestFirst);
        // Arrays.asList is a view over the array, so reversing it reorders files itself.
        Collections.reverse(Arrays.asList(files));
        Bitmap[] images;
        for(int j = 0; j < files.length; j++)
        {
            // Removes these extensions and underscores wherever they appear in the name, for
            // example "my_clip.mp4" becomes "my clip" and "a.jpg_b.png" becomes "a b".
            String title = files[j].getName().replace(".mp4", "").replace("_", " ").replace(".jpg", "").replace(".png", "");
            String link = files[j].getAbsolutePath();
            long when = files[j].lastModified();
            long size = files[j].length();
            // Turns the byte count into a readable size string using the activity's locale.
            String desc = Formatter.formatFileSize(getActivity(), size);

            // One-element arrays, so the inner loop adds exactly one row for each file.
            String[] titles = new String[] { title };
            String[] descriptions = new String[] { desc };
            Bitmap thumbnail;
            // Takes the text after the last dot, for example "/x/clip.mp4" gives "mp4". A path
            // with no dot gives index 0, so the whole path is checked.
            if(link.substring(link.lastIndexOf(".")+1).contains("mp4"))
            {
                // Returns null if the video can't be decoded, and the row then shows no image.
                thumbnail  = ThumbnailUtils.createVideoThumbnail(link, MediaStore.Video.Thumbnails.MICRO_KIND);
            }else
            {
                // Decodes the full image, then scales and center-crops it to a 100 by 100 bitmap.
                thumbnail = ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(link),100,100);
            }
            images = new Bitmap[]{thumbnail};
            long[] times = new long[] { when };
            String[] links = new String[] { link };
            for (int i = 0; i < titles.length; i++)
            {
                list.add(new Data_Model(titles[i],  descriptions[i], images[i], times[i], links[i]));
            }
        }
        arrayList = list;
        return "hello";
    }
    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
    @Override
    public void onStart()
    {
        super.onStart();
    }
    @Override
    public void onResume()
    {
        super.onResume();
        // Rescans every time the fragment resumes, so returning to this tab reloads the list.
        startScan();
    }
}
