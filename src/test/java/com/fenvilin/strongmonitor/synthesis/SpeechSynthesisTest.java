package com.fenvilin.strongmonitor.synthesis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.fenvilin.strongmonitor.synthesis.template.TemplateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import presenter.SynthesisCallback;
import presenter.SynthesisPresenterImpl;
import standin.ServiceTestBase;
import standin.Tools;

/** Speech synthesis (job 7): text, typed or from a template, to audio in the chosen voice. */
public class SpeechSynthesisTest extends ServiceTestBase {
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    private final List<String> audio = Collections.synchronizedList(new ArrayList<>());

    /** The synthesis screen as the presenter sees it, holding the text. */
    private SynthesisCallback screen(String text) {
        return (SynthesisCallback) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SynthesisCallback.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("getInputText")) {
                        return text;
                    }
                    calls.add(method.getName() + " " + args[args.length - 1]);
                    if (method.getName().equals("onSynthesisResult")) {
                        audio.add((String) args[0]);
                    }
                    return null;
                });
    }

    private static double seconds(String path) throws Exception {
        return Double.parseDouble(Tools.run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).trim());
    }

    @Test
    public void textBecomesAudioSpokenAtTheChosenSpeed() throws Exception {
        SynthesisPresenterImpl presenter = new SynthesisPresenterImpl(RuntimeEnvironment.getApplication(), screen("good morning to you all"));
        presenter.onVoiceParamsSelected(1, 5, 2, 5, 2);
        presenter.startSynthesis(2);
        await(() -> calls.size() == 1);
        presenter.onVoiceParamsSelected(1, 5, 12, 5, 2);
        presenter.startSynthesis(2);
        await(() -> calls.size() == 2);

        assertEquals(Arrays.asList("onSynthesisResult 2", "onSynthesisResult 2"), calls);
        assertTrue(audio.get(0), audio.get(0).endsWith(".mp3"));
        assertTrue(seconds(audio.get(0)) > seconds(audio.get(1)) * 1.5);
    }

    @Test
    public void aSynthesisTheServiceRefusesEndsTheWait() throws Exception {
        SynthesisPresenterImpl presenter = new SynthesisPresenterImpl(RuntimeEnvironment.getApplication(), screen("good morning"));
        server.stop();
        presenter.startSynthesis(1);
        await(() -> calls.size() == 1);

        assertEquals(Collections.singletonList("onSynthesisCancelled 1"), calls);
    }

    @Test
    public void aPickedTemplateComesBackAsTheText() {
        TemplateActivity templates = Robolectric.buildActivity(TemplateActivity.class).setup().get();
        ListView second = (ListView) ((androidx.viewpager.widget.ViewPager) templates.findViewById(com.fenvilin.strongmonitor.R.id.view_pager)).getChildAt(1);
        second.performItemClick(second, 1, 1);

        assertTrue(templates.isFinishing());
        assertEquals(1199, shadowOf(templates).getResultCode());
        assertEquals("男装", shadowOf(templates).getResultIntent().getStringExtra("result"));
    }
}
