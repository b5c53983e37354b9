// Stand-in for NGA ads SDK: a ready interstitial, shown in a dialog.
package cn.sirius.nga.properties;

import android.app.Dialog;
import android.view.View;

/** showAd opens the dialog; its close mark or closeAd closes it. */
public class NGAInsertController implements NGAdController {

    private final NGAProperties properties;
    private Dialog dialog;

    NGAInsertController(NGAProperties properties) {
        this.properties = properties;
    }

    @Override
    public void showAd() {
        dialog = new Dialog(properties.activity);
        dialog.setCancelable(false);
        dialog.setContentView(StandInAdView.make(properties.activity, "NGA interstitial " + properties.posId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                properties.clicked();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAd();
            }
        }));
        dialog.show();
        properties.showed();
    }

    /** Nothing is pending in the stand-in: the load has already been answered. */
    public void cancelAd() {
    }

    public void closeAd() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            properties.closed();
        }
    }
}
