package json.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonCodecTest {
    public enum Kind { DRAFT, SENT }

    public static class Note {
        String title;
        int count;
        long size;
        float ratio;
        char mark;
        Kind kind;
        Date created;
        List<String> tags;
        String[] lines;
        List<Note> replies;
    }

    public static class RawList {
        List items;
    }

    public static class Holder<T> {
        T[] items;
    }

    public static class Flag {
        Kind kind;
    }

    public static class Sample {
        static final long serialVersionUID = 1L;
        int[] levels;
        Collection<String> words;
        Set<String> order;
    }

    @Test
    public void aBeanGoesToJsonAndBack() throws JSONException {
        Note reply = new Note();
        reply.title = "re";
        Note note = new Note();
        note.title = "memo";
        note.count = 3;
        note.size = 5_000_000_000L;
        note.ratio = 0.5f;
        note.mark = 'x';
        note.kind = Kind.SENT;
        note.created = new Date(1700000000000L);
        note.tags = Arrays.asList("a", "b");
        note.lines = new String[] {"one", "two"};
        note.replies = Arrays.asList(reply);

        String json = JsonEncoder.toJson(note);
        assertEquals("{\"count\":3,\"created\":1700000000000,\"kind\":\"SENT\",\"lines\":[\"one\",\"two\"],"
                + "\"mark\":\"x\",\"ratio\":0.5,\"replies\":[{\"count\":0,\"mark\":\"\\u0000\",\"ratio\":0,"
                + "\"size\":0,\"title\":\"re\"}],\"size\":5000000000,\"tags\":[\"a\",\"b\"],\"title\":\"memo\"}", json);

        Note back = (Note) JsonDecoder.parseJson(json, Note.class);
        assertEquals("memo", back.title);
        assertEquals(3, back.count);
        assertEquals(5_000_000_000L, back.size);
        assertEquals(0.5f, back.ratio, 0f);
        assertEquals('x', back.mark);
        assertEquals(Kind.SENT, back.kind);
        assertEquals(note.created, back.created);
        assertEquals(note.tags, back.tags);
        assertArrayEquals(note.lines, back.lines);
        assertEquals("re", back.replies.get(0).title);
        assertEquals("\"memo\"", JsonEncoder.toJson("memo"));
    }

    @Test
    public void primitiveArraysConstantsAndPlainCollectionsGoBackAsTheyCame() throws JSONException {
        Sample sample = new Sample();
        sample.levels = new int[] {3, 1};
        String json = JsonEncoder.toJson(sample);
        assertEquals("{\"levels\":[3,1]}", json);
        assertArrayEquals(sample.levels, ((Sample) JsonDecoder.parseJson(json, Sample.class)).levels);

        Sample back = (Sample) JsonDecoder.parseJson("{\"words\":[\"b\",\"a\",\"b\"],\"order\":[\"b\",\"a\"]}", Sample.class);
        assertEquals(Arrays.asList("b", "a", "b"), new ArrayList<>(back.words));
        assertEquals(Arrays.asList("b", "a"), new ArrayList<>(back.order));
    }

    @Test
    public void whatTheDecoderRefuses() throws JSONException {
        try {
            JsonDecoder.parseJson("{\"title\":}", Note.class);
            fail("broken JSON was read");
        } catch (JSONException expected) {
        }
        String[][] cases = {
            {"{\"items\":[1]}", "Does not support the implement for generics."},
            {"{\"kind\":\"LOST\"}", "No enum constant json.codec.JsonCodecTest.Kind.LOST"},
        };
        Class[] types = {RawList.class, Flag.class};
        for (int i = 0; i < cases.length; i++) {
            try {
                JsonDecoder.parseJson(cases[i][0], types[i]);
                fail(cases[i][0] + " was read");
            } catch (IllegalArgumentException expected) {
                assertEquals(cases[i][1], expected.getMessage());
            }
        }
        try {
            JsonDecoder.parseJson("{\"items\":[\"a\"]}", Holder.class);
            fail("a generic array was read");
        } catch (IllegalArgumentException expected) {
            assertEquals("Does not support generic array!", expected.getMessage());
        }
    }
}
