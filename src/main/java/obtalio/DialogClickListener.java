/*
 * Maps the card's action callback to destroying the dialog ad, and view clicks to its click
 * handling.
 */
package obtalio;

import android.view.View;

class DialogClickListener implements AdCardView.CardListener {
    final DialogAd owner;

    DialogClickListener(DialogAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        owner.destroy();
    }

    @Override
    public void onViewClick(View v) {
        owner.onClicked(v);
    }
}
