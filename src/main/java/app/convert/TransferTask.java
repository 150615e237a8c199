/*
 * Runs the export off the main thread. doInBackground picks a writer from the name's extension and
 * returns the saved file's path. onPostExecute then passes that path and the platform to whichever
 * listener the constructor received. Plain and RTF text are written through
 * FileUtils.writeExportFile. A PDF file is first created empty there and then overwritten with the
 * bytes that pdf builds. pdf and rtf read only the constants and share no state with the task.
 */
package app.convert;

import android.content.Context;
import android.os.AsyncTask;

import app.picture.FileOperationListener;

import com.fenvilin.strongmonitor.utils.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import listener.ConvertListener;

/**
 * Exports a text into the export folder (execute(text, file name)); the name's extension picks the
 * kind: .pdf is a PDF of its lines, .doc is written as an RTF document (word
 * processors open it), anything else as plain text. The file's path then goes to onFileSaved with
 * the platform to share it on.
 */
public class TransferTask extends AsyncTask<String, Void, String> {
    /**
     * Sizes are in PDF points, and A4 is 595 by 842. The usable width is 595 − 2·50 = 495, which
     * fits 82 ASCII characters at 6 points each or 41 other characters at 12.
     */
    private static final int PAGE_WIDTH = 595, PAGE_HEIGHT = 842, MARGIN = 50, LINE_HEIGHT = 18;
    private final Context context;
    private final int platform;
    private ConvertListener convertListener;
    private FileOperationListener fileListener;

    public TransferTask(Context context, int platform, ConvertListener listener) {
        this.context = context;
        this.platform = platform;
        this.convertListener = listener;
    }

    public TransferTask(Context context, int platform, FileOperationListener listener) {
        this.context = context;
        this.platform = platform;
        this.fileListener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // params must hold the text and then the file name; with fewer than two, this throws.
        String text = params[0];
        String name = params[1];
        if (!name.endsWith(".pdf")) {
            return FileUtils.writeExportFile(name, name.endsWith(".doc") ? rtf(text) : text, context);
        }
        // Writing empty content creates the file and yields its path, which the stream below then
        // overwrites with the PDF bytes.
        String path = FileUtils.writeExportFile(name, "", context);
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(pdf(text));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    @Override
    protected void onPostExecute(String path) {
        // Each constructor sets only one listener, so only that one is called, and AsyncTask calls
        // this on the main thread.
        if (convertListener != null) {
            convertListener.onFileSaved(path, platform);
        }
        if (fileListener != null) {
            fileListener.onFileSaved(path, platform);
        }
    }

    /**
     * A4 pages of 12-point lines, each paragraph wrapped at the margins, in the Chinese standard
     * font STSong-Light, which PDF readers supply. Written by hand: Android's PdfDocument needs
     * graphics natives that its Robolectric host lacks.
     */
    private static byte[] pdf(String text) {
        List<StringBuilder> pages = new ArrayList<>();
        // y starts below MARGIN so that the first row opens the first page. Each page starts at y
        // 792 and takes rows down to 54, which is 42 rows.
        int y = 0;
        // The -1 limit keeps trailing empty strings, so "a\n" gives two rows, and an empty line
        // still takes a row.
        for (String line : text.split("\n", -1)) {
            do {
                if (y < MARGIN) {
                    pages.add(new StringBuilder());
                    y = PAGE_HEIGHT - MARGIN;
                }
                int end = 0;
                // end counts how many leading characters fit in 495 points. A non-empty line
                // always fits at least one, so each pass shortens the line.
                for (int width = 0; end < line.length() && (width += line.charAt(end) < 128 ? 6 : 12) <= PAGE_WIDTH - 2 * MARGIN; ) {
                    end++;
                }
                StringBuilder hex = new StringBuilder();
                for (char c : line.substring(0, end).toCharArray()) {
                    // Each UTF-16 unit becomes four hex digits, the two-byte codes that the UCS2
                    // encoding reads, which also keeps the content ASCII.
                    hex.append(String.format(Locale.ROOT, "%04X", (int) c));
                }
                pages.get(pages.size() - 1).append(String.format(Locale.ROOT, "BT /F1 12 Tf %d %d Td <%s> Tj ET\n", MARGIN, y, hex));
                line = line.substring(end);
                y -= LINE_HEIGHT;
            } while (!line.isEmpty());
        }
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            // Objects 1 to 5 are fixed, so page i is object 6 + 2i and its content stream is
            // object 7 + 2i.
            kids.append(6 + 2 * i).append(" 0 R ");
        }
        List<String> objects = new ArrayList<>(Arrays.asList("<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [4 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light /CIDSystemInfo << /Registry (Adobe)"
                        + " /Ordering (GB1) /Supplement 2 >> /FontDescriptor 5 0 R /DW 1000 /W [1 95 500] >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880] /ItalicAngle 0"
                        + " /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"));
        for (StringBuilder content : pages) {
            // Before this add the list holds 5 + 2i objects, so this page is number 6 + 2i and
            // size + 2 names the content stream added next.
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + PAGE_WIDTH + " " + PAGE_HEIGHT
                    + "] /Resources << /Font << /F1 3 0 R >> >> /Contents " + (objects.size() + 2) + " 0 R >>");
            objects.add("<< /Length " + content.length() + " >>\nstream\n" + content + "endstream");
        }
        // Everything is ASCII, so a character count is a byte offset.
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.size(); i++) {
            // Each entry records where its object starts, so the offset is taken before the object
            // is appended.
            xref.append(String.format(Locale.ROOT, "%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static String rtf(String text) {
        StringBuilder document = new StringBuilder("{\\rtf1\\ansi\\deff0 ");
        for (char c : text.toCharArray()) {
            if (c == '\n') {
                document.append("\\par ");
            } else if (c == '\\' || c == '{' || c == '}') {
                document.append('\\').append(c);
            } else if (c > 127) {
                document.append("\\u").append((int) (short) c).append('?');
            } else {
                document.append(c);
            }
        }
        return document.append('}').toString();
    }
}
