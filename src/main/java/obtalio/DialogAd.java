/*
 * Shows one randomly chosen ad in a modal dialog with title, description, app icon and an action
 * button. loadAd must run before show or close, since it creates the dialog. The icon callback
 * reports when the ad is ready, show opens the dialog and then runs exposure tracking, and close
 * dismisses the dialog before the base close runs.
 */
package obtalio;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ly.multi.http.Imageloader;
import com.ly.multi.router.LoadListener;
import com.ly.multi.utils.view.BaseDialog;
import com.ly.multi.utils.view.RecShapeTextView;

import java.util.List;

public class DialogAd extends AdHandler {

    private BaseDialog dialog;
    private RecShapeTextView button;


    public DialogAd(Activity activity) {
        super(activity);
    }

    @Override
    public void initView(List<AdResponse2> data, LoadListener listener) {
        loadAd(data, listener);
    }

    public void loadAd(List<AdResponse2> adBean, final LoadListener listener) {
        currentAd = adBean.get((int) (Math.random() * adBean.size()));

        AdCardView view = new AdCardView(activity, new DialogClickListener(this));
        rootView = view.getRoot();
        dialog = new BaseDialog(activity);
        // The width is 0.8 times the screen width (864 px on a 1080 px screen); the height follows
        // the content.
        dialog.contentView(rootView)
                .layoutParams(new FrameLayout.LayoutParams((int) (0.8 * getScreenWidth()), ViewGroup.LayoutParams.WRAP_CONTENT))
                .canceledOnTouchOutside(false)
                .setBackCancel(false);

        //填充 数据content
        ImageView imageView = view.getImage();
        view.getTitle().setText(currentAd.getTitle());
        view.getDesc().setText(currentAd.getDescription());
        button = view.getButton();
        button.setText("查看详情");
        if (currentAd.getDownloadLink() != null && !currentAd.getDownloadLink().equals("")) {
            button.setText("立即安装");
        }

        // The app icon, not listImg, is this ad's only image, so an ad with an empty listImg still
        // loads here.
        new Imageloader(activity).tag(tag).url(currentAd.getAppIcon())
                .width(200)
                .height(200)
                .into(imageView)
                .load(new DialogImageCallback(this, activity, imageView, listener));


    }

    @Override
    public void show() {
        dialog.show();
        // Exposure is reported only after the dialog has been shown.
        onShowed();
    }

    @Override
    public void close() {
        dialog.dismiss();
        super.close();
    }

    @Override
    public void reset() {
        super.reset();
        // Restores the primary colour and install label that onProgress replaced.
        button.setColorFill(Constants.COLOR_PRIMARY).setBg();
        button.setText("立即安装");

    }

    @Override
    public void onProgress(int progress) {
        super.onProgress(progress);
        button.setColorFill(Constants.COLOR_GRAY).setBg();
        button.setText("下载中" + progress + "%");
    }
}
