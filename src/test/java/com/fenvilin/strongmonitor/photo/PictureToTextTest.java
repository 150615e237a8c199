package com.fenvilin.strongmonitor.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.PhotoBean;
import com.fenvilin.strongmonitor.history.DeleteRecyclerView;
import com.fenvilin.strongmonitor.photo.camera.CameraActivity;
import com.fenvilin.strongmonitor.photo.crop.CropActivity;
import com.fenvilin.strongmonitor.photo.edit.EditTextActivity;
import com.fenvilin.strongmonitor.photo.view.CameraPreview;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import app.config.AppConfig;
import app.data.UserProfile;
import app.picture.FileOperationListener;
import app.picture.TranslatePresenter;
import dao.PhotoDao;
import dao.UserDao;
import permission.PermissionChecker;
import standin.ServiceTestBase;

/**
 * Picture to text: pick a picture, crop it, recognize its text, translate and copy it, save it in the
 * history, search and delete there; the seven enhancements; text export; the camera and crop screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToTextTest extends ServiceTestBase {
    private final Context app = RuntimeEnvironment.getApplication();

    /** A white picture with the words in black. */
    public static Bitmap page(String words) {
        // A 640 by 160 page. The words are drawn at size 64 with their baseline at y 100, in the
        // Paint's default black.
        Bitmap bitmap = Bitmap.createBitmap(640, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        canvas.drawText(words, 40, 100, paint);
        return bitmap;
    }

    /** The page as a PNG file. */
    static File picture(String words) throws IOException {
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            page(words).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** An album app that picks pictures. */
    private static void album() {
        ResolveInfo album = new ResolveInfo();
        album.activityInfo = new android.content.pm.ActivityInfo();
        album.activityInfo.packageName = "album";
        album.activityInfo.name = "album.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), album);
    }

    /** Answers the picture request the screen has started with the picture. */
    private static void pick(Activity screen, File picture) {
        ShadowActivity shadow = shadowOf(screen);
        // The screen must already have asked for a picture; otherwise there is no request to
        // answer.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // The same request also sits in the started queue and is dropped here, so later peeks see
        // only activities started after the pick.
        shadow.getNextStartedActivity();
        // The picture comes back as a file Uri.
        shadow.receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Advances the main looper 40 ms, so posted work and short delays run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
    }

    /**
     * The editor as the hub opens it, with the words' picture picked from the album. Not laid out, it
     * binds no thumbnails: BitmapFactory.decodeFile needs java.io opened to Robolectric on this JVM.
     */
    private EditTextActivity editorWith(String words, boolean laidOut) throws IOException {
        ActivityController<EditTextActivity> controller = Robolectric.buildActivity(EditTextActivity.class);
        // create().start().resume() skips the visible step that setup() runs, so the window is
        // never attached or laid out.
        EditTextActivity editor = (laidOut ? controller.setup() : controller.create().start().resume()).get();
        editor.findViewById(R.id.choice).performClick();
        editor.findViewById(R.id.xiangce).performClick();
        pick(editor, picture(words));
        return editor;
    }

    /** Recognizes the picture as English text. */
    private void recognize(EditTextActivity editor) throws InterruptedException {
        editor.findViewById(R.id.btn_ok).performClick();
        // Chooses the language list's second row before confirming.
        Calls.clickRow(R.id.rec_view, 1);
        Calls.click(R.id.ok);
        await(() -> !text(editor, R.id.tvTxt).isEmpty());
    }

    private void translate(EditTextActivity editor) throws InterruptedException {
        editor.findViewById(R.id.translate).performClick();
        Calls.click(R.id.ok);
        // Translation is finished when the progress layout is hidden.
        await(() -> editor.findViewById(R.id.progress_layout).getVisibility() == View.GONE);
    }

    private void save(EditTextActivity editor, String name) {
        editor.findViewById(R.id.save).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.yuan_name)).setText(name);
        Calls.click(R.id.ok);
    }

    @Test
    public void aCroppedPictureIsRecognizedTranslatedCopiedSavedSearchedAndDeleted() throws Exception {
        EditTextActivity editor = editorWith("OPEN BOOK", true);
        editor.findViewById(R.id.shear).performClick();
        recognize(editor);
        // Recognized text comes back with a trailing newline.
        assertEquals("OPEN BOOK\n", text(editor, R.id.tvTxt));

        translate(editor);
        assertEquals("[zh] OPEN BOOK", text(editor, R.id.translateTxt));
        editor.findViewById(R.id.copy).performClick();
        // Selects the qiangan option in the copy dialog, then confirms.
        Calls.click(R.id.qiangan, R.id.ok);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("[zh] OPEN BOOK", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        editor.findViewById(R.id.translate).performClick();
        // Sending translation to local port 1 makes it fail, and the translated text is then left
        // empty.
        AppConfig.fanyiHost = "http://127.0.0.1:1";
        translate(editor);
        assertEquals("", text(editor, R.id.translateTxt));

        // Two saves under different names store two records.
        save(editor, "book");
        save(editor, "page");
        List<PhotoBean> saved = new PhotoDao(app).getAll();
        assertEquals(2, saved.size());
        // A saved record keeps the recognized text in author, the language code in modifiedDate,
        // the picture path in title and the name in thumbPath.
        assertEquals("OPEN BOOK\n", saved.get(1).getAuthor());
        assertEquals("en", saved.get(1).getModifiedDate());
        assertTrue(new File(saved.get(1).getTitle()).exists());

        editor.findViewById(R.id.choice).performClick();
        ((EditText) editor.findViewById(R.id.et_search)).setText("pag");
        idle();
        DeleteRecyclerView history = editor.findViewById(R.id.rec_view);
        assertEquals(1, history.getChildCount());
        int width = history.getWidth();
        long now = SystemClock.uptimeMillis();
        // Drags left from width-120 to width-200 in two 40 px moves at y 10. The looper is idled
        // after each event so the move handling runs.
        for (int[] touch : new int[][]{{MotionEvent.ACTION_DOWN, width - 120}, {MotionEvent.ACTION_MOVE, width - 160},
                {MotionEvent.ACTION_MOVE, width - 200}, {MotionEvent.ACTION_UP, width - 200}}) {
            history.onTouchEvent(MotionEvent.obtain(now, now, touch[0], touch[1], 10, 0));
            idle();
        }
        // Waits out the open animation; the two computeScroll calls finish the scroll, so the
        // delete button lies under the right edge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        history.computeScroll();
        history.computeScroll();
        // A single press at width-10 is enough to hit the revealed delete button.
        history.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, width - 10, 10, 0));

        List<PhotoBean> left = new PhotoDao(app).getAll();
        assertEquals(1, left.size());
        // Only book is left, so the swiped row was page.
        assertEquals("book", left.get(0).getThumbPath());
    }

    @Test
    public void twoLongTranslationsAtOnceBothTranslateEverySentence() throws Exception {
        Calls calls = new Calls();
        TranslatePresenter presenter = new TranslatePresenter(null, app);
        presenter.translateText(calls.of(FileOperationListener.class),
                "one ".repeat(700) + ". " + "two ".repeat(700) + ". " + "three ".repeat(500), "en", "zh");
        presenter.translateText(calls.of(FileOperationListener.class), "four ".repeat(1200), "en", "zh");
        // Both calls run at once; the test waits until two results are logged.
        await(() -> calls.log.size() == 2);
        // three is the first text's last sentence, so finding it shows that no sentence was
        // dropped.
        assertTrue(String.join("", calls.log).contains("three"));
    }

    @Test
    public void theSevenEnhancementsComeBackAsThumbnailsThroughTheImageService() throws Exception {
        EditTextActivity editor = editorWith("OPEN BOOK", false);
        editor.findViewById(R.id.zuoxuan).performClick();
        RecyclerView thumbnails = editor.findViewById(R.id.recycler_view);
        await(() -> thumbnails.getVisibility() == View.VISIBLE);

        // Eight thumbnails are shown. When the service refuses every call only one is shown, as
        // the next test checks, so seven come from the service.
        assertEquals(8, thumbnails.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_crop).getVisibility());
        // Every file in the enhancement folder must decode as an image.
        for (File enhanced : new File(scanner.ImageEnhancer.effectDir).listFiles()) {
            byte[] jpeg = Files.readAllBytes(enhanced.toPath());
            assertTrue(enhanced.getName(), android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length) != null);
        }
    }

    @Test
    public void anEnhancementTheImageServiceRefusesGivesNoThumbnail() throws Exception {
        EditTextActivity editor = editorWith("OPEN BOOK", false);
        // Under another path the service knows no token and answers each call with an error.
        AppConfig.aipHost = server.url() + "/expired";
        editor.findViewById(R.id.zuoxuan).performClick();
        RecyclerView thumbnails = editor.findViewById(R.id.recycler_view);
        await(() -> thumbnails.getVisibility() == View.VISIBLE);

        // Only the thumbnail that does not come from the service is left.
        assertEquals(1, thumbnails.getAdapter().getItemCount());
    }

    @Test
    public void textExportIsForVipOnlyAndThenWritesTheFileAndSharesIt() throws Exception {
        EditTextActivity editor = editorWith("OPEN BOOK", false);
        recognize(editor);
        editor.findViewById(R.id.share).performClick();
        Calls.click(R.id.ok);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.yuan_name)).setText("notes");
        Calls.click(R.id.ok);
        // With no VIP profile, the export stops at the VIP dialog.
        assertEquals(PermissionChecker.vipType, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString());

        UserProfile paid = new UserProfile();
        paid.setUsername("u");
        paid.setVip("29");
        paid.setStartTime(String.valueOf(System.currentTimeMillis()));
        new UserDao(app).insert(paid);
        // Installs WeChat with an activity that takes ACTION_SEND, so the export finds a share
        // target in the package manager.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        ComponentName share = new ComponentName("com.tencent.mm", "com.tencent.mm.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, send);

        editor.findViewById(R.id.share).performClick();
        Calls.click(R.id.ok);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.yuan_name)).setText("notes");
        Calls.click(R.id.ok);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_file)).setText("notes");
        // Picks the txt format and WeChat, then confirms.
        Calls.click(R.id.txt, R.id.wechat, R.id.ok);
        await(() -> shadowOf(editor).peekNextStartedActivity() != null);

        Intent sent = shadowOf(editor).getNextStartedActivity();
        // The share intent is addressed to WeChat's package itself.
        assertEquals("com.tencent.mm", sent.getPackage());
        Uri exported = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(exported.getPath(), exported.getPath().endsWith("-notes.txt"));
        // The shared file is read back from the export folder under external files, and its
        // content must be the recognized text.
        File file = new File(app.getExternalFilesDir(null), "export/" + exported.getLastPathSegment());
        assertEquals("OPEN BOOK\n", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }

    @Test
    public void theCropScreenRecognizesThePictureIntoAHistoryRecordAndOpensTheEditor() throws Exception {
        // Passes the picture language and the file to write the crop into.
        Intent start = new Intent(app, CropActivity.class).putExtra("image_language", "英文")
                .putExtra("extra_cropped_file", File.createTempFile("camera", ".jpg"));
        album();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, start).setup().get();
        // The crop screen asks the album for a picture during setup, which this answers.
        pick(crop, picture("OPEN BOOK"));
        crop.findViewById(R.id.btn_ok).performClick();
        await(() -> shadowOf(crop).peekNextStartedActivity() != null);
        View mask = crop.findViewById(R.id.masked);
        // The mask's width must be 60% of the view's width and its offset minus 10%; for example,
        // a width of 600 gives 360 and -60.
        assertEquals(List.of((int) (0.6f * mask.getWidth()), -(int) (0.1 * mask.getWidth())), List.of(
                org.robolectric.util.ReflectionHelpers.getField(mask, "maskWidth"), org.robolectric.util.ReflectionHelpers.getField(mask, "offsetY")));

        assertEquals(EditTextActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        PhotoBean record = new PhotoDao(app).getAll().get(0);
        assertEquals("OPEN BOOK\n", record.getAuthor());
        assertEquals("en", record.getModifiedDate());
        // Having opened the editor, the crop screen finishes itself.
        assertTrue(crop.isFinishing());
    }

    @Test
    public void theCameraScreenAnswersAPickedPictureWithItsText() throws Exception {
        Intent start = new Intent(app, CameraActivity.class).putExtra("image_language", "英文");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();

        album();
        // This button opens the album in place of the shutter.
        camera.findViewById(R.id.id_iv_change).performClick();
        pick(camera, picture("OPEN BOOK"));
        await(camera::isFinishing);

        // The picked picture's text comes back with result code 1198.
        assertEquals(1198, shadowOf(camera).getResultCode());
        assertEquals("OPEN BOOK\n", shadowOf(camera).getResultIntent().getStringExtra("result"));
    }

    /** A camera whose preview stops with each picture; a picture asked of a stopped preview fails. */
    @Implements(android.hardware.Camera.class)
    public static class StillCamera extends ShadowCamera {
        @Implementation
        protected void takePicture(android.hardware.Camera.ShutterCallback shutter,
                android.hardware.Camera.PictureCallback raw, android.hardware.Camera.PictureCallback jpeg) {
            // Taking a picture while the preview is stopped fails, so a second shutter press
            // before the preview restarts would throw.
            if (!isPreviewing()) {
                throw new RuntimeException("takePicture failed");
            }
            // No callback is called; the test delivers the picture itself.
            stopPreview();
        }
    }

    @Test
    @Config(shadows = StillCamera.class)
    public void theShutterWaitsWhileTheLastPictureIsSaved() throws Exception {
        Intent start = new Intent(app, CameraActivity.class).putExtra("Interface_sign", 1);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();
        CameraPreview preview = camera.findViewById(R.id.camera_preview);
        // Calls the surface callback by hand, so the preview starts as it would when a real
        // surface appears.
        preview.surfaceCreated(preview.getHolder());

        camera.findViewById(R.id.id_iv_shutter).performClick();
        java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
        page("OPEN BOOK").compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // Hands the screen a JPEG of the page, standing in for the camera's picture callback.
        camera.onPictureTaken(jpeg.toByteArray(), null);
        // This second press must wait for the save rather than call takePicture on the stopped
        // preview.
        camera.findViewById(R.id.id_iv_shutter).performClick();
        await(camera::isFinishing);

        // The result carries the file the picture was saved to.
        File saved = (File) shadowOf(camera).getResultIntent().getSerializableExtra("extra_cropped_file");
        assertTrue(saved.length() > 0);
    }
}
