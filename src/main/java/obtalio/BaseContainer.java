/*
 * The base for ad containers that place a root view over the activity's decor view. It provides
 * shared helpers for opening a web page, for starting an APK download through DownloadService
 * after a write permission check, and for caching a video file. onProgress sets the downloading
 * flag and reset clears it; startDownloadService ignores requests while the flag is set.
 * DownloadPermissionListener fills serviceIntent and serviceConnection, and onClosed releases
 * them; close and destroy both run onClosed first. cancelNet cancels network calls by the tag
 * value.
 */
package obtalio;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ly.multi.http.HttpUtils;
import com.ly.multi.router.Container;
import com.ly.multi.router.ContainerManager;
import com.ly.multi.router.DownloadService;
import com.ly.multi.router.LoadListener;
import com.ly.multi.router.RouterBroadcastReceiver;
import com.ly.multi.router.WebViewActivity;
import com.ly.multi.utils.utils.FileUtils;
import com.ly.multi.utils.utils.PermissionUtils;
import com.ly.common.utils.ScreenUtils;

import java.io.File;
import java.io.IOException;

public abstract class BaseContainer<T> implements Container<T>, ContainerCallback {

    protected Activity activity;
    protected DownloadService.DownloadBinder downloadBinder;
    /**
     * Used as the cancellation tag by cancelNet. Containers that keep this default all share the
     * same tag.
     */
    protected Object tag = "tag";
    protected ViewGroup rootView;
    protected ServiceConnection serviceConnection;
    protected Intent serviceIntent;
    /**
     * Set by onProgress and cleared by reset. It blocks repeat calls to startDownloadService.
     */
    protected boolean downloading = false;

    public BaseContainer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        // Requires setRootView to have been called first. The view is detached from any earlier
        // parent, because Android allows a View only one parent.
        ViewGroup content = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        content.addView(rootView);
        onShowed();
    }

    public void setRootView(ViewGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    public void close() {
        // Releases the download service first, then cancels network calls, then detaches the view.
        // Unlike show, this tolerates a null rootView.
        onClosed();
        cancelNet();
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void destroy() {
        // After destroy, rootView is still referenced but empty, and ContainerManager no longer
        // holds this container.
        close();
        if (rootView != null) {
            rootView.removeAllViews();
        }
        ContainerManager.getInstance().removeContainer(this);
    }

    @Override
    public void cancelNet() {
        HttpUtils.getInstance().cancelByTag(tag);
    }

    @Override
    public void onClosed() {
        // serviceIntent is set only after write permission was granted for a download. Containers
        // that never downloaded skip this block.
        if (serviceIntent != null) {
            activity.unbindService(serviceConnection);
            activity.stopService(serviceIntent);
        }
    }

    @Override
    public void onClicked(View view) {
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void initView(T data, LoadListener listener) {
    }

    protected void openWebView(String url) {
        Intent webView = new Intent(activity, WebViewActivity.class);
        webView.putExtra("INTENT_WEBVIEW_URL", url);
        activity.startActivity(webView);
    }

    protected void startDownloadService(String path, RouterBroadcastReceiver receiver) {
        // While a download is reporting progress, further requests are dropped without notice.
        if (!downloading) {
            PermissionUtils.checkWrite(activity, new DownloadPermissionListener(this, receiver, path));
        }
    }

    public String cacheVideo(String videoUrl, String videoFormat, final LoadListener listener) {
        // The file name is the URL text after the last slash plus the format. For example,
        // ".../media/clip01" with "mp4" gives "clip01.mp4" in the MultiDataAdSdk folder on
        // external storage.
        String localPath = videoUrl.substring(videoUrl.lastIndexOf("/") + 1, videoUrl.length()) + "." + videoFormat;
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "MultiDataAdSdk" + File.separator
                + localPath;
        try {
            String cacheDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "MultiDataAdSdk").getCanonicalPath();
            // Rejects any target whose canonical path is not inside the cache folder. It reports
            // the failure to the listener and returns an empty string, which callers receive as
            // the path.
            if (!new File(path).getCanonicalPath().startsWith(cacheDir + File.separator)) {
                listener.onLoadFailed("视频缓存失败,无法创建文件");
                return "";
            }
            FileUtils.createFile(path);
        } catch (IOException e) {
            e.printStackTrace();
            listener.onLoadFailed("视频缓存失败,无法创建文件");
            return "";
        }
        Toast.makeText(activity, "正在加载视频...", Toast.LENGTH_SHORT).show();
        // The download runs asynchronously, so the path is returned before the file is complete.
        // VideoDownloadCallback writes to that path and notifies the listener.
        HttpUtils.getInstance()
                .get(videoUrl)
                .enqueue(new VideoDownloadCallback(this, path, listener));
        return path;
    }

    @Override
    public void reset() {
        downloading = false;
    }

    @Override
    public void onProgress(int progress) {
        downloading = true;
    }

    @Override
    public Object getTag() {
        // setTag ignores null, so tag is null here only if a subclass assigns it directly; the
        // default is then restored.
        if (this.tag == null) {
            this.tag = "tag";
        }
        return this.tag;
    }

    @Override
    public void setTag(Object tag) {
        if (tag != null) {
            this.tag = tag;
        }
    }

    @Override
    public String getKey() {
        // The key is the identity-based hash as text. CallbackRegistry lookups match on this
        // value.
        return String.valueOf(hashCode());
    }

    @Override
    public void onShowed() {
    }

    public int getScreenWidth() {
        return ScreenUtils.getScreenWidth(activity);
    }

    public int getScreenHeight() {
        return ScreenUtils.getScreenHeight(activity);
    }
}
