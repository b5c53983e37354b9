/*
 * Builds one JgConfigBean the first time getInstance is called, filling each field from the
 * key/value data that MySDK holds under the "jiguang" entry. getConfig hands that bean out wrapped
 * in a one-element array. Because the constructor reads everything once, MySDK must already hold
 * its data before the first getInstance call, and later changes are never picked up. Missing
 * entries are logged and replaced with "" or false, so no bean field is left null by the lookup
 * helpers.
 */
package com.callevex;

import android.util.Log;

import com.ly.multi.router.bean.JgConfigBean;
import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;

public class MultiConfigUtils {
    private JgConfigBean jgConfigBean = new JgConfigBean();//配置文件数据

    private MultiConfigUtils() {
        jgConfigBean.setPackageName(getStringV("jiguang","pkName"));
        jgConfigBean.setChannelId(getStringV("jiguang","channelId"));
        jgConfigBean.setDevKey(getStringV("jiguang","devKey"));
        jgConfigBean.setDevSecret(getStringV("jiguang","devSecret"));
        jgConfigBean.setSplashId(getStringV("jiguang","spsid"));
        jgConfigBean.setBannerId(getStringV("jiguang","bid"));
        jgConfigBean.setInterId(getStringV("jiguang","spoid"));
        jgConfigBean.setNativeId(getStringV("jiguang","nativeId"));
        jgConfigBean.setVideoId(getStringV("jiguang","awardid"));
        jgConfigBean.setDebug(getBoolean("jiguang","debug"));
    }

    /**
     * Returns "" both when the whole entry is absent and when just the key is absent, so the
     * caller cannot tell these two cases apart.
     */
    private String getStringV(String appName,String key){
        AdIdModel idModel = MySDK.getIdModel(appName);
        if (idModel==null){
            Log.e("MultiConfigUtils","未配置"+appName+"的数据");
            return "";
        }else{
            String v = idModel.getStringV(key);
            if (v==null){
                Log.e("MultiConfigUtils","未配置"+appName+"-"+key+"的数据");
                return "";
            }else{
                return v;
            }
        }
    }

    private boolean getBoolean(String appName,String key){
        AdIdModel idModel = MySDK.getIdModel(appName);
        if (idModel==null){
            Log.e("MultiConfigUtils","未配置"+appName+"的数据");
            return false;
        }else{
            String v = idModel.getStringV(key);
            // An empty string counts as unset here, unlike getStringV, which returns "" as a
            // normal value.
            if (v==null||v.equals("")){
                Log.e("MultiConfigUtils","未配置"+appName+"-"+key+"的数据");
                return false;
            }else{
                try{
                    // parseBoolean gives true only for "true" in any letter case; other text such
                    // as "yes" or "1" gives false.
                    return Boolean.parseBoolean(v);
                }catch (Exception e){
                    Log.e("MultiConfigUtils","未配置正确类型的"+appName+"-"+key+"的数据");
                    return false;
                }
            }
        }
    }

    /**
     * The JVM initializes this holder class on first access, once, so the instance is built lazily
     * by the first getInstance call.
     */
    private static class MultiConfigUtilsFactory {
        private static MultiConfigUtils instance = new MultiConfigUtils();
    }

    public static MultiConfigUtils getInstance() {
        return MultiConfigUtils.MultiConfigUtilsFactory.instance;
    }

    /**
     * Each call returns a new array, but it always wraps the same bean.
     */
    public Object[] getConfig(){
        return new Object[]{jgConfigBean};
    }


}
