/*
 * Static helpers shared across the app: page URLs built from the configured H5 base, job sign-up
 * with follow-up navigation, opening native or web pages from server-supplied targets, turning
 * JSON strings into maps and Record objects, and collecting device identifiers. uploadDeviceInfo
 * chains the identifier helpers. It reads the user agent strings, waits for getOutNetIP to resolve
 * an address on a worker thread, then waits for getOAID, and posts the result together with the
 * IMEI and Android ID. The lookups share MMKV keys (CACHE_IMEI, CACHE_ANDROIDID, CACHE_OAID,
 * CACHE_IP); once a value is stored, later calls return it without querying the system or network
 * again.
 */
package com.syretra.yangqijob.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.IGetter;
import com.syretra.yangqijob.MyApp;
import com.syretra.yangqijob.activity.ChatActivity;
import com.syretra.yangqijob.activity.LoginActivity;
import com.syretra.yangqijob.activity.MainActivity;
import com.syretra.yangqijob.activity.SignSuccessActivity;
import com.syretra.yangqijob.activity.WebActivity;
import com.syretra.yangqijob.bean.Record;
import com.syretra.yangqijob.core.status.AppStatus;
import com.syretra.yangqijob.core.status.AppStatusManager;
import com.syretra.yangqijob.dialog.ResumeDialog;
import com.syretra.yangqijob.extend.AuthLogin.AuthLoginUtils;
import com.xuexiang.xutil.app.ActivityUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FuncUtils {
    /**
     * These constants are evaluated once, when the class is first loaded, so each URL uses
     * whatever h5Url() returned at that moment.
     */
    public static final String KEFU_URL = MyApp.getInstance().h5Url() + "kefuv2/jianlegezhi/#/pages/kefu/index";
    public static final String FEEDBACK_URL = MyApp.getInstance().h5Url() + "kefuv2/jianlegezhi/#/pages/kefu/feedback2";
    public static final String PRIVACY_URL = MyApp.getInstance().h5Url() + "wap.php/yangqijob/yinsi";
    public static final String AGREEMENT_URL = MyApp.getInstance().h5Url() + "wap.php/yangqijob/xieyi";
    public static final String PAYMENT_URL = MyApp.getInstance().h5Url() + "wap.php/yangqijob/pay";
    public static final String SERVICE_URL = MyApp.getInstance().h5Url() + "web/yangqijob/business.html";
    public static final String SHOP_URL = MyApp.getInstance().h5Url() + "web/yangqijob/shop.html";

    public static final String KEFU_ACCOUNT = "kefu";

    public interface OnSignCallBack {
        void onSuccess();
    }

    /**
     * Posts the job id to signup/addsign and acts on the server's status: 1 shows the message,
     * uploads device info and redirects; 2 asks for a resume first; -1 sends the user to login;
     * any other status only shows the message. Network errors are ignored and the callback is not
     * invoked.
     */
    public static void addSign(Context context,int jobId, OnSignCallBack onCallBack) {
        HttpUtils.obtain().post("signup/addsign", new Record().set("id",jobId), new HttpUtils.OnCallBack() {
            @Override
            public void onSuccess(Record data) {
                // The callback runs for every status except 2, including -1 and failure statuses.
                // For status 2 it is deferred until the resubmission below succeeds.
                if (!data.getInt("status").equals(2)) onCallBack.onSuccess();//需完善简历时由简历提交后的报名回调
                if (data.getInt("status").equals(1)) {
                    // The "data" field holds a JSON string carrying redirect_type and signup_id,
                    // which decide where signupRedirect goes.
                    Record record = getRecord(data.getStr("data"));
                    ToastUtils.showMiddle(data.getStr("msg"),2000);
                    uploadDeviceInfo("sign");
                    signupRedirect(record.getInt("redirect_type"),record.getStr("signup_id"));
                } else if (data.getInt("status").equals(2)) {
                    // Once the resume dialog reports success, the same job is submitted again.
                    // That retry may itself return status 2 and open another dialog.
                    ResumeDialog resumeDialog = new ResumeDialog(context);
                    resumeDialog
                            .setOnCallBack(
                                    new ResumeDialog.OnCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            resumeDialog.dismiss();
                                            // The retry wraps the original callback, so the caller
                                            // is notified at most once per successful path.
                                            addSign(context, jobId, new OnSignCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    onCallBack.onSuccess();
                                                }
                                            });
                                        }
                                    })
                            .show();
                } else if (data.getInt("status").equals(-1)) {
                    goLogin(context);
                } else {
                    ToastUtils.showMiddle(data.getStr("msg"),2000);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
    /**
     * Type 1 opens SignSuccessActivity. Every other type, 3 included, opens ChatActivity. Both
     * receive the signup id under "signup_id".
     */
    public static void signupRedirect(int type,String id){
        Map<String, Object> map = new HashMap<>();
        map.put("signup_id",id);
        if(type==1){
            ActivityUtils.startActivity(SignSuccessActivity.class, map);
        }else if(type==3){
            ActivityUtils.startActivity(ChatActivity.class, map);
        }else{
            ActivityUtils.startActivity(ChatActivity.class, map);
        }
    }


    /**
     * The user agent strings are read on the calling thread before the asynchronous IP and OAID
     * lookups begin. The upload is therefore posted from whichever thread delivers the OAID,
     * usually the IP worker thread. The try/catch only guards the synchronous part; exceptions
     * raised inside the callbacks are not caught here.
     */
    public static void uploadDeviceInfo(String type){
        try{
            String ua = getUA();
            String ua2 = getHttpAgent();
            FuncUtils.getOutNetIP(0, new FuncUtils.OnIPCallbackListener() {
                public void success(String ip) {
                    // Stores the address under "ip", separately from the CACHE_IP key that
                    // getOutNetIP keeps.
                    MMKVUtils.put("ip", ip);
                    FuncUtils.getOAID(new OnOAIDCallbackListener() {
                        @Override
                        public void success(String oaid) {
                            Record record = new Record();
                            record.set("type",type);
                            record.set("ua", ua);
                            record.set("ip", ip);
                            record.set("ua2", ua2);
                            record.set("test", "test");
                            // Index 0 asks for the first slot's IMEI. A failure yields an empty
                            // string rather than aborting the upload.
                            record.set("imei", getIMEI(0));
                            record.set("oaid", oaid);
                            record.set("androidid", getAndroidId());
                            HttpUtils.obtain().post("index/updevice", record);

                        }
                    });

                }
            });
        }catch(Exception e){

        }
    }
    /**
     * Treats a finishing activity as already destroyed. The context must be an Activity, because
     * it is cast without a type check.
     */
    public static boolean isDestroy(Context context) {
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing()) {
            return true;
        }
        // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1). Older devices rely on
        // isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed();
        }
        return false;
    }
    /**
     * The presence of the "AuthPreLogin" key selects the AuthLoginUtils screen; without it the
     * regular LoginActivity opens.
     */
    public static void goLogin(Context context){
        if(MMKVUtils.containsKey("AuthPreLogin")){
            AuthLoginUtils.showActivity(context);
        }else{
            ActivityUtils.startActivity(LoginActivity.class);
        }
    }

    public static void goWeb(Context context, final String url) {
        goWeb(context,url,null);
    }
    /**
     * Marks the app status as normal before launching, then opens WebActivity with the URL under
     * "web_url". A title extra is added only when one is given.
     */
    public static void goWeb(Context context, final String url, final String title) {
        AppStatusManager.getInstance().setAppStatus(AppStatus.STATUS_NORMAL);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("web_url", url);
        // FLAG_ACTIVITY_NEW_TASK lets this start from non-Activity contexts such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(title!=null) {
            intent.putExtra("title", title);
        }
        context.startActivity(intent);
    }
    /**
     * Target "1" opens a native screen, "2" opens the in-app web view, and "3" hands the URL to an
     * external browser chooser. Any other target does nothing, and all exceptions are swallowed.
     */
    public static void openPage(Context context,String target,String url,String params){
        try{
            // The four known fragment names switch the MainActivity tab, index 0 to 3. Any other
            // name is treated as an activity class in the app's activity package.
            if(target.equals("1")){
                if(url.equals("MainFragment")){
                    MainActivity.getInstance().switchPage(0);
                }else if(url.equals("TaskFragment")){
                    MainActivity.getInstance().switchPage(1);
                }else if(url.equals("MsgFragment")){
                    MainActivity.getInstance().switchPage(2);
                }else if(url.equals("UserFragment")){
                    MainActivity.getInstance().switchPage(3);
                }else{
                    Class<?> pageClass = null;
                    try{
                        // A name that does not resolve to a class leaves pageClass null, so
                        // nothing is opened.
                        pageClass = Class.forName(context.getPackageName()+".activity."+url);
                    }catch(Exception e){};
                    if(pageClass!=null){
                        if(params!=null && !params.equals("")){
                            Map<String,Object> map = new HashMap<String,Object>();
                            // Query-style parameters become string extras. For example,
                            // "id=5&from=list" gives {id:"5", from:"list"}. A piece without "=" or
                            // with an empty value is dropped, and "a=b=c" keeps only "b" as the
                            // value.
                            String[] pairs = params.split("&");
                            if(pairs.length>0){
                                for(int j=0;j<pairs.length;j++){
                                    String[] pair = pairs[j].split("=");
                                    if(pair.length>1){
                                        map.put(pair[0],pair[1]);
                                    }
                                }
                            }else{
                                String[] pair = params.split("=");
                                if(pair.length>1){
                                    map.put(pair[0],pair[1]);
                                }
                            }
                            ActivityUtils.startActivity(pageClass, map);
                        }else{
                            ActivityUtils.startActivity(pageClass);
                        }
                    }
                }

            }else if(target.equals("2")){
                // Passing "" instead of null still adds an empty title extra.
                goWeb(context,url,"");
            }else if(target.equals("3")){
                // The chooser forces the user to pick a handler each time instead of using a
                // default browser.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(url));
                context.startActivity(Intent.createChooser(intent,"请选择浏览器"));
            }

        }catch(Exception e){
        }
    }
    /**
     * Copies a JSON object's top-level entries into a map. An empty string or malformed JSON
     * returns null.
     */
    public static Map<String, Object> getMap(String jsonString)
    {
        try{
            if(jsonString.equals("")) return null;
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                // Values keep their org.json types, so nested objects stay JSONObject or
                // JSONArray, and numbers stay Integer, Long or Double.
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * An empty string returns null. A parse error before the array is read also returns null,
     * while an error partway through returns the maps collected so far.
     */
    public static List<Map<String,Object>> getMapList(String jsonString) {
        List<Map<String,Object>> list = null;
        try {
            if(jsonString.equals("")) return null;
            JSONArray jsonArray = new JSONArray(jsonString);
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Each element is converted through its own JSON text, so a null from getMap can
                // end up in the list.
                Map<String,Object> map = getMap(jsonObject.toString());
                list.add(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same conversion as getMap, but wraps the map in a Record. An empty string or malformed JSON
     * returns null.
     */
    public static Record getRecord(String jsonString)
    {
        try{
            if(jsonString.equals("")) return null;
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return new Record().setData(valueMap);
        }catch (JSONException e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Unlike getMapList, this never returns null. Empty input gives an empty list, and a parse
     * error gives the records read up to that point.
     */
    public static List<Record> getRecordList(String jsonString) {
        List<Record> list = new ArrayList<>();
        try {
            if(jsonString.equals("")) return new ArrayList<>();
            JSONArray jsonArray = new JSONArray(jsonString);
            list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Record record = getRecord(jsonObject.toString());
                list.add(record);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Returns the cached IMEI if one was stored. Otherwise it calls TelephonyManager.getImei(int)
     * through reflection and caches the result. Any failure, such as a missing method or denied
     * permission, yields an empty string.
     */
    public static String getIMEI(int index) {
        String result = "";
        try {
            // Passing null as the default makes "no cached value" distinguishable from a cached
            // empty string.
            result = MMKVUtils.getString("CACHE_IMEI", null);
            if(result != null) return  result;
            TelephonyManager telephonyManager =
                    (TelephonyManager) MyApp.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            Method method = telephonyManager.getClass().getMethod("getImei", int.class);
            String imei = (String) method.invoke(telephonyManager, index);
            result = imei;
            MMKVUtils.put("CACHE_IMEI", imei);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Cached the same way as the IMEI. The first successful read is stored under CACHE_ANDROIDID
     * and returned afterwards.
     */
    public static String getAndroidId() {
        String result = "";
        try {
            result = MMKVUtils.getString("CACHE_ANDROIDID", null);
            if(result != null) return  result;
            String androidId = Settings.System.getString(MyApp.getInstance().getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            result = androidId;
            MMKVUtils.put("CACHE_ANDROIDID", result);
        } catch (Exception e) {
            result = "";
        }
        return result;
    }

    /**
     * Reads the MAC address of the current Wi-Fi connection from the application context.
     */
    public static String getMAC() {
        WifiManager wifiManager = (WifiManager) MyApp.getInstance().getApplicationContext()
              .getSystemService(Context.WIFI_SERVICE);

        return wifiManager.getConnectionInfo().getMacAddress();
    }
    /**
     * Creates a throwaway WebView only to read its default user agent string. Any exception during
     * creation leaves the result as an empty string.
     */
    public static String getUA() {
        String ua = "";
        try {
            WebView webview = new WebView(MyApp.getInstance().getContext());
            ua = webview.getSettings().getUserAgentString();
        } catch (Exception e) {

        }
        return ua;
    }

    /**
     * Returns the JVM "http.agent" property, which can be null if the property is unset.
     */
    public static String getHttpAgent(){
        String ua="";
        try{
            ua = System.getProperty("http.agent");
        }catch(Exception e){

        }
        return ua;
    }

    public interface OnOAIDCallbackListener {
        void success(String oaid);
    }
    /**
     * A cached OAID is delivered synchronously. Otherwise the DeviceID lookup is asynchronous,
     * caches a successful result and reports an error as "", so the callback is called exactly
     * once either way.
     */
    public static void getOAID(OnOAIDCallbackListener callback) {
        String oaid = MMKVUtils.getString("CACHE_OAID", null);
        if(oaid!=null) {
            callback.success(oaid);
            return;
        }

        DeviceID.getOAID(MyApp.getInstance().getContext(), new IGetter() {
            @Override
            public void onOAIDGetComplete(String result) {
                MMKVUtils.put("CACHE_OAID",result);
                callback.success(result);

            }

            @Override
            public void onOAIDGetError(Exception error) {
                callback.success("");
            }
        });
    }


    public interface OnIPCallbackListener {
        void success(String ip);
    }


    /**
     * Endpoints tried in order by getOutNetIP. Each one's response is parsed by its own index
     * branch, so reordering this array breaks the parsing.
     */
    private static String[] platforms = {"https://ip.useragentinfo.com/json","http://ip.json-json.com","https://whois.pconline.com.cn/ipJson.jsp?callback=getip"};
    /**
     * Resolves the public IP, reading CACHE_IP first. Otherwise it tries platforms[index] on a new
     * thread and recurses to index+1 on a non-200 response or any exception. When the list is
     * exhausted, it falls back to the Wi-Fi address. The listener is called on a background
     * thread.
     */
    public static void getOutNetIP(int index, OnIPCallbackListener onIPCallbackListener){
        String ip = MMKVUtils.getString("CACHE_IP", null);
        if(ip != null) {
            onIPCallbackListener.success(ip);
            return;
        }
        Context ctxt = MyApp.getInstance().getContext();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Each recursive call starts its own thread and checks the cache again before
                // moving to the next endpoint.
                if (index < platforms.length) {
                    try {
                        URL url = new URL(platforms[index]);
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("GET");
                        conn.setReadTimeout(5000);
                        conn.setConnectTimeout(5000);
                        conn.setDoInput(true);
                        conn.setUseCaches(false);
                        // Connect and read timeouts of 5000 ms each bound how long a single
                        // endpoint can stall before the next one is tried.
                        int responseCode = conn.getResponseCode();
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = conn.getInputStream(); // 获得输入流
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));// 取得输入流，并使用Reader读取
                            String line = "";
                            StringBuilder result = new StringBuilder();
                            while ((line = reader.readLine()) != null) {
                                result.append(line);
                            }
                            reader.close();
                            conn.disconnect();
                            // Endpoint 0 returns a JSON object with an "ip" field.
                            if(index==0){
                                JSONObject json = new JSONObject(result.toString());
                                String ip = json.getString("ip");
                                MMKVUtils.put("CACHE_IP",ip);
                                if (onIPCallbackListener != null) {
                                    onIPCallbackListener.success(ip);
                                }
                            }else if(index==1){
                                // Endpoint 1 returns the address as the whole body, so it is
                                // stored without parsing.
                                String ip = result.toString();
                                MMKVUtils.put("CACHE_IP",ip);
                                if (onIPCallbackListener != null) {
                                    onIPCallbackListener.success(ip);
                                }
                            }else if(index==2){
                                // Endpoint 2 wraps its JSON in a callback call such as
                                // getip({"ip":"..."}). The start index skips the "(" and the end
                                // index includes the "}" before ")", leaving only the object text.
                                String json = result.substring(result.indexOf("({") + 1, result.indexOf("})") + 1);
                                JSONObject jsonObject = new JSONObject(json);
                                String ip = jsonObject.getString("ip");
                                MMKVUtils.put("CACHE_IP",ip);
                                if (onIPCallbackListener != null) {
                                    onIPCallbackListener.success(ip);
                                }
                            }else{
                                if (onIPCallbackListener != null) {
                                    onIPCallbackListener.success(getInNetIp(ctxt));
                                }
                            }
                        } else {
                            conn.disconnect();
                            getOutNetIP(index + 1, onIPCallbackListener);//换下一个服务
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getOutNetIP(index + 1, onIPCallbackListener);
                    }
                } else {
                    // If every endpoint fails, the local Wi-Fi address is returned. It is not
                    // cached, so the next call tries the network again.
                    String ip = getInNetIp(ctxt);
                    if (onIPCallbackListener != null) {
                        onIPCallbackListener.success(ip);
                    }
                }
            }
        });
        thread.start();
    }
    /**
     * Turns Wi-Fi on if it is off, then converts the connection's integer IP address into dotted
     * form.
     */
    public static String getInNetIp(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {// 如果WIFI功能没开启，先打开
            wifiManager.setWifiEnabled(true);
        }
        // 获取WIFI管理器的连接信息
        WifiInfo info = wifiManager.getConnectionInfo();
        // 获取ip地址
        int ip = info.getIpAddress();
        return intToIp(ip);
    }
    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
                + "." + (i >> 24 & 0xFF);
    }

    /**
     * Unwraps ContextWrapper base contexts until an Activity is found. If the chain ends in a
     * context that is neither, it returns null.
     */
    public static Activity scanForActivity(Context cont) {
        if(cont == null) return null;
        else if(cont instanceof Activity) return (Activity)cont;
        else if(cont instanceof ContextWrapper) return scanForActivity(((ContextWrapper)cont).getBaseContext());

        return null;
    }
    public static void openWeixin(){
        Intent intent = MyApp.getInstance().getPackageManager().
                getLaunchIntentForPackage("com.tencent.mm");
        // 未安装对应应用时没有启动 Intent；从应用的 context 启动要新开任务栈
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getInstance().getContext().startActivity(intent);
    }
    /**
     * Same launch pattern as openWeixin for a different package. If that app is not installed, it
     * returns silently.
     */
    public static void openQQ(){
        Intent intent = MyApp.getInstance().getPackageManager().
                getLaunchIntentForPackage("com.tencent.mobileqq");
        if (intent == null) return;
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getInstance().getContext().startActivity(intent);
    }

    /**
     * Shows a "few jobs right now" tip at most three times per calendar day, tracked by a counter
     * keyed with the current date (yyyyMMdd). A new day starts again from zero.
     */
    public static void jobLoadTip(){
        int jobLoadTip = MMKVUtils.containsKey("JOB_LOAD_TIP_"+ TimeUtils.getCurrentTime("yyyyMMdd")) ? MMKVUtils.getInt("JOB_LOAD_TIP_"+ TimeUtils.getCurrentTime("yyyyMMdd"),0) : 0;
        if(jobLoadTip<3){
            int week = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            // On Sundays the tip shows at any hour. On other days it shows only from 0–8 and
            // 19–23. For example, 18:30 gives hour 18 and no tip, while 19:00 shows it.
            if(week==Calendar.SUNDAY){
                MMKVUtils.put("JOB_LOAD_TIP_"+TimeUtils.getCurrentTime("yyyyMMdd"),jobLoadTip+1);
                ToastUtils.showMiddle("当前为周日时间岗位较少，如果没有合适的岗位，请明天再来哦~",3000);
            }else{
                int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                if(hour<9 || hour>18){
                    MMKVUtils.put("JOB_LOAD_TIP_"+TimeUtils.getCurrentTime("yyyyMMdd"),jobLoadTip+1);
                    ToastUtils.showMiddle("当前为夜间岗位较少，如果没有合适的岗位，请工作时间再来哦~",3000);
                }
            }
        }
    }




}
