package obtalio;

import com.ly.multi.router.VideoActivity;

public class ConfirmDialogCallback implements CancelConfirmView.CancelConfirmListener {
    final VideoActivity activity;

    public ConfirmDialogCallback(VideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Tells the VideoController registered under this ad's flag, if there is one, that the video
     * was skipped, before finishing the activity.
     */
    @Override
    public void onConfirm() {
        activity.getExitDialog().dismiss();
        KeyedObject keyedObject = CallbackRegistry.getInstance().findCallback(activity.getAdInfo().getFlag(),  VideoController.class);
        if (keyedObject != null) {
            ((VideoController) keyedObject).onPlaySkip();
        }


        activity.finish();


    }

    @Override
    public void onCancel() {
        activity.getExitDialog().dismiss();

    }
}
