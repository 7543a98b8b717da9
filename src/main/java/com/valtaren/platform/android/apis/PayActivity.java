/*
 * Shows a payment screen built from a pay-info string and a callback id carried in the launching
 * Intent. It displays the amount and product title and lets the user choose between two radio
 * options. onCreate fixes the orientation from AppConfig.isLandscape, inflates the layout by
 * resource name, then runs initView, initData and the listener setup in that order, because each
 * later step reads the views found by initView. With paytype at 0, pressing pay replaces the
 * screen with a WebView that loads a payment URL, and its client watches navigated URLs to report
 * success, failure or a login clash through the callback. With paytype at 1, pressing pay posts
 * message 12 to Myhandler instead.
 */
package com.valtaren.platform.android.apis;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.android.app.lib.ResourceMap;
import com.valtaren.platform.android.data.RkTransPayInfo;
import com.valtaren.platform.android.pay.RkAliPayInfo;
import com.valtaren.platform.android.pay.RkPayInfo;
import com.valtaren.platform.android.utils.AppConfig;
import com.valtaren.platform.android.utils.MyLog;
import com.valtaren.platform.android.utils.ResourceUtils;
import com.valtaren.platform.android.utils.ToastUtils;

/**
 * Suppresses the lint warning raised by the setJavaScriptEnabled call in alipayWebView.
 */
@SuppressLint(value = "SetJavaScriptEnabled")
public class PayActivity extends Activity {


    private Button pay, payback;
    private RkPayInfo payinfo;
    /**
     * 0 selects the web payment page and 1 posts message 12 to the handler; it starts at 0, so pay
     * works even if the radio group is never touched.
     */
    private int paytype = 0;
    private TextView money, project_name;
    private Context context;
    private RadioGroup rg;
    private View view;
    private WebView wv;
    /**
     * Set in initData from ActivityCallbackManager; the back dialog and the WebView client call it
     * without a null check, so it must be set before either can fire.
     */
    private IDispatcherCallback payCallback;
    private final Myhandler mHandler = new Myhandler(this);
    /**
     * Holds the WebView that replaces view as the content once web payment starts.
     */
    View pay_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView further down, because Android rejects window features
        // requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // isLandscape: 1 = portrait, 2 = landscape
        if (AppConfig.isLandscape == 1 && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // Reached only when the config asks for portrait and the activity isn't already
            // requesting it, so an already fixed orientation isn't requested again.
            Log.i("isLandscape", "isLandscape=1");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (AppConfig.isLandscape == 2 && getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            Log.i("isLandscape", "isLandscape=2");
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        Configuration config = getResources().getConfiguration();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Also forces the Resources configuration orientation so resources resolve to match the
        // setting; any value other than 1, including an uninitialised 0, is treated as landscape
        // here.
        if (AppConfig.isLandscape == 1) {
            config.orientation = Configuration.ORIENTATION_PORTRAIT;
        } else {
            config.orientation = Configuration.ORIENTATION_LANDSCAPE;
        }
        getResources().updateConfiguration(config, dm);

        LayoutInflater inflater = LayoutInflater.from(this);
        // The layout id is found by name at runtime, so the name must exist in this app's
        // resources; getIdentifier returns 0 when it doesn't.
        this.view = inflater.inflate(this.getLayout("pay_view"), null);
        this.setContentView(view);
        context = this;
        ResourceMap.context = this;
        // initView must run first, since initData and both listener methods dereference the views
        // it assigns.
        initView();
        initData();
        addPayListener();
        addViewListener();
    }

    /**
     * Resolves a layout resource id by name in this application's package, giving 0 for an unknown
     * name.
     */
    public int getLayout(String name) {
        return getResources().getIdentifier(name, "layout", getPackageName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the orientation is reapplied after returning from elsewhere;
        // unlike onCreate, a value other than 1 or 2 falls back to portrait.
        if (AppConfig.isLandscape == 1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (AppConfig.isLandscape == 2) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initData() {
        // Defaults to 0 when the extra is missing; RKPlatformManager puts this id in the Intent
        // after registering the callback with addCallback.
        long callbackId = getIntent().getLongExtra("callback_id", 0);
        this.payCallback = ActivityCallbackManager.removeCallback(callbackId);
        // The string comes from RkPayInfo.getPayInfo on the launching side, and the RkPayInfo
        // constructor rebuilds the object from it.
        String py = getIntent().getStringExtra("payinfo");
        payinfo = new RkPayInfo(py);
        MyLog.i(TAG, "pay_gid = " + payinfo.getGid() + ",pay_uid = " + payinfo.getUid());
        money.setText(payinfo.getMoney());
        project_name.setText(payinfo.getProject_title());
    }

    private void initView() {
        money = (TextView) view.findViewById(this.getId("money_show"));
        // Views are looked up by the exact resource names spelled here, so a renamed layout id
        // leaves the field null.
        project_name = (TextView) view.findViewById(this.getId("prodcut_name"));

        pay = (Button) view.findViewById(this.getId("pay_btn"));
        payback = (Button) view.findViewById(this.getId("back_btn"));

        // The radio group holds the two options matched in addViewListener, rb_cmcc and rb_alipay.
        rg = (RadioGroup) view.findViewById(this.getId("gendergroup"));
    }

    /**
     * Resolves a view id by name in this application's package, giving 0 for an unknown name.
     */
    public int getId(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }

    private void addViewListener() {
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Both ids are looked up again on every change; a checked id matching neither
                // option leaves paytype as it was.
                if (checkedId == getId("rb_cmcc")) {
                    paytype = 1;
                }
                if (checkedId == getId("rb_alipay")) {
                    paytype = 0;
                }
            }
        });
    }

    public void addPayListener() {
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (paytype == 1) {
                    Message msg = new Message();
                    msg.what = 12;
                    mHandler.sendMessage(msg);
                }
                if (paytype == 0) {
                    // Replaces the whole screen with the WebView, so the amount, product title and
                    // buttons are no longer shown.
                    pay_view = alipayWebView();
                    PayActivity.this.setContentView(pay_view);
                }
            }
        });

        payback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back asks for confirmation first; only the positive button closes the screen and
                // reports cancellation, while the negative button just dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // The title and positive button pass string resource ids, while the negative
                // button passes resolved text; AlertDialog.Builder accepts both forms.
                builder.setTitle(ResourceUtils.getStringId("areyoupay", PayActivity.this));
                builder.setPositiveButton(ResourceUtils.getStringId("ensure", PayActivity.this), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // finish only schedules the close, so onCancel still runs right after it.
                        PayActivity.this.finish();
                        payCallback.onCancel();
                    }
                });
                builder.setNegativeButton(ResourceUtils.getString("cancel", PayActivity.this), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });
    }

    public static final String TAG = PayActivity.class.getSimpleName();


    /**
     * Builds the WebView that loads the Alipay payment page.
     *
     * @return the payment WebView
     */

    private View alipayWebView() {

        // TransAlipay fills the new RkAliPayInfo from payinfo, and every URL parameter below is
        // read from that copy.
        RkAliPayInfo alipay = new RkAliPayInfo();
        RkTransPayInfo.TransAlipay(payinfo, alipay);

        // The back key first steps back through the page history and falls to the default handling
        // only once canGoBack is false; it reads the wv field, which is assigned by the time a key
        // arrives.
        wv = new WebView(this) {
            @Override
            public boolean onKeyDown(int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK) && wv.canGoBack()) {
                    wv.goBack();
                    return true;
                }
                return super.onKeyDown(keyCode, event);
            }
        };
        String amount = alipay.getTotal_fee();
        String title = alipay.getSubject();
        String desc = alipay.getBody();
        String orderid = alipay.getOut_trade_no();

        String gid = alipay.getGid();
        String uid = alipay.getUid();

        MyLog.i(TAG, "gid = " + gid + ",uid = " + uid);
        // UriHelper.getPayUrl builds the page address from the game id, user id, subject, body,
        // amount and order number.
        String url = UriHelper.getPayUrl(gid, uid, title, desc, amount, orderid);
        MyLog.i(TAG, "pay url = " + url);
        wv.loadUrl(url);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyLog.i(TAG, "onPageFinished = " + view);

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MyLog.i(TAG, "onPageStarted = " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors are only logged; no callback is called and the activity stays open
                // on the failed page.
                super.onReceivedError(view, errorCode, description, failingUrl);
                MyLog.i(TAG, "onReceivedError = " + description + ",failingUrl=" + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                MyLog.i(TAG, "client url = " + url);

                if (url.contains("wappay/call_back")) {

                    if (url.contains("result=success")) {
                        MyLog.i(TAG, "client pay is ok ! ");

                        payCallback.onFinished("0");
                        ToastUtils.showToast(ResourceUtils.getString("paysuccessed", PayActivity.this), PayActivity.this, 2000);
                    } else {
                        payCallback.onError("-1");
                        MyLog.i(TAG, "client pay is fail! ");
                        ToastUtils.showToast(ResourceUtils.getString("payfailed", PayActivity.this), PayActivity.this, 2000);
                    }
                    // Both outcomes of the callback URL close the payment screen after the toast
                    // is shown.
                    PayActivity.this.finish();
                } else if (url.contains("rc=1111")) {
                    payCallback.onError("1");
                    ToastUtils.showToastCenter(PayActivity.this, ResourceUtils.getString("accountonother", PayActivity.this));
                    PayActivity.this.finish();
                    Intent loginIntent = new Intent(PayActivity.this, LoginActivity.class);
                    startActivity(loginIntent);
                    UriHelper.clearAPPinfo();
                }
                // The WebViewClient default does not override, so the WebView still loads every
                // URL itself, including the ones handled above.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        WebSettings webSettings = wv.getSettings();
        // Enables JavaScript for the payment page, and LOAD_NO_CACHE makes every load skip the
        // cache.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        return wv;
    }

}
