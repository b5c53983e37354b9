/*
 * Shows one full-size image ad in a FrameLayout and keeps per-entry show and click budgets in a
 * serialized config file in the app cache directory. initView reads the cached config and uses the
 * first entry whose show and click counts are both still positive. Only when no entry qualifies
 * does it fetch the JSON config, parse the "push" array into entries, save them and start at entry
 * 0. addView downloads the chosen entry's image and adds it with a close button, then reports
 * through the UIListener. onShowed and the image's click handler decrement the counts and write
 * the file back, so a later initView skips spent entries.
 */
package com.ly.adly.onepic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ly.adly.bean.Config_vivoBean;
import com.ly.adly.common.ContainerUI;
import com.ly.adly.common.UIListener;
import com.ly.adly.net.BitmapCacheCallbackImpl;
import com.ly.common.utils.JsonUtils;
import com.ly.common.utils.MarketUtils;
import com.ly.common.utils.ScreenUtils;
import com.ly.common.utils.SerializableUtils;
import com.ly.common.view.CloseImageView;
import com.ly.http.HttpUtils;
import com.ly.http.StringCallbackImpl;
import com.ly.common.utils.LogUtils;
import com.callevex.sdk.Configure;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContainerOnePic1280x720UI extends ContainerUI {
    /**
     * Index of the entry being shown; set by initView, then read by addView and onShowed.
     */
    private int currentIndex = 0;
    private String URL_JSON = "https://config.example/id/config_vivo.json";
    /**
     * Stays null when there is no online URL, and obj2File then writes nothing.
     */
    private File file_seria;
    private Config_vivoBean config_vivoBean;
    private UIListener uiListener;

    public ContainerOnePic1280x720UI(Context context, Object tag) {
        super(context, tag);
        rootView = new FrameLayout(context);
        // ARGB value: black with alpha 0x11, so only a faint tint.
        rootView.setBackgroundColor(0x11000000);
        URL_JSON = Configure.getOnlineUrl(context);
        // Without a URL there is no cache file, and the request in initView fails.
        if (URL_JSON == null || "".equals(URL_JSON)) {
            System.out.println("======url:" + URL_JSON);
        } else {
            int index = URL_JSON.lastIndexOf("/");
            // The substring keeps the leading slash, so a URL ending in "/c.json" gives the file
            // "c.json" inside the cache directory.
            String fileName = URL_JSON.substring(index, URL_JSON.length());
            file_seria = new File(context.getCacheDir() + fileName);
        }

    }

    @Override
    public void onShowed() {
        // Relies on initView having loaded config_vivoBean and set currentIndex; each show spends
        // one unit of the entry's show budget and persists it.
        Config_vivoBean.ListBean listBean = config_vivoBean.getList().get(currentIndex);
        listBean.setShow(listBean.getShow() - 1);
        obj2File();
    }

    @Override
    public void initView(final UIListener uiListener) {
        this.uiListener = uiListener;
        // Reading the file on every init picks up the counts already spent in earlier shows and
        // clicks.
        config_vivoBean = (Config_vivoBean) SerializableUtils.file2Obj(file_seria);

        if (config_vivoBean != null) {
            List<Config_vivoBean.ListBean> list = config_vivoBean.getList();
            for (int i = 0; i < list.size(); i++) {
                Config_vivoBean.ListBean listBean = list.get(i);
                // Both budgets must remain: with defaults of 5 shows and 2 clicks, an entry
                // clicked twice is skipped even with shows left.
                if (listBean.getShow() > 0 && listBean.getClick() > 0) {
                    currentIndex = i;
                    LogUtils.log("缓存", i);
                    addView();
                    // Returning here skips the network request entirely while any cached entry
                    // still qualifies.
                    return;
                }
            }
        }

        // The request carries the app key and channel from the manifest metadata, and it is tagged
        // with the container's tag.
        HttpUtils.getInstance().get(URL_JSON)
                .params("umid", Configure.getMetaByKey(context, "UMENG_APPKEY"))
                .params("channel", Configure.getChannel(context))
                .tag(tag)
                .enqueue(new StringCallbackImpl() {
                    @Override
                    public void onSuccess(String response) {
                        // The backslash-stripped copy is only logged; parsing below uses the raw
                        // response.
                        String url_delNoEscape = response.replaceAll("\\\\", "");
                        LogUtils.log("单图广告JSON", url_delNoEscape);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "ad_datas" is read as a string and parsed a second time before its
                            // "push" array is taken.
                            JSONArray array = new JSONObject(jsonObject.getString("ad_datas")).getJSONArray("push");

                            config_vivoBean = new Config_vivoBean();
                            List<Config_vivoBean.ListBean> list = new ArrayList<Config_vivoBean.ListBean>();
                            for (int i = 0; i < array.length(); i++) {
                                try {
                                    // A malformed element fails the whole load with code 3 and
                                    // returns before the list is saved, so the old cache file is
                                    // left unchanged.
                                    JSONObject bean = array.getJSONObject(i);
                                    JsonUtils bean_utils = new JsonUtils(bean);

                                    Config_vivoBean.ListBean listBean = new Config_vivoBean.ListBean();
                                    listBean.setTitle(bean_utils.getString("title", ""));
                                    listBean.setMarket(bean_utils.getString("market", ""));
                                    listBean.setSlogan(bean_utils.getString("slogan", ""));
                                    listBean.setPkgName(bean_utils.getString("pkgName", ""));
                                    listBean.setIcon(bean_utils.getString("icon", ""));
                                    listBean.setFimage(bean_utils.getString("fimage", ""));
                                    listBean.setImg1280(bean_utils.getString("img1280", ""));
                                    // Missing counts default to 5 shows and 2 clicks.
                                    listBean.setShow(bean_utils.getInt("show", 5));
                                    listBean.setClick(bean_utils.getInt("click", 2));
                                    list.add(listBean);
                                } catch (JSONException e) {
                                    LogUtils.log("JSON异常" + e.getMessage());
                                    uiListener.onViewInitFailed(3, "单图广告加载失败，JSON数据解析异常," + e.getMessage());
                                    e.printStackTrace();
                                    return;
                                }
                            }
                            config_vivoBean.setList(list);
                            // The fresh list replaces the cache and its counts, and display starts
                            // from entry 0. An empty "push" array has nothing to show.
                            obj2File();
                            currentIndex = 0;
                            if (list.isEmpty()) {
                                uiListener.onViewInitFailed(3, "单图广告加载失败，没有广告数据");
                                return;
                            }
                            addView();
                        } catch (JSONException e) {
                            uiListener.onViewInitFailed(3, "单图广告加载失败，JSON数据解析异常," + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoding(long current, long length) {

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        // Failure codes used here: 1 for the config request, 2 for the image
                        // download, 3 for a parse error or an empty list.
                        uiListener.onViewInitFailed(1, "单图广告加载失败," + errorMsg);
                    }
                });
    }

    private void obj2File() {
        if (file_seria != null) {
            // The whole config, with the counts of every entry, is rewritten on each change.
            SerializableUtils.obj2File(file_seria, config_vivoBean);
        }
    }

    private void addView() {
        // Final so the click handler below keeps decrementing this same entry.
        final Config_vivoBean.ListBean listBean = config_vivoBean.getList().get(currentIndex);
        HttpUtils.getInstance()
                .get(listBean.getImg1280()).tag(tag)
                .enqueue(new BitmapCacheCallbackImpl(context, listBean.getImg1280(), 800, 800) {
                    @Override
                    public void onSuccess(Bitmap response) {
                        ImageView iv_content = new ImageView(context);
                        FrameLayout.LayoutParams lp_iv = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        iv_content.setImageBitmap(response);
                        iv_content.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        iv_content.setLayoutParams(lp_iv);
                        // The image is added first and the close button last, so the button draws
                        // above it in the top-right corner.
                        rootView.addView(iv_content);
                        iv_content.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click budget is spent and saved before the store page opens
                                // and the listener is told.
                                listBean.setClick(listBean.getClick() - 1);
                                obj2File();
                                MarketUtils.toPlay(context, listBean.getPkgName(), listBean.getMarket());
                                uiListener.onClicked(v);
                            }
                        });

                        CloseImageView closeImageView = new CloseImageView(context, Color.WHITE, 4);
                        closeImageView.setBackgroundColor(0x11000000);
                        // 5dp of padding on each side inside a 20dp square leaves a 10dp area for
                        // the cross.
                        closeImageView.setPadding(
                                ScreenUtils.dp2px(context, 5)
                                , ScreenUtils.dp2px(context, 5)
                                , ScreenUtils.dp2px(context, 5)
                                , ScreenUtils.dp2px(context, 5));
                        FrameLayout.LayoutParams lp_close = new FrameLayout.LayoutParams(
                                ScreenUtils.dp2px(context, 20)
                                , ScreenUtils.dp2px(context, 20)
                        );
                        lp_close.gravity = Gravity.RIGHT | Gravity.TOP;
                        closeImageView.setLayoutParams(lp_close);
                        closeImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The button only notifies the listener; removing the view is up
                                // to the container.
                                uiListener.onClosed();
                            }
                        });
                        rootView.addView(closeImageView);
                        if (uiListener != null) {
                            uiListener.onViewInitSuccess();
                        }
                    }

                    @Override
                    public void onLoding(long current, long length) {

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        uiListener.onViewInitFailed(2, "单图广告加载失败，无法获取图片," + errorMsg);
                    }
                });

    }

}
