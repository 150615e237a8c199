package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Shared by the stand-ins in stubs/: hands the work to the Debian programs that do it
 * (ffmpeg, tesseract, pocketsphinx_continuous, espeak-ng) and returns what they print.
 */
public final class Tools {
    private Tools() {
    }

    /** Runs the command and returns its standard output; a non-zero exit throws with its errors. */
    public static String run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).start();
        process.getOutputStream().close();
        CompletableFuture<String> errors = CompletableFuture.supplyAsync(() -> {
            try {
                return new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                return e.toString();
            }
        });
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException(command[0] + " failed: " + errors.join().trim());
            }
        } catch (InterruptedException e) {
            process.destroy();
            throw new IOException(e);
        }
        return out;
    }

    /** Converts any audio ffmpeg reads (with optional input options) to 16 kHz mono 16-bit PCM. */
    public static File toPcm(File input, String... inputOptions) throws IOException {
        File pcm = File.createTempFile("speech", ".pcm");
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loglevel", "error"));
        command.addAll(Arrays.asList(inputOptions));
        command.addAll(Arrays.asList("-i", input.getPath(), "-ar", "16000", "-ac", "1", "-f", "s16le", pcm.getPath()));
        try {
            run(command.toArray(new String[0]));
        } catch (IOException e) {
            pcm.delete();
            throw e;
        }
        return pcm;
    }

    /** The English words pocketsphinx hears in 16 kHz mono 16-bit PCM, one utterance a line. */
    public static String recognizePcm(File pcm) throws IOException {
        return run("pocketsphinx_continuous", "-infile", pcm.getPath(), "-logfn", "/dev/null").trim();
    }

    /**
     * Speaks the text into a WAV file with espeak-ng. Baidu's 0-15 scales (5 = normal) become
     * espeak-ng's words per minute, pitch and amplitude; voice 1 and 3 are male, the others female.
     */
    public static void speak(String text, String lang, int voice, int speed, int pitch, int volume, File wav)
            throws IOException {
        String variant = (voice == 1 || voice == 3) ? "+m3" : "+f3";
        String language = lang != null && lang.startsWith("zh") ? "cmn" : "en";
        File textFile = File.createTempFile("speech", ".txt");
        try {
            Files.write(textFile.toPath(), text.getBytes(StandardCharsets.UTF_8));
            run("espeak-ng", "-v", language + variant, "-s", String.valueOf(100 + speed * 16),
                    "-p", String.valueOf(Math.min(99, pitch * 10)), "-a", String.valueOf(Math.min(200, volume * 20)),
                    "-w", wav.getPath(), "-f", textFile.getPath());
        } finally {
            textFile.delete();
        }
    }
}
