/*
 * Shows the files gathered from one folder of external storage and hands a chosen one on for
 * transcription. initData wires the adapter and starts a load of the storage root, and the bottom
 * dialog opened from xuanzhe reloads from another folder. loadFiles fills fileList on an io
 * thread, then on the main thread gives that list to the adapter and to TextFilter for searching.
 * A row tap stores selectedText and opens AudioTypeDialog, whose onTypeSelected callback reads the
 * file off the main thread and starts MainActivity with the filled bean, so selectedText carries
 * state from the tap to that callback.
 */
package com.fenvilin.strongmonitor.text;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvilin.strongmonitor.R;
import com.fenvilin.strongmonitor.base.BaseActivity;
import com.fenvilin.strongmonitor.bean.TextBean;
import com.fenvilin.strongmonitor.hemo.MainActivity;
import com.fenvilin.strongmonitor.utils.AudioTypeDialog;
import com.fenvilin.strongmonitor.utils.FileUtils;
import com.fenvilin.strongmonitor.utils.TextFilter;

import audio.AudioCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files that FileUtils.collectTxtFiles gathers from a chosen folder. A tapped entry is
 * read and opened in MainActivity once AudioTypeDialog calls back onTypeSelected.
 */
public class TextActivity extends BaseActivity implements AudioCallback {
    private EditText searchEdit;
    private RecyclerView recyclerView;
    private FileAdapter adapter;
    /**
     * The files of the last folder loaded. Each load fills a new list off the main thread and then
     * hands it to the adapter and the search filter.
     */
    private List fileList; //文件列表
    private File currentDir;
    private RelativeLayout loadView;
    /**
     * Set on each row tap and read later in onTypeSelected, so the dialog's callback always acts
     * on the row tapped last.
     */
    private TextBean selectedText;

    /**
     * Bottom sheet with eight folder buttons; each one closes the dialog and reloads the list, q1
     * from the external storage root through loadFiles(null) and q2 to q8 from
     * FileUtils.getDownloadFolder with the indexes 6, 0, 1, 2, 3, 4 and 5 in that order.
     */
    private void showBottomDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        //填充对话框的布局
        View inflate = View.inflate(this, R.layout.txt_bottom_dialog, null);//初始化View
        dialog.setContentView(inflate);//将布局设置给Dialog

        Window dialogWindow = dialog.getWindow();//获取Dialog所在的窗体
        dialogWindow.setGravity(Gravity.BOTTOM);//设置Dialog从窗体底部弹出
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);//设置窗体动画
        // Full width and only as tall as its content, so together with the bottom gravity it opens
        // as a sheet along the lower edge.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();//显示对话框


        dialog.findViewById(R.id.q1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadFiles(null);
            }
        });

        dialog.findViewById(R.id.q2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadFiles(FileUtils.getDownloadFolder(6, TextActivity.this));
            }
        });

        dialog.findViewById(R.id.q3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadFiles(FileUtils.getDownloadFolder(0, TextActivity.this));
            }
        });

        dialog.findViewById(R.id.q4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadFiles(FileUtils.getDownloadFolder(1, TextActivity.this));
            }
        });

        dialog.findViewById(R.id.q5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadFiles(FileUtils.getDownloadFolder(2, TextActivity.this));
            }
        });

        dialog.findViewById(R.id.q6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadFiles(FileUtils.getDownloadFolder(3, TextActivity.this));
            }
        });

        dialog.findViewById(R.id.q7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadFiles(FileUtils.getDownloadFolder(4, TextActivity.this));
            }
        });

        dialog.findViewById(R.id.q8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                loadFiles(FileUtils.getDownloadFolder(5, TextActivity.this));
            }
        });

    }

    @Override
    public void onTypeSelected(final int status, int transcriptionType) {
        showLoading();
        Observable.create(
                new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) {
                        // Reads the whole file on an io thread; selectedText must have been set by
                        // a row tap before this runs.
                        String content = FileUtils.readTxtFile(new File(selectedText.getPath()));
                        emitter.onNext(content);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object result) {
                                hideLoading();
                                selectedText.setContent((String) result);
                                selectedText.setStatus(status);
                                Intent intent = new Intent();
                                intent.setClass(TextActivity.this,
                                        MainActivity.class);
                                Bundle bundle = new Bundle();
                                // MainActivity receives the bean under key "textBean" inside a
                                // Bundle stored as extra "bundle", together with extra "id" 1006;
                                // putParcelable needs TextBean to be Parcelable.
                                bundle.putParcelable("textBean",
                                        selectedText);
                                intent.putExtra("bundle",
                                        bundle);
                                intent.putExtra("id", 1006);
                                startActivity(intent);
                            }
                        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.txt_view;
    }

    @Override
    protected void initViews() {
        loadView = findViewById(R.id.load_view);
        searchEdit = findViewById(R.id.et_search);
        findViewById(R.id.black).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.xuanzhe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBottomDialog();
            }
        });

    }

    @Override
    protected void initData() {
        // Starts empty, so the check below always hides the RecyclerView until loadFiles has
        // filled a list.
        fileList = new ArrayList();
        recyclerView = findViewById(R.id.rec_view);
        if (fileList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // The adapter starts with this first list; each later load replaces it through setItems.
        adapter = new FileAdapter(this, fileList); //初始化适配器。
        adapter.setItemClickListener(
                new FileAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(List list, int position, int clickType) { //条目点击
                        // Taps do nothing unless checkNetwork returns true.
                        if (checkNetwork()) {
                            selectedText = (TextBean) list.get(position);
                            // clickType from the adapter (0 for the row, 1 for the status label)
                            // goes to the dialog along with this activity as its AudioCallback.
                            AudioTypeDialog.getInstance()
                                    .show(TextActivity.this,
                                            TextActivity.this, clickType);
                        }
                    }
                });
        recyclerView.setLayoutManager(
                new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load uses the external storage root.
        loadFiles(null);
    }

    @Override
    protected void onDestroy() {
        // The dialog comes from a shared getInstance, so it is closed here when this activity goes
        // away.
        AudioTypeDialog.getInstance().dismiss();
        super.onDestroy();
    }

    /** 关闭加载窗 */
    public void hideLoading() {
        loadView.setVisibility(View.GONE);
    }

    /** 加载文件 path 路径 */
    public void loadFiles(final String path) {
        showLoading();
        Observable.create(
                new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) {
                        if (path == null) {
                            currentDir = Environment.getExternalStorageDirectory();
                        } else {
                            File file = new File(path);
                            currentDir = new File(file.getPath());
                        }

                        // A fresh list for each load; the previous list object stays with the
                        // adapter and the search filter until the main-thread step replaces it.
                        fileList = new ArrayList();
                        String state = Environment.getExternalStorageState(); //判断SD卡是否可用
                        // When external storage is not mounted the list stays empty and the
                        // main-thread step hides the RecyclerView.
                        if (state.equals(Environment.MEDIA_MOUNTED)) {
                            FileUtils.collectTxtFiles(
                                    currentDir.listFiles(),
                                    fileList);
                        }
                        // The emitted value is ignored; it only signals that fileList is ready.
                        emitter.onNext("");
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer() {
                            @Override
                            public void accept(Object result) {
                                hideLoading();
                                // An empty result hides the list but leaves the adapter's old
                                // items and the previous search binding in place.
                                if (fileList.size() > 0) {
                                    // Search is bound again on each load, so filtering runs over
                                    // the new full list.
                                    bindSearch(fileList);
                                    recyclerView.setVisibility(View.VISIBLE);
                                    adapter.setItems(fileList);
                                } else {
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        });
    }

    public boolean checkNetwork() {
        return checkNetworkAndNotify();
    }

    /**
     * Filter results replace the adapter's items. The full list stays in fullList for later
     * searches.
     */
    public void bindSearch(List fullList) {
        // TextFilter is shared through getInstance, so each call replaces its listener with one
        // that feeds this adapter.
        TextFilter.getInstance()
                .setListener(
                        new TextFilter.OnFilterListener() {
                            @Override
                            public void onFiltered(List items) {
                                adapter.setItems(items);
                            }
                        });
        TextFilter.getInstance().bindSearch(searchEdit, fullList);
    }

    /** 显示正在加载 */
    public void showLoading() {
        loadView.setVisibility(View.VISIBLE);
    }
}
