/*
 * Each public request builds a path and query string and hands it to get, along with a target
 * class and a success and a failure callback. get reads the response off the calling thread,
 * checks code, and binds the body to the class or picks the failure callback. It then posts
 * exactly one callback to the main looper. The single instance shares one pool and one Gson object
 * across all requests.
 */
package com.pridero.ae.https;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pridero.ae.ad.listener.OnOFFListener;
import com.pridero.ae.ad.util.Logger;
import com.pridero.ae.entity.CompositionDetail;
import com.pridero.ae.entity.CompositionKind;
import com.pridero.ae.entity.CompostionList;
import com.pridero.ae.entity.Phrase;
import com.pridero.ae.https.listener.OnCompositionDetailListener;
import com.pridero.ae.https.listener.OnCompositionKindListener;
import com.pridero.ae.https.listener.OnCompositionListListener;
import com.pridero.ae.https.listener.OnPhraseListener;
import com.pridero.ae.ui.fragment.news.entity.News;
import com.pridero.ae.ui.fragment.news.listener.OnNewsListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 后台请求：在后台线程请求 Urls.BASE_URL 下的接口，在主线程回调。
 * 返回 {"code":1,...} 为成功，其余 code 与 msg 交给失败回调；网络异常的 code 为 -1。
 */
public class RequestManager {
    private static final String TAG = "RequestManager";
    private static RequestManager instance;
    /**
     * A cached pool creates threads as needed and reuses idle ones, so concurrent requests do not
     * queue behind each other.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private final Gson mGson = new Gson();

    public static RequestManager getInstance() {
        if (instance == null) {
            synchronized (RequestManager.class) {
                if (instance == null) {
                    instance = new RequestManager();
                }
            }
        }
        return instance;
    }

    private interface OnSuccess<T> {
        void onSuccess(T body);
    }

    private interface OnFail {
        void onFail(int code, String msg);
    }

    /**
     * Success passes data.off as an int. A body without data or off throws inside the posted
     * callback on the main thread, outside the catch in get.
     */
    public void requestOFF(OnOFFListener listener) {
        get(Urls.OFF, JsonObject.class,
                body -> listener.onOffSuccess(body.getAsJsonObject("data").get("off").getAsInt()),
                listener::onOffFail);
    }

    public void compositionKind(OnCompositionKindListener listener) {
        get(Urls.KIND, CompositionKind.class, listener::onCompositionKindSuccess, listener::onCompositionKindFail);
    }

    /**
     * refreshFlg is not sent to the server. It only comes back through both callbacks, so the
     * listener knows which call the answer is for. For example, page 2, grade 3 and the rest 0
     * gives composition/list?page=2&grade=3&word=0&type=0&level=0.
     */
    public void compositionList(int page, int gradeId, int wordId, int typeId, int levelId, int refreshFlg,
                                OnCompositionListListener listener) {
        get(Urls.LIST + "?page=" + page + "&grade=" + gradeId + "&word=" + wordId + "&type=" + typeId
                        + "&level=" + levelId, CompostionList.class,
                body -> listener.onCompositionListSuccess(refreshFlg, body),
                (code, msg) -> listener.onCompositionListFail(code, msg, refreshFlg));
    }

    public void compositionDetail(int id, OnCompositionDetailListener listener) {
        get(Urls.DETAIL + "?id=" + id, CompositionDetail.class,
                listener::onCompositionDetailSuccess, listener::onCompositionDetailFail);
    }

    /**
     * The phrase is URL-encoded for the query and handed back unencoded along with the result.
     */
    public void queryPhrase(String phrase, OnPhraseListener listener) {
        get(Urls.PHRASE + "?word=" + encode(phrase), Phrase.class,
                body -> listener.onPhraseSuccess(body, phrase), listener::onPhraseFail);
    }

    /**
     * Only result.data of the parsed News reaches the listener.
     */
    public void requestNews(String type, OnNewsListener listener) {
        get(Urls.NEWS + "?type=" + encode(type), News.class,
                body -> listener.onNewsSuccess(body.getResult().getData()), listener::onNewsFail);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a standard charset every Java platform supports, so this branch exists only
            // to satisfy the checked exception.
            throw new IllegalStateException(e);
        }
    }

    private <T> void get(String path, Class<T> type, OnSuccess<T> success, OnFail fail) {
        final String url = Urls.BASE_URL + path;
        mExecutor.execute(() -> {
            Runnable answer;
            try {
                // Parsing into a generic JsonObject first lets code be read before the body is
                // bound to the target class.
                JsonObject json = mGson.fromJson(read(url), JsonObject.class);
                int code = json.get("code").getAsInt();
                if (code == 1) {
                    // Binds the tree already parsed, so the response text is parsed only once.
                    T body = mGson.fromJson(json, type);
                    answer = () -> success.onSuccess(body);
                } else {
                    String msg = json.get("msg").getAsString();
                    answer = () -> fail.onFail(code, msg);
                }
            } catch (Exception e) {
                Logger.outPut(TAG, url + " : " + e);
                answer = () -> fail.onFail(-1, "网络异常");
            }
            // A new main-looper Handler posts the one chosen callback, so listeners may touch
            // views.
            new Handler(Looper.getMainLooper()).post(answer);
        });
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Connecting waits up to 5 s and each read waits up to 10 s. A timeout throws and ends in
        // the -1 failure.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies 4096-byte chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decodes the bytes as UTF-8 whatever charset the server declares.
            return out.toString("UTF-8");
        } finally {
            // try-with-resources closes the stream before finally runs, and disconnect runs even
            // when reading fails.
            connection.disconnect();
        }
    }
}
