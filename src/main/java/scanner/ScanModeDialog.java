/*
 * Shows a centered two-option dialog, keeps the highlighted choice in selectedIndex, and reports
 * it with the caller's position to a FileOperationListener when OK is tapped. One shared instance
 * holds the dialog and its views. show rebuilds everything on each call, and dismiss cancels the
 * dialog and drops the references, so this instance has at most one such dialog open at a time.
 */
package scanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.utils.ScreenUtils;

import app.picture.FileOperationListener;

public class ScanModeDialog {
    public static ScanModeDialog instance;
    private Dialog dialog;
    /**
     * Reset to 0 by each show through selectOption(0); onOptionSelected receives this value.
     */
    private int selectedIndex;
    private ImageView optionOneIcon;
    private ImageView optionTwoIcon;
    private RelativeLayout optionOneLayout;
    private RelativeLayout optionTwoLayout;
    private Context context;
    private FileOperationListener listener;
    public static ScanModeDialog getInstance() {
        if (instance == null) {
            instance = new ScanModeDialog();
        }
        return instance;
    }
    /**
     * Stores the index and swaps the two drawables so the chosen option's icon is the filled one.
     * An index other than 0 or 1 is stored but changes no icon.
     */
    private void selectOption(int index) {
        selectedIndex=index;
        switch (index){
            case 0:
                optionOneIcon.setImageResource(R.drawable.real_circle);
                optionTwoIcon.setImageResource(R.drawable.circular);
                break;
            case 1:
                optionOneIcon.setImageResource(R.drawable.circular);
                optionTwoIcon.setImageResource(R.drawable.real_circle);
                break;
        }

    }
    /**
     * The null check makes calls after the first do nothing. A tap outside closes the dialog
     * through setCanceledOnTouchOutside without coming here, so the fields stay set until the next
     * show or dismiss.
     */
    public void dismiss(){
        if (dialog!=null){
            dialog.cancel();
            dialog=null;
            context=null;
            listener=null;
            optionOneIcon=optionTwoIcon=null;
            optionOneLayout=optionTwoLayout=null;
        }
    }
    public void show(Activity context, final FileOperationListener listener, int position) {
        // A dialog still showing, e.g. after a double tap, is closed first.
        dismiss();
        this.context=context;
        this.listener=listener;
        dialog=new Dialog(context, R.style.Dialog);
        Window window = dialog.getWindow();
        if (null != window) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View v = inflater.inflate(R.layout.selectivity_dialog, null);
            dialog.setContentView(v);

            WindowManager.LayoutParams wl = window.getAttributes();
            // The width is the screen width less 180, e.g. a width of 1080 gives 900; the height
            // follows the content.
            wl.width=ScreenUtils.getScreenWidth(context)-180;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wl.gravity = Gravity.CENTER;
            dialog.onWindowAttributesChanged(wl);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            optionOneIcon=dialog.findViewById(R.id.nanimage);
            optionTwoIcon=dialog.findViewById(R.id.qiangannanimage);
            optionOneLayout=dialog.findViewById(R.id.nan);
            optionOneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(0);
                }
            });
            optionTwoLayout=dialog.findViewById(R.id.qiangan);
            optionTwoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectOption(1);
                }
            });
            dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler captures the show parameter, not the field, so dismiss clearing
                    // the field does not affect it. The choice is reported before the dialog
                    // closes.
                    if (listener!=null){
                        listener.onOptionSelected(selectedIndex,position);
                    }
                    dismiss();
                }
            });
            dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Every show starts with the first option selected, whatever was chosen last time.
            selectOption(0);
        }
    }
}
