package com.valralix.tomato;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import app.action.BaseActivity;

import com.qb.ad.sdk.R;

/**
 * Shows the "title" extra above a WebView that loads the "url" extra (the bundled agreement and
 * privacy pages).
 */
public class WebViewActivity extends BaseActivity {
    public TextView titleTv;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        titleTv = findViewById(R.id.web_view_title);
        webView = findViewById(R.id.web_view);
        titleTv.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
