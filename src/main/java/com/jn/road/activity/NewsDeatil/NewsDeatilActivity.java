/*
 * Shows one article in a web view. onCreate inflates the layout, binds the header views, sets the
 * title and a back button, then initView looks up the web view and initData loads the article page
 * for the id passed in the launching Intent. The back key first steps back through the page
 * history, and only falls through to normal handling once the web view has nothing left to go back
 * to.
 */
package com.jn.road.activity.NewsDeatil;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jn.road.R;
import com.jn.road.activity.Base.BaseActivity;
import com.jn.road.view.X5WebView;

public class NewsDeatilActivity extends BaseActivity {
    @BindView(R.id.left_img)
    ImageView leftImg;
    @BindView(R.id.headtitle)
    TextView headtitle;
    @BindView(R.id.right_img)
    ImageView rightImg;
    private Context mContext;
    private X5WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        ButterKnife.bind(this);
        headtitle.setText("新闻详情");
        leftImg.setImageResource(R.mipmap.back);
        leftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mContext=this;
        // initView must run before initData, because initData calls loadUrl on mWebView, which
        // stays null until findViewById has assigned it.
        initView();
        initData();
    }

    private void initView() {
        mWebView = findViewById(R.id.webview);

    }

    private void initData() {
        String id=getIntent().getStringExtra("id");
        // The "id" extra is appended as-is to the query string, so whatever string the caller
        // stored under "id" selects the article.
        String url="http://api.example/article_info.html?id="+id;
        mWebView.loadUrl(url);
    }

    // Back key navigates inside the web page history before leaving the screen
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of a press is handled, so holding the key does not walk back
        // through several pages; returning true stops the activity from handling the key and
        // closing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0 && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
