/*
 * Shows, from one lazily created instance, the languages from LanguageList in a PopupWindow as
 * wide as the anchor and 800 px tall. Its top is placed 800 px above the anchor's top, so its
 * lower edge sits against the anchor. Choosing a row dismisses the window and passes a new
 * AuthConfig to mainView. In it, the current pair's target becomes the source and the chosen
 * entry's target becomes the target.
 */
package com.fenvilin.strongmonitor.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.AuthConfig;
import main.MainView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.utils.LanguageList;
import com.fenvilin.strongmonitor.utils.ScreenUtils;

import java.util.List;

public class LanguagePopup {
    public static LanguagePopup instance = null;
    private List<AuthConfig> languages;

    /**
     * Get singleton instance of LanguagePopup
     *
     * @return LanguagePopup instance
     */
    public static LanguagePopup getInstance() {
        if (instance == null) {
            instance = new LanguagePopup();
        }
        return instance;
    }

    /**
     * Shows the language list in a popup placed by the given layout
     * and reports the chosen language pair to the main view.
     */
    public void showPopup(Context context, LinearLayout anchorView, AuthConfig language, MainView mainView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupView = inflater.inflate(R.layout.language_choice_view, null);

        // The list is fetched afresh on each show and kept in the field, which the adapter also
        // uses.
        languages = LanguageList.getInstance().getLanguages();

        RecyclerView recyclerView = popupView.findViewById(R.id.rec_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        LanguageChoiceAdapter adapter = new LanguageChoiceAdapter(languages, context);
        recyclerView.setAdapter(adapter);

        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The anchor must already be laid out; before layout getWidth() returns 0.
        popupWindow.setWidth(anchorView.getWidth());
        // The fixed 800 px height is the same value computePosition subtracts from the anchor's y.
        popupWindow.setHeight(800);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.update();

        int[] location = computePosition(anchorView, popupView);
        // Replaces the screen-right-aligned x with the anchor's x on the screen, like the y.
        int[] anchorOnScreen = new int[2];
        anchorView.getLocationOnScreen(anchorOnScreen);
        location[0] = anchorOnScreen[0];

        // With START | TOP gravity, x and y are offsets from the screen's top-left corner; the
        // view passed here only supplies the window token.
        popupWindow.showAtLocation(popupView, Gravity.START | Gravity.TOP, location[0], location[1]);

        // The listener is attached after the popup is already showing; this works because the
        // adapter reads it only when a row is tapped.
        adapter.setOnItemClickListener(new LanguageChoiceAdapter.LanguageClickListener() {
            @Override
            public void onClick(AuthConfig model) {
                popupWindow.dismiss();
                // The current language's target becomes the new source; the new target is the
                // entry picked.
                AuthConfig newLanguage = new AuthConfig();
                newLanguage.setSourceName(language.getTargetName());
                newLanguage.setSourceCode(language.getTargetCode());
                newLanguage.setTargetName(model.getTargetName());
                newLanguage.setTargetCode(model.getTargetCode());
                mainView.onLanguageSelected(newLanguage);
            }
        });
    }

    /**
     * Compute position of the popup
     */
    private static int[] computePosition(LinearLayout linearLayout, View popView) {
        int[] location = new int[2];
        int viewX, viewY;

        int[] location_view = new int[2];
        linearLayout.getLocationOnScreen(location_view);
        int anchorViewHeight = linearLayout.getHeight();
        int screenHeight = ScreenUtils.getScreenHeight(linearLayout.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(linearLayout.getContext());

        // measure(0, 0) passes UNSPECIFIED specs of size 0, so the popup is measured at its
        // natural wrap size.
        popView.measure(0, 0);
        int popViewHeight = popView.getMeasuredHeight();
        int popViewWidth = popView.getMeasuredWidth();

        // This x puts the popup's right edge at the screen's right edge, though showPopup replaces
        // it with the anchor's x. For an anchor whose top is at y 1500, the popup's y is 1500 -
        // 800 = 700.
        viewX = screenWidth - popViewWidth;
        viewY = location_view[1];

        location[0] = viewX;
        location[1] = viewY - 800;

        return location;
    }
}
