/*
 * Shows a single-choice dialog for how to open a file (text, audio, video or image). The confirm
 * button reports the picked type, and cancel reports a cancel, to the listener passed to show.
 */
package com.belmera.fm.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.belmera.fm.callback.DialogClickListener;

public class OpenFileDialog extends DialogFragment {
    /**
     * Same order as the four labels in onCreateDialog, so confirming on the fourth row passes
     * "image".
     */
    private static final String[] TYPES = {"txt", "audio", "video", "image"};

    private DialogClickListener listener;
    /**
     * Index of the selected row, starting at 0, which preselects the first type; each tap updates
     * it.
     */
    private int checked;

    public static OpenFileDialog newDialog() {
        return new OpenFileDialog();
    }

    /**
     * The buttons call listener, so it is stored here before the dialog is shown.
     */
    public void show(FragmentManager manager, DialogClickListener listener) {
        this.listener = listener;
        show(manager, "OpenFileDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity()).setTitle("打开方式")
                .setSingleChoiceItems(new String[] {"文本", "音频", "视频", "图片"}, checked, (dialog, which) -> checked = which)
                .setPositiveButton("确定", (dialog, which) -> listener.onConfirmClicked(TYPES[checked]))
                .setNegativeButton("取消", (dialog, which) -> listener.onCancelClicked())
                .create();
    }
}
