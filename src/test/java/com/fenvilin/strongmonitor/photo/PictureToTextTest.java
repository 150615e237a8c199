package com.fenvilin.strongmonitor.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.photo.camera.CameraActivity;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config.AppConfig;
import app.data.ImageItem;
import app.picture.FileOperationListener;
import app.picture.TranslatePresenter;
import scanner.ImageEnhancer;

import standin.ServiceTestBase;

/** Picture to text (job 9): pick a picture, recognize its text, enhance it, translate, copy and save it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureToTextTest extends ServiceTestBase {

    /** A white picture with the words in black. */
    public static Bitmap page(String words) {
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
            page(words).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Answers the album pick the screen starts with the picture. */
    static void pickFromAlbum(Activity screen, int button, File picture) {
        ResolveInfo album = new ResolveInfo();
        album.activityInfo = new android.content.pm.ActivityInfo();
        album.activityInfo.packageName = "album";
        album.activityInfo.name = "album.Pick";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_PICK).setType("image/*"), album);
        screen.findViewById(button).performClick();
        ShadowActivity shadow = shadowOf(screen);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void theCameraScreenAnswersAPickedPictureWithItsText() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class)
                .putExtra("image_language", "英文");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, start).setup().get();

        pickFromAlbum(camera, R.id.id_iv_change, picture("OPEN BOOK"));
        await(camera::isFinishing);

        assertEquals(1198, shadowOf(camera).getResultCode());
        assertEquals("OPEN BOOK\n", shadowOf(camera).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void theSevenEnhancementsComeBackAsPicturesThroughTheImageService() throws Exception {
        Calls view = new Calls();
        FileOperationListener listener = view.of(FileOperationListener.class);
        String path = new TranslatePresenter(listener, RuntimeEnvironment.getApplication()).saveBitmap(page("OPEN BOOK"), "picture", ".jpg");
        List<ImageItem> items = new ArrayList<>();

        ImageEnhancer enhancer = ImageEnhancer.getInstance();
        enhancer.straighten(path, items, listener);
        enhancer.removeShadow(path, items, listener);
        enhancer.enhance(path, items, listener);
        enhancer.blackAndWhite(path, items, listener);
        enhancer.removeHandwriting(path, items, listener);
        enhancer.removeBackgroundTexture(path, items, listener);
        enhancer.removeMoire(path, items, listener);
        await(() -> view.log.size() == 7);

        assertEquals(7, items.size());
        List<String> names = new ArrayList<>();
        for (ImageItem item : items) {
            names.add(item.getName());
            byte[] jpeg = java.nio.file.Files.readAllBytes(new File(item.getPath()).toPath());
            assertNotNull(item.getName(), android.graphics.BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        }
        names.sort(null);
        List<String> expected = Arrays.asList("矫正", "去阴影", "增强", "黑白", "去手写", "去底纹", "去摩尔纹");
        expected.sort(null);
        assertEquals(expected, names);
    }

    @Test
    public void aTranslationShowsTheTranslatedLinesAndAFailedOneStillEnds() throws Exception {
        Calls view = new Calls();
        FileOperationListener listener = view.of(FileOperationListener.class);
        TranslatePresenter presenter = new TranslatePresenter(listener, RuntimeEnvironment.getApplication());

        presenter.translateText(listener, "good morning\nsee you", "en", "zh");
        await(() -> view.log.size() == 1);
        AppConfig.fanyiHost = "http://127.0.0.1:1";
        presenter.translateText(listener, "good morning", "en", "zh");
        await(() -> view.log.size() == 2);

        assertEquals(Arrays.asList("onTranslated[[zh] good morning\n[zh] see you]", "onTranslated[]"), view.log);
    }
}
