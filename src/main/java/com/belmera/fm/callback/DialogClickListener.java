/*
 * Receives a dialog's confirm, with the chosen type string, or its cancel.
 */
package com.belmera.fm.callback;

public interface DialogClickListener {
    void onConfirmClicked(String type);

    void onCancelClicked();
}
