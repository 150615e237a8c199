/*
 * Lets the user edit the bitrate, channel and sample-rate fields of one stored recording preset,
 * the fifth row returned by AudioFormatDao. initViews loads that preset and builds one list of
 * selectable items per field, with the item that matches the stored value preselected. It then
 * binds each list to its own ToneQualityAdapter. initData installs a tap handler on each adapter.
 * Every tap rewrites one field, marks the preset selected and writes the whole bean to the
 * database at once, so there is no separate save step and closing the screen keeps every edit.
 */
package com.fenvilin.strongmonitor.record;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.bean.AudioFormatBean;

import adapter.ToneQualityAdapter;

import dao.AudioFormatDao;

import model.SelectableItem;

import java.util.ArrayList;
import java.util.List;

public class AudioFormatSettingActivity extends BaseActivity {
    private RecyclerView toneQualityList;
    private RecyclerView trackList;
    private RecyclerView samplingFrequencyList;
    /**
     * Raw lists of SelectableItem. Each list is handed to its adapter and changed in place by the
     * tap handlers, so the adapter and the activity share the same item objects.
     */
    private List toneQualityItems;
    private List trackItems;
    private List samplingFrequencyItems;
    private ToneQualityAdapter toneQualityAdapter;
    private ToneQualityAdapter trackAdapter;
    private ToneQualityAdapter samplingFrequencyAdapter;
    /**
     * The bitrate labels are parsed, not just shown: the text between "(" and "k" (or ")") becomes
     * the value, so every label must keep its "(NNNkb/s)" shape.
     */
    private String[] bitrateOptions = {"最低音质(48kb/s)", "低音质(96kb/s)", "中音质(128kb/s)", "高音质(192kb/s)", "超高音质(256kb/s)", "最高音质(320kb/s)"};
    /**
     * Channel and sample-rate labels are stored verbatim as the preset's values. They must equal
     * the strings written when presets are seeded (for example "单声道", "44100Hz") or nothing is
     * preselected.
     */
    private String[] channelOptions = {"单声道", "双声道"};
    private String[] sampleRateOptions = {"22050Hz", "32000Hz", "44100Hz", "48000Hz"};
    /**
     * The preset being edited. All three tap handlers change and persist this one object.
     */
    private AudioFormatBean audioFormat;
    private AudioFormatDao formatDao;

    @Override
    protected int getLayoutId() {
        return R.layout.audio_format_setting_view;
    }

    @Override
    protected void initViews() {
        formatDao = new AudioFormatDao(this);
        // Cancel returns result code 105 with an empty intent. Edits were already written by the
        // tap handlers, so nothing is rolled back here.
        findViewById(R.id.cancel).setOnClickListener(v -> {
            Intent intent = new Intent();
            setResult(105, intent);
            finish();
        });
        // Index 4 assumes the table holds at least five rows in insertion order, with the custom
        // preset fifth. With fewer rows get throws IndexOutOfBoundsException.
        audioFormat = (AudioFormatBean) formatDao.getAll().get(4);
        toneQualityItems = new ArrayList<>();
        trackItems = new ArrayList<>();
        samplingFrequencyItems = new ArrayList<>();

        for (int i = 0; i < bitrateOptions.length; i++) {
            SelectableItem item = new SelectableItem();
            item.setName(bitrateOptions[i]);
            // The bitrate's text before "k" is compared with the number inside the option's
            // parentheses, so "192kb/s" gives "192" and matches
            // "高音质(192kb/s)". A stored "705" matches no option, so nothing is preselected. A value
            // without "k" makes substring throw.
            String storedBitrate = audioFormat.getBitrate().substring(0, audioFormat.getBitrate().indexOf("k"));
            // Option side of the comparison: for "高音质(192kb/s)" the text between "(" and the first
            // "k" is "192".
            if (storedBitrate.equals(bitrateOptions[i].substring(bitrateOptions[i].indexOf("(") + 1, bitrateOptions[i].indexOf("k")))) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            toneQualityItems.add(item);
        }

        for (int i = 0; i < channelOptions.length; i++) {
            SelectableItem item = new SelectableItem();
            item.setName(channelOptions[i]);
            // The channel label must match exactly.
            if (audioFormat.getChannels().equals(channelOptions[i])) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            trackItems.add(item);
        }

        for (int i = 0; i < sampleRateOptions.length; i++) {
            SelectableItem item = new SelectableItem();
            item.setName(sampleRateOptions[i]);
            // The sample rate label must match exactly.
            if (audioFormat.getSampleRate().equals(sampleRateOptions[i])) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
            samplingFrequencyItems.add(item);
        }

        // Each RecyclerView gets its own LinearLayoutManager, because a layout manager can serve
        // only one view.
        toneQualityList = findViewById(R.id.tone_quality);
        toneQualityAdapter = new ToneQualityAdapter(toneQualityItems, this);
        toneQualityList.setLayoutManager(new LinearLayoutManager(this));
        toneQualityList.setAdapter(toneQualityAdapter);
        trackList = findViewById(R.id.track);
        trackAdapter = new ToneQualityAdapter(trackItems, this);
        trackList.setLayoutManager(new LinearLayoutManager(this));
        trackList.setAdapter(trackAdapter);
        samplingFrequencyList = findViewById(R.id.sampling_frequency);
        samplingFrequencyAdapter = new ToneQualityAdapter(samplingFrequencyItems, this);
        samplingFrequencyList.setLayoutManager(new LinearLayoutManager(this));
        samplingFrequencyList.setAdapter(samplingFrequencyAdapter);
    }

    @Override
    protected void initData() {
        // Clearing every flag before setting the tapped one keeps the list to a single choice.
        toneQualityAdapter.setOnItemSelectedListener((items, position) -> {
            for (int i = 0; i < items.size(); i++) {
                ((SelectableItem) items.get(i)).setSelected(false);
            }
            // The stored bitrate is the text inside the parentheses. For example, "最高音质(320kb/s)"
            // stores "320kb/s", which the preselection loop reads back as "320" the next time the
            // screen opens.
            String bitrate = ((SelectableItem) items.get(position)).getName().substring(((SelectableItem) items.get(position)).getName().indexOf("(") + 1, ((SelectableItem) items.get(position)).getName().indexOf(")"));
            audioFormat.setBitrate(bitrate);
            // Marks this preset as active, because the recording screen applies whichever format
            // is selected.
            audioFormat.setSelected(true);
            // The whole bean is written, so the other two fields are saved again with their
            // current values.
            formatDao.update(audioFormat);
            ((SelectableItem) items.get(position)).setSelected(true);
            toneQualityAdapter.updateItems(items);
        });
        trackAdapter.setOnItemSelectedListener((List items, int position) -> {
            for (int i = 0; i < items.size(); i++) {
                ((SelectableItem) items.get(i)).setSelected(false);
            }
            // The label is stored as-is, for example "双声道", which is what the exact comparison in
            // initViews expects.
            audioFormat.setChannels(((SelectableItem) items.get(position)).getName());
            audioFormat.setSelected(true);
            formatDao.update(audioFormat);
            ((SelectableItem) items.get(position)).setSelected(true);
            trackAdapter.updateItems(items);
        });
        samplingFrequencyAdapter.setOnItemSelectedListener((items, position) -> {
            for (int i = 0; i < items.size(); i++) {
                ((SelectableItem) items.get(i)).setSelected(false);
            }
            // Stored as-is, for example "48000Hz", matching the exact comparison used for
            // preselection.
            audioFormat.setSampleRate(((SelectableItem) items.get(position)).getName());
            audioFormat.setSelected(true);
            formatDao.update(audioFormat);
            ((SelectableItem) items.get(position)).setSelected(true);
            samplingFrequencyAdapter.updateItems(items);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
