/*
 * Builds a fixed table of twenty-five translation pairs as AuthConfig objects and hands it out
 * through a lazily created shared instance. The constructor writes the static languages field, so
 * getInstance and getLanguages both read the list it made. The first entry is Chinese to English
 * and the second English to Chinese; the other twenty-three all go from Chinese to another
 * language. Display names are Chinese text, and codes are stored exactly as written.
 */
package com.fenvilin.strongmonitor.utils;

import app.data.AuthConfig;

import java.util.ArrayList;
import java.util.List;

public class LanguageList {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    public static LanguageList instance;
    /**
     * Static and public, so every LanguageList object and any outside code see one list; each run
     * of the public constructor replaces it with a fresh one.
     */
    public static List languages;

    public LanguageList() {
        // Every entry fills the four fields in the same pattern: the source language's display
        // name and code, then the target's. Keep that pairing when adding entries.
        languages = new ArrayList();
        // Using a new AuthConfig per entry keeps the pairs independent; reusing one object would
        // make several list slots point at the same pair.
        AuthConfig authConfig = new AuthConfig();
        authConfig.setSourceName("中文");
        authConfig.setTargetName("英文");
        authConfig.setSourceCode("zh");
        authConfig.setTargetCode("en");
        languages.add(authConfig);
        // The only entry with English as the source; every later one starts from zh.
        AuthConfig authConfig2 = new AuthConfig();
        authConfig2.setSourceName("英文");
        authConfig2.setTargetName("中文");
        authConfig2.setSourceCode("en");
        authConfig2.setTargetCode("zh");
        languages.add(authConfig2);
        // From here on only the target name and code change between entries, and list order is the
        // order in which the pairs reach callers.
        AuthConfig authConfig3 = new AuthConfig();
        authConfig3.setSourceName("中文");
        authConfig3.setTargetName("韩文");
        authConfig3.setSourceCode("zh");
        // Codes do not follow one scheme: some have two letters, like en, ru or de, and others
        // three, like kor, fra or ara. Keep each new one in the form already used.
        authConfig3.setTargetCode("kor");
        languages.add(authConfig3);
        AuthConfig authConfig4 = new AuthConfig();
        authConfig4.setSourceName("中文");
        authConfig4.setTargetName("日文");
        authConfig4.setSourceCode("zh");
        authConfig4.setTargetCode("jp");
        languages.add(authConfig4);
        AuthConfig authConfig5 = new AuthConfig();
        authConfig5.setSourceName("中文");
        authConfig5.setTargetName("法文");
        authConfig5.setSourceCode("zh");
        authConfig5.setTargetCode("fra");
        languages.add(authConfig5);
        AuthConfig authConfig6 = new AuthConfig();
        authConfig6.setSourceName("中文");
        authConfig6.setTargetName("西班牙文");
        authConfig6.setSourceCode("zh");
        authConfig6.setTargetCode("spa");
        languages.add(authConfig6);
        AuthConfig authConfig7 = new AuthConfig();
        authConfig7.setSourceName("中文");
        authConfig7.setTargetName("泰文");
        authConfig7.setSourceCode("zh");
        authConfig7.setTargetCode("th");
        languages.add(authConfig7);
        AuthConfig authConfig8 = new AuthConfig();
        authConfig8.setSourceName("中文");
        authConfig8.setTargetName("阿拉伯文");
        authConfig8.setSourceCode("zh");
        authConfig8.setTargetCode("ara");
        languages.add(authConfig8);
        AuthConfig authConfig9 = new AuthConfig();
        authConfig9.setSourceName("中文");
        authConfig9.setTargetName("俄文");
        authConfig9.setSourceCode("zh");
        authConfig9.setTargetCode("ru");
        languages.add(authConfig9);
        AuthConfig authConfig10 = new AuthConfig();
        authConfig10.setSourceName("中文");
        authConfig10.setTargetName("葡萄牙文");
        authConfig10.setSourceCode("zh");
        authConfig10.setTargetCode("pt");
        languages.add(authConfig10);
        AuthConfig authConfig11 = new AuthConfig();
        authConfig11.setSourceName("中文");
        authConfig11.setTargetName("德文");
        authConfig11.setSourceCode("zh");
        authConfig11.setTargetCode("de");
        languages.add(authConfig11);
        AuthConfig authConfig12 = new AuthConfig();
        authConfig12.setSourceName("中文");
        authConfig12.setTargetName("意大利文");
        authConfig12.setSourceCode("zh");
        authConfig12.setTargetCode("it");
        languages.add(authConfig12);
        AuthConfig authConfig13 = new AuthConfig();
        authConfig13.setSourceName("中文");
        authConfig13.setTargetName("希腊文");
        authConfig13.setSourceCode("zh");
        authConfig13.setTargetCode("el");
        languages.add(authConfig13);
        AuthConfig authConfig14 = new AuthConfig();
        authConfig14.setSourceName("中文");
        authConfig14.setTargetName("荷兰文");
        authConfig14.setSourceCode("zh");
        authConfig14.setTargetCode("nl");
        languages.add(authConfig14);
        AuthConfig authConfig15 = new AuthConfig();
        authConfig15.setSourceName("中文");
        authConfig15.setTargetName("波兰文");
        authConfig15.setSourceCode("zh");
        authConfig15.setTargetCode("pl");
        languages.add(authConfig15);
        AuthConfig authConfig16 = new AuthConfig();
        authConfig16.setSourceName("中文");
        authConfig16.setTargetName("保加利亚文");
        authConfig16.setSourceCode("zh");
        authConfig16.setTargetCode("bul");
        languages.add(authConfig16);
        AuthConfig authConfig17 = new AuthConfig();
        authConfig17.setSourceName("中文");
        authConfig17.setTargetName("爱沙尼亚文");
        authConfig17.setSourceCode("zh");
        authConfig17.setTargetCode("est");
        languages.add(authConfig17);
        AuthConfig authConfig18 = new AuthConfig();
        authConfig18.setSourceName("中文");
        authConfig18.setTargetName("丹麦文");
        authConfig18.setSourceCode("zh");
        authConfig18.setTargetCode("dan");
        languages.add(authConfig18);
        AuthConfig authConfig19 = new AuthConfig();
        authConfig19.setSourceName("中文");
        authConfig19.setTargetName("芬兰文");
        authConfig19.setSourceCode("zh");
        authConfig19.setTargetCode("fin");
        languages.add(authConfig19);
        AuthConfig authConfig20 = new AuthConfig();
        authConfig20.setSourceName("中文");
        authConfig20.setTargetName("捷克文");
        authConfig20.setSourceCode("zh");
        authConfig20.setTargetCode("cs");
        languages.add(authConfig20);
        AuthConfig authConfig21 = new AuthConfig();
        authConfig21.setSourceName("中文");
        authConfig21.setTargetName("罗马尼亚文");
        authConfig21.setSourceCode("zh");
        authConfig21.setTargetCode("rom");
        languages.add(authConfig21);
        AuthConfig authConfig22 = new AuthConfig();
        authConfig22.setSourceName("中文");
        authConfig22.setTargetName("斯洛文尼亚文");
        authConfig22.setSourceCode("zh");
        authConfig22.setTargetCode("slo");
        languages.add(authConfig22);
        AuthConfig authConfig23 = new AuthConfig();
        authConfig23.setSourceName("中文");
        authConfig23.setTargetName("瑞典文");
        authConfig23.setSourceCode("zh");
        authConfig23.setTargetCode("swe");
        languages.add(authConfig23);
        AuthConfig authConfig24 = new AuthConfig();
        authConfig24.setSourceName("中文");
        authConfig24.setTargetName("匈牙利文");
        authConfig24.setSourceCode("zh");
        authConfig24.setTargetCode("hu");
        languages.add(authConfig24);
        AuthConfig authConfig25 = new AuthConfig();
        authConfig25.setSourceName("中文");
        authConfig25.setTargetName("越南文");
        authConfig25.setSourceCode("zh");
        // Last entry; the list holds twenty-five pairs. A new pair needs its own AuthConfig added
        // to languages at the place where it should appear.
        authConfig25.setTargetCode("vie");
        languages.add(authConfig25);
    }

    /**
     * Builds the table on the first call only; later calls return the same object and therefore
     * the same list.
     */
    public static LanguageList getInstance() {
        if (instance == null) {
            instance = new LanguageList();
        }
        return instance;
    }

    /**
     * Returns the live shared list rather than a copy, so adding or removing entries here changes
     * it for every caller. The null branch runs only if outside code has cleared the public static
     * field, and in that case it yields an empty list.
     */
    public List getLanguages() {
        if (languages == null) {
            languages = new ArrayList();
        }
        return languages;
    }
}
