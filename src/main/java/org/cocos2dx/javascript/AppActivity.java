/*
 * Hosts a Cocos2d-x activity whose real content is a WebView game, and bridges that page to a
 * login and payment SDK (ZSwanCore), a rewarded-video SDK (TTAdSdk), crash reporting and
 * analytics. onCreate reads config, prepares the WebView cache and starts ZSwanCore. Only a
 * successful InitCallback builds the WebView (initView), loads the game and schedules the first ad
 * load. The page calls in through the @JavascriptInterface methods, and Java answers by evaluating
 * window.gamePlatforms or cc.director JavaScript on the UI thread. Static state (context, login
 * credentials, the loaded ad and its ready flag) links the SDK callbacks, the bridge methods and
 * the helper Runnable classes.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.mayisdk.means.OutilTool;
import com.mayisdk.msdk.ZSwanCore;
import com.mayisdk.msdk.api.listener.TgPlatFormListener;
import com.reyun.ReYunUtil;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Properties;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;
import ren.yale.android.cachewebviewlib.config.CacheExtensionConfig;

public class AppActivity extends Cocos2dxActivity {
    private static final String TAG = "AppActivity";
    private ViewGroup mViewParent = null;
    /**
     * Drives the fake progress bar; startLoadingProgress creates it, and it is cancelled by
     * showFakeLoadingView or by its own task once progress reaches STOP_PROGRESS.
     */
    private Timer mLoadingTimer = null;

    // 加载进度模式
    private final int MAX_PROGRESS = 10000;
    /**
     * Thresholds on the 0 to MAX_PROGRESS scale where the fake step shrinks: 30 per tick below
     * FAST_PROGRESS, 15 below NORMAL_PROGRESS, 8 below SLOW_PROGRESS, then 1 until STOP_PROGRESS.
     * The bar slows near the end and halts at 99% until the page removes the overlay.
     */
    private final int FAST_PROGRESS = 3000;
    private final int NORMAL_PROGRESS = 6000;
    private final int SLOW_PROGRESS = 9000;
    private final int STOP_PROGRESS = 9900;
    private static TgPlatFormListener tgPlatFormListener;
    /**
     * Expected uppercase hex MD5 of the package's first signing certificate; LoginCallback passes
     * the login to the page only when getSignature() equals it.
     */
    private static String sing = "824819CC9FAF0F3D0AEF6FC3D3F69D47";
    private static TTAdNative mTTAdNative;
    private static boolean mHasShowDownloadActive = false;

    /**
     * Last reward ad delivered to loadAd's callbacks; ShowRewardVideoTask shows it and
     * RewardAdInteractionImpl.onAdShow reads its mediation info.
     */
    static TTRewardVideoAd mttRewardVideoAd;

    static ReYunUtil reyunUtil;
    /**
     * Network tag for ad analytics; onAdShow sets it to "ylh" or "csj" from the mediated network,
     * and onAdVideoBarClick reports whatever it holds.
     */
    static String adPlatform = "csj";

    /**
     * The live activity, set first thing in onCreate; static bridge methods, SDK callbacks and the
     * helper tasks reach the UI thread and the WebView through it, so none of them work before
     * onCreate.
     */
    static AppActivity context;
    private static Cocos2dxHelper cocosHelper;
    private static Cocos2dxJavascriptJavaBridge JavaToScript;
    private static boolean isExit = false;
    private static Bundle mainBundle;
    private static boolean isRealName = false;
    /**
     * Credentials from the latest successful login or account switch; written in the SDK callback
     * and read later inside posted Runnables that notify the page.
     */
    private static String wxdata = "";
    private static String token = "";
    private static String uid = "";
    /**
     * True after a reward ad loads, false after a load error; playVideo uses it to pick between
     * showing the ad and reporting an error. Only loadAd's callbacks change it.
     */
    private static boolean mLoadSuccess;
    private static boolean mIsLoaded = false;
    /**
     * Value of the "id1" key read from the videoMultil asset in onCreate; stays "" when the asset
     * cannot be read.
     */
    private static String id1 = "";



    // 用于跳转登录
    @JavascriptInterface
    public static void RequestLogin() {
        // Bridge calls arrive on a WebView background thread, so the SDK login, which needs the
        // activity, is posted to the UI thread; the result comes back through LoginCallback.
        System.out.println("login++++++===========================++++++++++++++++++++++++++++");
        AppActivity.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ZSwanCore.getInstance().login(context);
            }
        });
    }
    //发送角色信息
    @JavascriptInterface
    public static void sendInfoGame(String serverid, String serverName, String roleid, String rolename, String roleLevel, String rolectime, String roleLevelMTime, String vip){
        System.out.println("sendInfoGame++++++===========================++++++++++++++++++++++++++++");
        // Packs the role details under the key names passed to the SDK and reports them as the
        // "enterGameView" event; this runs on the calling thread without switching to the UI
        // thread.
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.put("serverId",serverid);
        map.put("serverName",serverName);
        map.put("roleid",roleid);
        map.put("rolename",rolename);
        map.put("roleLevel",roleLevel);
        map.put("roleCTime",rolectime);     //角色创建时间戳
        map.put("roleLevelMTime",roleLevelMTime);   //角色等级变化
        map.put("vip",vip);
        System.out.println(map);
        ZSwanCore.getInstance().sendInfoAboutGame("enterGameView",map);
    }

    @JavascriptInterface
    public static boolean IsMiYaPlatform(){
        System.out.println("IsMiYaPlatform++++++===========================++++++++++++++++++++++++++++");
        // Always answers true, whatever the state.
        return true;
    }

    @JavascriptInterface
    public void JSToBigBlueH5(){
        System.out.println("testJS=========================++++++++++++++++++++++++++++");
        AppActivity.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Called from the page when it is ready to be shown; view removal must happen on
                // the UI thread, so removeFlashScene is posted there.
                removeFlashScene();
            }
        });
    }

    //获取平台类型接口
    @JavascriptInterface
    public static String getPlatformTYpe(){
        return "";
    }


    @JavascriptInterface
    public static String getVideoTYpe(){
        // A fixed answer that does not depend on which network actually serves the video.
        return "mayiH5yl";
    }

    @JavascriptInterface
    public static boolean getUnion(){
        System.out.println("getUnion++++++===========================++++++++++++++++++++++++++++");

        return true;
    }


    //用于游戏内传递订单支付内容
    @JavascriptInterface
    public static void purchase(String gameOrder, String server,String money, String goodsId, String goodName,
                                 String gooddescribe, String goodsNum, String roleLevel, String rolename, String roleid, String serverName, String pext, String pOrder){
        // Builds the order map for ZSwanCore.pay from the page's strings, keeping money and counts
        // as the strings received; "vipLevel" is always "0". The pay call runs on the UI thread,
        // and its outcome goes only to payCallback, which only logs it.
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.put("gameOrder",gameOrder);
        map.put("server",server);
        map.put("money",money);
        map.put("goodsId", goodsId);    //商品ID
        map.put("goodName",goodName);   //商品名称
        map.put("gooddescribe",gooddescribe);   //商品描述
        map.put("goodsNum",goodsNum);           //商品数量
        map.put("roleLevel",roleLevel);          //角色等级
        map.put("rolename",rolename);     //角色名称
        map.put("roleid",roleid);            //角色ID
        map.put("serverName",serverName);             //区服名称
        map.put("pext",pext);                //透传参数
        map.put("vipLevel","0");            //角色vip 等级

        System.out.println(map);
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                System.out.println("buy++++++++++++++++++++++++++++++++++");
                ZSwanCore.getInstance().pay(context, map);
            }
        });
    }

    //播放激励视频
    @JavascriptInterface
    public void playVideo() {
        // A call before any load finishes, or after a load error, sends playVideoError() to the
        // page instead of an ad. Both branches touch UI objects, so they are posted to the UI
        // thread.
        if (mLoadSuccess) {
            runOnUiThread(new ShowRewardVideoTask(this));
        } else {
            runOnUiThread(new PlayVideoErrorRunnable(this));
        }
    }

    /**
     * Called from InitCallback after initView, so mWebView already exists when loadAd's error path
     * reaches it.
     */
    public void initChuanShanJia() {
        System.out.println("initChuanShanJia+++++++++++++++++++++++++++++++++");
        TTAdManagerHolder.get();
        System.out.println("chuanshjia SDK Version++++++===========================++++++++++++++++++++++++++++"+ TTAdManagerHolder.get().getSDKVersion());
        Timer timer = new Timer();
        // One-shot: the task cancels its own Timer after loadAd returns, so the first ad request
        // goes out two seconds after init and the timer thread ends.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                loadAd();
                timer.cancel();
            }
        }, 1000*2);
    }

    final void loadAd() {
        System.out.println("+======loadAd--------------=====================++++++++++++++++++++++++++");
        // Initialisation state is only logged; the load request below is made either way.
        if(TTAdSdk.isInitSuccess()){
            System.out.println("穿山甲初始化成功");
        }else{
            System.out.println("穿山甲初始化失败");
        }
        // Requests one reward video with a 960x640 dp template size and orientation value 2, with
        // mediation extras for the "gdt" and "pangle" networks and bid-result reporting on.
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId("YOUR_REWARD_AD_CODE_ID") //穿山甲后台激励视频广告位代码
                .setAdCount(1) //请求广告数量
                .setAdLoadType(TTAdLoadType.LOAD)
                .setExpressViewAcceptedSize(960, 640) //期望模板广告view的size,单位dp
                .setOrientation(2) //期望视频的播放方向
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        // 为激励视频广告位添加聚合广告位配置项
                        .setExtraObject("gdt", "gdt reward custom data")
                        .setExtraObject("pangle", "pangle reward custom data")
                        .setUseSurfaceView(false)
                        .setBidNotify(true)  // 是否需要上报竞价结果 true表示上报竞价结果
                        .build())
                .build();

        // A fresh TTAdNative is made on each call; loadAd runs again after every ad close, so each
        // success replaces mttRewardVideoAd.
        TTAdNative ttAdNative = TTAdSdk.getAdManager().createAdNative(context);

        ttAdNative.loadRewardVideoAd(adslot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + String.valueOf(message));
                // On failure the ready flag is cleared and setPlayVideoStatus() is evaluated on
                // the UI thread, so the page learns the request ended.
                mLoadSuccess = false;
                AppActivity.context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((WebView) mWebView).evaluateJavascript("javascript:window.gamePlatforms.setPlayVideoStatus()",null);
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {
                Log.e(TAG, "Callback --> onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoCached1");
                // This overload stores the ad but leaves mLoadSuccess alone; readiness is set only
                // in onRewardVideoAdLoad.
                mttRewardVideoAd = ad;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad");
                mttRewardVideoAd = ad;
                mLoadSuccess = true;
                // A new RewardAdInteractionImpl for each loaded ad routes show, close, reward and
                // error events to the page; its onAdClose calls loadAd again, so one ad stays
                // queued.
                ad.setRewardAdInteractionListener(new RewardAdInteractionImpl(context));
            }

        });
    }

    /**
     * Reads the package's signing certificates and returns the MD5 fingerprint of the first one
     * via parseSignature; if the package lookup fails it returns null, and the equals check in
     * LoginCallback then fails.
     */
    public static String getSignature() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            Signature sign = signs[0];
            String fingerprint = null;
            fingerprint = parseSignature(sign.toByteArray());
            return fingerprint;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 计算签名的MD5指纹（大写十六进制）
    private static String parseSignature(byte[] signature) {
        String fingerprint = null;
        try {
            StringBuffer sbFingerprint = new StringBuffer();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            if (md5 != null) {
                md5.reset();
                md5.update(signature);
                byte[] signatureBuffer = md5.digest();
                for (int i = 0; i < signatureBuffer.length; i++) {
                    // Each digest byte is masked to 0 to 255 and written as two hex digits; byte
                    // 0x0A gives "a", which is padded to "0a". A 16-byte MD5 therefore becomes 32
                    // characters.
                    if (Integer.toHexString(0xFF & signatureBuffer[i]).length() == 1) {
                        sbFingerprint.append("0").append(Integer.toHexString(0xFF & signatureBuffer[i]));
                    } else {
                        sbFingerprint.append(Integer.toHexString(0xFF & signatureBuffer[i]));
                    }
                }
                // Uppercasing matches the form of sing, because equals() compares
                // case-sensitively.
                fingerprint = sbFingerprint.toString().toUpperCase();
                System.out.println("fingerprint=======================" + fingerprint);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Null if the MD5 algorithm is unavailable.
        return fingerprint;
    }
    public void initWebView(){
        // Configures the shared WebViewCacheInterceptor before any page loads: a 1024*1024*2048
        // byte (2 GiB) cache, debug logging, and assets under "static". It must run before
        // loadGame, which passes URLs to the same instance.
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(context);
        builder.setCacheSize(1024L * 1024 * 2048);
        builder.setDebug(true); //是否开启调试
        CacheExtensionConfig cacheExtensionConfig = new CacheExtensionConfig();
        // Game resource types (audio, json, images, scripts, binaries) go into the cache; html is
        // removed from the set, so the entry page is not served from it.
        cacheExtensionConfig.addExtension("mp3").addExtension("json").addExtension("lua")
                .addExtension("atlas").addExtension("pkm").addExtension("png")
                .addExtension("webp").addExtension("js").addExtension("ts").addExtension("bin").removeExtension("html");
        builder.setCacheExtensionConfig(cacheExtensionConfig);
        // 资源文件位于assets/static下面
        builder.setAssetsDir("static");
        WebViewCacheInterceptorInst.getInstance().init(builder);
    }

    /**
     * Blanks the game by loading about:blank; the WebView itself stays attached.
     */
    protected void clearGame(){
        ((WebView)mWebView).loadUrl("about:blank");
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // Asks for 5/6/5 bits for red, green and blue, no alpha, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    public static String bigBlueTestUpdateType() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set first, because the asset read, the resource lookups and every later callback
        // go through context.
        context = this;
        Properties prop = new Properties();
        try{
            // A missing or unreadable asset is ignored and leaves id1 as "".
            prop.load(context.getAssets().open("videoMultil"));
            id1 = prop.getProperty("id1");
            System.out.println("id1======================="+id1);
        } catch(IOException e){

        }
        initWebView();
        mainBundle = savedInstanceState;

        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        System.out.println("Build.VERSION.SDK_INT=========================" + Build.VERSION.SDK_INT);

        // The game address and layout come from resources looked up by name through OutilTool, not
        // from R constants.
        mClientAddr = getResources().getString(OutilTool.getIdByName("clientaddr", "string", context.getPackageName(), context));
        setContentView(OutilTool.getIdByName("activity_launch", "layout", context.getPackageName(), context));
        // When this activity is not the root of its task, setup stops here, with no SDK init and
        // no WebView. onDestroy applies the same test, so only the instance that ran init calls
        // ZSwanCore.onDestroy.
        if (!isTaskRoot()) {
            return;
        }
        tgPlatFormListener = new TgPlatFormListener() {

            @Override
            public void InitCallback(int code, Bundle params) {
                System.out.println("InitCallback=========================" + code);
                // In every callback here, code 1 means success. A successful init is the only
                // place the WebView is built, so the game and ads never start if ZSwanCore init
                // fails.
                if (code == 1) {
                    System.out.println("初始化成功");
                    // The "isexit" flag is kept in isExit and only logged here.
                    isExit = params.getBoolean("isexit");
                    if (isExit) {
                        System.out.println("youtuichujiemian================================");
                    }else{
                        System.out.println("meiyoutuichu=========================");
                    }
                    // Crash reporting starts before initView, so problems while the game page
                    // loads are reported.
                    CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false);
                    AppActivity.this.initView();
                    reyunUtil =  new ReYunUtil(context);
                    AppActivity.this.initChuanShanJia();
                } else { //初始化失败

                    System.out.println("初始化失败");

                }
            }

            @Override
            public void LoginCallback(int code, Bundle params) {
                System.out.println("登陆cuowuma------example_openid-----" + code);
                if (code == 1) { //登陆成功
                    wxdata = params.getString("wxdata");
                    uid = params.getString("uid");
                    token = params.getString("token");
                    System.out.println("uid-----------" + uid);
                    System.out.println("token-----------" + token);
                    System.out.println("wxdata-----------" + wxdata);
                    // Derives the crash-report user id. With wxdata, it takes the second
                    // comma-separated field, then the part after its first colon, and drops the
                    // first and last characters. For example, the field "k":"abc" gives "abc" and
                    // then abc. Without wxdata the uid is used.
                    String userId = "";
                    if(wxdata !=null && !wxdata.isEmpty()){
                        userId = wxdata.split(",")[1].split(":")[1];
                        int length = userId.length();
                        System.out.println("length========="+length);
                        if(length > 0){
                            userId = userId.substring(1, length-1);
                            System.out.println("userId==1========="+userId);
                        }
                    }else{
                        userId = uid;
                        System.out.println("userId==2========="+userId);
                    }
                    CrashReport.setUserId(userId);
                    ZSwanCore.getInstance().showFloatcent();
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            System.out.println("登陆成功-----111------");
                            // 校验安装包签名，不一致则提示结束游戏
                            String fingerprint = getSignature();
                            // The page gets the login only when the installed package's
                            // fingerprint equals sing; otherwise it gets
                            // cc.director.emit('endGameTip') and never receives the credentials.
                            if (sing.equals(fingerprint)) {
                                context.runOnUiThread(new Runnable() {
                                    public void run() {
                                        System.out.println("实名认证成功开始进入游戏-----------");
                                        // The JSON {result, token, uid} is turned into text and
                                        // wrapped by JSONObject.quote, so the page's login() gets
                                        // one JavaScript string literal to parse. A null value
                                        // drops its key, because JSONObject.put removes a key when
                                        // given null.
                                        JSONObject object = new JSONObject();
                                        try {
                                            object.put("result", wxdata);
                                            object.put("token",token);
                                            object.put("uid",uid);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        String data = wxdata+","+token+","+uid;
                                        ((WebView) mWebView).evaluateJavascript("javascript:window.gamePlatforms.login("+JSONObject.quote(object.toString())+")", null);
                                    }
                                });
                            } else {
                                context.runOnUiThread(new Runnable() {
                                    public void run() {
                                        ((WebView) mWebView).evaluateJavascript("javascript:cc.director.emit('endGameTip')",null);
                                    }
                                });
                            }
                        }
                    });

                } else { //登陆失败
                    System.out.println("登陆失败=======================————————————————————————");

                }
            }

            @Override
            public void payCallback(int code, Bundle params) {
                // Only logs; the page gets no payment result from here.
                if (code == 1) { //支付成功
                    System.out.println("支付成功");
                } else { //支付失败
                    System.out.println("支付失败");
                }
            }

            @Override
            public void ChangeAccountCallback(int code, Bundle params) {
                // An account switch repeats the login steps: it replaces the credentials,
                // recomputes the crash user id the same way and calls the page's login() again,
                // but without the signature check.
                if (code == 1) { //切换账号成功
                    ZSwanCore.getInstance().showFloatcent();
                    System.out.println("切换账号成功uid" + params.getString("uid"));
                    System.out.println("切换账号成功token" + params.getString("token"));
                    System.out.println("切换账号成功wxdata" + params.getString("wxdata"));

                    wxdata = params.getString("wxdata");
                    uid = params.getString("uid");
                    token = params.getString("token");

                    String userId = "";
                    if(wxdata !=null && !wxdata.isEmpty()){
                        userId = wxdata.split(",")[1].split(":")[1];
                        int length = userId.length();
                        System.out.println("切换账号========="+length);
                        if(length > 0){
                            userId = userId.substring(1, length-1);
                            System.out.println("userId1==1========="+userId);
                        }
                    }else{
                        userId = uid;
                        System.out.println("userId1==2========="+userId);
                    }
                    CrashReport.setUserId(userId);

                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            System.out.println("切换账号-----111------------");
                            JSONObject object = new JSONObject();
                            try {
                                object.put("result", wxdata);
                                object.put("token",token);
                                object.put("uid",uid);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            ((WebView) mWebView).evaluateJavascript("javascript:window.gamePlatforms.login("+JSONObject.quote(object.toString())+")", null);
                        }
                    });


                } else { //切换账号失败
                    System.out.println("切换账号失败");
                    // On failure the account switch is started again through changeAccount.
                    ZSwanCore.getInstance().changeAccount(context);
                }
            }

            @Override
            public void ExitCallback(int code, Bundle params) {
                if (code == 1) { //退出成功
                    System.out.println("退出成功");
                } else {     //退出失败
                    System.out.println("退出失败");
                }
            }

            @Override
            public void LoginOutCallback(int code, Bundle params) {
                // A successful logout tells the page through
                // cc.director.emit('logoutOrChangeAccount'); the stored credentials stay as they
                // were.
                if (code == 1) {
                    System.out.println("注销成功");
                    context.runOnUiThread(new Runnable() {
                        public void run() {
                            ((WebView) mWebView).evaluateJavascript("javascript:cc.director.emit('logoutOrChangeAccount')",null);
                        }
                    });
                } else {
                    System.out.println("注销失败");
                }
            }
        };
        // Starts ZSwanCore with the listener above; everything that follows, including the
        // WebView, waits for InitCallback.
        ZSwanCore.getInstance().init(context, "", tgPlatFormListener);
        System.out.println("初始化++++++++++++++++++++++++++++++++++");
    }

    /*
     * 切换到游戏界面
     */
    public void removeFlashScene() {
        // Hides the fake loading overlay and takes the flash view out of mViewParent, so it needs
        // initView to have run; a missing flashView is skipped.
        hideFakeLoadingView();
        View flashView = findViewById(OutilTool.getIdByName("flashView", "id", context.getPackageName(), context));
        if (flashView != null)
            mViewParent.removeView(flashView);
    }


    // game web entry
    private String mClientAddr = "";
    /**
     * The DefaultWebView made in initView, stored as a View and cast to WebView at each use; it is
     * null until ZSwanCore init succeeds, so every JavaScript call into the page depends on that.
     */
    View mWebView = null;

    public void initView() {
        // Steps run in order: hide the waiting view, show and start the fake progress, then insert
        // the WebView at index 0 beneath the overlays, so loading stays visible until
        // removeFlashScene.
        View waitingView = findViewById(OutilTool.getIdByName("waitingView", "id", context.getPackageName(), context));
        if (waitingView != null) {
            waitingView.setVisibility(View.INVISIBLE);
        }
        showFakeLoadingView();
        startLoadingProgress();
        mViewParent = findViewById(OutilTool.getIdByName("viewGroup", "id", context.getPackageName(), context));


        mWebView = new DefaultWebView(context, null);
        mViewParent.addView(mWebView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ((WebView) mWebView).addJavascriptInterface(context, "AppActivity");

        // The bridge is registered as "AppActivity" before loadGame, because an interface added
        // with addJavascriptInterface is visible only to pages loaded after the call.
        loadGame();
    }


    protected void showFakeLoadingView() {
        View loadingView = findViewById(OutilTool.getIdByName("loadingView", "id", context.getPackageName(), context));
        // Returns early when the loading view is absent or already showing, so a repeated call
        // does not reset progress.
        if (loadingView == null || loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        System.out.println("showFakeLoadingView++++++++++++++++++++++++++++++++++");
        loadingView.setVisibility(View.VISIBLE);
        TextView init_tips_text = findViewById(OutilTool.getIdByName("textViewInit", "id", context.getPackageName(), context));
        if (init_tips_text != null) {
            init_tips_text.setText("");
        }
        ProgressBar progress = findViewById(OutilTool.getIdByName("loadingProgress", "id", context.getPackageName(), context));
        if (progress != null) {
            progress.setMax(MAX_PROGRESS);
            progress.setProgress(0);
        }

        // Stops any earlier progress timer; startLoadingProgress creates the next one, so this
        // must be called first.
        if (mLoadingTimer != null) {
            mLoadingTimer.cancel();
        }
    }

    protected void hideFakeLoadingView() {
        View loadingView = findViewById(OutilTool.getIdByName("loadingView", "id", context.getPackageName(), context));
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.INVISIBLE);
    }

    protected void startLoadingProgress() {
        TextView init_tips_text = findViewById(OutilTool.getIdByName("textViewInit", "id", context.getPackageName(), context));
        if (init_tips_text != null) {
            // getIdByName returns a resource id, so setText(int) shows the "init_tips" string
            // resource.
            init_tips_text.setText(OutilTool.getIdByName("init_tips", "string", context.getPackageName(), context));
        }
        ProgressBar progress = findViewById(OutilTool.getIdByName("loadingProgress", "id", context.getPackageName(), context));
        if (progress != null) {
            progress.setMax(MAX_PROGRESS);
            progress.setProgress(0);
        }
        // Ticks every 10 ms after a 100 ms delay. The trace is: 100 ticks of 30 reach 3000, 200 of
        // 15 reach 6000, 375 of 8 reach 9000, and 900 of 1 reach 9900. At that point the task
        // cancels its timer, about 15.75 s in, and the bar rests at 99%.
        mLoadingTimer = new Timer();
        mLoadingTimer.schedule(new TimerTask() {
            // 修改loading状态
            private int currentProgress = 0;

            public void run() {
                if (currentProgress < FAST_PROGRESS) {
                    currentProgress += 30;
                } else if (currentProgress < NORMAL_PROGRESS) {
                    currentProgress += 15;
                } else if (currentProgress < SLOW_PROGRESS) {
                    currentProgress += 8;
                } else {
                    currentProgress += 1;
                }

                if (currentProgress >= STOP_PROGRESS) {
                    if (currentProgress > MAX_PROGRESS)
                        currentProgress = MAX_PROGRESS;
                    mLoadingTimer.cancel();
                }
                setLoadingProgress(currentProgress);
            }
        }, 100, 10);
    }

    protected void setLoadingProgress(int currentProgress) {
        ProgressBar progress = findViewById(OutilTool.getIdByName("loadingProgress", "id", context.getPackageName(), context));
        // Progress only moves forward, so a lower value from an old timer cannot pull the bar
        // back.
        if (progress != null && progress.getProgress() < currentProgress) {
            progress.setProgress(currentProgress);
        }
    }

    public void loadGame() {
        // The r value from getNum(1,999999), between 1 and 999998, changes the URL on every launch
        // and pf is fixed, giving for example addr?r=48213&pf=hykb.
        String url = mClientAddr + "?r="+getNum(1,999999);
        url+="&pf=hykb";
        Log.v("ptsg", "url="+url);
        ((WebView) mWebView).setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The JavaScript crash monitor is reapplied on every progress change, not just
                // once.
                CrashReport.setJavascriptMonitor(view, true);
                super.onProgressChanged(view, newProgress);
            }
        });
        WebView wv = ((WebView)mWebView);
        wv.loadUrl(url);
        // The same URL and the WebView's user agent go to the cache interceptor configured in
        // initWebView.
        WebViewCacheInterceptorInst.getInstance().loadUrl(url, wv.getSettings().getUserAgentString());

    }

    /**
     * Tells the page to grant the video reward directly, the same call RewardGrantTask makes after
     * a verified reward.
     */
    public void showAds() {
        ((WebView)mWebView).evaluateJavascript("javascript:window.gamePlatforms.GrantMiYaVideoRwd()",null);
    }

    public static int getNum(int start,int end) {
        // Returns a value in [start, end), so (1, 999999) gives 1 to 999998; when end <= start it
        // returns 0 and does not throw.
        if (end > start) {
            Random random = new Random();
            return random.nextInt(end - start) + start;
        }else {
            return 0;
        }
    }

    @Override
    protected void onResume() {
        // This and the lifecycle overrides below let the superclass run first, then forward the
        // event to ZSwanCore.
        super.onResume();
        System.out.println("onResume====================");
        ZSwanCore.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("onPause====================");
        ZSwanCore.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("onDestroy====================");
        // Same isTaskRoot gate as onCreate, so an instance that skipped SDK init also skips its
        // teardown.
        if (!isTaskRoot()) {
            return;
        }
        ZSwanCore.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("onActivityResult====================");
        ZSwanCore.getInstance().onActivityResult(requestCode, resultCode, data);

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("onNewIntent====================");
        ZSwanCore.getInstance().onNewIntent(intent);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("onRestart====================");
        ZSwanCore.getInstance().onRestart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("onStop====================");
        ZSwanCore.getInstance().onStop();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        System.out.println("onConfigurationChanged====================");
        ZSwanCore.getInstance().onConfigurationChanged(newConfig);
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        System.out.println("onWindowFocusChanged====================");
        ZSwanCore.getInstance().onWindowFocusChanged(hasFocus);
    }
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    @Override
    protected void onStart() {
        super.onStart();
        System.out.println("onStart====================");
        ZSwanCore.getInstance().onStart();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("onRequestPermissionsResult==============-------------------------------------------------------------------======" + requestCode);
        ZSwanCore.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
