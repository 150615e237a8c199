package com.fenvilin.strongmonitor.utils;

import app.data.AuthConfig;

import java.util.ArrayList;
import java.util.List;

public class LanguageList {
    public static LanguageList instance;
    /**
     * Static and rebuilt by every constructor call. Creating a new LanguageList replaces the
     * shared list with a fresh one of 25 entries.
     */
    public static List languages;

    public LanguageList() {
        // Every entry fills the four fields in the same pattern. setEndpoint and setSecretKey take
        // the source language's display name and code, and setApiKey and setRegion take the
        // target's. Keep that pairing when adding entries.
        languages = new ArrayList();
        // The first two entries are the zh/en pair in both directions. Every entry after them
        // translates from "中文"/"zh".
        AuthConfig authConfig = new AuthConfig();
        authConfig.setEndpoint("中文");
        authConfig.setApiKey("英文");
        authConfig.setSecretKey("zh");
        authConfig.setRegion("en");
        languages.add(authConfig);
        AuthConfig authConfig2 = new AuthConfig();
        authConfig2.setEndpoint("英文");
        authConfig2.setApiKey("中文");
        authConfig2.setSecretKey("en");
        authConfig2.setRegion("zh");
        languages.add(authConfig2);
        // Codes are kept exactly as written, mixing two-letter forms such as "en" and "jp" with
        // three-letter forms such as "kor" and "fra". They are passed on unchanged.
        AuthConfig authConfig3 = new AuthConfig();
        authConfig3.setEndpoint("中文");
        authConfig3.setApiKey("韩文");
        authConfig3.setSecretKey("zh");
        authConfig3.setRegion("kor");
        languages.add(authConfig3);
        AuthConfig authConfig4 = new AuthConfig();
        authConfig4.setEndpoint("中文");
        authConfig4.setApiKey("日文");
        authConfig4.setSecretKey("zh");
        authConfig4.setRegion("jp");
        languages.add(authConfig4);
        AuthConfig authConfig5 = new AuthConfig();
        authConfig5.setEndpoint("中文");
        authConfig5.setApiKey("法文");
        authConfig5.setSecretKey("zh");
        authConfig5.setRegion("fra");
        languages.add(authConfig5);
        AuthConfig authConfig6 = new AuthConfig();
        authConfig6.setEndpoint("中文");
        authConfig6.setApiKey("西班牙文");
        authConfig6.setSecretKey("zh");
        authConfig6.setRegion("spa");
        languages.add(authConfig6);
        AuthConfig authConfig7 = new AuthConfig();
        authConfig7.setEndpoint("中文");
        authConfig7.setApiKey("泰文");
        authConfig7.setSecretKey("zh");
        authConfig7.setRegion("th");
        languages.add(authConfig7);
        AuthConfig authConfig8 = new AuthConfig();
        authConfig8.setEndpoint("中文");
        authConfig8.setApiKey("阿拉伯文");
        authConfig8.setSecretKey("zh");
        authConfig8.setRegion("ara");
        languages.add(authConfig8);
        AuthConfig authConfig9 = new AuthConfig();
        authConfig9.setEndpoint("中文");
        authConfig9.setApiKey("俄文");
        authConfig9.setSecretKey("zh");
        authConfig9.setRegion("ru");
        languages.add(authConfig9);
        AuthConfig authConfig10 = new AuthConfig();
        authConfig10.setEndpoint("中文");
        authConfig10.setApiKey("葡萄牙文");
        authConfig10.setSecretKey("zh");
        authConfig10.setRegion("pt");
        languages.add(authConfig10);
        AuthConfig authConfig11 = new AuthConfig();
        authConfig11.setEndpoint("中文");
        authConfig11.setApiKey("德文");
        authConfig11.setSecretKey("zh");
        authConfig11.setRegion("de");
        languages.add(authConfig11);
        AuthConfig authConfig12 = new AuthConfig();
        authConfig12.setEndpoint("中文");
        authConfig12.setApiKey("意大利文");
        authConfig12.setSecretKey("zh");
        authConfig12.setRegion("it");
        languages.add(authConfig12);
        AuthConfig authConfig13 = new AuthConfig();
        authConfig13.setEndpoint("中文");
        authConfig13.setApiKey("希腊文");
        authConfig13.setSecretKey("zh");
        authConfig13.setRegion("el");
        languages.add(authConfig13);
        AuthConfig authConfig14 = new AuthConfig();
        authConfig14.setEndpoint("中文");
        authConfig14.setApiKey("荷兰文");
        authConfig14.setSecretKey("zh");
        authConfig14.setRegion("nl");
        languages.add(authConfig14);
        AuthConfig authConfig15 = new AuthConfig();
        authConfig15.setEndpoint("中文");
        authConfig15.setApiKey("波兰文");
        authConfig15.setSecretKey("zh");
        authConfig15.setRegion("pl");
        languages.add(authConfig15);
        AuthConfig authConfig16 = new AuthConfig();
        authConfig16.setEndpoint("中文");
        authConfig16.setApiKey("保加利亚文");
        authConfig16.setSecretKey("zh");
        authConfig16.setRegion("bul");
        languages.add(authConfig16);
        AuthConfig authConfig17 = new AuthConfig();
        authConfig17.setEndpoint("中文");
        authConfig17.setApiKey("爱沙尼亚文");
        authConfig17.setSecretKey("zh");
        authConfig17.setRegion("est");
        languages.add(authConfig17);
        AuthConfig authConfig18 = new AuthConfig();
        authConfig18.setEndpoint("中文");
        authConfig18.setApiKey("丹麦文");
        authConfig18.setSecretKey("zh");
        authConfig18.setRegion("dan");
        languages.add(authConfig18);
        AuthConfig authConfig19 = new AuthConfig();
        authConfig19.setEndpoint("中文");
        authConfig19.setApiKey("芬兰文");
        authConfig19.setSecretKey("zh");
        authConfig19.setRegion("fin");
        languages.add(authConfig19);
        AuthConfig authConfig20 = new AuthConfig();
        authConfig20.setEndpoint("中文");
        authConfig20.setApiKey("捷克文");
        authConfig20.setSecretKey("zh");
        authConfig20.setRegion("cs");
        languages.add(authConfig20);
        AuthConfig authConfig21 = new AuthConfig();
        authConfig21.setEndpoint("中文");
        authConfig21.setApiKey("罗马尼亚文");
        authConfig21.setSecretKey("zh");
        authConfig21.setRegion("rom");
        languages.add(authConfig21);
        AuthConfig authConfig22 = new AuthConfig();
        authConfig22.setEndpoint("中文");
        authConfig22.setApiKey("斯洛文尼亚文");
        authConfig22.setSecretKey("zh");
        authConfig22.setRegion("slo");
        languages.add(authConfig22);
        AuthConfig authConfig23 = new AuthConfig();
        authConfig23.setEndpoint("中文");
        authConfig23.setApiKey("瑞典文");
        authConfig23.setSecretKey("zh");
        authConfig23.setRegion("swe");
        languages.add(authConfig23);
        AuthConfig authConfig24 = new AuthConfig();
        authConfig24.setEndpoint("中文");
        authConfig24.setApiKey("匈牙利文");
        authConfig24.setSecretKey("zh");
        authConfig24.setRegion("hu");
        languages.add(authConfig24);
        AuthConfig authConfig25 = new AuthConfig();
        authConfig25.setEndpoint("中文");
        authConfig25.setApiKey("越南文");
        authConfig25.setSecretKey("zh");
        authConfig25.setRegion("vie");
        languages.add(authConfig25);
    }

    /**
     * Builds the list only on the first call and returns the same instance afterwards.
     */
    public static LanguageList getInstance() {
        if (instance == null) {
            instance = new LanguageList();
        }
        return instance;
    }

    /**
     * Never returns null. If the static field was cleared, a new empty list is returned and the 25
     * entries are not rebuilt.
     */
    public List getLanguages() {
        if (languages == null) {
            languages = new ArrayList();
        }
        return languages;
    }
}
