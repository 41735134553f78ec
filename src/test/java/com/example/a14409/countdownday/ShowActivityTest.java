/*
 * Checks the entry detail screen and its background picker. ShowActivity is opened with an entry
 * in the CompileData extra. Its background icon asks for camera and storage permissions, then
 * offers a two-choice dialog, and each choice starts an activity for a result. The gallery image
 * or camera photo comes back through receiveResult, and its path is stored in SaveShare under
 * "image". The tests then poll until the background becomes a BitmapDrawable. Small PNGs are
 * written with ImageIO on the host JVM so the code has real files to decode. ImageSelectTool's
 * handling of a view rebound to another file is checked on its own.
 */
package com.example.a14409.countdownday;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.presenter.Constents;
import com.example.a14409.countdownday.ui.activity.ImageSelectActivity;
import com.example.a14409.countdownday.ui.activity.ShowActivity;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.ImageSelectTool;
import com.example.a14409.countdownday.utils.SaveShare;
import com.example.a14409.countdownday.utils.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import static com.example.a14409.countdownday.TestSupport.entry;
import static com.example.a14409.countdownday.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Static flag shared with other screens, cleared so a value left by another test has no
        // effect.
        Constents.ISRESU = false;
    }

    private ActivityController<ShowActivity> open() {
        // Nothing is inserted into the database for this screen. It shows the entry carried in the
        // intent, as showsTheTitleAndDayCount confirms.
        Intent intent = new Intent(app, ShowActivity.class).putExtra("CompileData", entry("生日", "2030-6-15", "0", "#EC4A48"));
        return Robolectric.buildActivity(ShowActivity.class, intent).setup();
    }

    private ShowActivity show() {
        return open().get();
    }

    /**
     * Grants the permissions, taps the background icon and picks one of the dialog's two choices.
     */
    private Intent choose(ShowActivity activity, int choice) {
        // Granting first makes the click open the dialog directly instead of a permission request.
        // The request path is covered by aDenialShowsTheToastAndNoDialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.bg_modification).performClick();
        // choice is a view id inside the dialog: R.id.iv_image for the gallery or R.id.iv_camera
        // for the camera.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // The returned intent is later handed back to receiveResult, so the request and its result
        // match.
        return shadowOf(activity).getNextStartedActivityForResult().intent;
    }

    private static File image(File file, int size) throws IOException {
        // Creates the folders first in case the shadowed storage lacks them. ImageIO then writes a
        // black size-by-size PNG, even when the name ends in .jpg.
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    private static void waitForBackground(ShowActivity activity) throws InterruptedException {
        // Polls rather than idling once, because the background is set only after the file has
        // been decoded.
        idleUntil(() -> activity.findViewById(R.id.show_rel).getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void showsTheTitleAndDayCount() {
        ShowActivity activity = show();

        assertEquals("生日", ((TextView) activity.findViewById(R.id.show_name)).getText().toString());
        // The day count is shown as the Utils.dateDiff result followed by a unit suffix.
        assertEquals(Utils.dateDiff("2030-6-15") + "天", ((TextView) activity.findViewById(R.id.show_day)).getText().toString());
    }

    @Test
    public void picksAnImageFromTheGridAsTheBackground() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        image(new File(pictures, "a.png"), 4);
        // One image sits in Pictures and one in DCIM/Camera, and the grid below is expected to
        // list both.
        String chosen = image(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/b.jpg"), 4).getAbsolutePath();
        ShowActivity activity = show();

        Intent pick = choose(activity, R.id.iv_image);
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class, pick).setup().get();
        GridView grid = picker.findViewById(R.id.gv_image);
        // Idled after the lookup so the grid items, filled after setup, exist before they are
        // counted.
        shadowOf(picker.getMainLooper()).idle();
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView item = grid.getChildAt(i).findViewById(R.id.id_item_image);
            // Each grid item carries its file path as its view tag. This is how the test finds the
            // DCIM file among the items.
            if (chosen.equals(item.getTag())) {
                item.performClick();
            }
        }
        picker.findViewById(R.id.tv_confirm).performClick();

        ShadowActivity result = shadowOf(picker);
        assertEquals(ConstantCode.IMAGE_RESULE_CODE, result.getResultCode());
        assertEquals(chosen, result.getResultIntent().getStringExtra(ConstantCode.IMAGE_RESULE_STRING));
        // Hands the picker's result back to the detail screen as the system would.
        shadowOf(activity).receiveResult(pick, result.getResultCode(), result.getResultIntent());
        assertEquals(chosen, SaveShare.getValue(app, "image"));
        waitForBackground(activity);
    }

    @Test
    public void confirmingWithNothingSelectedStays() {
        ImageSelectActivity picker = Robolectric.buildActivity(ImageSelectActivity.class).setup().get();

        // With nothing selected, confirm only shows a toast, and the picker stays open.
        picker.findViewById(R.id.tv_confirm).performClick();

        assertEquals("请选择一张图片", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.isFinishing());
    }

    @Test
    public void takesAPhotoAsTheBackgroundThoughTheScreenIsRecreatedMeanwhile() throws Exception {
        ActivityController<ShowActivity> controller = open();

        Intent capture = choose(controller.get(), R.id.iv_camera);
        // The camera choice asks for a capture written to a content URI under the app's own
        // provider authority.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.example.a14409.countdownday.provider", output.getAuthority());
        // The file behind the URI lives in a test folder of external storage, under the URI's last
        // path segment. The test writes the photo there as a camera app would.
        File photo = new File(new File(Environment.getExternalStorageDirectory(), "test"), output.getLastPathSegment());
        image(photo, 4);
        // The system may destroy the screen while the camera app is in front.
        ShowActivity activity = controller.recreate().get();
        // The result carries no data intent. The new instance can only find the photo if the
        // output path chosen before recreate survived it.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        assertEquals(photo.getAbsolutePath(), SaveShare.getValue(app, "image"));
        waitForBackground(activity);
    }

    @Test
    public void aDenialShowsTheToastAndNoDialog() {
        ShowActivity activity = show();
        activity.findViewById(R.id.bg_modification).performClick();
        // Without granted permissions, the click requests them, with the camera first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // Camera is denied (-1, PERMISSION_DENIED) and storage granted (0). One denial is enough
        // to show the toast and skip the dialog.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1, 0});

        assertEquals("拒绝权限会时部分功能无法使用哦~", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void imageSelectToolShowsTheDecodedFileOnlyOnTheViewStillBoundToIt() throws Exception {
        File dir = app.getExternalFilesDir(null);
        String stale = image(new File(dir, "stale.png"), 4).getAbsolutePath();
        // The widths differ (4 and 6), so the assertions can tell from the bitmap width which file
        // a view shows.
        String current = image(new File(dir, "current.png"), 6).getAbsolutePath();
        ImageSelectTool tool = ImageSelectTool.getInstance(3, ImageSelectTool.Type.LIFO);
        ImageView first = new ImageView(app);
        tool.loadImage(current, first);
        // This first load also leaves current.png in the tool's cache, which the second view
        // relies on.
        idleUntil(() -> first.getDrawable() instanceof BitmapDrawable);
        assertEquals(6, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());

        // The view is bound to the stale file, then at once to the cached one: the stale result,
        // decoded later, must not replace it.
        ImageView view = new ImageView(app);
        tool.loadImage(stale, view);
        tool.loadImage(current, view);
        // Sleeps so the stale decode can finish, then idles so anything it posted runs. Width 6
        // afterwards shows the later binding won.
        Thread.sleep(300);
        shadowOf(app.getMainLooper()).idle();
        assertEquals(6, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
