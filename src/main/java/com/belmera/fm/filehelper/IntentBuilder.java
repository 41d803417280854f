/*
 * Builds and launches intents that open or share local files. viewFile and buildSendFile both take
 * a MIME type from the file extension through getMimeType. When that type is unknown, viewFile
 * hands off to showFilePicker, which asks the user for a category in a dialog and then launches a
 * view intent with a matching wildcard type. Files are exposed through the FileProvider authority
 * when sharing and when viewing on API 24 and later; older versions view them through plain file
 * URIs.
 */
package com.belmera.fm.filehelper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.belmera.fm.base.BaseActivity;
import com.belmera.fm.callback.DialogClickListener;
import com.belmera.fm.pojo.FileInfo;
import com.belmera.fm.widget.OpenFileDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class IntentBuilder {

    public static void viewFile(BaseActivity activity, String path) {
        String type = getMimeType(path);
        File file = new File(path);
        Uri uri;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // From Android N, file URIs passed to other apps are rejected, so a content URI with a
        // temporary read grant is used here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //处理nougat版本以上
            uri = FileProvider.getUriForFile(activity, "com.folder.management.fileProvider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, type);
            if (type == null || TextUtils.equals(type, "*/*")) {
                showFilePicker(activity, uri);
                return;
            }
            intent.setDataAndType(uri, type);
        } else {
            if (TextUtils.isEmpty(type) || TextUtils.equals(type, "*/*")) {
                uri = Uri.fromFile(file);
                showFilePicker(activity, uri);
                return;
            }
            uri = Uri.fromFile(file);
            intent.setDataAndType(uri, type);
        }
        // Checks for a handler first so that a missing handler shows a toast instead of making
        // startActivity throw; the catch still covers a launch that fails anyway.
        if (activity.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            Toast.makeText(activity, "没有打开该文件的应用", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "没有打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    public static void showFilePicker(BaseActivity context, final Uri file) {
        OpenFileDialog.newDialog().show(context.getSupportFragmentManager(), new DialogClickListener() {
            @Override
            public void onConfirmClicked(String type) {
                String mimeType = "*/*";
                switch (type) {
                    case "txt":
                        mimeType = "text/plain";
                        break;
                    case "audio":
                        mimeType = "audio/*";
                        break;
                    case "video":
                        mimeType = "video/*";
                        break;
                    case "image":
                        mimeType = "image/*";
                        break;
                }
                Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(file, mimeType);
                try {
                    context.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(context, "没有打开该文件的应用", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelClicked() {

            }
        });
    }

    public static Intent buildSendFile(Context context, List<FileInfo> selectedItems) {
        ArrayList<Uri> uriList = new ArrayList<>();
        String mimeType = "*/*";
        // Directories are skipped. mimeType is overwritten for each file, so only the last file's
        // type survives, and it is used only when exactly one file remains.
        for (FileInfo fileInfo : selectedItems) {
            if (fileInfo.isDir()) {
                continue;
            }
            File file = new File(fileInfo.getFilePath());
            mimeType = getMimeType(fileInfo.getFileName());
            uriList.add(FileProvider.getUriForFile(context, "com.folder.management.fileProvider", file));
        }
        // Returns null when the selection is empty or holds only directories, so callers must
        // check for null.
        if (uriList.size() == 0) {
            return null;
        }
        boolean sendMultipleFiles = uriList.size() > 1;
        Intent intent;
        // Several files get a wildcard type because their individual types may differ.
        if (sendMultipleFiles) {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

            intent.setType("*/*");
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        } else {
            intent = new Intent(Intent.ACTION_SEND);

            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
        }
        return intent;
    }

    private static String getMimeType(String path) {
        int dot = path.lastIndexOf('.');
        if (dot == -1) {
            return "*/*";
        }
        String extension = path.substring(dot + 1, path.length()).toLowerCase();
        String type = MimeUtils.guessMimeTypeFromExtension(extension);

        // The mtz extension is forced to a fixed type after the lookup, overriding whatever
        // MimeUtils returned.
        if (extension.equals("mtz")) {
            type = "application/miui-mtz";
        }

        return type != null ? type : "*/*";
    }

}
