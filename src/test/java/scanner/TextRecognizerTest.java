package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import standin.ServiceTestBase;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextRecognizerTest extends ServiceTestBase {

    private String recognize(String path) throws InterruptedException {
        AtomicReference<String> text = new AtomicReference<>();
        TextRecognizer.recognizeText(RuntimeEnvironment.getApplication(), path, "ENG", (result, p) -> {
            assertEquals(path, p);
            text.set(result);
        });
        await(() -> text.get() != null);
        return text.get();
    }

    @Test
    public void recognizesTheTextOfAPicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(640, 160, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(64);
        canvas.drawText("OPEN BOOK", 40, 100, paint);
        File png = File.createTempFile("ocr", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertEquals("OPEN BOOK\n", recognize(png.getPath()));
    }

    @Test
    public void aPictureThatCannotBeReadReportsTheError() throws Exception {
        String message = recognize("/nonexistent/picture.png");

        assertFalse(message.isEmpty());
        assertTrue(message, message.contains("tesseract"));
    }
}
