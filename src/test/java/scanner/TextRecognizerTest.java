/*
 * Checks that TextRecognizer.recognizeText answers through its callback, with the path it was
 * given, even when the picture cannot be read, and that the answer is then an error message.
 */
package scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import standin.ServiceTestBase;

public class TextRecognizerTest extends ServiceTestBase {

    private String recognize(String path) throws InterruptedException {
        AtomicReference<String> text = new AtomicReference<>();
        // The callback may arrive on another thread, so the text passes through an AtomicReference
        // while await runs the main looper.
        TextRecognizer.recognizeText(RuntimeEnvironment.getApplication(), path, "ENG", (result, p) -> {
            assertEquals(path, p);
            text.set(result);
        });
        await(() -> text.get() != null);
        return text.get();
    }

    @Test
    public void aPictureThatCannotBeReadReportsTheError() throws Exception {
        String message = recognize("/nonexistent/picture.png");

        assertFalse(message.isEmpty());
        assertTrue(message, message.contains("tesseract"));
    }
}
