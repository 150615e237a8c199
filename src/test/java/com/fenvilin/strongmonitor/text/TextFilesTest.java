/*
 * Checks the text-file screen. It lists .txt files found in external storage, narrows them by
 * folder choice and by a search that ignores case, and opens one in the workbench with the chosen
 * language. write puts a file under external storage. rows waits for the loading view to hide,
 * lays the list out at 600x1200 so rows exist, and returns their names.
 */
package com.fenvilin.strongmonitor.text;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.bean.TextBean;
import com.fenvilin.strongmonitor.hemo.MainActivity;
import com.fenvilin.strongmonitor.utils.Calls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.ServiceTestBase;

/** Text files: .txt files found in a folder, searched, one opened with its language in the workbench. */
public class TextFilesTest extends ServiceTestBase {
    private TextActivity screen;

    private static void write(String folder, String name, String text) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
    }

    private List<String> rows() throws InterruptedException {
        await(() -> screen.findViewById(R.id.load_view).getVisibility() == View.GONE);
        RecyclerView list = screen.findViewById(R.id.rec_view);
        // The list is measured and laid out by hand so its row views exist; without this
        // getChildCount stays at zero.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString());
        }
        return names;
    }

    @Test
    public void filesOfAFolderAreListedSearchedAndOneOpensInTheWorkbenchWithItsLanguage() throws Exception {
        write("", "notes.txt", "good morning");
        write("Android/data/com.tencent.mm/MicroMsg/Download", "menu.txt", "lunch");
        // The .jpg file is not listed, so two rows show, one per .txt file, with the extension
        // left off the name.
        write("", "photo.jpg", "not text");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        screen = Robolectric.buildActivity(TextActivity.class).setup().get();
        assertEquals(2, rows().size());

        screen.findViewById(R.id.xuanzhe).performClick();
        // Folder option q4 limits the list to the download folder under Android/data, giving only
        // menu; q1 brings both files back.
        Calls.click(R.id.q4);
        assertEquals(List.of("menu"), rows());
        screen.findViewById(R.id.xuanzhe).performClick();
        Calls.click(R.id.q1);
        assertEquals(2, rows().size());
        ((EditText) screen.findViewById(R.id.et_search)).setText("NOTE");
        assertEquals(List.of("notes"), rows());

        RecyclerView list = screen.findViewById(R.id.rec_view);
        // The size column reads 12B for the 12 bytes of good morning.
        assertEquals("12B", ((TextView) list.getChildAt(0).findViewById(R.id.time)).getText().toString());
        list.getChildAt(0).performClick();
        // typeright then ok in the language dialog gives language type 1. The workbench receives
        // it with id 1006 and the file's text, which is read back with a trailing newline.
        Calls.click(R.id.typeright, R.id.ok);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent workbench = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), workbench.getComponent().getClassName());
        assertEquals(1006, workbench.getIntExtra("id", 0));
        Bundle bundle = workbench.getBundleExtra("bundle");
        bundle.setClassLoader(TextBean.class.getClassLoader());
        TextBean text = bundle.getParcelable("textBean");
        assertEquals("good morning\n", text.getContent());
        assertEquals(1, text.getLanguageType());
    }
}
