/*
 * Robolectric tests that start the about screen and check its title, version text and update
 * button, and that the toolbar back button finishes it. They also check IntentBuilder's view and
 * send intents for files in a temporary external storage folder. The view tests add or withhold a
 * viewer through the package manager shadow and answer the type dialog.
 */
package com.belmera.fm.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.widget.ImageButton;

import com.belmera.fm.filehelper.IntentBuilder;
import com.belmera.fm.pojo.FileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private final AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
    private final File dir = new File(System.getProperty("java.io.tmpdir"), "fm-external");

    {
        // FileProvider caches the first external root that it reads.
        ShadowEnvironment.setExternalStorageDirectory(dir.toPath());
        // Creates the folder so that FileInfo(dir) reports a directory; if the folder is already
        // there, mkdirs returns false, which is ignored.
        dir.mkdirs();
    }

    @Test
    public void opensWithTitleVersionAndButton() {
        assertEquals("关于", activity.toolbar.getTitle());
        assertEquals("V1.0.5", activity.tvVersion.getText());
        assertEquals("检查更新", activity.btnCheckVersion.getText());
    }

    @Test
    public void eachPressOfTheButtonAsksForAnUpgradeCheck() {
        activity.btnCheckVersion.performClick();
        ShadowLooper.idleMainLooper();
        activity.btnCheckVersion.performClick();
        // Each check logs once under the tag Beta, so two presses give two entries.
        assertEquals(2, ShadowLog.getLogsForTag("Beta").size());
    }

    @Test
    public void backControlFinishesTheActivity() {
        // Clicks every ImageButton child, the navigation back button among them.
        for (int i = 0; i < activity.toolbar.getChildCount(); i++) {
            if (activity.toolbar.getChildAt(i) instanceof ImageButton) {
                activity.toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    private Uri uriOf(String name) {
        // Builds the content URI the intents under test are expected to carry for a file in dir.
        return FileProvider.getUriForFile(activity, "com.folder.management.fileProvider", new File(dir, name));
    }

    @Test
    public void viewFileToastsWithoutAViewerAndOpensInOne() {
        // No activity resolves the view intent yet, so viewFile only shows a toast and starts
        // nothing.
        IntentBuilder.viewFile(activity, dir + "/a.pdf");
        assertEquals("没有打开该文件的应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uriOf("a.pdf"), "application/pdf");
        // Registers a resolver for exactly this intent, so the second call finds a viewer.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(view, new ResolveInfo());
        IntentBuilder.viewFile(activity, dir + "/a.pdf");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertTrue(view.filterEquals(started));
        // The flags must be the read grant alone, which lets the viewer open the content URI.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, started.getFlags());
    }

    @Test
    public void filePickerStartsTheChosenTypeOnConfirmAndNothingOnCancel() {
        Uri uri = uriOf("a.qqq");
        // Cancel runs first and must start nothing, which the null check at the top of the second
        // pass confirms.
        for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertNull(shadowOf(activity).getNextStartedActivity());
            IntentBuilder.viewFile(activity, dir + "/a.qqq");
            ShadowLooper.idleMainLooper();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // Row 3 is the fourth option, which OpenFileDialog maps to "image".
            dialog.getListView().performItemClick(null, 3, 3); // 图片
            dialog.getButton(button).performClick();
            ShadowLooper.idleMainLooper();
        }
        assertTrue(new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/*").filterEquals(shadowOf(activity).getNextStartedActivity()));
    }

    @Test
    public void buildSendFileSendsFilesAndSkipsFolders() {
        // dir exists as a folder, while a.txt does not exist and so counts as a file.
        FileInfo folder = new FileInfo(dir);
        FileInfo txt = new FileInfo(new File(dir, "a.txt"));

        // Once the folder is dropped, one file remains, giving ACTION_SEND with a single stream
        // URI.
        Intent one = IntentBuilder.buildSendFile(activity, Arrays.asList(folder, txt));
        assertTrue(new Intent(Intent.ACTION_SEND).setType("text/plain").filterEquals(one));
        assertEquals(uriOf("a.txt"), one.getParcelableExtra(Intent.EXTRA_STREAM));

        Intent several = IntentBuilder.buildSendFile(activity, Arrays.asList(txt, new FileInfo(new File(dir, "b.pdf"))));
        assertEquals(Arrays.asList(uriOf("a.txt"), uriOf("b.pdf")), several.getParcelableArrayListExtra(Intent.EXTRA_STREAM));

        // A list holding only folders leaves nothing to send, so the result is null.
        assertNull(IntentBuilder.buildSendFile(activity, Arrays.asList(folder)));
    }
}
