package com.ixtalin.instasaves.Fragmented;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Browses Instagram's web site. Links open in this same WebView, so they build its back history,
 * which MainActivity walks back through on Back.
 */
public class Instagrams extends Fragment
{
    WebView webView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        webView = new WebView(getActivity());
        // The site needs JavaScript.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.instagram.com/");
        return webView;
    }
    public boolean canGoBack()
    {
        return webView.canGoBack();
    }
    public void goBack()
    {
        webView.goBack();
    }
}
